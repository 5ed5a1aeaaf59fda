package net.mcreator.themangonewadventmod.mobitem;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.mcreator.themangonewadventmod.network.MobItemAnimationSyncNetwork;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class ExternalModItemUseBridge {

	private static final Map<UUID, LegendaryProxyUseSession> LEGENDARY_PROXY_USES = new ConcurrentHashMap<>();
	private static final ThreadLocal<Boolean> LEGENDARY_PROXY_EVENT = ThreadLocal.withInitial(() -> false);

	private record LegendaryProxyUseSession(InteractionHand hand, ResourceLocation itemId, int startTick, int holdTicks, boolean shifted, UUID targetId, int cooldownTicks, String kind) {}

	private static boolean startLegendaryProxyUse(Mob mob, LivingEntity target, InteractionHand hand, ItemStack realStack, boolean shifted, boolean groundPress, int holdTicks, int cooldownTicks, String kind) {
		if (!(mob.m_9236_() instanceof ServerLevel server) || !isValidCombatTarget(mob, target))
			return false;
		ResourceLocation id = ForgeRegistries.ITEMS.getKey(realStack.m_41720_());
		if (id == null || LEGENDARY_PROXY_USES.containsKey(mob.m_20148_()))
			return false;
		FakePlayer fake = legendaryProxy(mob, hand, realStack, shifted, true);
		if (fake == null)
			return false;
		ItemStack proxyStack = fake.m_21120_(hand);
		if ("soul_great_sword".equals(id.m_135815_())) {
			setReflectiveField(proxyStack.m_41720_(), "timeUsed", 0);
			setReflectiveField(proxyStack.m_41720_(), "parrySucced", false);
		}
		ActionContext context = beginContext(mob, target, realStack);
		try {
			LEGENDARY_PROXY_EVENT.set(true);
			PlayerInteractEvent.RightClickItem right = new PlayerInteractEvent.RightClickItem(fake, hand);
			boolean canceled = MinecraftForge.EVENT_BUS.post(right);
			if (!canceled)
				proxyStack.m_41720_().m_7203_(server, fake, hand);
			if (groundPress && !context.effectOccurred()) {
				BlockPos pos = target.m_20183_().m_7495_();
				BlockHitResult hit = new BlockHitResult(Vec3.m_82512_(pos).m_82520_(0.0D, 0.5D, 0.0D), Direction.UP, pos, false);
				PlayerInteractEvent.RightClickBlock blockEvent = new PlayerInteractEvent.RightClickBlock(fake, hand, pos, hit);
				if (!MinecraftForge.EVENT_BUS.post(blockEvent))
					proxyStack.m_41661_(new UseOnContext(fake, hand, hit));
			}
			if (!fake.m_6117_())
				fake.m_6672_(hand);
			if (!context.effectOccurred())
				invokeLegendaryProxyCompanionFallback(mob, target, hand, realStack, fake);
		} catch (Throwable error) {
			diagnostic("[MANGO-MOB-NATIVE-V33] LEGENDARY proxy_press failed item=" + id + " error=" + shortError(error));
			if (fake.m_6117_())
				fake.m_5810_();
			return false;
		} finally {
			LEGENDARY_PROXY_EVENT.set(false);
			endContext(context);
		}
		LEGENDARY_PROXY_USES.put(mob.m_20148_(), new LegendaryProxyUseSession(hand, id, mob.f_19797_, Math.max(1, holdTicks), shifted, target.m_20148_(), Math.max(1, cooldownTicks), kind));
		MobItemAnimationSyncNetwork.sendExternalUseVisual(mob, hand, poseMode(realStack, shifted), Math.max(4, holdTicks + 2));
		diagnostic("[MANGO-MOB-NATIVE-V33] LEGENDARY exact_proxy_press item=" + id + " hold=" + holdTicks + " shifted=" + shifted + " target=" + target.m_20148_());
		return true;
	}

	private static boolean tickLegendaryProxyUse(Mob mob, CompoundTag data) {
		LegendaryProxyUseSession session = LEGENDARY_PROXY_USES.get(mob.m_20148_());
		if (session == null)
			return false;
		ItemStack realStack = mob.m_21120_(session.hand());
		ResourceLocation current = realStack.m_41619_() ? null : ForgeRegistries.ITEMS.getKey(realStack.m_41720_());
		LivingEntity target = mob.m_5448_();
		if (current == null || !current.equals(session.itemId()) || !isValidCombatTarget(mob, target) || !target.m_20148_().equals(session.targetId())) {
			cancelLegendaryProxyUse(mob, session);
			return true;
		}
		faceTarget(mob, target);
		FakePlayer fake = legendaryProxy(mob, session.hand(), realStack, session.shifted(), false);
		if (fake == null) {
			LEGENDARY_PROXY_USES.remove(mob.m_20148_());
			return true;
		}
		syncLegendaryProxyPose(fake, mob, session.shifted());
		ItemStack proxyStack = fake.m_21120_(session.hand());
		if (proxyStack.m_41619_() || proxyStack.m_41720_() != realStack.m_41720_()) {
			proxyStack = realStack.m_41777_();
			fake.m_21008_(session.hand(), proxyStack);
			fake.m_6672_(session.hand());
		}
		int used = mob.f_19797_ - session.startTick();
		int duration = Math.max(session.holdTicks() + 1, proxyStack.m_41779_());
		int remaining = Math.max(0, duration - Math.max(1, used));
		syncLegendaryProxyUseState(fake, session.hand(), proxyStack, remaining);
		ActionContext context = beginContext(mob, target, realStack);
		try {
			LEGENDARY_PROXY_EVENT.set(true);
			if ("soul_daggers".equals(session.kind()) && session.shifted()) {
				int originalTimeUsed = readIntField(proxyStack.m_41720_(), "timeUsed", used);
				if (originalTimeUsed % 5 == 0)
					sendLegendarySoulChargeParticles(mob, proxyStack);
			}
			synchronized (proxyStack.m_41720_()) {
				proxyStack.m_41666_(serverLevel(mob), fake, fake.m_150109_().f_35977_, true);
				proxyStack.m_41720_().m_5929_(serverLevel(mob), fake, proxyStack, remaining);
			}
		} catch (Throwable error) {
			diagnostic("[MANGO-MOB-NATIVE-V33] LEGENDARY proxy_tick failed item=" + current + " error=" + shortError(error));
			cancelLegendaryProxyUse(mob, session);
			return true;
		} finally {
			LEGENDARY_PROXY_EVENT.set(false);
			endContext(context);
		}
		MobItemAnimationSyncNetwork.sendExternalUseVisual(mob, session.hand(), poseMode(realStack, session.shifted()), 3);
		if (used < session.holdTicks())
			return true;
		Vec3 targetBeforeRelease = target.m_20182_();
		Vec3 targetMotionBeforeRelease = target.m_20184_();
		float targetHealthBeforeRelease = target.m_21223_();
		int effectsBeforeRelease = target.m_21220_().hashCode();
		Vec3 mobBeforeRelease = mob.m_20182_();
		Vec3 mobMotionBeforeRelease = mob.m_20184_();
		ActionContext releaseContext = beginContext(mob, target, realStack);
		Map<MobEffect, MobEffectInstance> anchorCasterEffects = "monstrous_anchor".equals(session.kind()) ? snapshotLegendaryCasterHarmfulEffects(mob) : null;
		int anchorCasterFire = "monstrous_anchor".equals(session.kind()) ? mob.m_20094_() : 0;
		boolean helperReleased = false;
		try {
			LEGENDARY_PROXY_EVENT.set(true);
			syncLegendaryProxyUseState(fake, session.hand(), proxyStack, remaining);
			synchronized (proxyStack.m_41720_()) {
				proxyStack.m_41720_().m_5551_(proxyStack, mob.m_9236_(), fake, remaining);
			}
			if (!releaseContext.effectOccurred())
				helperReleased = invokeLegendaryProxyCompanionFallback(mob, target, session.hand(), realStack, fake);
		} catch (Throwable error) {
			diagnostic("[MANGO-MOB-NATIVE-V33] LEGENDARY proxy_release failed item=" + current + " error=" + shortError(error));
		} finally {
			LEGENDARY_PROXY_EVENT.set(false);
			endContext(releaseContext);
			if (fake.m_6117_())
				fake.m_5810_();
			fake.m_20260_(false);
		}
		if (anchorCasterEffects != null) {
			restoreLegendaryCasterHarmfulEffects(mob, anchorCasterEffects);
			if (mob.m_20094_() > anchorCasterFire)
				mob.m_7311_(anchorCasterFire);
		}
		fixLegendaryProxySpawnTargets(mob, target, releaseContext, session.kind());
		boolean releaseObservable = releaseContext.effectOccurred() || target.m_20182_().m_82557_(targetBeforeRelease) > 0.0625D || target.m_20184_().m_82557_(targetMotionBeforeRelease) > 0.0001D || Math.abs(target.m_21223_() - targetHealthBeforeRelease) > 0.0001F
				|| target.m_21220_().hashCode() != effectsBeforeRelease || mob.m_20182_().m_82557_(mobBeforeRelease) > 0.0625D || mob.m_20184_().m_82557_(mobMotionBeforeRelease) > 0.0001D;
		boolean mustSpawn = "resurrected_javelin".equals(session.kind()) || "soul_daggers".equals(session.kind()) || "chorus_cannon".equals(session.kind()) || "sand_cannon".equals(session.kind());
		boolean releaseSuccess = mustSpawn ? !releaseContext.spawnedIds().isEmpty() : releaseObservable;
		LEGENDARY_PROXY_USES.remove(mob.m_20148_());
		if (releaseSuccess) {
			if ("monstrous_anchor".equals(session.kind()))
				sendLegendaryMonstrousAnchorClientPresentation(mob);
			setExactItemCooldown(mob, realStack, session.cooldownTicks());
			data.m_128405_("MangoLegendaryProxyGap", 18 + mob.m_217043_().m_188503_(9));
		} else {
			data.m_128405_("MangoLegendaryProxyGap", 8 + mob.m_217043_().m_188503_(5));
		}
		MobItemAnimationSyncNetwork.sendExternalUseVisual(mob, session.hand(), 0, 1);
		diagnostic("[MANGO-MOB-NATIVE-V33] LEGENDARY exact_proxy_release item=" + current + " used=" + used + " success=" + releaseSuccess + " effect=" + releaseContext.effectOccurred() + " helper=" + helperReleased + " spawned=" + releaseContext.spawnedIds().size() + " target=" + target.m_20148_());
		return true;
	}

	private static ServerLevel serverLevel(Mob mob) {
		return (ServerLevel) mob.m_9236_();
	}

	private static void cancelLegendaryProxyUse(Mob mob, LegendaryProxyUseSession session) {
		LEGENDARY_PROXY_USES.remove(mob.m_20148_());
		FakePlayer fake = legendaryProxy(mob, session.hand(), mob.m_21120_(session.hand()), false, false);
		if (fake != null) {
			fake.m_20260_(false);
			if (fake.m_6117_())
				fake.m_5810_();
		}
		MobItemAnimationSyncNetwork.sendExternalUseVisual(mob, session.hand(), 0, 1);
	}

	private static void fixLegendaryProxySpawnTargets(Mob mob, LivingEntity target, ActionContext context, String kind) {
		if (!(mob.m_9236_() instanceof ServerLevel server) || target == null || context == null)
			return;
		ItemStack sourceStack = mob.m_21205_().m_41619_() ? mob.m_21206_() : mob.m_21205_();
		for (UUID spawnedId : context.spawnedIds()) {
			Entity spawned = server.m_8791_(spawnedId);
			if (spawned == null)
				continue;
			markNativeAbility(spawned, mob, sourceStack);
			if (spawned instanceof Projectile projectile)
				projectile.m_5602_(mob);
			if ("soul_daggers".equals(kind))
				invokeEntitySetter(spawned, new String[] {"setReturnEntity", "setTarget"}, target);
		}
	}

	private static boolean invokeLegendaryProxyCompanionFallback(Mob mob, LivingEntity target, InteractionHand hand, ItemStack realStack, FakePlayer fake) {
		ResourceLocation id = ForgeRegistries.ITEMS.getKey(realStack.m_41720_());
		if (id == null)
			return false;
		String packageName = realStack.m_41720_().getClass().getPackageName();
		String base = toUpperCamel(id.m_135815_());
		String simple = realStack.m_41720_().getClass().getSimpleName();
		String classBase = simple.endsWith("Item") ? simple.substring(0, simple.length() - 4) : simple;
		Set<String> names = new HashSet<>();
		for (String nameBase : new String[] {base, classBase})
			for (String suffix : new String[] {"RightClicked", "Rightclicked", "RightClickEvent", "RightClickedEvent", "UsedEvent", "UseEvent", "EventHandler", "Procedure"}) {
				names.add(packageName + "." + nameBase + suffix);
				names.add(packageName + ".CustomItemEvents." + nameBase + suffix);
			}
		if (id.m_135815_().equals("mossy_hammer")) {
			names.add(packageName + ".MossyHammerRightClicked");
			names.add(packageName + ".CustomItemEvents.MossyHammerRightClicked");
		}
		if (id.m_135815_().equals("wand_of_clouds")) {
			names.add(packageName + ".CustomItemEvents.WandOfCloudsRightClickEvent");
			names.add(packageName + ".WandOfCloudsRightClickEvent");
		}
		if (id.m_135815_().equals("monstrous_anchor")) {
			names.add(packageName + ".MonstrousAnchorRightClicked");
			names.add(packageName + ".CustomItemEvents.MonstrousAnchorRightClicked");
		}
		if (id.m_135815_().equals("dinosaur_bone_club")) {
			names.add(packageName + ".DinosaurBoneClubRightClicked");
			names.add(packageName + ".CustomItemEvents.DinosaurBoneClubRightClicked");
		}
		if (id.m_135815_().equals("entity_warper")) {
			names.add(packageName + ".EntityWarperRightClicked");
			names.add(packageName + ".CustomItemEvents.EntityWarperRightClicked");
		}
		if (id.m_135815_().equals("void_entity_warper"))
			names.add(packageName + ".VoidEntityWarperRightClicked");
		if (id.m_135815_().equals("chorus_cannon")) {
			names.add(packageName + ".ChorusCannonUsedEvent");
			names.add(packageName + ".CustomItemEvents.ChorusCannonUsedEvent");
		}
		if (id.m_135815_().equals("sand_cannon")) {
			names.add(packageName + ".HandCannonUsedEvent");
			names.add(packageName + ".HandCannonRightClicked");
			names.add(packageName + ".HandCannonRightClickEvent");
			names.add(packageName + ".SandCannonUsedEvent");
			names.add(packageName + ".CustomItemEvents.HandCannonUsedEvent");
			names.add(packageName + ".CustomItemEvents.HandCannonRightClicked");
			names.add(packageName + ".CustomItemEvents.HandCannonRightClickEvent");
			names.add(packageName + ".CustomItemEvents.SandCannonUsedEvent");
		}
		if (id.m_135815_().equals("knight_summoner")) {
			names.add(packageName + ".KnightSummonerRightClicked");
			names.add(packageName + ".KnightSummonerRightClickEvent");
			names.add(packageName + ".CustomItemEvents.KnightSummonerRightClicked");
			names.add(packageName + ".CustomItemEvents.KnightSummonerRightClickEvent");
		}
		if (id.m_135815_().equals("guard_summoner")) {
			names.add(packageName + ".GuardSummonerRightClicked");
			names.add(packageName + ".GuardSummonerRightClickEvent");
			names.add(packageName + ".CustomItemEvents.GuardSummonerRightClicked");
			names.add(packageName + ".CustomItemEvents.GuardSummonerRightClickEvent");
		}
		boolean invoked = false;
		for (String className : names) {
			try {
				Class<?> type = Class.forName(className, false, realStack.m_41720_().getClass().getClassLoader());
				for (Method method : type.getDeclaredMethods())
					if (Modifier.isStatic(method.getModifiers())) {
						String n = method.getName().toLowerCase();
						if (n.equals("execute") || n.contains("right") || n.contains("use") || n.contains("trigger")) {
							Object[] args = mapLegendaryProxyArguments(method.getParameterTypes(), mob, target, hand, realStack, fake);
							if (args != null) {
								method.setAccessible(true);
								method.invoke(null, args);
								invoked = true;
							}
						}
					}
			} catch (Throwable ignored) {
			}
		}
		return invoked;
	}

	private static Object[] mapLegendaryProxyArguments(Class<?>[] types, Mob mob, LivingEntity target, InteractionHand hand, ItemStack stack, FakePlayer fake) {
		Object[] args = new Object[types.length];
		int coord = 0;
		int entityIndex = 0;
		for (int i = 0; i < types.length; i++) {
			Class<?> type = types[i];
			if (type == PlayerInteractEvent.RightClickItem.class)
				args[i] = new PlayerInteractEvent.RightClickItem(fake, hand);
			else if (type == PlayerInteractEvent.RightClickBlock.class) {
				BlockPos pos = target == null ? mob.m_20183_() : target.m_20183_().m_7495_();
				BlockHitResult hit = new BlockHitResult(Vec3.m_82512_(pos).m_82520_(0.0D, 0.5D, 0.0D), Direction.UP, pos, false);
				args[i] = new PlayerInteractEvent.RightClickBlock(fake, hand, pos, hit);
			} else if (Player.class.isAssignableFrom(type))
				args[i] = fake;
			else if (Level.class.isAssignableFrom(type) || LevelAccessor.class.isAssignableFrom(type)) {
				if (!type.isInstance(mob.m_9236_()))
					return null;
				args[i] = mob.m_9236_();
			} else if (type == ItemStack.class)
				args[i] = fake.m_21120_(hand);
			else if (type == InteractionHand.class)
				args[i] = hand;
			else if (type == BlockPos.class)
				args[i] = target == null ? mob.m_20183_() : target.m_20183_().m_7495_();
			else if (type == Direction.class)
				args[i] = Direction.UP;
			else if (type == Vec3.class)
				args[i] = target == null ? fake.m_20182_() : target.m_20182_();
			else if (type == UUID.class)
				args[i] = mob.m_20148_();
			else if (Entity.class.isAssignableFrom(type)) {
				Entity chosen = entityIndex++ == 0 ? fake : target;
				if (chosen == null || !type.isInstance(chosen))
					if (type.isInstance(fake))
						chosen = fake;
					else if (target != null && type.isInstance(target))
						chosen = target;
					else
						return null;
				args[i] = chosen;
			} else if (type == double.class || type == Double.class) {
				// Successive double parameters receive the proxy's x, y and z in turn.
				int axis = Math.floorMod(coord++, 3);
				args[i] = axis == 0 ? fake.m_20185_() : axis == 1 ? fake.m_20186_() : fake.m_20189_();
			} else if (type == float.class || type == Float.class)
				args[i] = 0.0F;
			else if (type == int.class || type == Integer.class)
				args[i] = 0;
			else if (type == long.class || type == Long.class)
				args[i] = 0L;
			else if (type == boolean.class || type == Boolean.class)
				args[i] = fake.m_6144_();
			else if (type.isPrimitive())
				return null;
			else
				args[i] = null;
		}
		return args;
	}

}
