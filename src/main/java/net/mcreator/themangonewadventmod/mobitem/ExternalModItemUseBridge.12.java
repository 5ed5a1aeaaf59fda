package net.mcreator.themangonewadventmod.mobitem;

import java.lang.reflect.Constructor;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.mcreator.themangonewadventmod.network.MobItemAnimationSyncNetwork;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Lets mobs use items from other mods. This section covers the Mowzie's Mobs
 * earthrend boulder and the earthrend tunnel attack.
 */
@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class ExternalModItemUseBridge {
	private static final Map<UUID, MowzieEarthrendBoulderSession> MOWZIE_EARTHREND_BOULDERS = new ConcurrentHashMap<>();
	private static final Map<UUID, MowzieEarthrendTunnelSession> MOWZIE_EARTHREND_TUNNELS = new ConcurrentHashMap<>();
	private static final Map<UUID, MowzieEarthrendPillarSession> MOWZIE_EARTHREND_PILLARS = new ConcurrentHashMap<>();

	private enum MowzieEarthrendTunnelPhase {
		ENTER,TRACK,EXIT,RECOVER
	}

	private static Entity spawnMowzieEarthrendBoulder(Mob mob, LivingEntity target, ItemStack stack, int tierIndex) {
		if (!(mob.m_9236_() instanceof ServerLevel server) || !isValidCombatTarget(mob, target)) return null;
		try {
			ClassLoader cl = stack.m_41720_().getClass().getClassLoader();
			Class<?> boulderClass = Class.forName("com.bobmowzie.mowziesmobs.server.entity.effects.geomancy.EntityBoulderProjectile", false, cl);
			EntityType<?> boulderType = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("mowziesmobs", "boulder_projectile"));
			if (boulderType == null) boulderType = resolveEntityTypeForClass(boulderClass, mob);
			if (boulderType == null) return null;
			Class<?> tierClass = Class.forName("com.bobmowzie.mowziesmobs.server.entity.effects.geomancy.EntityGeomancyBase$GeomancyTier", false, cl);
			int safeTier = Mth.m_14045_(tierIndex, 0, 3);
			String wanted = switch (safeTier) {
				case 0 -> "SMALL"; case 1 -> "MEDIUM"; case 2 -> "LARGE"; default -> "HUGE";
			};
			Object tier = null;
			for (Object value : tierClass.getEnumConstants()) if (value instanceof Enum<?> e && wanted.equals(e.name())) { tier = value; break; }
			if (tier == null) return null;

			Vec3 forward = new Vec3(target.m_20185_() - mob.m_20185_(), 0.0D, target.m_20189_() - mob.m_20189_());
			if (forward.m_82556_() <= 1.0E-8D) forward = mob.m_20154_().m_82542_(1.0D, 0.0D, 1.0D);
			if (forward.m_82556_() <= 1.0E-8D) forward = new Vec3(0.0D, 0.0D, 1.0D);
			forward = forward.m_82541_();
			Vec3 side = new Vec3(-forward.f_82481_, 0.0D, forward.f_82479_);
			double distance = 2.8D + safeTier * 0.9D;
			double spread = 1.15D + safeTier * 0.25D;
			Vec3[] samples = new Vec3[] {
					mob.m_20182_().m_82549_(forward.m_82490_(distance)),
					mob.m_20182_().m_82549_(forward.m_82490_(distance - 0.35D)).m_82549_(side.m_82490_(spread)),
					mob.m_20182_().m_82549_(forward.m_82490_(distance - 0.35D)).m_82549_(side.m_82490_(-spread)),
					mob.m_20182_().m_82549_(forward.m_82490_(distance + 0.45D))
			};
			for (Vec3 sample : samples) {
				BlockPos ground = findMowzieEarthrendGround(server, sample.f_82479_, mob.m_20186_(), sample.f_82481_);
				if (ground == null) continue;
				BlockState state = server.m_8055_(ground);
				if (!isMowzieGeomancyBlockUsable(state)) continue;
				for (Constructor<?> constructor : boulderClass.getDeclaredConstructors()) {
					Class<?>[] p = constructor.getParameterTypes();
					if (p.length != 6 || !EntityType.class.isAssignableFrom(p[0]) || !Level.class.isAssignableFrom(p[1])
							|| !p[2].isInstance(mob) || !BlockState.class.isAssignableFrom(p[3]) || !BlockPos.class.isAssignableFrom(p[4])
							|| !p[5].isInstance(tier)) continue;
					constructor.setAccessible(true);
					Object value = constructor.newInstance(boulderType, server, mob, state, ground, tier);
					if (!(value instanceof Entity boulder)) continue;
					boulder.m_6034_(ground.m_123341_() + 0.5D, ground.m_123342_() + 2.0D, ground.m_123343_() + 0.5D);
					if (boulder.m_20191_().m_82381_(mob.m_20191_().m_82400_(0.65D))) continue;
					invokeEntitySetter(boulder, new String[]{"setCaster", "setOwner", "setUser"}, mob);
					markNativeAbility(boulder, mob, stack);
					Object canSpawn = invokeMowzieNoArg(boulder, "checkCanSpawn");
					if (Boolean.FALSE.equals(canSpawn)) continue;
					if (!server.m_7967_(boulder)) continue;
					spawnMowzieBlockBurst(server, boulder.m_20182_().m_82520_(0.0D, -0.65D, 0.0D), state, 26 + safeTier * 10, 0.55D + safeTier * 0.12D);
					return boulder;
				}
			}
			return null;
		} catch (Throwable error) {
			diagnostic("[MANGO-MOWZIE-S20.3+] EARTHREND boulder_spawn_failed " + shortError(error));
			return null;
		}
	}

	private static BlockPos findMowzieEarthrendGround(ServerLevel level, double x, double y, double z) {
		BlockPos start = BlockPos.m_274561_(x, y + 2.0D, z);
		for (int i = 0; i <= 10; i++) {
			BlockPos pos = start.m_6625_(i);
			BlockState state = level.m_8055_(pos);
			if (!state.m_60795_() && !state.m_60713_(Blocks.f_50752_) && !state.m_60812_(level, pos).m_83281_()) return pos;
		}
		return null;
	}

	private static boolean startMowzieEarthrendTunnel(Mob mob, LivingEntity target, InteractionHand hand, ItemStack stack, CompoundTag data) {
		if (!(mob.m_9236_() instanceof ServerLevel server) || !isValidCombatTarget(mob, target)) return false;
		if (MOWZIE_EARTHREND_BOULDERS.containsKey(mob.m_20148_()) || MOWZIE_EARTHREND_PILLARS.containsKey(mob.m_20148_())) return false;
		ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		if (itemId == null) return false;
		BlockPos floor = findMowzieTunnelFloor(server, mob.m_20185_(), mob.m_20186_() + 1.0D, mob.m_20189_(), 8);
		if (floor == null || (!mob.m_20096_() && mob.m_20186_() - (floor.m_123342_() + 1.0D) > 1.25D)) return false;
		boolean airborne = !mob.m_20096_();
		MowzieEarthrendTunnelSession session = new MowzieEarthrendTunnelSession(hand, itemId, mob.f_19797_, target.m_20148_(),
				mob.m_21525_(), mob.f_19794_, floor.m_123342_() + 1.0D, mob.m_20185_(), mob.m_20189_(), airborne);
		MOWZIE_EARTHREND_TUNNELS.put(mob.m_20148_(), session);
		mob.m_21573_().m_26573_();
		mob.m_21557_(true);
		mob.f_19794_ = false;
		mob.f_19789_ = 0.0F;
		if (!mob.m_6117_()) mob.m_6672_(hand);
		Vec3 toward = target.m_20182_().m_82546_(mob.m_20182_());
		faceMowzieTunnelDirection(mob, toward);
		MobItemAnimationSyncNetwork.sendExternalModAnimation(mob, itemId, 136, 11);
		Vec3 keepGap = new Vec3(toward.f_82479_, 0.0D, toward.f_82481_);
		if (keepGap.m_82556_() > 1.0E-8D) keepGap = keepGap.m_82541_().m_82490_(0.08D);
		mob.m_20334_(keepGap.f_82479_, airborne ? Math.min(mob.m_20184_().f_82480_, -0.05D) : 0.34D, keepGap.f_82481_);
		mob.f_19812_ = true;
		data.m_128405_("MangoMowzieEarthrendGap", 2);
		return true;
	}

	private static boolean tickMowzieEarthrendTunnel(Mob mob, CompoundTag data) {
		MowzieEarthrendTunnelSession session = MOWZIE_EARTHREND_TUNNELS.get(mob.m_20148_());
		if (session == null) return false;
		if (!(mob.m_9236_() instanceof ServerLevel server)) { MOWZIE_EARTHREND_TUNNELS.remove(mob.m_20148_()); return false; }
		ItemStack stack = mob.m_21120_(session.hand);
		ResourceLocation currentId = stack.m_41619_() ? null : ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		if (currentId == null || !currentId.equals(session.itemId)) {
			cancelMowzieEarthrendTunnel(mob, session, data, stack);
			return false;
		}
		Entity targetEntity = server.m_8791_(session.targetId);
		LivingEntity target = targetEntity instanceof LivingEntity living ? living : mob.m_5448_();
		if (!isValidCombatTarget(mob, target)) { cancelMowzieEarthrendTunnel(mob, session, data, stack); return true; }
		if (!mob.m_6117_()) mob.m_6672_(session.hand);
		mob.m_21573_().m_26573_();
		mob.m_21557_(true);
		mob.f_19789_ = 0.0F;
		int age = mob.f_19797_ - session.phaseStartTick;
		int total = mob.f_19797_ - session.startTick;
		if (session.phase == MowzieEarthrendTunnelPhase.ENTER) {
			if (session.startedAirborne) {
				mob.f_19794_ = false;
				Vec3 towardGround = target.m_20182_().m_82546_(mob.m_20182_());
				faceMowzieTunnelDirection(mob, towardGround);
				if (!mob.m_20096_() && age < 20) return true;
				cancelMowzieEarthrendTunnel(mob, session, data, stack);
				data.m_128405_("MangoMowzieEarthrendNoFall", Math.max(data.m_128451_("MangoMowzieEarthrendNoFall"), 30));
				return true;
			}
			if (age < 3) {
				Vec3 downLook = target.m_20182_().m_82546_(mob.m_20182_()).m_82520_(0.0D, -2.0D, 0.0D);
				faceMowzieTunnelDirection(mob, downLook);
				return true;
			}
			mob.f_19794_ = true;
			Vec3 toward = new Vec3(target.m_20185_() - mob.m_20185_(), 0.0D, target.m_20189_() - mob.m_20189_());
			if (toward.m_82556_() <= 1.0E-8D) toward = mob.m_20154_().m_82542_(1.0D, 0.0D, 1.0D);
			if (toward.m_82556_() <= 1.0E-8D) toward = new Vec3(0.0D, 0.0D, 1.0D);
			toward = toward.m_82541_();
			Vec3 entry = new Vec3(session.startX + toward.f_82479_ * 0.90D, session.startFloorY - 1.20D, session.startZ + toward.f_82481_ * 0.90D);
			moveMowzieEarthrendTunnelStep(server, mob, session, entry, 0.22D);
			if (mob.m_20186_() <= session.startFloorY - 0.55D || age >= 12) {
				triggerMowzieEarthrendTunnelEntry(server, mob, session, stack);
				session.phase = MowzieEarthrendTunnelPhase.TRACK;
				session.phaseStartTick = mob.f_19797_;
				MobItemAnimationSyncNetwork.sendExternalModAnimation(mob, session.itemId, 134, 400);
			}
			return true;
		}
		if (session.phase == MowzieEarthrendTunnelPhase.TRACK) {
			mob.f_19794_ = true;
			BlockPos targetFloor = findMowzieTunnelFloor(server, target.m_20185_(), target.m_20186_() + 2.0D, target.m_20189_(), 20);
			double targetFloorY = targetFloor == null ? target.m_20186_() : targetFloor.m_123342_() + 1.0D;
			Vec3 desired = new Vec3(target.m_20185_(), targetFloorY - 1.15D, target.m_20189_());
			moveMowzieEarthrendTunnelStep(server, mob, session, desired, 0.32D);
			session.undergroundTicks++;
			if (mob.f_19797_ % 12 == 0) playExternalRegistrySound(mob, "com.bobmowzie.mowziesmobs.server.sound.MMSounds", "EFFECT_GEOMANCY_RUMBLE_LOOP", 0.75F, 0.95F + mob.m_217043_().m_188501_() * 0.08F);
			if (mob.f_19797_ - session.lastDamageTick >= 6) {
				session.lastDamageTick = mob.f_19797_;
				float damage = (float) Math.max(0.5D, 3.0D * readMowzieConfigNumber("EARTHREND_GAUNTLET", "attackMultiplier", 1.0D));
				for (LivingEntity victim : server.m_6443_(LivingEntity.class, mob.m_20191_().m_82400_(1.35D), it -> it != mob && isValidCombatTarget(mob, it))) {
					victim.m_6469_(mob.m_269291_().m_269333_(mob), damage);
				}
			}
			double dx = target.m_20185_() - mob.m_20185_();
			double dz = target.m_20189_() - mob.m_20189_();
			double h = Math.sqrt(dx * dx + dz * dz);
			if ((h <= 2.55D && session.undergroundTicks >= 10) || total >= 150) {
				session.exitPoint = chooseMowzieEarthrendTunnelExit(server, mob, target);
				if (session.exitPoint == null) session.exitPoint = new Vec3(target.m_20185_(), targetFloorY + 0.01D, target.m_20189_());
				session.phase = MowzieEarthrendTunnelPhase.EXIT;
				session.phaseStartTick = mob.f_19797_;
			}
			return true;
		}
		if (session.phase == MowzieEarthrendTunnelPhase.EXIT) {
			mob.f_19794_ = true;
			if (session.exitPoint == null) { session.exitPoint = chooseMowzieEarthrendTunnelExit(server, mob, target); if (session.exitPoint == null) { cancelMowzieEarthrendTunnel(mob, session, data, stack); return true; } }
			moveMowzieEarthrendTunnelStep(server, mob, session, session.exitPoint, 0.28D);
			if (mob.m_20182_().m_82557_(session.exitPoint) <= 0.24D || age >= 30) {
				mob.m_6034_(session.exitPoint.f_82479_, session.exitPoint.f_82480_, session.exitPoint.f_82481_);
				mob.f_19794_ = false;
				triggerMowzieEarthrendTunnelExit(server, mob, session);
				Vec3 launch = new Vec3(target.m_20185_() - mob.m_20185_(), 0.0D, target.m_20189_() - mob.m_20189_());
				if (launch.m_82556_() > 1.0E-8D) launch = launch.m_82541_().m_82490_(0.15D);
				mob.m_20334_(launch.f_82479_, 0.52D, launch.f_82481_);
				mob.f_19812_ = true;
				mob.f_19789_ = 0.0F;
				data.m_128405_("MangoMowzieEarthrendNoFall", 40);
				MobItemAnimationSyncNetwork.sendExternalModAnimation(mob, session.itemId, 139, 14);
				session.phase = MowzieEarthrendTunnelPhase.RECOVER;
				session.phaseStartTick = mob.f_19797_;
			}
			return true;
		}
		mob.f_19794_ = false;
		mob.f_19789_ = 0.0F;
		if ((mob.m_20096_() && age >= 8) || age >= 24) finishMowzieEarthrendTunnel(mob, session, data, stack, true);
		return true;
	}

	private static int digMowzieEarthrendTunnel(ServerLevel server, Mob mob, Vec3 center, MowzieEarthrendTunnelSession session) {
		BlockPos anchor = BlockPos.m_274561_(center.f_82479_, center.f_82480_, center.f_82481_);
		int made = 0;
		for (int x = -1; x <= 1 && made < 18; x++) {
			for (int y = -1; y <= 1 && made < 18; y++) {
				for (int z = -1; z <= 1 && made < 18; z++) {
					if (x * x + y * y + z * z > 2) continue;
					BlockPos pos = anchor.m_7918_(x, y, z);
					BlockState state = server.m_8055_(pos);
					if (state.m_60795_() || state.m_60713_(Blocks.f_50752_) || state.m_60800_(server, pos) < 0.0F || server.m_7702_(pos) != null || state.m_60812_(server, pos).m_83281_()) continue;
					if (spawnMowzieTunnelingSwapper(server, mob, pos)) {
						session.lastDugState = state;
						made++;
					}
				}
			}
		}
		return made;
	}

	private static boolean spawnMowzieTunnelingSwapper(ServerLevel server, Mob mob, BlockPos pos) {
		try {
			Class<?> swapperClass = Class.forName("com.bobmowzie.mowziesmobs.server.entity.effects.EntityBlockSwapper$EntityBlockSwapperTunneling", false, mob.getClass().getClassLoader());
			EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("mowziesmobs", "block_swapper_tunneling"));
			if (type == null) type = resolveEntityTypeForClass(swapperClass, mob);
			if (type == null) return false;
			for (Constructor<?> constructor : swapperClass.getDeclaredConstructors()) {
				Class<?>[] p = constructor.getParameterTypes();
				if (p.length != 8 || !EntityType.class.isAssignableFrom(p[0]) || !Level.class.isAssignableFrom(p[1]) || !BlockPos.class.isAssignableFrom(p[2])
						|| !BlockState.class.isAssignableFrom(p[3]) || !(p[4] == Integer.TYPE || p[4] == Integer.class)
						|| !(p[5] == Boolean.TYPE || p[5] == Boolean.class) || !(p[6] == Boolean.TYPE || p[6] == Boolean.class) || !p[7].isInstance(mob)) continue;
				constructor.setAccessible(true);
				Object value = constructor.newInstance(type, server, pos, Blocks.f_50016_.m_49966_(), 15, false, false, mob);
				if (value instanceof Entity entity) return server.m_7967_(entity);
			}
			return false;
		} catch (Throwable ignored) { return false; }
	}

	private static void finishMowzieEarthrendTunnel(Mob mob, MowzieEarthrendTunnelSession session, CompoundTag data, ItemStack stack, boolean success) {
		MOWZIE_EARTHREND_TUNNELS.remove(mob.m_20148_());
		if (mob.m_6117_()) mob.m_5810_();
		mob.f_19794_ = session.previousNoPhysics;
		mob.m_21557_(session.previousNoAi);
		mob.f_19789_ = 0.0F;
		MobItemAnimationSyncNetwork.sendExternalModAnimation(mob, session.itemId, 0, 0);
		if (stack != null && !stack.m_41619_()) setExactItemCooldown(mob, stack, success ? 48 : 24);
		data.m_128405_("MangoMowzieEarthrendGap", success ? 8 : 5);
	}

	private static void cancelMowzieEarthrendTunnel(Mob mob, MowzieEarthrendTunnelSession session, CompoundTag data, ItemStack stack) {
		MOWZIE_EARTHREND_TUNNELS.remove(mob.m_20148_());
		if (mob.m_6117_()) mob.m_5810_();
		mob.f_19794_ = session.previousNoPhysics;
		mob.m_21557_(session.previousNoAi);
		mob.f_19789_ = 0.0F;
		MobItemAnimationSyncNetwork.sendExternalModAnimation(mob, session.itemId, 0, 0);
		if (stack != null && !stack.m_41619_()) setExactItemCooldown(mob, stack, 20);
		data.m_128405_("MangoMowzieEarthrendGap", 5);
	}

	private static void moveMowzieEarthrendTunnelStep(ServerLevel server, Mob mob, MowzieEarthrendTunnelSession session, Vec3 goal, double speed) {
		Vec3 delta = goal.m_82546_(mob.m_20182_());
		if (delta.m_82556_() <= 1.0E-8D) return;
		Vec3 step = delta.m_82541_().m_82490_(Math.min(speed, delta.m_82553_()));
		Vec3 next = mob.m_20182_().m_82549_(step);
		Vec3 dig = next.m_82520_(0.0D, mob.m_20206_() * 0.48D, 0.0D);
		digMowzieEarthrendTunnel(server, mob, dig, session);
		faceMowzieTunnelDirection(mob, step);
		mob.m_6478_(MoverType.SELF, step);
		mob.m_20256_(Vec3.f_82478_);
		mob.f_19812_ = true;
	}

}
