package net.mcreator.themangonewadventmod.mobitem;
import java.lang.reflect.Constructor;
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
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class ExternalModItemUseBridge {
	private static final Map<UUID, MowzieEarthrendBoulderSession> MOWZIE_EARTHREND_BOULDERS = new ConcurrentHashMap<>();
	private static final Map<UUID, MowzieEarthrendTunnelSession> MOWZIE_EARTHREND_TUNNELS = new ConcurrentHashMap<>();
	private static final Map<UUID, MowzieEarthrendPillarSession> MOWZIE_EARTHREND_PILLARS = new ConcurrentHashMap<>();
	private static final Map<UUID, MowzieNagaBackstabSession> MOWZIE_NAGA_BACKSTABS = new ConcurrentHashMap<>();

	private static void faceMowzieTunnelDirection(Mob mob, Vec3 direction) {
		if (direction == null || direction.m_82556_() <= 1.0E-8) return;

		double horizontal = Math.sqrt(direction.f_82479_ * direction.f_82479_ + direction.f_82481_ * direction.f_82481_);
		float yaw = (float) (Mth.m_14136_(direction.f_82481_, direction.f_82479_) * (180.0D / Math.PI)) - 90.0F;
		float pitch = (float) -(Mth.m_14136_(direction.f_82480_, Math.max(1.0E-6D, horizontal)) * (180.0D / Math.PI));

		mob.m_146922_(yaw);
		mob.m_5616_(yaw);
		mob.m_5618_(yaw);
		mob.m_146926_(Mth.m_14036_(pitch, -89.0F, 89.0F));
	}

	private static BlockPos findMowzieTunnelFloor(ServerLevel server, double x, double y, double z, int maxDown) {
		BlockPos start = BlockPos.m_274561_(x, y + 2.0D, z);
		for (int down = 0; down <= Math.max(2, maxDown); down++) {
			BlockPos pos = start.m_6625_(down);
			BlockState state = server.m_8055_(pos);
			if (state.m_60795_() || state.m_60713_(Blocks.f_50752_) || !state.m_60812_(server, pos).m_83281_() || !state.m_60783_(server, pos, Direction.UP))
				continue;
			return pos;
		}
		return null;
	}

	private static Vec3 chooseMowzieEarthrendTunnelExit(ServerLevel server, Mob mob, LivingEntity target) {
		Vec3 away = new Vec3(mob.m_20185_() - target.m_20185_(), 0.0D, mob.m_20189_() - target.m_20189_());
		if (away.m_82556_() <= 1.0E-8) {
			Vec3 look = target.m_20154_().m_82542_(1.0D, 0.0D, 1.0D);
			away = look.m_82556_() > 1.0E-8 ? look.m_82490_(-1.0D) : new Vec3(0.0D, 0.0D, -1.0D);
		}
		away = away.m_82541_();

		for (double distance : new double[]{1.45D, 1.90D, 2.35D}) {
			double x = target.m_20185_() + away.f_82479_ * distance;
			double z = target.m_20189_() + away.f_82481_ * distance;
			BlockPos floor = findMowzieTunnelFloor(server, x, target.m_20186_() + 2.0D, z, 20);
			if (floor == null) continue;

			Vec3 exit = new Vec3(x, floor.m_123342_() + 1.02D, z);
			AABB box = mob.m_20191_().m_82386_(exit.f_82479_ - mob.m_20185_(), exit.f_82480_ - mob.m_20186_(), exit.f_82481_ - mob.m_20189_());
			if (!box.m_82381_(target.m_20191_().m_82400_(0.15D))) return exit;
		}

		BlockPos fallback = findMowzieTunnelFloor(server, target.m_20185_(), target.m_20186_() + 2.0D, target.m_20189_(), 20);
		return fallback == null ? null : new Vec3(target.m_20185_() + away.f_82479_ * 1.6D, fallback.m_123342_() + 1.02D, target.m_20189_() + away.f_82481_ * 1.6D);
	}

	private static void triggerMowzieEarthrendTunnelEntry(ServerLevel server, Mob mob, MowzieEarthrendTunnelSession session, ItemStack stack) {
		if (session.entryEffectPlayed) return;
		session.entryEffectPlayed = true;
		playExternalRegistrySound(mob, "com.bobmowzie.mowziesmobs.server.sound.MMSounds", "EFFECT_GEOMANCY_BREAK_MEDIUM_1", 1.05F, 0.95F + mob.m_217043_().m_188501_() * 0.08F);
		MobItemAnimationSyncNetwork.sendExternalModAnimation(mob, session.itemId, 137, 2);
		spawnMowzieBlockBurst(server, mob.m_20182_().m_82520_(0.0D, 0.45D, 0.0D), session.lastDugState, 22, 0.55D);

		if (!session.durabilitySpent) {
			session.durabilitySpent = true;
			damageHeldItem(mob, session.hand, stack, 5);
		}
	}

	private static void triggerMowzieEarthrendTunnelExit(ServerLevel server, Mob mob, MowzieEarthrendTunnelSession session) {
		if (session.exitEffectPlayed) return;
		session.exitEffectPlayed = true;
		playExternalRegistrySound(mob, "com.bobmowzie.mowziesmobs.server.sound.MMSounds", "EFFECT_GEOMANCY_BREAK", 1.05F, 0.95F + mob.m_217043_().m_188501_() * 0.08F);
		MobItemAnimationSyncNetwork.sendExternalModAnimation(mob, session.itemId, 138, 2);
		spawnMowzieBlockBurst(server, mob.m_20182_().m_82520_(0.0D, 0.65D, 0.0D), session.lastDugState, 34, 0.72D);
		spawnMowzieTunnelingDebris(server, mob, session.lastDugState);
	}

	private static void spawnMowzieTunnelingDebris(ServerLevel server, Mob mob, BlockState state) {
		try {
			if (state == null || state.m_60795_()) state = Blocks.f_50493_.m_49966_();
			ClassLoader loader = mob.getClass().getClassLoader();
			Class<?> clazz = Class.forName("com.bobmowzie.mowziesmobs.server.entity.effects.EntityFallingBlock", false, loader);
			EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("mowziesmobs", "falling_block"));
			if (type == null) type = resolveEntityTypeForClass(clazz, mob);
			if (type == null) return;

			// Looks for the (EntityType, Level, int lifetime, BlockState) constructor
			Constructor<?> chosen = null;
			for (Constructor<?> constructor : clazz.getDeclaredConstructors()) {
				Class<?>[] types = constructor.getParameterTypes();
				if (types.length != 4 || !EntityType.class.isAssignableFrom(types[0]) || !Level.class.isAssignableFrom(types[1]))
					continue;
				if (types[2] != int.class && types[2] != Integer.class)
					continue;
				if (!BlockState.class.isAssignableFrom(types[3]))
					continue;
				chosen = constructor;
				break;
			}
			if (chosen == null) return;
			chosen.setAccessible(true);

			for (int i = 0; i < 6; i++) {
				Object made = chosen.newInstance(type, server, 80, state);
				if (made instanceof Entity debris) {
					debris.m_6034_(mob.m_20185_(), mob.m_20186_() + 0.75D, mob.m_20189_());
					debris.m_20334_(mob.m_217043_().m_188501_() * 0.7F - 0.35F, 0.35F + mob.m_217043_().m_188501_() * 0.55F, mob.m_217043_().m_188501_() * 0.7F - 0.35F);
					server.m_7967_(debris);
				}
			}
		} catch (Throwable error) {
			diagnostic("[MANGO-MOWZIE-S20.3] EARTHREND tunnel_debris_failed error=" + shortError(error));
		}
	}

	private static final class MowzieEarthrendPillarSession {
		private final InteractionHand hand;
		private final ResourceLocation itemId;
		private final int startTick;
		private final UUID pillarId;
		private final boolean previousNoAi;

		private MowzieEarthrendPillarSession(InteractionHand hand, ResourceLocation itemId, int startTick, UUID pillarId, boolean previousNoAi) {
			this.hand = hand;
			this.itemId = itemId;
			this.startTick = startTick;
			this.pillarId = pillarId;
			this.previousNoAi = previousNoAi;
		}
	}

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

	private static boolean startMowzieEarthrendPillar(Mob mob, InteractionHand hand, ItemStack stack, CompoundTag data) {
		if (!(mob.m_9236_() instanceof ServerLevel server)) return false;
		if (MOWZIE_EARTHREND_BOULDERS.containsKey(mob.m_20148_()) || MOWZIE_EARTHREND_TUNNELS.containsKey(mob.m_20148_())) return false;

		ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		if (id == null) return false;
		BlockPos sourcePos = findMowzieGeomancyGroundBelow(mob, 12);
		if (sourcePos == null) return false;
		BlockState state = server.m_8055_(sourcePos);
		if (!isMowzieGeomancyBlockUsable(state)) return false;

		Entity pillar = createMowzieNativePillar(mob, stack, state, sourcePos);
		if (pillar == null) return false;

		MowzieEarthrendPillarSession session = new MowzieEarthrendPillarSession(hand, id, mob.f_19797_, pillar.m_20148_(), mob.m_21525_());
		MOWZIE_EARTHREND_PILLARS.put(mob.m_20148_(), session);
		mob.m_21573_().m_26573_();
		mob.m_21557_(true);
		mob.m_20256_(Vec3.f_82478_);
		if (!mob.m_6117_()) mob.m_6672_(hand);

		MobItemAnimationSyncNetwork.sendExternalModAnimation(mob, id, 135, 52);
		playExternalRegistrySound(mob, "com.bobmowzie.mowziesmobs.server.sound.MMSounds", "EFFECT_GEOMANCY_MAGIC_BIG", 1.0F, 0.9F);
		damageHeldItem(mob, hand, stack, 6);
		data.m_128405_("MangoMowzieEarthrendNoFall", Math.max(data.m_128451_("MangoMowzieEarthrendNoFall"), 420));
		data.m_128405_("MangoMowzieEarthrendPillarCooldown", 240);
		data.m_128405_("MangoMowzieEarthrendGap", 2);

		return true;
	}

	private static boolean tickMowzieEarthrendPillar(Mob mob, CompoundTag data) {
		MowzieEarthrendPillarSession session = MOWZIE_EARTHREND_PILLARS.get(mob.m_20148_());
		if (session == null) return false;
		if (!(mob.m_9236_() instanceof ServerLevel server)) {
			MOWZIE_EARTHREND_PILLARS.remove(mob.m_20148_());
			return false;
		}

		ItemStack stack = mob.m_21120_(session.hand);
		ResourceLocation currentId = stack.m_41619_() ? null : ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		Entity pillar = server.m_8791_(session.pillarId);
		if (currentId == null || !currentId.equals(session.itemId)) {
			MOWZIE_EARTHREND_PILLARS.remove(mob.m_20148_());
			if (pillar != null && !pillar.m_213877_()) invokeMowzieNoArgPresent(pillar, "stopRising");
			if (mob.m_6117_()) mob.m_5810_();
			mob.m_21557_(session.previousNoAi);
			mob.f_19789_ = 0.0F;
			data.m_128405_("MangoMowzieEarthrendNoFall", Math.max(data.m_128451_("MangoMowzieEarthrendNoFall"), 420));
			MobItemAnimationSyncNetwork.sendExternalModAnimation(mob, session.itemId, 0, 0);
			return false;
		}

		mob.m_21573_().m_26573_();
		mob.m_21557_(true);
		mob.m_20256_(Vec3.f_82478_);
		mob.f_19789_ = 0.0F;
		data.m_128405_("MangoMowzieEarthrendNoFall", Math.max(data.m_128451_("MangoMowzieEarthrendNoFall"), 420));

		int used = mob.f_19797_ - session.startTick;
		if (pillar == null || pillar.m_213877_() || used >= 50) {
			MOWZIE_EARTHREND_PILLARS.remove(mob.m_20148_());
			if (pillar != null && !pillar.m_213877_()) invokeMowzieNoArgPresent(pillar, "stopRising");
			if (mob.m_6117_()) mob.m_5810_();
			mob.m_21557_(session.previousNoAi);
			mob.f_19789_ = 0.0F;
			data.m_128405_("MangoMowzieEarthrendNoFall", Math.max(data.m_128451_("MangoMowzieEarthrendNoFall"), 420));
			if (stack != null && !stack.m_41619_()) setExactItemCooldown(mob, stack, 55);
			data.m_128405_("MangoMowzieEarthrendGap", 10);
		}

		return true;
	}

	private static BlockPos findMowzieGeomancyGroundBelow(Mob mob, int maxRange) {
		BlockPos start = BlockPos.m_274561_(mob.m_20185_(), mob.m_20186_(), mob.m_20189_());
		for (int i = 0; i <= Math.max(1, maxRange); i++) {
			BlockPos pos = start.m_6625_(i);
			BlockState state = mob.m_9236_().m_8055_(pos);
			if (state.m_60795_()) continue;
			if (state.m_60783_(mob.m_9236_(), pos, Direction.UP)) return pos;
		}
		return null;
	}

	private static boolean isMowzieGeomancyBlockUsable(BlockState state) {
		if (state == null || state.m_60795_()) return false;
		try {
			Class<?> effectGeomancy = Class.forName("com.bobmowzie.mowziesmobs.server.potion.EffectGeomancy", false, ExternalModItemUseBridge.class.getClassLoader());
			for (Method method : allDeclaredMethods(effectGeomancy)) {
				if (!Modifier.isStatic(method.getModifiers()) || !method.getName().equals("isBlockUseable") || method.getParameterCount() != 1 || !BlockState.class.isAssignableFrom(method.getParameterTypes()[0]))
					continue;
				method.setAccessible(true);
				Object result = method.invoke(null, state);
				if (result instanceof Boolean value) return value;
			}
		} catch (Throwable ignored) {
		}
		// Fallback when Mowzie's own check is unavailable
		return !state.m_60795_() && !state.m_60713_(Blocks.f_50752_);
	}

	private static Entity createMowzieNativePillar(Mob mob, ItemStack stack, BlockState state, BlockPos sourcePos) {
		if (!(mob.m_9236_() instanceof ServerLevel server)) return null;
		try {
			Class<?> clazz = Class.forName("com.bobmowzie.mowziesmobs.server.entity.effects.geomancy.EntityPillar", false, stack.m_41720_().getClass().getClassLoader());
			EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("mowziesmobs", "pillar"));
			if (type == null) type = resolveEntityTypeForClass(clazz, mob);
			if (type == null) return null;

			for (Constructor<?> constructor : clazz.getDeclaredConstructors()) {
				Class<?>[] types = constructor.getParameterTypes();
				if (types.length != 5 || !EntityType.class.isAssignableFrom(types[0]) || !Level.class.isAssignableFrom(types[1]) || !types[2].isInstance(mob) || !BlockState.class.isAssignableFrom(types[3]) || !BlockPos.class.isAssignableFrom(types[4]))
					continue;
				constructor.setAccessible(true);
				Object made = constructor.newInstance(type, server, mob, state, sourcePos);
				if (!(made instanceof Entity pillar)) continue;
				pillar.m_6034_(sourcePos.m_123341_() + 0.5D, sourcePos.m_123342_() + 1.0D, sourcePos.m_123343_() + 0.5D);
				markNativeAbility(pillar, mob, stack);
				Object canSpawn = invokeMowzieNoArg(pillar, "checkCanSpawn");
				if (Boolean.FALSE.equals(canSpawn)) return null;
				if (server.m_7967_(pillar)) return pillar;
			}
			return null;
		} catch (Throwable error) {
			diagnostic("[MANGO-MOWZIE-S20.3+] EARTHREND pillar_spawn_failed " + shortError(error));
			return null;
		}
	}

	private static boolean tickMowzieNagaCombatAI(Mob mob, LivingEntity target, InteractionHand hand, ItemStack stack, CompoundTag data, double distance) {
		if (!isValidCombatTarget(mob, target)) return true;
		if (isItemOnCooldown(mob, stack) || data.m_128451_("MangoMowzieNagaGap") > 0) return true;

		if (isMowzieNagaBackstabPosition(mob, target) && distance <= 2.8D && mob.m_142582_(target)) {
			data.m_128405_("MangoMowzieNagaReposition", 0);
			if (startMowzieNagaBackstab(mob, target, hand, stack, data)) return true;
		}

		// Walk to the spot behind the target
		Vec3 forward = target.m_20154_().m_82542_(1.0D, 0.0D, 1.0D);
		if (forward.m_82556_() <= 1.0E-8) forward = new Vec3(0.0D, 0.0D, 1.0D);
		else forward = forward.m_82541_();
		Vec3 rear = target.m_20182_().m_82546_(forward.m_82490_(1.55D));
		mob.m_21573_().m_26519_(rear.f_82479_, rear.f_82480_, rear.f_82481_, 1.25D);

		int attempts = data.m_128451_("MangoMowzieNagaReposition") + 1;
		data.m_128405_("MangoMowzieNagaReposition", attempts);
		if (attempts >= 36 && distance <= 2.7D && mob.m_142582_(target)) {
			data.m_128405_("MangoMowzieNagaReposition", 0);
			performMowzieNagaHit(mob, target, hand, stack, false);
			setExactItemCooldown(mob, stack, 14);
			data.m_128405_("MangoMowzieNagaGap", 8);
		}
		return true;
	}

	private static boolean startMowzieNagaBackstab(Mob mob, LivingEntity target, InteractionHand hand, ItemStack stack, CompoundTag data) {
		ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		if (id == null || !isMowzieNagaBackstabPosition(mob, target)) return false;

		MowzieNagaBackstabSession session = new MowzieNagaBackstabSession(hand, id, mob.f_19797_, target.m_20148_(), mob.m_21525_());
		MOWZIE_NAGA_BACKSTABS.put(mob.m_20148_(), session);
		mob.m_21573_().m_26573_();
		mob.m_20256_(Vec3.f_82478_);
		mob.m_21557_(true);
		faceTarget(mob, target);

		MobItemAnimationSyncNetwork.sendExternalModAnimation(mob, id, hand == InteractionHand.MAIN_HAND ? 140 : 141, 14);
		data.m_128405_("MangoMowzieNagaGap", 2);
		return true;
	}

	private static boolean tickMowzieNagaBackstab(Mob mob, CompoundTag data) {
		MowzieNagaBackstabSession session = MOWZIE_NAGA_BACKSTABS.get(mob.m_20148_());
		if (session == null) return false;
		if (!(mob.m_9236_() instanceof ServerLevel server)) {
			MOWZIE_NAGA_BACKSTABS.remove(mob.m_20148_());
			return false;
		}

		ItemStack stack = mob.m_21120_(session.hand);
		ResourceLocation currentId = stack.m_41619_() ? null : ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		if (currentId == null || !currentId.equals(session.itemId)) {
			MOWZIE_NAGA_BACKSTABS.remove(mob.m_20148_());
			mob.m_21557_(session.previousNoAi);
			MobItemAnimationSyncNetwork.sendExternalModAnimation(mob, session.itemId, 0, 0);
			return false;
		}

		Entity targetEntity = server.m_8791_(session.targetId);
		LivingEntity target = targetEntity instanceof LivingEntity living ? living : mob.m_5448_();
		if (!isValidCombatTarget(mob, target)) {
			finishMowzieNagaBackstab(mob, session, data, stack, false);
			return true;
		}

		mob.m_21573_().m_26573_();
		mob.m_20256_(Vec3.f_82478_);
		mob.m_21557_(true);
		faceTarget(mob, target);

		int used = mob.f_19797_ - session.startTick;
		if (!session.hitApplied && used >= 4) {
			session.hitApplied = true;
			performMowzieNagaHit(mob, target, session.hand, stack, true);
		}

		if (used >= 12) finishMowzieNagaBackstab(mob, session, data, stack, true);
		return true;
	}

}
