package net.mcreator.themangonewadventmod.mobitem;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class ExternalModItemUseBridge {
	private static final Map<UUID, NativeRushSession> NATIVE_RUSHES = new ConcurrentHashMap<>();
	// Marker returned by coerceValue when a value cannot be converted to the wanted parameter type.
	private static final Object UNMAPPED;

	private record NativeRushSession(String kind, int timer, int effectiveChargeTime, float knockbackSpeed, float damagePerCharge, float damage, float dx, float dz) {
		private NativeRushSession withTimer(int value) {
			return new NativeRushSession(kind, value, effectiveChargeTime, knockbackSpeed, damagePerCharge, damage, dx, dz);
		}
	}

	private static boolean invokeCataclysmWrathBowNative(Mob mob, LivingEntity target, InteractionHand hand, ItemStack stack, int usedTicks) {
		if (!mob.m_9236_().f_46443_ && usedTicks >= 1) {
			float power = bowPowerForTime(usedTicks);
			if (power < 0.1F)
				return false;
			int powerLevel = EnchantmentHelper.m_44843_(Enchantments.f_44988_, stack);
			float baseDamage = (float) readCataclysmConfigNumber("WrathOfTheDesert", "damage", 8.0D);
			float damage = baseDamage * power + baseDamage * power * powerLevel * 0.05F;
			int added = 0;
			// Three sandstorms fanned out at -15, 0 and +15 degrees of yaw.
			for (int offset = -1; offset <= 1; offset++) {
				float yaw = mob.m_146908_() + offset * 15.0F;
				float pitch = mob.m_146909_();
				float yawRad = yaw * 0.017453292F;
				float pitchRad = pitch * 0.017453292F;
				double directionX = -Mth.m_14031_(yawRad) * Mth.m_14089_(pitchRad);
				double directionY = -Mth.m_14031_(pitchRad);
				double directionZ = Mth.m_14089_(yawRad) * Mth.m_14089_(pitchRad);
				double theta = Math.toRadians(yaw) + 1.5707963267948966D;
				double x = mob.m_20185_() + Math.cos(theta);
				double z = mob.m_20189_() + Math.sin(theta);
				LivingEntity finalTarget = target != null && !target.m_7307_(mob) ? target : null;
				Entity sand = constructExactEntity("com.github.L_Ender.cataclysm.entity.projectile.Cursed_Sandstorm_Entity", mob, directionX, directionY, directionZ, mob.m_9236_(), damage,
						finalTarget);
				if (sand != null) {
					sand.m_6034_(x, mob.m_20188_() - 0.5D, z);
					invokeEntitySetter(sand, new String[]{"setUp"}, 15);
					markNativeAbility(sand, mob, stack);
					if (mob.m_9236_().m_7967_(sand))
						added++;
				}
			}
			if (added <= 0)
				return false;
			float soundPitch = 1.0F / (mob.m_9236_().m_213780_().m_188501_() * 0.4F + 1.2F) + power * 0.5F;
			mob.m_9236_().m_6263_(null, mob.m_20185_(), mob.m_20186_(), mob.m_20189_(), SoundEvents.f_11687_, SoundSource.PLAYERS, 1.0F, soundPitch);
			diagnostic("[MANGO-MOB-NATIVE-V33] CATACLYSM wrath_of_desert storms=" + added + " damage=" + damage + " owner=" + mob.m_20148_());
			return true;
		}
		return false;
	}

	private static boolean invokeCataclysmImmolatorNative(Mob mob, ItemStack stack, int usedTicks) {
		if (!mob.m_9236_().f_46443_ && usedTicks >= 45) {
			double y = findGroundSurfaceY(mob.m_9236_(), mob.m_20185_(), mob.m_20189_(), mob.m_20186_() + 1.0D, Mth.m_14107_(mob.m_20186_()) - 2.0D);
			if (Double.isNaN(y))
				return false;
			float cos = (float) Math.cos(Math.toRadians(mob.m_146908_() + 90.0F));
			float sin = (float) Math.sin(Math.toRadians(mob.m_146908_() + 90.0F));
			float rotation = (float) Mth.m_14136_(cos, sin);
			Entity strike = constructExactEntity("com.github.L_Ender.cataclysm.entity.effect.Flame_Strike_Entity", mob.m_9236_(), mob.m_20185_(), y, mob.m_20189_(), rotation, 45, 0, 0,
					2.5F, 6.0F, 2.0F, false, mob);
			if (strike == null)
				return false;
			markNativeAbility(strike, mob, stack);
			if (!mob.m_9236_().m_7967_(strike))
				return false;
			setExactItemCooldown(mob, stack, (int) readCataclysmConfigNumber("Immolator", "cooldown", 100.0D));
			invokeCataclysmScreenShake(mob, 30.0F, 0.15F, 0, 30);
			playCataclysmSound(mob, "EXPLOSION", 1.5F, 1.0F / (mob.m_217043_().m_188501_() * 0.4F + 0.8F));
			diagnostic("[MANGO-MOB-NATIVE-V33] CATACLYSM immolator final_strike owner=" + mob.m_20148_());
			return true;
		}
		return false;
	}

	private static void invokeCataclysmScreenShake(Mob mob, float radius, float intensity, int delay, int duration) {
		try {
			Class<?> type = Class.forName("com.github.L_Ender.cataclysm.entity.effect.ScreenShake_Entity");
			for (Method method : type.getMethods()) {
				if (Modifier.isStatic(method.getModifiers()) && method.getName().equalsIgnoreCase("ScreenShake") && method.getParameterCount() == 6) {
					Object[] raw = {mob.m_9236_(), mob.m_20182_(), radius, intensity, delay, duration};
					Object[] mapped = new Object[6];
					boolean ok = true;
					for (int i = 0; i < 6; i++) {
						mapped[i] = coerceValue(raw[i], method.getParameterTypes()[i]);
						if (mapped[i] == UNMAPPED) {
							ok = false;
							break;
						}
					}
					if (ok) {
						method.invoke(null, mapped);
						return;
					}
				}
			}
		} catch (Throwable e) {
			return;
		}
	}

	private static boolean invokeLegendaryTesseractNative(Mob mob, ItemStack stack, int usedTicks) {
		if (!mob.m_9236_().f_46443_ && usedTicks >= 30) {
			try {
				double multiplier = readLegendaryConfigNumber("TheTesseractAbilityDamageMultiplier", 1.0D);
				int warmup = -15;
				int life = 50;
				int added = 0;
				// Two rings of five portals around the mob, plus a larger one in the centre.
				for (double radius : new double[]{7.5D, 4.0D}) {
					for (int k = 0; k < 5; k++) {
						float angle = k * 3.1415927F * 2.0F / 5.0F + 0.62831855F;
						double x = mob.m_20185_() + Mth.m_14089_(angle) * radius;
						double z = mob.m_20189_() + Mth.m_14031_(angle) * radius;
						if (spawnLegendaryTesseractPortal(mob, stack, x, z, warmup, life, (float) (8.0D * multiplier), 2.0F))
							added++;
					}
				}
				Entity center = constructExactEntity("net.miauczel.legendary_monsters.entity.AnimatedMonster.Projectile.AnnihilationPortalEntity", mob.m_9236_(), mob.m_20185_(),
						mob.m_20186_(), mob.m_20189_(), 0.0F, warmup, mob, life, (float) (12.5D * multiplier), true, 4.0F);
				if (center != null) {
					markNativeAbility(center, mob, stack);
					if (mob.m_9236_().m_7967_(center))
						added++;
				}
				if (added <= 0)
					return false;
				playExternalRegistrySound(mob, "net.miauczel.legendary_monsters.sound.ModSounds", "FLAME_BURST", 1.0F, 1.0F);
				setExactItemCooldown(mob, stack, 150);
				diagnostic("[MANGO-MOB-NATIVE-V33] LEGENDARY_TESSERACT portals=" + added + " owner=" + mob.m_20148_());
				return true;
			} catch (Throwable error) {
				diagnostic("[MANGO-MOB-NATIVE-V33] LEGENDARY_TESSERACT failed error=" + shortError(error));
				return false;
			}
		}
		return false;
	}

	private static boolean spawnLegendaryTesseractPortal(Mob mob, ItemStack stack, double x, double z, int warmup, int life, float damage, float scale) {
		double y = findGroundSurfaceY(mob.m_9236_(), x, z, mob.m_20186_() + 5.0D, mob.m_20186_() - 5.0D);
		if (Double.isNaN(y))
			return false;
		Entity portal = constructExactEntity("net.miauczel.legendary_monsters.entity.AnimatedMonster.Projectile.AnnihilationPortalEntity", mob.m_9236_(), x, y, z, 0.0F, warmup, mob,
				life, damage, true, scale);
		if (portal == null)
			return false;
		markNativeAbility(portal, mob, stack);
		return mob.m_9236_().m_7967_(portal);
	}

	// Scans downward from startY for the first block with a sturdy top face; returns NaN if none is found down to minY.
	private static double findGroundSurfaceY(Level level, double x, double z, double startY, double minY) {
		BlockPos pos = BlockPos.m_274561_(x, startY, z);
		int lowest = Mth.m_14107_(minY) - 1;
		do {
			BlockPos below = pos.m_7495_();
			BlockState state = level.m_8055_(below);
			if (state.m_60783_(level, below, Direction.UP)) {
				double offset = 0.0D;
				if (!level.m_46859_(pos)) {
					VoxelShape shape = level.m_8055_(pos).m_60812_(level, pos);
					if (!shape.m_83281_())
						offset = shape.m_83297_(Direction.Axis.Y);
				}
				return pos.m_123342_() + offset;
			}
			pos = pos.m_7495_();
		} while (pos.m_123342_() >= lowest);
		return Double.NaN;
	}

	private static boolean invokeCataclysmMaelstromExact(Mob mob, ItemStack stack, int usedTicks) {
		if (!mob.m_9236_().f_46443_ && usedTicks >= 4) {
			try {
				LivingEntity target = mob.m_5448_();
				HitResult result = mob.m_19907_(32.0D, 1.0F, true);
				double x;
				double z;
				double startY;
				if (result instanceof BlockHitResult block && result.m_6662_() != HitResult.Type.MISS) {
					BlockPos hitPos = block.m_82425_();
					x = hitPos.m_123341_() + 0.5D;
					z = hitPos.m_123343_() + 0.5D;
					startY = hitPos.m_123342_();
				} else {
					if (target == null || !target.m_6084_())
						return false;
					x = target.m_20185_();
					z = target.m_20189_();
					startY = target.m_20186_() + 2.0D;
				}
				double groundY = findGroundSurfaceY(mob.m_9236_(), x, z, startY, mob.m_20186_() - 10.0D);
				if (Double.isNaN(groundY))
					return false;
				float rotation = (float) Math.toRadians(90.0D + mob.m_146908_());
				Entity vortex = constructExactEntity("com.github.L_Ender.cataclysm.entity.effect.Void_Vortex_Entity", mob.m_9236_(), x, groundY, z, rotation, mob, 150);
				if (vortex == null)
					return false;
				markNativeAbility(vortex, mob, stack);
				if (!mob.m_9236_().m_7967_(vortex))
					return false;
				setExactItemCooldown(mob, stack, (int) readCataclysmConfigNumber("GauntletOfMaelstrom", "cooldown", 100.0D));
				diagnostic("[MANGO-MOB-NATIVE-V33] CATACLYSM maelstrom owner=" + mob.m_20148_() + " x=" + x + " z=" + z);
				return true;
			} catch (Throwable error) {
				diagnostic("[MANGO-MOB-NATIVE-V33] CATACLYSM maelstrom failed error=" + shortError(error));
				return false;
			}
		}
		return false;
	}

	private static boolean invokeCataclysmBulwarkExact(Mob mob, ItemStack stack, int usedTicks, boolean secondaryAttack) {
		if (!mob.m_9236_().f_46443_ && usedTicks >= 20 && !secondaryAttack && !mob.m_21255_()) {
			int charge = Mth.m_14045_(usedTicks, 1, 5);
			float yaw = mob.m_146908_();
			float pitch = mob.m_146909_();
			float dx = -Mth.m_14031_(yaw * 0.017453292F) * Mth.m_14089_(pitch * 0.017453292F);
			float dy = -Mth.m_14031_(pitch * 0.017453292F);
			float dz = Mth.m_14089_(yaw * 0.017453292F) * Mth.m_14089_(pitch * 0.017453292F);
			float horizontalLength = Mth.m_14116_(dx * dx + dy * dy + dz * dz);
			if (horizontalLength <= 0.00001F)
				return false;
			float speed = 3.0F * ((float) charge / 6.0F);
			dx *= speed / horizontalLength;
			dz *= speed / horizontalLength;
			int timer = charge * 2;
			float effectiveChargeTime = charge * 2.0F;
			float knockbackSpeed = (float) charge * 0.35F;
			float damagePerCharge = 1.2F;
			boolean exactCapability = applyExternalLivingCapabilityByName(mob, new String[] {"charge"}, Map.of("charge", true, "timer", timer, "effectivechargetime", effectiveChargeTime,
					"knockbackspeed", knockbackSpeed, "damagepercharge", damagePerCharge, "dx", dx * 0.5F, "dz", dz * 0.5F));
			Vec3 velocity = mob.m_20184_();
			if (velocity.m_165925_() < 0.5D) {
				mob.m_5997_(dx, 0.0D, dz);
				if (mob.m_20096_()) {
					mob.m_6478_(MoverType.SELF, new Vec3(0.0D, 0.59999995D, 0.0D));
				}
			}
			NATIVE_RUSHES.put(mob.m_20148_(), new NativeRushSession("bulwark", timer, timer, knockbackSpeed, damagePerCharge, 0.0F, dx * 0.5F, dz * 0.5F));
			if (mob.m_9236_() instanceof ServerLevel level) {
				level.m_8767_(ParticleTypes.f_123744_, mob.m_20185_(), mob.m_20186_() + 0.65D, mob.m_20189_(), 18, 0.45D, 0.25D, 0.45D, 0.035D);
			}
			mob.f_19812_ = true;
			diagnostic("[MANGO-MOB-NATIVE-V33] CATACLYSM bulwark_charge timer=" + timer + " capabilityMirror=" + exactCapability
					+ " nativeState=true owner=" + mob.m_20148_());
			return true;
		}
		return false;
	}

	private static boolean tickNativeRush(Mob mob) {
		NativeRushSession session = NATIVE_RUSHES.get(mob.m_20148_());
		if (session == null)
			return false;
		if (!mob.m_6084_() || session.timer() <= 0) {
			NATIVE_RUSHES.remove(mob.m_20148_());
			return false;
		}
		LivingEntity target = mob.m_5448_();
		if (("soul".equals(session.kind()) || "bulwark".equals(session.kind())) && !isValidCombatTarget(mob, target)) {
			NATIVE_RUSHES.remove(mob.m_20148_());
			mob.m_20256_(mob.m_20184_().m_82490_(0.25D));
			mob.f_19864_ = true;
			diagnostic("[MANGO-MOB-NATIVE-V33] NATIVE_RUSH cancel kind=" + session.kind() + " reason=no-valid-ai-target owner=" + mob.m_20148_());
			return false;
		}
		if (target != null && target.m_6084_() && !target.m_213877_())
			faceTarget(mob, target);
		if ("soul".equals(session.kind())) {
			int remaining = session.timer();
			Vec3 direction = target.m_146892_().m_82546_(mob.m_146892_());
			if (direction.m_82556_() > 0.00001D) {
				direction = direction.m_82541_();
				Vec3 velocity = mob.m_20184_();
				double speed = Math.max(0.85D, Math.min(1.65D, velocity.m_165924_()));
				mob.m_20334_(direction.f_82479_ * speed, Math.max(-0.2D, Math.min(0.28D, direction.f_82480_ * 0.3D)), direction.f_82481_ * speed);
				mob.f_19864_ = true;
			}
			double yaw = Math.toRadians(mob.m_146908_() + 90.0D);
			AABB hitBox = mob.m_20191_().m_82363_(3.0D * Math.cos(yaw), 0.0D, 3.0D * Math.sin(yaw)).m_82400_(0.35D);
			for (LivingEntity potential : mob.m_9236_().m_45976_(LivingEntity.class, hitBox)) {
				if (potential != mob && isValidCombatTarget(mob, potential))
					potential.m_6469_(mob.m_269291_().m_269333_(mob), Math.max(4.0F, session.damage()));
			}
			if (mob.m_9236_() instanceof ServerLevel level) {
				Vec3 trail = mob.m_20182_().m_82546_(mob.m_20154_().m_82490_(0.75D));
				if (!sendExternalParticleByField(level, "com.github.L_Ender.cataclysm.init.ModParticle", "PHANTOM_WING_FLAME", trail.f_82479_,
						mob.m_20186_() + mob.m_20206_() * 0.55D, trail.f_82481_, 8, 0.28D, 0.34D, 0.28D, 0.025D))
					level.m_8767_(ParticleTypes.f_123745_, trail.f_82479_, mob.m_20186_() + mob.m_20206_() * 0.55D, trail.f_82481_, 8, 0.28D, 0.34D, 0.28D, 0.025D);
			}
			int next = remaining - 1;
			if (next <= 0)
				NATIVE_RUSHES.remove(mob.m_20148_());
			else
				NATIVE_RUSHES.put(mob.m_20148_(), session.withTimer(next));
			return true;
		}
		if ("bulwark".equals(session.kind())) {
			mob.m_21573_().m_26573_();
			int next = session.timer();
			AABB collision = mob.m_20191_().m_82400_(0.75D);
			List<LivingEntity> collidedTargets = mob.m_9236_().m_6443_(LivingEntity.class, collision,
					candidate -> candidate != mob && !candidate.m_7307_(mob));
			if (!collidedTargets.isEmpty()) {
				Entity wall = constructExactEntity("com.github.L_Ender.cataclysm.entity.effect.Wall_Watcher_Entity", mob.m_9236_(), mob.m_20183_(), next, session.effectiveChargeTime(),
						(double) session.knockbackSpeed(), session.damagePerCharge(), (double) session.dx(), (double) session.dz(), mob);
				float burstDamage = session.damagePerCharge() * session.effectiveChargeTime();
				for (LivingEntity victim : mob.m_9236_().m_45976_(LivingEntity.class, mob.m_20191_().m_82377_(3.5D, 0.75D, 3.5D))) {
					if (victim != mob && !victim.m_7307_(mob)) {
						boolean hurt = victim.m_6469_(mob.m_269291_().m_269333_(mob), burstDamage);
						if (wall != null) {
							invokeEntitySetter(wall, new String[]{"watch"}, victim);
						}
						if (hurt)
							victim.m_5496_(SoundEvents.f_11668_, 1.5F, 0.8F);
					}
				}
				if (wall != null) {
					markNativeAbility(wall, mob, mob.m_21205_());
					mob.m_9236_().m_7967_(wall);
				}
				mob.m_20256_(Vec3.f_82478_);
				mob.f_19864_ = true;
				NATIVE_RUSHES.remove(mob.m_20148_());
				return true;
			}
			int nextTimer = next - 1;
			if (mob.f_19862_ || nextTimer <= 0)
				NATIVE_RUSHES.remove(mob.m_20148_());
			else
				NATIVE_RUSHES.put(mob.m_20148_(), session.withTimer(nextTimer));
			return true;
		}
		NATIVE_RUSHES.remove(mob.m_20148_());
		return false;
	}

	private static void spawnSoulRenderHalberd(Mob mob) {
		double y = findGroundSurfaceY(mob.m_9236_(), mob.m_20185_(), mob.m_20189_(), mob.m_20186_() + 2.0D, mob.m_20186_() - 3.0D);
		if (Double.isNaN(y))
			return;
		float rotation = (float) Math.toRadians(90.0D + mob.m_146908_());
		float damage = (float) readCataclysmConfigNumber("SoulRender", "phantomHalberdDamage", 6.0D);
		Entity halberd = constructExactEntity("com.github.L_Ender.cataclysm.entity.projectile.Phantom_Halberd_Entity", mob.m_9236_(), mob.m_20185_(), y, mob.m_20189_(), rotation, 1, mob,
				damage);
		if (halberd != null) {
			halberd.getPersistentData().m_128362_("MangoExternalAbilityOwner", mob.m_20148_());
			mob.m_9236_().m_7967_(halberd);
		}
	}

}
