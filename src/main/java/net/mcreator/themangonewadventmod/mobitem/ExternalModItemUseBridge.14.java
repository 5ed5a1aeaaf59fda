package net.mcreator.themangonewadventmod.mobitem;
import java.lang.reflect.Constructor;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.mcreator.themangonewadventmod.network.MobItemAnimationSyncNetwork;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class ExternalModItemUseBridge {
	private static final Map<UUID, MowzieNagaBackstabSession> MOWZIE_NAGA_BACKSTABS = new ConcurrentHashMap<>();

	private static final class MowzieNagaBackstabSession {
		private final InteractionHand hand;
		private final ResourceLocation itemId;
		private final int startTick;
		private final UUID targetId;
		private final boolean previousNoAi;
		private boolean hitApplied;

		private MowzieNagaBackstabSession(InteractionHand hand, ResourceLocation itemId, int startTick, UUID targetId, boolean previousNoAi) {
			this.hand = hand;
			this.itemId = itemId;
			this.startTick = startTick;
			this.targetId = targetId;
			this.previousNoAi = previousNoAi;
		}
	}

	private static final Map<UUID, MowzieSunsSession> MOWZIE_SUNS_SESSIONS = new ConcurrentHashMap<>();

	private static final class MowzieSunsSession {
		private final InteractionHand hand;
		private final ResourceLocation itemId;
		private final int startTick;
		private final UUID targetId;
		private final String kind;
		private final boolean previousNoAi;
		private boolean effectApplied;
		private UUID effectId;

		private MowzieSunsSession(InteractionHand hand, ResourceLocation itemId, int startTick, UUID targetId, String kind, boolean previousNoAi) {
			this.hand = hand;
			this.itemId = itemId;
			this.startTick = startTick;
			this.targetId = targetId;
			this.kind = kind;
			this.previousNoAi = previousNoAi;
		}
	}

	private static void finishMowzieNagaBackstab(Mob mob, MowzieNagaBackstabSession session, CompoundTag data, ItemStack stack, boolean normal) {
		MOWZIE_NAGA_BACKSTABS.remove(mob.m_20148_());
		mob.m_21557_(session.previousNoAi);
		if (stack != null && !stack.m_41619_())
			setExactItemCooldown(mob, stack, normal ? 18 : 10);
		data.m_128405_("MangoMowzieNagaGap", 7);
	}

	private static void performMowzieNagaHit(Mob mob, LivingEntity target, InteractionHand hand, ItemStack stack, boolean backstab) {
		if (!isValidCombatTarget(mob, target))
			return;
		double base = heldItemAttackDamage(stack, mob);
		double bonus = readMowzieConfigNumber("NAGA_FANG_DAGGER", "backstabDamageMultiplier", 2.0D);
		float amount = (float) Math.max(1.0D, backstab ? base * (1.0D + bonus) : base);
		if (!target.m_6469_(mob.m_269291_().m_269333_(mob), amount))
			return;
		int poison = (int) Math.round(readMowzieConfigNumber("NAGA_FANG_DAGGER", "poisonDuration", 40.0D));
		target.m_7292_(new MobEffectInstance(MobEffects.f_19614_, Math.max(1, poison), 3));
		damageHeldItem(mob, hand, stack, 1);
		mob.m_6674_(hand);
		if (backstab) {
			playExternalRegistrySoundAt(target, "com.bobmowzie.mowziesmobs.server.sound.MMSounds", "ENTITY_NAGA_ACID_HIT", 1.0F, 1.2F);
			if (mob.m_9236_() instanceof ServerLevel serverLevel)
				serverLevel.m_8767_(ParticleTypes.f_123797_, target.m_20185_(), target.m_20186_() + target.m_20206_() * 0.55D, target.m_20189_(), 16, target.m_20205_() * 0.30D,
						target.m_20206_() * 0.25D, target.m_20205_() * 0.30D, 0.12D);
		}
	}

	private static boolean isMowzieNagaBackstabPosition(Mob attacker, LivingEntity target) {
		Vec3 targetLook = target.m_20154_().m_82542_(1.0D, 0.0D, 1.0D);
		Vec3 attackSide = new Vec3(target.m_20185_() - attacker.m_20185_(), 0.0D, target.m_20189_() - attacker.m_20189_());
		if (targetLook.m_82556_() <= 1.0E-8D || attackSide.m_82556_() <= 1.0E-8D)
			return false;
		return targetLook.m_82541_().m_82526_(attackSide.m_82541_()) > 0.70D;
	}

	private static boolean tickMowzieSunsCombatAI(Mob mob, LivingEntity target, InteractionHand hand, ItemStack stack, CompoundTag data, double distanceSqr) {
		if (isItemOnCooldown(mob, stack) || data.m_128451_("MangoMowzieSunsGap") > 0)
			return true;
		if (mob.m_21233_() > 0.0F && mob.m_21223_() <= mob.m_21233_() * 0.10F && startMowzieSunSupernova(mob, hand, stack, data))
			return true;
		if (!isValidCombatTarget(mob, target))
			return true;
		if (distanceSqr <= 1.25D && startMowzieSolarFlare(mob, target, hand, stack, data))
			return true;
		if (distanceSqr >= 9.0D) {
			if (distanceSqr > 19.0D || !mob.m_142582_(target)) {
				mob.m_21573_().m_5624_(target, 1.05D);
				return true;
			}
			if (startMowzieSolarBeam(mob, target, hand, stack, data))
				return true;
		}
		if (spawnMowzieSunstrike(mob, target, stack)) {
			ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
			MobItemAnimationSyncNetwork.sendExternalModAnimation(mob, itemId, 150, 20);
			setExactItemCooldown(mob, stack, 28);
			data.m_128405_("MangoMowzieSunsGap", 8);
			return true;
		}
		if (startMowzieSolarBeam(mob, target, hand, stack, data))
			return true;
		data.m_128405_("MangoMowzieSunsGap", 8);
		return true;
	}

	private static boolean spawnMowzieSunstrike(Mob mob, LivingEntity target, ItemStack stack) {
		if (!(mob.m_9236_() instanceof ServerLevel serverLevel) || !isValidCombatTarget(mob, target))
			return false;
		try {
			Class<?> type = Class.forName("com.bobmowzie.mowziesmobs.server.entity.effects.EntitySunstrike", false, stack.m_41720_().getClass().getClassLoader());
			EntityType<?> entityType = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("mowziesmobs", "sunstrike"));
			if (entityType == null)
				entityType = resolveEntityTypeForClass(type, mob);
			if (entityType == null)
				return false;
			BlockPos spawnPos = findMowzieSurfaceAtTarget(serverLevel, target);
			if (spawnPos == null)
				return false;
			for (Constructor<?> constructor : type.getDeclaredConstructors()) {
				Class<?>[] parameters = constructor.getParameterTypes();
				if (parameters.length != 6 || !EntityType.class.isAssignableFrom(parameters[0]) || !Level.class.isAssignableFrom(parameters[1]) || !parameters[2].isInstance(mob)
						|| parameters[3] != int.class || parameters[4] != int.class || parameters[5] != int.class)
					continue;
				constructor.setAccessible(true);
				Object instance = constructor.newInstance(entityType, serverLevel, mob, spawnPos.m_123341_(), spawnPos.m_123342_(), spawnPos.m_123343_());
				if (instance instanceof Entity sunStrike) {
					markNativeAbility(sunStrike, mob, stack);
					invokeMowzieNoArgPresent(sunStrike, "onSummon");
					return serverLevel.m_7967_(sunStrike);
				}
			}
		} catch (Throwable throwable) {
			diagnostic("[MANGO-MOWZIE-S20.3+] SUNSTRIKE failed " + shortError(throwable));
		}
		return false;
	}

	private static BlockPos findMowzieSurfaceAtTarget(ServerLevel level, LivingEntity target) {
		BlockPos start = BlockPos.m_274561_(target.m_20185_(), target.m_20186_() + 2.0D, target.m_20189_());
		for (int offset = 0; offset <= 12; offset++) {
			BlockPos pos = start.m_6625_(offset);
			BlockState state = level.m_8055_(pos);
			if (!state.m_60795_() && !state.m_60812_(level, pos).m_83281_())
				return pos;
		}
		return null;
	}

	private static boolean startMowzieSolarFlare(Mob mob, LivingEntity target, InteractionHand hand, ItemStack stack, CompoundTag data) {
		ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		if (itemId == null)
			return false;
		MowzieSunsSession session = new MowzieSunsSession(hand, itemId, mob.f_19797_, target.m_20148_(), "flare", mob.m_21525_());
		MOWZIE_SUNS_SESSIONS.put(mob.m_20148_(), session);
		mob.m_21573_().m_26573_();
		mob.m_21557_(true);
		mob.m_20256_(Vec3.f_82478_);
		faceTarget(mob, target);
		MobItemAnimationSyncNetwork.sendExternalModAnimation(mob, itemId, 151, 30);
		playExternalRegistrySound(mob, "com.bobmowzie.mowziesmobs.server.sound.MMSounds", "ENTITY_UMVUTHI_BURST", 1.7F, 1.5F);
		data.m_128405_("MangoMowzieSunsGap", 2);
		return true;
	}

	private static boolean startMowzieSolarBeam(Mob mob, LivingEntity target, InteractionHand hand, ItemStack stack, CompoundTag data) {
		if (!(mob.m_9236_() instanceof ServerLevel serverLevel))
			return false;
		ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		if (itemId == null)
			return false;
		faceTarget(mob, target);
		Entity beam = createMowzieSolarBeam(serverLevel, mob, stack);
		if (beam == null)
			return false;
		MowzieSunsSession session = new MowzieSunsSession(hand, itemId, mob.f_19797_, target.m_20148_(), "beam", mob.m_21525_());
		session.effectId = beam.m_20148_();
		MOWZIE_SUNS_SESSIONS.put(mob.m_20148_(), session);
		mob.m_21573_().m_26573_();
		mob.m_21557_(true);
		mob.m_20256_(Vec3.f_82478_);
		MobItemAnimationSyncNetwork.sendExternalModAnimation(mob, itemId, 152, 108);
		data.m_128405_("MangoMowzieSunsGap", 2);
		return true;
	}

	private static Entity createMowzieSolarBeam(ServerLevel level, Mob mob, ItemStack stack) {
		try {
			Class<?> type = Class.forName("com.bobmowzie.mowziesmobs.server.entity.effects.EntitySolarBeam", false, stack.m_41720_().getClass().getClassLoader());
			EntityType<?> entityType = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("mowziesmobs", "solar_beam"));
			if (entityType == null)
				entityType = resolveEntityTypeForClass(type, mob);
			if (entityType == null)
				return null;
			float yaw = (float) ((mob.m_6080_() + 90.0D) * Math.PI / 180.0D);
			float pitch = (float) (-mob.m_146909_() * Math.PI / 180.0D);
			for (Constructor<?> constructor : type.getDeclaredConstructors()) {
				Class<?>[] parameters = constructor.getParameterTypes();
				if (parameters.length != 9 || !EntityType.class.isAssignableFrom(parameters[0]) || !Level.class.isAssignableFrom(parameters[1]) || !parameters[2].isInstance(mob)
						|| parameters[3] != double.class || parameters[4] != double.class || parameters[5] != double.class || parameters[6] != float.class || parameters[7] != float.class
						|| parameters[8] != int.class)
					continue;
				constructor.setAccessible(true);
				Object instance = constructor.newInstance(entityType, level, mob, mob.m_20185_(), mob.m_20186_() + 1.2D, mob.m_20189_(), yaw, pitch, 55);
				if (instance instanceof Entity solarBeam) {
					markNativeAbility(solarBeam, mob, stack);
					invokeEntitySetter(solarBeam, new String[] {"setHasPlayer"}, true);
					if (level.m_7967_(solarBeam))
						return solarBeam;
				}
			}
		} catch (Throwable throwable) {
			diagnostic("[MANGO-MOWZIE-S20.3+] SOLAR_BEAM failed " + shortError(throwable));
		}
		return null;
	}

	private static boolean startMowzieSunSupernova(Mob mob, InteractionHand hand, ItemStack stack, CompoundTag data) {
		MowzieSunsSession existing = MOWZIE_SUNS_SESSIONS.get(mob.m_20148_());
		if (existing != null && "supernova".equals(existing.kind))
			return true;
		if (existing != null) {
			if (mob.m_9236_() instanceof ServerLevel serverLevel && existing.effectId != null) {
				Entity effect = serverLevel.m_8791_(existing.effectId);
				if (effect != null && !effect.m_213877_())
					effect.m_146870_();
			}
			MOWZIE_SUNS_SESSIONS.remove(mob.m_20148_());
		}
		ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		if (itemId == null)
			return false;
		MowzieSunsSession session = new MowzieSunsSession(hand, itemId, mob.f_19797_, mob.m_5448_() == null ? null : mob.m_5448_().m_20148_(), "supernova", mob.m_21525_());
		MOWZIE_SUNS_SESSIONS.put(mob.m_20148_(), session);
		mob.m_21573_().m_26573_();
		mob.m_21557_(true);
		mob.m_20256_(Vec3.f_82478_);
		mob.m_21153_(Math.max(1.0F, Math.min(mob.m_21223_(), mob.m_21233_() * 0.10F)));
		MobItemAnimationSyncNetwork.sendExternalModAnimation(mob, itemId, 153, 90);
		playExternalRegistrySound(mob, "com.bobmowzie.mowziesmobs.server.sound.MMSounds", "ENTITY_SUPERNOVA_START", 3.0F, 1.0F);
		data.m_128405_("MangoMowzieSunsGap", 120);
		return true;
	}

	private static boolean tickMowzieSunsSession(Mob mob, CompoundTag data) {
		MowzieSunsSession session = MOWZIE_SUNS_SESSIONS.get(mob.m_20148_());
		if (session == null)
			return false;
		if (!(mob.m_9236_() instanceof ServerLevel serverLevel)) {
			MOWZIE_SUNS_SESSIONS.remove(mob.m_20148_());
			return false;
		}
		ItemStack stack = mob.m_21120_(session.hand);
		ResourceLocation currentItem = stack.m_41619_() ? null : ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		boolean hasSunsEffect = hasMowzieSunsBlessingEffect(mob);
		boolean expectedItem = currentItem != null && currentItem.equals(session.itemId);
		if (!expectedItem && (hasSunsEffect || "supernova".equals(session.kind))) {
			ItemStack visibleHeldStack = createMowzieSunsBlessingAbilityStack();
			if (!visibleHeldStack.m_41619_())
				stack = visibleHeldStack;
		}
		if (!"supernova".equals(session.kind) && !expectedItem && !hasSunsEffect) {
			cancelMowzieSunsSession(mob, session, data);
			return false;
		}
		Entity directTarget = session.targetId == null ? null : serverLevel.m_8791_(session.targetId);
		LivingEntity target = directTarget instanceof LivingEntity living ? living : mob.m_5448_();
		int elapsed = mob.f_19797_ - session.startTick;
		if ("flare".equals(session.kind)) {
			if (!isValidCombatTarget(mob, target)) {
				cancelMowzieSunsSession(mob, session, data);
				return true;
			}
			mob.m_21573_().m_26573_();
			mob.m_21557_(true);
			mob.m_20256_(Vec3.f_82478_);
			faceTarget(mob, target);
			if (!session.effectApplied && elapsed >= 10) {
				session.effectApplied = true;
				applyMowzieSolarFlare(mob);
			}
			if (elapsed >= 28)
				finishMowzieSunsSession(mob, session, data, stack, 38);
			return true;
		}
		if ("beam".equals(session.kind)) {
			if (!isValidCombatTarget(mob, target)) {
				cancelMowzieSunsSession(mob, session, data);
				return true;
			}
			mob.m_21573_().m_26573_();
			mob.m_21557_(true);
			mob.m_20256_(Vec3.f_82478_);
			faceTarget(mob, target);
			Entity beam = session.effectId == null ? null : serverLevel.m_8791_(session.effectId);
			if (beam == null || beam.m_213877_() || elapsed >= 95) {
				if (beam != null && !beam.m_213877_())
					beam.m_146870_();
				finishMowzieSunsSession(mob, session, data, stack, 120);
			}
			return true;
		}
		if ("supernova".equals(session.kind)) {
			mob.m_21573_().m_26573_();
			mob.m_21557_(true);
			mob.m_20256_(Vec3.f_82478_);
			mob.m_21153_(Math.max(1.0F, mob.m_21223_()));
			if (elapsed < 30) {
				// Draws nearby targets toward a point three blocks above the mob.
				for (LivingEntity living : serverLevel.m_6443_(LivingEntity.class, mob.m_20191_().m_82400_(16.0D),
						candidate -> candidate != mob && isValidCombatTarget(mob, candidate))) {
					Vec3 pull = living.m_20182_().m_82546_(mob.m_20182_().m_82520_(0.0D, 3.0D, 0.0D));
					if (pull.m_82556_() > 1.0E-8D) {
						Vec3 step = pull.m_82541_().m_82490_(0.03D);
						living.m_20256_(living.m_20184_().m_82546_(step));
						if (living.m_20186_() < mob.m_20186_() + 3.0D)
							living.m_20256_(living.m_20184_().m_82520_(0.0D, 0.075D, 0.0D));
					}
				}
			}
			if (elapsed == 30)
				playExternalRegistrySound(mob, "com.bobmowzie.mowziesmobs.server.sound.MMSounds", "ENTITY_SUPERNOVA_BLACKHOLE", 2.0F, 1.2F);
			if (elapsed == 40)
				playExternalRegistrySound(mob, "com.bobmowzie.mowziesmobs.server.sound.MMSounds", "ENTITY_UMVUTHI_ROAR", 3.0F, 1.0F);
			if (!session.effectApplied && elapsed >= 44) {
				session.effectApplied = true;
				Entity supernova = createMowzieSuperNova(serverLevel, mob, stack);
				if (supernova != null)
					session.effectId = supernova.m_20148_();
			}
			if (elapsed >= 90) {
				MOWZIE_SUNS_SESSIONS.remove(mob.m_20148_());
				mob.m_21557_(session.previousNoAi);
				data.m_128379_("MangoMowzieSunsTerminalKill", true);
				mob.f_19802_ = 0;
				mob.m_21153_(0.0F);
				mob.m_6667_(mob.m_269291_().m_269264_());
				if (mob.m_6084_())
					mob.m_6074_();
				if (mob.m_6084_())
					mob.m_146870_();
			}
			return true;
		}
		cancelMowzieSunsSession(mob, session, data);
		return false;
	}

	private static void applyMowzieSolarFlare(Mob mob) {
		double sunsBlessingMultiplier = readMowzieConfigNumber("SUNS_BLESSING", "sunsBlessingAttackMultiplier", 1.0D);
		double finalDamage = 2.0D * sunsBlessingMultiplier;
		float amount = (float) Math.max(0.5D, finalDamage);
		for (LivingEntity living : mob.m_9236_().m_6443_(LivingEntity.class, mob.m_20191_().m_82400_(3.2D),
				candidate -> candidate != mob && isValidCombatTarget(mob, candidate))) {
			if (living.m_6469_(mob.m_269291_().m_269333_(mob), amount)) {
				Vec3 direction = living.m_20182_().m_82546_(mob.m_20182_()).m_82542_(1.0D, 0.0D, 1.0D);
				if (direction.m_82556_() > 1.0E-8D)
					living.m_5997_(direction.m_82541_().m_82490_(1.8D).f_82479_, 0.1D, direction.m_82541_().m_82490_(1.8D).f_82481_);
			}
		}
	}

	private static Entity createMowzieSuperNova(ServerLevel level, Mob mob, ItemStack stack) {
		try {
			Class<?> type = Class.forName("com.bobmowzie.mowziesmobs.server.entity.effects.EntitySuperNova", false, stack.m_41720_().getClass().getClassLoader());
			EntityType<?> entityType = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("mowziesmobs", "super_nova"));
			if (entityType == null)
				entityType = resolveEntityTypeForClass(type, mob);
			if (entityType == null)
				return null;
			for (Constructor<?> constructor : type.getDeclaredConstructors()) {
				Class<?>[] parameters = constructor.getParameterTypes();
				if (parameters.length != 6 || !EntityType.class.isAssignableFrom(parameters[0]) || !Level.class.isAssignableFrom(parameters[1]) || !parameters[2].isInstance(mob)
						|| parameters[3] != double.class || parameters[4] != double.class || parameters[5] != double.class)
					continue;
				constructor.setAccessible(true);
				Object instance = constructor.newInstance(entityType, level, mob, mob.m_20185_(), mob.m_20186_() + mob.m_20206_() * 0.5D, mob.m_20189_());
				if (instance instanceof Entity supernova) {
					markNativeAbility(supernova, mob, stack);
					if (level.m_7967_(supernova))
						return supernova;
				}
			}
		} catch (Throwable throwable) {
			diagnostic("[MANGO-MOWZIE-S20.3+] SUPERNOVA failed " + shortError(throwable));
		}
		return null;
	}

}
