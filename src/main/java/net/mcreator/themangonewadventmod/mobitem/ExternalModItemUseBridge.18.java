package net.mcreator.themangonewadventmod.mobitem;

import com.mojang.authlib.GameProfile;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.mcreator.themangonewadventmod.network.MobItemAnimationSyncNetwork;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.common.util.FakePlayerFactory;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class ExternalModItemUseBridge {
	private static final Map<UUID, MowzieProxyUseSession> MOWZIE_PROXY_USES = new ConcurrentHashMap<>();
	private static final ThreadLocal<Boolean> MOWZIE_PROXY_EVENT = ThreadLocal.withInitial(() -> false);

	private static final Object UNMAPPED;

	private record MowzieProxyUseSession(InteractionHand hand, ResourceLocation itemId, int startTick, UUID targetId, String kind, int holdTicks, int maxTicks, int cooldownTicks, boolean shifted) {}

	private static boolean startMowzieAbilitySession(Mob mob, LivingEntity target, InteractionHand hand, ItemStack realStack, boolean shifted, String kind, String[] abilityFields, int holdTicks, int maxTicks, int cooldownTicks, CompoundTag data) {
		if (!(mob.m_9236_() instanceof ServerLevel) || !isValidCombatTarget(mob, target))
			return false;

		FakePlayer fake = mowzieProxy(mob, target, hand, realStack, shifted, true);
		if (fake == null)
			return false;

		Object abilityData = resolveMowzieAbilityData(fake, realStack.m_41720_().getClass().getClassLoader());
		if (abilityData == null) {
			data.m_128405_("MangoMowzieProxyGap", 12);
			diagnostic("[MANGO-MOWZIE-S1] ability_data_missing item=" + ForgeRegistries.ITEMS.getKey(realStack.m_41720_()) + " fake=" + fake.getClass().getName());
			return false;
		}

		interruptMowzieAbility(abilityData);
		ActionContext context = beginContext(mob, target, realStack);
		boolean activated = false;
		try {
			MOWZIE_PROXY_EVENT.set(true);
			syncMowzieProxyPose(fake, mob, target, shifted);
			instanceMowzieAbilities(abilityData, fake);
			tickMowzieAbilityData(abilityData, fake);
			Object abilityType = resolveMowzieAbilityType(realStack.m_41720_().getClass().getClassLoader(), abilityFields);
			activated = abilityType != null && activateMowzieAbility(abilityData, fake, abilityType);
		} catch (Throwable error) {
			diagnostic("[MANGO-MOWZIE-S1] ability_start_failed kind=" + kind + " error=" + shortError(error));
		} finally {
			MOWZIE_PROXY_EVENT.set(false);
			endContext(context);
		}
		fixMowzieProxySpawnTargets(mob, target, context, realStack);

		if (!activated) {
			data.m_128405_("MangoMowzieProxyGap", 10);
			return false;
		}

		ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(realStack.m_41720_());
		MOWZIE_PROXY_USES.put(mob.m_20148_(), new MowzieProxyUseSession(hand, itemId, mob.f_19797_, target.m_20148_(), kind, holdTicks, maxTicks, cooldownTicks, shifted));
		data.m_128405_("MangoMowzieProxyGap", 4);
		MobItemAnimationSyncNetwork.sendExternalUseVisual(mob, hand, poseMode(realStack, shifted), Math.max(8, Math.min(maxTicks, 40)));
		if (kind.startsWith("wrought")) mob.m_6674_(hand);
		diagnostic("[MANGO-MOWZIE-S1] ability_start item=" + itemId + " kind=" + kind + " target=" + target.m_20148_() + " spawned=" + context.spawnedIds().size());
		return true;
	}

	private static boolean startMowzieBlowgunSession(Mob mob, LivingEntity target, InteractionHand hand, ItemStack realStack, CompoundTag data) {
		if (!(mob.m_9236_() instanceof ServerLevel) || !isValidCombatTarget(mob, target))
			return false;
		FakePlayer fake = mowzieProxy(mob, target, hand, realStack, false, true);
		if (fake == null)
			return false;
		prepareMowzieBlowgunAmmo(fake, hand, realStack);
		fake.m_6672_(hand);
		ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(realStack.m_41720_());
		MOWZIE_PROXY_USES.put(mob.m_20148_(), new MowzieProxyUseSession(hand, itemId, mob.f_19797_, target.m_20148_(), "blowgun", 6, 12, 30, false));
		data.m_128405_("MangoMowzieProxyGap", 4);
		MobItemAnimationSyncNetwork.sendExternalUseVisual(mob, hand, poseMode(realStack, false), 10);
		diagnostic("[MANGO-MOWZIE-S1] blowgun_charge item=" + itemId + " target=" + target.m_20148_());
		return true;
	}

	private static boolean tickMowzieProxyUse(Mob mob, CompoundTag data) {
		MowzieProxyUseSession session = MOWZIE_PROXY_USES.get(mob.m_20148_());
		if (session == null)
			return false;
		ItemStack realStack = mob.m_21120_(session.hand());
		ResourceLocation current = realStack != null && !realStack.m_41619_() ? ForgeRegistries.ITEMS.getKey(realStack.m_41720_()) : null;
		LivingEntity target = mob.m_5448_();
		if (current == null || !current.equals(session.itemId()) || !isValidCombatTarget(mob, target) || !target.m_20148_().equals(session.targetId())) {
			cancelMowzieProxyUse(mob, session);
			data.m_128405_("MangoMowzieProxyGap", 8);
			return true;
		}

		faceTarget(mob, target);
		FakePlayer fake = mowzieProxy(mob, target, session.hand(), realStack, session.shifted(), false);
		if (fake == null) {
			cancelMowzieProxyUse(mob, session);
			return true;
		}
		int used = Math.max(0, mob.f_19797_ - session.startTick());

		if ("blowgun".equals(session.kind())) {
			prepareMowzieBlowgunAmmoIfNeeded(fake, session.hand(), realStack);
			syncMowzieProxyPose(fake, mob, target, false);
			if (!fake.m_6117_()) fake.m_6672_(session.hand());
			if (used >= session.holdTicks()) {
				ActionContext context = beginContext(mob, target, realStack);
				boolean released = false;
				try {
					MOWZIE_PROXY_EVENT.set(true);
					ItemStack proxyStack = fake.m_21120_(session.hand());
					int duration = Math.max(20, proxyStack.m_41779_());
					int remaining = Math.max(1, duration - session.holdTicks());
					proxyStack.m_41720_().m_5551_(proxyStack, mob.m_9236_(), fake, remaining);
					released = true;
				} catch (Throwable error) {
					diagnostic("[MANGO-MOWZIE-S1] blowgun_release_failed error=" + shortError(error));
				} finally {
					MOWZIE_PROXY_EVENT.set(false);
					endContext(context);
				}
				fixMowzieProxySpawnTargets(mob, target, context, realStack);
				fake.m_5810_();
				finishMowzieProxyUse(mob, session, data, realStack, released || context.effectOccurred(), context.spawnedIds().size());
				mob.m_6674_(session.hand());
			}
			return true;
		}

		Object abilityData = resolveMowzieAbilityData(fake, realStack.m_41720_().getClass().getClassLoader());
		if (abilityData == null) {
			finishMowzieProxyUse(mob, session, data, realStack, false, 0);
			return true;
		}

		ActionContext context = beginContext(mob, target, realStack);
		boolean ticked = false;
		try {
			MOWZIE_PROXY_EVENT.set(true);
			syncMowzieProxyPose(fake, mob, target, session.shifted());
			ticked = tickMowzieAbilityData(abilityData, fake);
		} catch (Throwable error) {
			diagnostic("[MANGO-MOWZIE-S1] ability_tick_failed kind=" + session.kind() + " error=" + shortError(error));
		} finally {
			MOWZIE_PROXY_EVENT.set(false);
			endContext(context);
		}
		fixMowzieProxySpawnTargets(mob, target, context, realStack);

		if ("ice_breath".equals(session.kind()) && used >= session.holdTicks()) {
			interruptMowzieAbility(abilityData);
			finishMowzieProxyUse(mob, session, data, realStack, true, context.spawnedIds().size());
			return true;
		}

		Object active = getMowzieActiveAbility(abilityData);
		if (used >= 2 && hasMowzieActiveAbilityAccessor(abilityData) && active == null) {
			finishMowzieProxyUse(mob, session, data, realStack, context.effectOccurred(), context.spawnedIds().size());
			return true;
		}
		if (active != null && used >= 2 && !isMowzieAbilityUsing(active)) {
			finishMowzieProxyUse(mob, session, data, realStack, true, context.spawnedIds().size());
			return true;
		}
		if (used >= session.maxTicks()) {
			interruptMowzieAbility(abilityData);
			finishMowzieProxyUse(mob, session, data, realStack, true, context.spawnedIds().size());
		}
		return true;
	}

	private static void finishMowzieProxyUse(Mob mob, MowzieProxyUseSession session, CompoundTag data, ItemStack realStack, boolean success, int spawned) {
		MOWZIE_PROXY_USES.remove(mob.m_20148_());
		FakePlayer fake = mowzieProxy(mob, mob.m_5448_(), session.hand(), realStack, false, false);
		if (fake != null) {
			Object abilityData = resolveMowzieAbilityData(fake, realStack != null && !realStack.m_41619_() ? realStack.m_41720_().getClass().getClassLoader() : ExternalModItemUseBridge.class.getClassLoader());
			if (abilityData != null) interruptMowzieAbility(abilityData);
			fake.m_20260_(false);
			if (fake.m_6117_()) fake.m_5810_();
			clearMowzieProxyInventory(fake);
		}
		if (success && realStack != null && !realStack.m_41619_()) setExactItemCooldown(mob, realStack, session.cooldownTicks());
		data.m_128405_("MangoMowzieProxyGap", success ? 12 + mob.m_217043_().m_188503_(7) : 8);
		MobItemAnimationSyncNetwork.sendExternalUseVisual(mob, session.hand(), 0, 1);
		diagnostic("[MANGO-MOWZIE-S1] finish item=" + session.itemId() + " kind=" + session.kind() + " success=" + success + " spawned=" + spawned);
	}

	private static void cancelMowzieProxyUse(Mob mob, MowzieProxyUseSession session) {
		MOWZIE_PROXY_USES.remove(mob.m_20148_());
		ItemStack stack = mob.m_21120_(session.hand());
		FakePlayer fake = mowzieProxy(mob, mob.m_5448_(), session.hand(), stack, false, false);
		if (fake != null) {
			Object data = resolveMowzieAbilityData(fake, stack != null && !stack.m_41619_() ? stack.m_41720_().getClass().getClassLoader() : ExternalModItemUseBridge.class.getClassLoader());
			if (data != null) interruptMowzieAbility(data);
			if (fake.m_6117_()) fake.m_5810_();
			fake.m_20260_(false);
			clearMowzieProxyInventory(fake);
		}
		MobItemAnimationSyncNetwork.sendExternalUseVisual(mob, session.hand(), 0, 1);
	}

	private static FakePlayer mowzieProxy(Mob mob, LivingEntity target, InteractionHand hand, ItemStack realStack, boolean shifted, boolean replaceStack) {
		if (!(mob.m_9236_() instanceof ServerLevel server))
			return null;
		String shortId = mob.m_20148_().toString().replace("-", "").substring(0, 8);
		UUID proxyId = UUID.nameUUIDFromBytes(("mango-mowzie-proxy:" + mob.m_20148_()).getBytes(StandardCharsets.UTF_8));
		FakePlayer fake = FakePlayerFactory.get(server, new GameProfile(proxyId, "MangoMZ" + shortId));
		fake.getPersistentData().m_128362_("MangoExternalAbilityOwner", mob.m_20148_());
		ResourceLocation itemId = realStack != null && !realStack.m_41619_() ? ForgeRegistries.ITEMS.getKey(realStack.m_41720_()) : null;
		if (itemId != null) fake.getPersistentData().m_128359_("MangoExternalAbilityItem", itemId.toString());
		syncMowzieProxyPose(fake, mob, target, shifted);
		if (replaceStack && realStack != null && !realStack.m_41619_()) {
			ItemStack copy = realStack.m_41777_();
			copy.m_41764_(1);
			fake.m_21008_(hand, copy);
			fake.m_21008_(hand == InteractionHand.MAIN_HAND ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND, ItemStack.f_41583_);
		}
		return fake;
	}

	private static void syncMowzieProxyPose(FakePlayer fake, Mob mob, LivingEntity target, boolean shifted) {
		fake.m_6034_(mob.m_20185_(), mob.m_20186_(), mob.m_20189_());
		float yaw = mob.m_146908_();
		float pitch = mob.m_146909_();
		if (target != null && target.m_6084_() && !target.m_213877_()) {
			Vec3 delta = target.m_146892_().m_82546_(fake.m_146892_());
			double horizontal = Math.sqrt(delta.f_82479_ * delta.f_82479_ + delta.f_82481_ * delta.f_82481_);
			if (delta.m_82556_() > 1.0E-8D) {
				yaw = (float) (Mth.m_14136_(delta.f_82481_, delta.f_82479_) * (180.0D / Math.PI)) - 90.0F;
				pitch = (float) -(Mth.m_14136_(delta.f_82480_, horizontal) * (180.0D / Math.PI));
			}
		}
		fake.m_146922_(yaw);
		fake.m_146926_(pitch);
		fake.m_5616_(yaw);
		fake.m_5618_(yaw);
		fake.m_20260_(shifted);
		fake.m_20256_(mob.m_20184_());
		fake.m_6853_(mob.m_20096_());
		fake.f_19789_ = mob.f_19789_;
		fake.m_21153_(Math.min(fake.m_21233_(), Math.max(1.0F, mob.m_21223_())));
		fake.m_20331_(true);
		fake.f_19794_ = true;
		fake.f_19797_ = mob.f_19797_;
	}

	private static void prepareMowzieBlowgunAmmo(FakePlayer fake, InteractionHand hand, ItemStack realStack) {
		fake.m_150109_().m_6211_();
		fake.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
		fake.m_21008_(InteractionHand.OFF_HAND, ItemStack.f_41583_);
		ItemStack copy = realStack.m_41777_();
		copy.m_41764_(1);
		fake.m_21008_(hand, copy);
		Item dart = ForgeRegistries.ITEMS.getValue(new ResourceLocation("mowziesmobs", "dart"));
		if (dart != null && dart != Items.f_41852_) {
			fake.m_150109_().m_36054_(new ItemStack(dart, 64));
		}
	}

	private static void prepareMowzieBlowgunAmmoIfNeeded(FakePlayer fake, InteractionHand hand, ItemStack realStack) {
		ItemStack held = fake.m_21120_(hand);
		if (held.m_41619_() || held.m_41720_() != realStack.m_41720_()) {
			prepareMowzieBlowgunAmmo(fake, hand, realStack);
		}
		Item dart = ForgeRegistries.ITEMS.getValue(new ResourceLocation("mowziesmobs", "dart"));
		if (dart == null || dart == Items.f_41852_) return;
		boolean hasDart = false;
		for (int i = 0; i < fake.m_150109_().m_6643_(); i++) {
			ItemStack candidate = fake.m_150109_().m_8020_(i);
			if (!candidate.m_41619_() && candidate.m_41720_() == dart) {
				hasDart = true;
				break;
			}
		}
		if (!hasDart) fake.m_150109_().m_36054_(new ItemStack(dart, 64));
	}

	private static void clearMowzieProxyInventory(FakePlayer fake) {
		fake.m_150109_().m_6211_();
		fake.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
		fake.m_21008_(InteractionHand.OFF_HAND, ItemStack.f_41583_);
	}

	private static boolean invokeMowzieDataSetter(Object target, String[] names, Object value) {
		if (target == null)
			return false;

		for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
			for (Method method : type.getDeclaredMethods()) {
				boolean nameMatch = false;
				for (String name : names) {
					if (method.getName().equalsIgnoreCase(name)) {
						nameMatch = true;
						break;
					}
				}
				if (!nameMatch || method.getParameterCount() != 1)
					continue;

				Object mapped = coerceValue(value, method.getParameterTypes()[0]);
				if (mapped == UNMAPPED)
					continue;
				try {
					method.setAccessible(true);
					method.invoke(target, mapped);
					return true;
				} catch (Throwable ignored) {
				}
			}
		}

		return false;
	}

	private static boolean setMowzieDataField(Object target, String name, Object value) {
		if (target == null)
			return false;

		Class<?> type = target.getClass();
		while (type != null) {
			try {
				Field field = type.getDeclaredField(name);
				field.setAccessible(true);
				Object mapped = coerceValue(value, field.getType());
				if (mapped == UNMAPPED)
					return false;
				field.set(target, mapped);
				return true;
			} catch (NoSuchFieldException ignored) {
				type = type.getSuperclass();
			} catch (Throwable ignored) {
				return false;
			}
		}

		return false;
	}

	private static void prepareMowzieWroughtPlayerData(FakePlayer fake, boolean vertical, ClassLoader loader) {
		if (fake == null)
			return;

		try {
			Class<?> owner = Class.forName("com.bobmowzie.mowziesmobs.server.capability.DataHandler", false, loader);
			for (Field field : owner.getDeclaredFields()) {
				if (!Modifier.isStatic(field.getModifiers()))
					continue;
				String fieldName = field.getName().toLowerCase(Locale.ROOT);
				if (!fieldName.contains("player") || fieldName.contains("ability"))
					continue;

				field.setAccessible(true);
				Object token = field.get(null);
				if (token == null)
					continue;

				Object playerData = resolveMowzieDataByToken(owner, fake, token);
				if (playerData == null)
					playerData = resolveMowzieEntityCapability(fake, token);
				if (playerData == null)
					continue;

				boolean touched = false;
				for (String method : new String[]{"setVerticalSwing", "setVerticalAttack", "setVertical"}) {
					touched |= invokeMowzieDataSetter(playerData, new String[]{method}, vertical);
				}
				for (String method : new String[]{"setUntilAxeSwing", "setAxeSwingTimer", "setAxeSwingTicks"}) {
					touched |= invokeMowzieDataSetter(playerData, new String[]{method}, 30);
				}

				for (String fieldName2 : new String[]{"verticalSwing", "verticalAttack", "vertical"}) {
					touched |= setMowzieDataField(playerData, fieldName2, vertical);
				}
				for (String fieldName2 : new String[]{"untilAxeSwing", "axeSwingTimer", "axeSwingTicks"}) {
					touched |= setMowzieDataField(playerData, fieldName2, 30);
				}

				if (touched) {
					diagnostic("[MANGO-MOWZIE-S6] WROUGHT_PLAYER_DATA vertical=" + vertical + " class=" + playerData.getClass().getName());
					return;
				}
			}
		} catch (Throwable error) {
			diagnostic("[MANGO-MOWZIE-S6] WROUGHT_PLAYER_DATA unavailable error=" + shortError(error));
		}
	}

	private static Object resolveMowzieAbilityData(FakePlayer fake, ClassLoader loader) {
		if (fake == null)
			return null;

		for (String className : new String[]{"com.bobmowzie.mowziesmobs.server.capability.DataHandler", "com.bobmowzie.mowziesmobs.server.capability.AbilityCapability"}) {
			try {
				Class<?> owner = Class.forName(className, false, loader);
				for (Method method : owner.getDeclaredMethods()) {
					if (!Modifier.isStatic(method.getModifiers()) || !method.getName().toLowerCase().contains("abil"))
						continue;
					Object[] args = mapMowzieDataArgs(method.getParameterTypes(), fake, null);
					if (args == null)
						continue;
					method.setAccessible(true);
					Object value = unwrapMowzieOptional(method.invoke(null, args));
					if (looksLikeMowzieAbilityData(value))
						return value;
				}
				for (Field field : owner.getDeclaredFields()) {
					if (!Modifier.isStatic(field.getModifiers()) || !field.getName().toLowerCase().contains("abil"))
						continue;
					field.setAccessible(true);
					Object token = field.get(null);
					if (token == null)
						continue;
					Object viaStatic = resolveMowzieDataByToken(owner, fake, token);
					if (looksLikeMowzieAbilityData(viaStatic))
						return viaStatic;
					Object viaCapability = resolveMowzieEntityCapability(fake, token);
					if (looksLikeMowzieAbilityData(viaCapability))
						return viaCapability;
				}
			} catch (Throwable ignored) {
			}
		}

		return null;
	}

}
