package net.mcreator.themangonewadventmod.mobitem;
import java.lang.reflect.Method;
import java.util.Locale;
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
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class ExternalModItemUseBridge {
	private static final Map<UUID, MowzieEarthrendBoulderSession> MOWZIE_EARTHREND_BOULDERS = new ConcurrentHashMap<>();

	private static final Map<UUID, MowzieEarthrendTunnelSession> MOWZIE_EARTHREND_TUNNELS = new ConcurrentHashMap<>();

	private static final Map<UUID, MowzieEarthrendPillarSession> MOWZIE_EARTHREND_PILLARS = new ConcurrentHashMap<>();

	private static final Map<UUID, MowzieAxeWindupSession> MOWZIE_AXE_WINDUPS = new ConcurrentHashMap<>();

	private static final class MowzieEarthrendBoulderSession {
		private final InteractionHand hand;
		private final ResourceLocation itemId;
		private final int startTick;
		private final UUID targetId;
		private final int tier;
		private final int chargeTicks;
		private final boolean previousNoAi;
		private boolean spawned;
		private boolean launched;
		private int spawnTick;
		private UUID boulderId;

		private MowzieEarthrendBoulderSession(InteractionHand hand, ResourceLocation itemId, int startTick, UUID targetId, int tier, int chargeTicks, boolean previousNoAi) {
			this.hand = hand;
			this.itemId = itemId;
			this.startTick = startTick;
			this.targetId = targetId;
			this.tier = tier;
			this.chargeTicks = chargeTicks;
			this.previousNoAi = previousNoAi;
		}
	}

	private static final class MowzieAxeWindupSession {
		private final InteractionHand hand;
		private final ResourceLocation itemId;
		private final int startTick;
		private final UUID targetId;
		private final boolean slam;
		private final int holdTicks;
		private final boolean previousNoAi;

		private MowzieAxeWindupSession(InteractionHand hand, ResourceLocation itemId, int startTick, UUID targetId, boolean slam, int holdTicks, boolean previousNoAi) {
			this.hand = hand;
			this.itemId = itemId;
			this.startTick = startTick;
			this.targetId = targetId;
			this.slam = slam;
			this.holdTicks = holdTicks;
			this.previousNoAi = previousNoAi;
		}
	}

	private static boolean containsLegendaryActorParameter(Method method) {
		for (Class<?> type : method.getParameterTypes()) {
			if (Player.class.isAssignableFrom(type) || Entity.class.isAssignableFrom(type) || type == PlayerInteractEvent.RightClickItem.class || type == PlayerInteractEvent.RightClickBlock.class)
				return true;
		}
		return false;
	}

	private static boolean parametersAreMobMappable(Class<?>[] types) {
		for (Class<?> type : types) {
			if (Player.class.isAssignableFrom(type) || type == PlayerInteractEvent.RightClickItem.class || type == PlayerInteractEvent.RightClickBlock.class || type == double.class || type == Double.class || type == float.class
					|| type == Float.class || type == int.class || type == Integer.class || type == boolean.class || type == Boolean.class || type == ItemStack.class || type == InteractionHand.class
					|| type == BlockPos.class || type == Direction.class || type == Vec3.class || type == UUID.class || Level.class.isAssignableFrom(type) || LevelAccessor.class.isAssignableFrom(type)
					|| Entity.class.isAssignableFrom(type) || !type.isPrimitive())
				continue;
			return false;
		}
		return true;
	}

	private static String toUpperCamel(String path) {
		StringBuilder out = new StringBuilder();
		boolean upper = true;
		for (int i = 0; i < path.length(); i++) {
			char c = path.charAt(i);
			if (c == '_' || c == '-' || c == ' ') {
				upper = true;
				continue;
			}
			out.append(upper ? Character.toUpperCase(c) : c);
			upper = false;
		}
		return out.toString();
	}

	private static boolean tryMowziePlayerAbilityAI(Mob mob, LivingEntity target, InteractionHand hand, ItemStack stack, CompoundTag data) {
		ResourceLocation id = stack == null || stack.m_41619_() ? null : ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		if (id == null || !"mowziesmobs".equals(id.m_135827_()))
			return false;
		String path = id.m_135815_();
		boolean wrought = path.equals("wrought_axe") || (path.contains("wrought") && path.contains("axe"));
		boolean ice = path.equals("ice_crystal");
		boolean staff = path.equals("sculptor_staff") || (path.contains("sculptor") && path.contains("staff"));
		boolean blowgun = path.equals("blowgun");
		boolean earthrend = path.equals("earthrend_gauntlet") || (path.contains("earthrend") && path.contains("gauntlet"));
		boolean naga = path.equals("naga_fang_dagger") || (path.contains("naga") && path.contains("dagger"));
		boolean suns = path.equals("grant_suns_blessing") || path.equals("suns_blessing") || path.contains("suns_blessing");
		boolean elokosaPaw = isMowzieElokosaPawPath(path);
		if (!wrought && !ice && !staff && !blowgun && !earthrend && !naga && !suns && !elokosaPaw)
			return false;
		if (blowgun)
			data.m_128405_("MangoMowzieBlowgunGuard", 20);
		if (!isValidCombatTarget(mob, target))
			return true;

		faceTarget(mob, target);
		double distance = Math.sqrt(mob.m_20280_(target));
		if (earthrend)
			return tickMowzieEarthrendCombatAI(mob, target, hand, stack, data, distance);
		if (naga)
			return tickMowzieNagaCombatAI(mob, target, hand, stack, data, distance);
		if (suns)
			return tickMowzieSunsCombatAI(mob, target, hand, stack, data, distance);
		if (elokosaPaw)
			return tickMowzieElokosaPawCombatAI(mob, target, hand, stack, data, distance);
		if (isItemOnCooldown(mob, stack) || data.m_128451_("MangoMowzieProxyGap") > 0)
			return true;

		if (wrought) {
			final double axeRange = 7.0;
			if (distance > axeRange) {
				mob.m_21573_().m_5624_(target, 1.05);
				return true;
			}
			int cycle = data.m_128451_("MangoMowzieUseCycle") + 1;
			data.m_128405_("MangoMowzieUseCycle", cycle);
			boolean slam = mob.m_20096_() && distance <= 5.5 && (distance <= 3.0 || Math.floorMod(cycle, 3) == 0);
			final int holdTicks = 30;
			boolean fired = spawnMowzieWroughtAxeEffect(mob, target, stack, slam);
			if (!fired) {
				data.m_128405_("MangoMowzieProxyGap", 8);
				diagnostic("[MANGO-MOWZIE-S20.3] WROUGHT_AXE original_entity FAILED slam=" + slam);
				return true;
			}
			MowzieAxeWindupSession session = new MowzieAxeWindupSession(hand, id, mob.f_19797_, target.m_20148_(), slam, holdTicks, mob.m_21525_());
			MOWZIE_AXE_WINDUPS.put(mob.m_20148_(), session);
			if (slam) {
				mob.m_21573_().m_26573_();
				stopAllMotionForMowzieSlam(mob);
				mob.m_21557_(true);
			}
			mob.m_20260_(slam);
			if (!mob.m_6117_())
				mob.m_6672_(hand);
			MobItemAnimationSyncNetwork.sendExternalModAnimation(mob, id, slam ? 104 : 102, slam ? 32 : 33);
			damageHeldItem(mob, hand, stack, 2);
			data.m_128405_("MangoMowzieProxyGap", holdTicks + 2);
			diagnostic("[MANGO-MOWZIE-S20.3] WROUGHT_AXE START=" + (slam ? "SHIFT_SLAM" : "SWING") + " hold=" + holdTicks + " distance=" + String.format(Locale.ROOT, "%.2f", distance) + " grounded="
					+ mob.m_20096_());
			return true;
		}

		if (ice) {
			final double iceRange = 14.0;
			if (!mob.m_142582_(target) || distance > iceRange) {
				mob.m_21573_().m_5624_(target, 1.05);
				return true;
			}
			if (!startFallbackMowzieIceBreath(mob, target, hand, stack, data)) {
				data.m_128405_("MangoMowzieProxyGap", 10);
				return true;
			}
			diagnostic("[MANGO-MOWZIE-S20] ICE_CRYSTAL long_channel target=" + target.m_20148_());
			return true;
		}

		if (staff) {
			final double staffRange = 18.0;
			if (!mob.m_142582_(target) || distance > staffRange) {
				mob.m_21573_().m_5624_(target, 1.05);
				return true;
			}
			mob.m_21573_().m_26573_();
			stopHorizontalMotion(mob);
			startFallbackMowzieStaffHold(mob, target, hand, stack, data);
			diagnostic("[MANGO-MOWZIE-S20] SCULPTOR_STAFF deterministic_hold target=" + target.m_20148_());
			return true;
		}

		final double blowgunRange = 24.0;
		if (!mob.m_142582_(target) || distance > blowgunRange) {
			mob.m_21573_().m_5624_(target, 1.05);
			return true;
		}
		data.m_128405_("MangoMowzieBlowgunGuard", 20);
		boolean fired = spawnMowzieOriginalEffect(mob, target, stack, "dart", 2.25F, 0.2F, true, false, false);
		if (fired) {
			mob.m_6674_(hand);
			MobItemAnimationSyncNetwork.sendExternalUseVisual(mob, hand, 2, 10);
			setExactItemCooldown(mob, stack, 24);
			data.m_128405_("MangoMowzieProxyGap", 8);
			diagnostic("[MANGO-MOWZIE-S6] BLOWGUN original_dart target=" + target.m_20148_());
		} else {
			data.m_128405_("MangoMowzieProxyGap", 8);
			diagnostic("[MANGO-MOWZIE-S6] BLOWGUN original_dart FAILED; all vanilla arrows guarded");
		}
		return true;
	}

	private static boolean tickMowzieAxeWindup(Mob mob, CompoundTag data) {
		MowzieAxeWindupSession session = MOWZIE_AXE_WINDUPS.get(mob.m_20148_());
		if (session == null)
			return false;
		if (!(mob.m_9236_() instanceof ServerLevel server)) {
			MOWZIE_AXE_WINDUPS.remove(mob.m_20148_());
			mob.m_20260_(false);
			return false;
		}
		ItemStack realStack = mob.m_21120_(session.hand);
		ResourceLocation currentId = realStack.m_41619_() ? null : ForgeRegistries.ITEMS.getKey(realStack.m_41720_());
		Entity targetEntity = server.m_8791_(session.targetId);
		LivingEntity target = targetEntity instanceof LivingEntity living ? living : mob.m_5448_();
		if (currentId == null || !currentId.equals(session.itemId) || !isValidCombatTarget(mob, target)) {
			MOWZIE_AXE_WINDUPS.remove(mob.m_20148_());
			if (mob.m_6117_())
				mob.m_5810_();
			if (session.slam)
				mob.m_21557_(session.previousNoAi);
			mob.m_20260_(false);
			data.m_128405_("MangoMowzieProxyGap", 4);
			return true;
		}
		faceTarget(mob, target);
		if (session.slam) {
			mob.m_21573_().m_26573_();
			stopAllMotionForMowzieSlam(mob);
			mob.m_21557_(true);
		}
		mob.m_20260_(session.slam);
		if (!mob.m_6117_())
			mob.m_6672_(session.hand);
		int used = mob.f_19797_ - session.startTick;
		if (used < session.holdTicks)
			return true;
		MOWZIE_AXE_WINDUPS.remove(mob.m_20148_());
		if (mob.m_6117_())
			mob.m_5810_();
		if (session.slam)
			mob.m_21557_(session.previousNoAi);
		mob.m_20260_(false);
		setExactItemCooldown(mob, realStack, session.slam ? 50 : 42);
		data.m_128405_("MangoMowzieProxyGap", 10);
		diagnostic("[MANGO-MOWZIE-S20.3] WROUGHT_AXE HOLD_END=" + (session.slam ? "SHIFT_SLAM" : "SWING") + " target=" + target.m_20148_());
		return true;
	}

	private static boolean tickMowzieEarthrendCombatAI(Mob mob, LivingEntity target, InteractionHand hand, ItemStack stack, CompoundTag data, double distance) {
		if (!isValidCombatTarget(mob, target))
			return true;
		if (MOWZIE_EARTHREND_BOULDERS.containsKey(mob.m_20148_()) || MOWZIE_EARTHREND_TUNNELS.containsKey(mob.m_20148_()) || MOWZIE_EARTHREND_PILLARS.containsKey(mob.m_20148_()))
			return true;
		if (isItemOnCooldown(mob, stack) || data.m_128451_("MangoMowzieEarthrendGap") > 0)
			return true;

		float healthRatio = mob.m_21233_() <= 0.0F ? 1.0F : mob.m_21223_() / mob.m_21233_();
		if (healthRatio <= 0.35F && data.m_128451_("MangoMowzieEarthrendPillarCooldown") <= 0 && mob.m_20096_() && startMowzieEarthrendPillar(mob, hand, stack, data))
			return true;
		// Tunnel only when the target is hidden or far away, and never at close range
		if ((!mob.m_142582_(target) || distance >= 10.0) && distance > 4.0 && startMowzieEarthrendTunnel(mob, target, hand, stack, data))
			return true;

		if (!mob.m_142582_(target) || distance > 22.0) {
			mob.m_21573_().m_5624_(target, 1.1);
			return true;
		}
		int tier = mob.m_217043_().m_188503_(4);
		if (startMowzieEarthrendBoulder(mob, target, hand, stack, data, tier))
			return true;
		data.m_128405_("MangoMowzieEarthrendGap", 8);
		return true;
	}

	private static boolean startMowzieEarthrendBoulder(Mob mob, LivingEntity target, InteractionHand hand, ItemStack stack, CompoundTag data, int tierIndex) {
		if (!(mob.m_9236_() instanceof ServerLevel) || !isValidCombatTarget(mob, target) || !mob.m_20096_())
			return false;
		if (MOWZIE_EARTHREND_TUNNELS.containsKey(mob.m_20148_()) || MOWZIE_EARTHREND_PILLARS.containsKey(mob.m_20148_()))
			return false;
		ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		if (id == null)
			return false;
		int tier = Mth.m_14045_(tierIndex, 0, 3);
		int charge = switch (tier) {
		case 0 -> 0;
		case 1 -> 12;
		case 2 -> 24;
		default -> 38;
		};
		MowzieEarthrendBoulderSession session = new MowzieEarthrendBoulderSession(hand, id, mob.f_19797_, target.m_20148_(), tier, charge, mob.m_21525_());
		MOWZIE_EARTHREND_BOULDERS.put(mob.m_20148_(), session);
		mob.m_21573_().m_26573_();
		mob.m_21557_(true);
		mob.m_20256_(Vec3.f_82478_);
		if (!mob.m_6117_())
			mob.m_6672_(hand);
		faceTarget(mob, target);
		if (charge > 0) {
			MobItemAnimationSyncNetwork.sendExternalModAnimation(mob, id, 130, charge + 4);
			playExternalRegistrySound(mob, "com.bobmowzie.mowziesmobs.server.sound.MMSounds", "EFFECT_GEOMANCY_BOULDER_CHARGE", 1.0F, 1.0F);
		} else {
			MobItemAnimationSyncNetwork.sendExternalModAnimation(mob, id, 132, 16);
		}
		data.m_128405_("MangoMowzieEarthrendGap", 2);
		return true;
	}

	private static boolean tickMowzieEarthrendBoulder(Mob mob, CompoundTag data) {
		MowzieEarthrendBoulderSession session = MOWZIE_EARTHREND_BOULDERS.get(mob.m_20148_());
		if (session == null)
			return false;
		if (!(mob.m_9236_() instanceof ServerLevel server)) {
			MOWZIE_EARTHREND_BOULDERS.remove(mob.m_20148_());
			return false;
		}
		ItemStack stack = mob.m_21120_(session.hand);
		ResourceLocation currentId = stack.m_41619_() ? null : ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		if (currentId == null || !currentId.equals(session.itemId)) {
			MOWZIE_EARTHREND_BOULDERS.remove(mob.m_20148_());
			if (mob.m_6117_())
				mob.m_5810_();
			mob.m_21557_(session.previousNoAi);
			MobItemAnimationSyncNetwork.sendExternalModAnimation(mob, session.itemId, 0, 0);
			return false;
		}
		Entity targetEntity = server.m_8791_(session.targetId);
		LivingEntity target = targetEntity instanceof LivingEntity living ? living : mob.m_5448_();
		if (!isValidCombatTarget(mob, target)) {
			finishMowzieEarthrendBoulder(mob, session, data, stack, false);
			return true;
		}
		int used = mob.f_19797_ - session.startTick;
		if (!session.launched) {
			mob.m_21573_().m_26573_();
			mob.m_21557_(true);
			mob.m_20256_(Vec3.f_82478_);
			faceTarget(mob, target);
		}
		if (!session.spawned && used >= session.chargeTicks) {
			Entity boulder = spawnMowzieEarthrendBoulder(mob, target, stack, session.tier);
			if (boulder == null) {
				finishMowzieEarthrendBoulder(mob, session, data, stack, false);
				return true;
			}
			session.spawned = true;
			session.spawnTick = mob.f_19797_;
			session.boulderId = boulder.m_20148_();
			if (session.chargeTicks > 0)
				MobItemAnimationSyncNetwork.sendExternalModAnimation(mob, session.itemId, 131, 14);
			damageHeldItem(mob, session.hand, stack, 5);
		}
		if (session.spawned && !session.launched) {
			Entity boulder = session.boulderId == null ? null : server.m_8791_(session.boulderId);
			if (boulder == null || boulder.m_213877_()) {
				finishMowzieEarthrendBoulder(mob, session, data, stack, false);
				return true;
			}
			boolean risen = false;
			Object result = invokeMowzieNoArg(boulder, "isFinishedRising");
			if (result instanceof Boolean value)
				risen = value;
			if (risen || mob.f_19797_ - session.spawnTick >= 14) {
				Vec3 aim = target.m_146892_().m_82546_(boulder.m_20182_());
				if (aim.m_82556_() <= 1.0E-8)
					aim = mob.m_20154_();
				aim = aim.m_82541_();
				double speed = 1.5;
				try {
					Method getSpeed = boulder.getClass().getMethod("getSpeed");
					Object value = getSpeed.invoke(boulder);
					if (value instanceof Number number)
						speed = number.doubleValue();
				} catch (Throwable ignored) {
				}
				boolean shot = false;
				try {
					Method shoot = boulder.getClass().getMethod("shoot", Vec3.class);
					shoot.invoke(boulder, aim.m_82490_(Math.max(0.45, speed * 0.5)));
					shot = true;
				} catch (Throwable ignored) {
				}
				if (!shot) {
					boulder.m_20256_(aim.m_82490_(Math.max(0.45, speed * 0.5)));
					invokeEntitySetter(boulder, new String[] { "setTravelling", "setTraveling" }, true);
				}
				session.launched = true;
				mob.m_21557_(session.previousNoAi);
				if (mob.m_6117_())
					mob.m_5810_();
				MobItemAnimationSyncNetwork.sendExternalModAnimation(mob, session.itemId, 133, 16);
			}
		}
		if (session.launched && mob.f_19797_ - session.spawnTick >= 22)
			finishMowzieEarthrendBoulder(mob, session, data, stack, true);
		return true;
	}

	private static void finishMowzieEarthrendBoulder(Mob mob, MowzieEarthrendBoulderSession session, CompoundTag data, ItemStack stack, boolean normal) {
		MOWZIE_EARTHREND_BOULDERS.remove(mob.m_20148_());
		if (mob.m_6117_())
			mob.m_5810_();
		mob.m_21557_(session.previousNoAi);
		if (stack != null && !stack.m_41619_())
			setExactItemCooldown(mob, stack, normal ? 58 : 24);
		data.m_128405_("MangoMowzieEarthrendGap", normal ? 10 : 6);
	}

}
