package net.mcreator.themangonewadventmod.mobitem;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.mcreator.themangonewadventmod.network.MobItemAnimationSyncNetwork;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

// Lets mobs use the abilities of items from other mods, reaching those mods
// through reflection since they are not linked at compile time.
@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class ExternalModItemUseBridge {
	private static final Map<UUID, LegendaryScytheDashSession> LEGENDARY_SCYTHE_DASHES = new ConcurrentHashMap<>();

	private record LegendaryScytheDashSession(InteractionHand hand, ResourceLocation itemId, int startTick,
			UUID targetId) {
	}

	private static boolean tryLegendaryRequestedNative(Mob mob, LivingEntity target, InteractionHand hand,
			ItemStack stack, CompoundTag data) {
		ResourceLocation id = stack == null || stack.m_41619_() ? null : ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		if (id == null || !"legendary_monsters".equals(id.m_135827_()))
			return false;
		String path = id.m_135815_();
		if (!path.equals("the_great_frost") && !path.equals("monstrous_anchor") && !path.equals("mossy_hammer")
				&& !path.equals("withered_scythe") && !path.equals("wand_of_clouds")
				&& !path.equals("dinosaur_bone_club") && !path.equals("soul_great_sword"))
			return false;
		if (!isValidCombatTarget(mob, target))
			return false;
		if (data.m_128451_("MangoExternalNativeCooldown") > 0 || isItemOnCooldown(mob, stack))
			return true;
		faceTarget(mob, target);
		if (path.equals("the_great_frost")) {
			if (!invokeLegendaryGreatFrostNative(mob, target, stack))
				return false;
			setExactItemCooldown(mob, stack, 50);
			data.m_128405_("MangoExternalNativeCooldown", 4);
			return true;
		}
		if (path.equals("withered_scythe")) {
			LEGENDARY_SCYTHE_DASHES.put(mob.m_20148_(),
					new LegendaryScytheDashSession(hand, id, mob.f_19797_, target.m_20148_()));
			MobItemAnimationSyncNetwork.sendExternalUseVisual(mob, hand, 4, 24);
			diagnostic("[MANGO-MOB-NATIVE-V33] LEGENDARY withered_scythe dash_start target=" + target.m_20148_());
			return true;
		}
		if (path.equals("soul_great_sword")) {
			int cycle = data.m_128451_("MangoLegendarySoulUseCycle");
			data.m_128405_("MangoLegendarySoulUseCycle", cycle + 1);
			double distance = Math.sqrt(mob.m_20280_(target));
			if (distance > 4.0 || Math.floorMod(cycle, 3) == 2) {
				if (!invokeLegendarySoulDaggersNative(mob, target, hand, stack))
					return false;
				setExactItemCooldown(mob, stack, 120);
				data.m_128405_("MangoExternalNativeCooldown", 4);
			} else {
				data.m_128405_("MangoLegendarySoulParryTicks", 4);
				mob.m_6672_(hand);
				MobItemAnimationSyncNetwork.sendExternalUseVisual(mob, hand, 1, 6);
				data.m_128405_("MangoExternalNativeCooldown", 6);
				diagnostic("[MANGO-MOB-NATIVE-V33] LEGENDARY soul_great_sword parry_armed target=" + target.m_20148_());
			}
			return true;
		}
		boolean original = invokeLegendaryCompanionProcedureNative(mob, target, hand, stack)
				|| invokeReferencedExternalHelper(mob, target, hand, stack, 20)
				|| invokeMobCompatibleNamedAction(mob, target, hand, stack, false);
		if (!original) {
			diagnostic("[MANGO-MOB-NATIVE-V33] LEGENDARY requested_no_native_path item=" + id);
			return false;
		}
		data.m_128405_("MangoExternalNativeCooldown", 4);
		return true;
	}

	private static boolean invokeLegendaryGreatFrostNative(Mob mob, LivingEntity target, ItemStack stack) {
		if (!(mob.m_9236_() instanceof ServerLevel server) || !isValidCombatTarget(mob, target))
			return false;
		int standingOnY = Mth.m_14107_(mob.m_20186_()) - 1;
		double headY = mob.m_20186_() + 1.0;
		float yawRadians = (float) Math.toRadians(90.0 + mob.m_146908_());
		int spawned = 0;
		for (int l = 0; l < 5; l++) {
			double d = 1.25 * (l + 1);
			double x = mob.m_20185_() + Mth.m_14089_(yawRadians) * d;
			double z = mob.m_20189_() + Mth.m_14031_(yawRadians) * d;
			BlockPos pos = BlockPos.m_274561_(x, headY, z);
			double yOffset = 0.0;
			boolean found = false;
			while (pos.m_123342_() >= standingOnY) {
				BlockPos below = pos.m_7495_();
				BlockState state = server.m_8055_(below);
				if (!state.m_60783_(server, below, Direction.UP)) {
					pos = pos.m_7495_();
					continue;
				}
				if (!server.m_46859_(pos)) {
					VoxelShape shape = server.m_8055_(pos).m_60812_(server, pos);
					if (!shape.m_83281_())
						yOffset = shape.m_83297_(Direction.Axis.Y);
				}
				found = true;
				break;
			}
			if (!found)
				continue;
			Entity spike = constructExactEntity(
					"net.miauczel.legendary_monsters.entity.AnimatedMonster.Projectile.IceSpikeEntity", server, x,
					pos.m_123342_() + yOffset, z, yawRadians, l, mob);
			if (spike == null)
				continue;
			markNativeAbility(spike, mob, stack);
			spike.getPersistentData().m_128362_("MangoStrictTarget", target.m_20148_());
			if (server.m_7967_(spike))
				spawned++;
		}
		if (spawned > 0)
			diagnostic("[MANGO-MOB-NATIVE-V33] LEGENDARY great_frost source_line spikes=" + spawned + " target="
					+ target.m_20148_());
		return spawned > 0;
	}

	private static boolean invokeLegendarySoulDaggersNative(Mob mob, LivingEntity target, InteractionHand hand,
			ItemStack stack) {
		if (!isValidCombatTarget(mob, target))
			return false;
		try {
			Class<?> daggerClass = Class.forName(
					"net.miauczel.legendary_monsters.entity.AnimatedMonster.Projectile.ThrownPhantomDaggerEntity");
			Object registeredType = resolveExternalStaticValue("net.miauczel.legendary_monsters.entity.ModEntities",
					"THROWN_PHANTOM_DAGGER");
			if (!(registeredType instanceof EntityType<?> type))
				return false;
			int spawned = 0;
			for (int i = 0; i < 6; i++) {
				float throwAngle = i * 3.1415927F / 3.0F;
				double sx = mob.m_20185_() + Mth.m_14089_(throwAngle);
				double sy = mob.m_20186_() + mob.m_20206_() * 0.2;
				double sz = mob.m_20189_() + Mth.m_14031_(throwAngle);
				Entity dagger = constructExactEntity(daggerClass.getName(), type, mob.m_9236_());
				if (dagger == null)
					continue;
				dagger.m_7678_(sx, sy, sz, i * 11.25F, mob.m_146909_());
				invokeEntitySetter(dagger, new String[]{"setReturnEntity", "setTarget"}, target);
				invokeEntitySetter(dagger, new String[]{"setDamage", "setBaseDamage"}, Double.valueOf(8.0));
				invokeEntitySetter(dagger, new String[]{"setReturnTick"}, Integer.valueOf(10));
				markNativeAbility(dagger, mob, stack);
				dagger.getPersistentData().m_128362_("MangoStrictTarget", target.m_20148_());
				if (dagger instanceof Projectile projectile)
					projectile.m_6686_(Mth.m_14089_(throwAngle), 0.0, Mth.m_14031_(throwAngle), 0.7F, 1.0F);
				if (mob.m_9236_().m_7967_(dagger))
					spawned++;
			}
			if (spawned <= 0)
				return false;
			mob.m_9236_().m_5594_(null, mob.m_20183_(), SoundEvents.f_12558_, SoundSource.HOSTILE, 1.0F, 1.0F);
			diagnostic("[MANGO-MOB-NATIVE-V33] LEGENDARY soul_great_sword daggers=" + spawned + " target="
					+ target.m_20148_());
			return true;
		} catch (Throwable error) {
			diagnostic("[MANGO-MOB-NATIVE-V33] LEGENDARY soul_daggers failed error=" + shortError(error));
			return false;
		}
	}

	private static boolean tickLegendaryScytheDash(Mob mob, CompoundTag data) {
		LegendaryScytheDashSession session = LEGENDARY_SCYTHE_DASHES.get(mob.m_20148_());
		if (session == null)
			return false;
		ItemStack stack = mob.m_21120_(session.hand());
		ResourceLocation id = stack.m_41619_() ? null : ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		LivingEntity target = mob.m_5448_();
		int used = mob.f_19797_ - session.startTick() + 1;
		if (id == null || !id.equals(session.itemId()) || !isValidCombatTarget(mob, target)
				|| !target.m_20148_().equals(session.targetId()) || used > 20) {
			LEGENDARY_SCYTHE_DASHES.remove(mob.m_20148_());
			if (id != null && "legendary_monsters".equals(id.m_135827_())
					&& "withered_scythe".equals(id.m_135815_()))
				setExactItemCooldown(mob, stack, 75);
			return true;
		}
		faceTarget(mob, target);
		int t = Mth.m_14045_(used, 1, 4);
		float yaw = mob.m_146908_() * 0.017453292F;
		float pitch = mob.m_146909_() * 0.017453292F;
		float f1 = -Mth.m_14031_(yaw) * Mth.m_14089_(pitch);
		float f2 = -Mth.m_14031_(pitch);
		float f3 = Mth.m_14089_(yaw) * Mth.m_14089_(pitch);
		float mag = Mth.m_14116_(f1 * f1 + f2 * f2 + f3 * f3);
		float scale = 0.4F * (t / 6.0F);
		if (mag > 1.0E-5F)
			mob.m_5997_(f1 * scale / mag, 0.0, f3 * scale / mag);
		if (mob.m_20280_(target) <= (1.25 + target.m_20205_()) * (1.25 + target.m_20205_())) {
			ActionContext context = beginContext(mob, target, stack);
			try {
				float damage = (float) (10.0
						* readLegendaryConfigNumber("WitheredScytheAbilityDamageMultiplier", 1.0));
				target.m_6469_(mob.m_269291_().m_269333_(mob), damage);
				double dx = target.m_20185_() - mob.m_20185_();
				double dz = target.m_20189_() - mob.m_20189_();
				double d = Math.max(dx * dx + dz * dz, 1.0E-4);
				target.m_5997_(dx / d * 0.5, 0.2, dz / d * 0.5);
				target.m_147207_(new MobEffectInstance(MobEffects.f_19615_, 100, 1), mob);
			} finally {
				endContext(context);
			}
		}
		if (used >= 20) {
			LEGENDARY_SCYTHE_DASHES.remove(mob.m_20148_());
			setExactItemCooldown(mob, stack, 75);
			data.m_128405_("MangoExternalNativeCooldown", 4);
		}
		return true;
	}

	private static boolean invokeLegendaryAxeOfLightningShockwaveNative(Mob mob, LivingEntity target,
			InteractionHand hand, ItemStack stack) {
		if (!(mob.m_9236_() instanceof ServerLevel server) || !isValidCombatTarget(mob, target)
				|| !mob.m_142582_(target))
			return false;
		try {
			faceTarget(mob, target);
			double theta = mob.m_6080_() * (Math.PI / 180.0);
			theta += (Math.PI / 2.0);
			double vecX = Math.cos(theta);
			double vecZ = Math.sin(theta);
			int numberOfBolts = 5;
			float angleStep = 15.0F;
			float damage = 0.0F;
			if (mob.m_21051_(Attributes.f_22281_) != null)
				damage = (float) mob.m_21051_(Attributes.f_22281_).m_22135_();
			if (damage <= 0.0F)
				damage = (float) (12.0
						* readLegendaryConfigNumber("AxeOfLightningDamageMultiplier", 1.0));
			int added = 0;
			float groundY = Mth.m_14107_(mob.m_20186_());
			for (int i = 0; i < numberOfBolts; i++) {
				float angle = mob.m_6080_() + (i - 2) * angleStep;
				float rad = (float) Math.toRadians(angle);
				double dx = -Math.sin(rad);
				double dz = Math.cos(rad);
				Entity electricity = constructExactEntity(
						"net.miauczel.legendary_monsters.entity.AnimatedMonster.Projectile.ElectricityEntity", mob,
						dx, 0.0, dz, server, damage, angle, 20.0F);
				if (electricity == null)
					continue;
				electricity.m_6034_(mob.m_20185_() + vecX, groundY, mob.m_20189_() + vecZ);
				markNativeAbility(electricity, mob, stack);
				if (server.m_7967_(electricity))
					added++;
			}
			if (added <= 0)
				return false;
			server.m_6263_(null, mob.m_20185_(), mob.m_20186_(), mob.m_20189_(), SoundEvents.f_12558_,
					SoundSource.HOSTILE, 1.0F, 0.9F);
			setExactItemCooldown(mob, stack, 60);
			MobItemAnimationSyncNetwork.sendExternalUseVisual(mob, hand, 3, 10);
			diagnostic("[MANGO-MOB-NATIVE-V33] LEGENDARY axe_of_lightning electric_shockwave bolts=" + added
					+ " damage=" + damage + " target=" + target.m_20148_());
			return true;
		} catch (Throwable error) {
			diagnostic("[MANGO-MOB-NATIVE-V33] LEGENDARY axe_of_lightning electric_shockwave failed error="
					+ shortError(error));
			return false;
		}
	}

	private static boolean invokeLegendaryAxeOfLightningNative(Mob mob, LivingEntity target, ItemStack stack) {
		if (!(mob.m_9236_() instanceof ServerLevel server) || !isValidCombatTarget(mob, target)
				|| !mob.m_142582_(target))
			return false;
		try {
			faceTarget(mob, target);
			float yaw = (float) Mth.m_14136_(target.m_20189_() - mob.m_20189_(), target.m_20185_() - mob.m_20185_());
			int standingOnY = Mth.m_14107_(Math.min(mob.m_20186_(), target.m_20186_())) - 1;
			double headY = Math.max(mob.m_20186_(), target.m_20186_()) + 1.0;
			float damage = (float) (8.0
					* readLegendaryConfigNumber("AxeOfLightningBoltDamageMultiplier", 1.0));
			int added = 0;
			for (int i = 0; i < 12; i++) {
				double d = 1.25 * (i + 1);
				double x = mob.m_20185_() + Mth.m_14089_(yaw) * d;
				double z = mob.m_20189_() + Mth.m_14031_(yaw) * d;
				BlockPos pos = BlockPos.m_274561_(x, headY, z);
				double yOffset = 0.0;
				boolean found = false;
				while (pos.m_123342_() >= standingOnY) {
					BlockPos below = pos.m_7495_();
					BlockState state = server.m_8055_(below);
					if (!state.m_60783_(server, below, Direction.UP)) {
						pos = pos.m_7495_();
						continue;
					}
					if (!server.m_46859_(pos)) {
						VoxelShape shape = server.m_8055_(pos).m_60812_(server, pos);
						if (!shape.m_83281_())
							yOffset = shape.m_83297_(Direction.Axis.Y);
					}
					found = true;
					break;
				}
				if (!found)
					continue;
				Entity bolt = constructExactEntity(
						"net.miauczel.legendary_monsters.entity.AnimatedMonster.Projectile.LightningBoltEntity",
						server, x, pos.m_123342_() + yOffset, z, yaw, i, mob, 30, damage);
				if (bolt == null)
					continue;
				markNativeAbility(bolt, mob, stack);
				bolt.getPersistentData().m_128362_("MangoStrictTarget", target.m_20148_());
				if (server.m_7967_(bolt))
					added++;
			}
			if (added <= 0)
				return false;
			server.m_5594_(null, mob.m_20183_(), SoundEvents.f_12090_, SoundSource.HOSTILE, 3.0F, 1.0F);
			setExactItemCooldown(mob, stack, 90);
			diagnostic("[MANGO-MOB-NATIVE-V33] LEGENDARY axe_of_lightning source_line bolts=" + added + " target="
					+ target.m_20148_());
			return true;
		} catch (Throwable error) {
			diagnostic("[MANGO-MOB-NATIVE-V33] LEGENDARY axe_of_lightning failed error=" + shortError(error));
			return false;
		}
	}

	private static boolean invokeLegendaryExactOriginalMobMethod(Mob mob, LivingEntity target,
			InteractionHand hand, ItemStack stack, String className, String methodName) {
		if (!isValidCombatTarget(mob, target) || stack == null || stack.m_41619_())
			return false;
		try {
			Class<?> owner = Class.forName(className, false, stack.m_41720_().getClass().getClassLoader());
			for (Method method : owner.getDeclaredMethods()) {
				if (!Modifier.isStatic(method.getModifiers()) || !method.getName().equals(methodName)
						|| containsPlayerParameter(method))
					continue;
				Object[] args = mapArguments(method.getParameterTypes(), mob, target, hand, stack);
				if (args == null)
					continue;
				Vec3 targetBefore = target.m_20182_();
				Vec3 targetMotionBefore = target.m_20184_();
				float targetHealthBefore = target.m_21223_();
				int targetEffectsBefore = target.m_21220_().hashCode();
				ActionContext context = beginContext(mob, target, stack);
				Object result = null;
				try {
					method.setAccessible(true);
					result = method.invoke(null, args);
				} finally {
					endContext(context);
				}
				boolean observable = context.effectOccurred()
						|| target.m_20182_().m_82557_(targetBefore) > 0.0625
						|| target.m_20184_().m_82557_(targetMotionBefore) > 1.0E-4
						|| Math.abs(target.m_21223_() - targetHealthBefore) > 1.0E-4F
						|| target.m_21220_().hashCode() != targetEffectsBefore
						|| Boolean.TRUE.equals(result);
				if (observable) {
					diagnostic("[MANGO-MOB-NATIVE-V33] LEGENDARY exact_original_mob=" + className + "." + methodName
							+ " target=" + target.m_20148_());
					return true;
				}
			}
			return false;
		} catch (Throwable error) {
			diagnostic("[MANGO-MOB-NATIVE-V33] LEGENDARY exact_original_mob failed class=" + className + " method="
					+ methodName + " error=" + shortError(error));
			return false;
		}
	}

}
