package net.mcreator.themangonewadventmod.mobitem;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.mcreator.themangonewadventmod.network.MobItemAnimationSyncNetwork;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class ExternalModItemUseBridge {
	private static final Map<UUID, MowzieNativeAbilitySession> MOWZIE_NATIVE_ABILITIES = new ConcurrentHashMap<>();
	private static final Map<UUID, MowzieSunsSession> MOWZIE_SUNS_SESSIONS = new ConcurrentHashMap<>();
	private static final ThreadLocal<Boolean> SHIFT_CONTEXT = ThreadLocal.withInitial(() -> false);
	private static final ThreadLocal<Boolean> MOWZIE_PROXY_EVENT = ThreadLocal.withInitial(() -> false);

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

	private static void finishMowzieSunsSession(Mob mob, MowzieSunsSession session, CompoundTag data, ItemStack stack, int cooldown) {
		MOWZIE_SUNS_SESSIONS.remove(mob.m_20148_());
		mob.m_21557_(session.previousNoAi);
		if (stack != null && !stack.m_41619_())
			setExactItemCooldown(mob, stack, cooldown);
		data.m_128405_("MangoMowzieSunsGap", 8);
	}

	private static void cancelMowzieSunsSession(Mob mob, MowzieSunsSession session, CompoundTag data) {
		MOWZIE_SUNS_SESSIONS.remove(mob.m_20148_());
		if (mob.m_9236_() instanceof ServerLevel server && session.effectId != null) {
			Entity effect = server.m_8791_(session.effectId);
			if (effect != null && !effect.m_213877_())
				effect.m_146870_();
		}
		mob.m_21557_(session.previousNoAi);
		MobItemAnimationSyncNetwork.sendExternalModAnimation(mob, session.itemId, 0, 0);
		data.m_128405_("MangoMowzieSunsGap", 5);
	}

	private static boolean hasMowzieSunsBlessingEffect(LivingEntity living) {
		if (living == null)
			return false;
		for (MobEffectInstance instance : living.m_21220_()) {
			MobEffect effect = instance.m_19544_();
			ResourceLocation id = ForgeRegistries.MOB_EFFECTS.getKey(effect);
			if (id != null && "mowziesmobs".equals(id.m_135827_()) && "suns_blessing".equals(id.m_135815_()))
				return true;
		}
		return false;
	}

	private static ItemStack createMowzieSunsBlessingAbilityStack() {
		Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation("mowziesmobs", "grant_suns_blessing"));
		if (item == null || item == Items.f_41852_)
			item = ForgeRegistries.ITEMS.getValue(new ResourceLocation("mowziesmobs", "suns_blessing"));
		return item == null || item == Items.f_41852_ ? ItemStack.f_41583_ : new ItemStack(item);
	}

	private static boolean isMowzieSunsBlessingItem(ItemStack stack) {
		if (stack == null || stack.m_41619_())
			return false;
		ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		if (id == null || !"mowziesmobs".equals(id.m_135827_()))
			return false;
		String path = id.m_135815_();
		return path.equals("grant_suns_blessing") || path.equals("suns_blessing") || path.contains("suns_blessing");
	}

	private static InteractionHand findMowzieSunsBlessingHand(Mob mob) {
		if (isMowzieSunsBlessingItem(mob.m_21205_()))
			return InteractionHand.MAIN_HAND;
		if (isMowzieSunsBlessingItem(mob.m_21206_()))
			return InteractionHand.OFF_HAND;
		return null;
	}

	private static boolean isMowzieSupernovaActive(Mob mob) {
		MowzieSunsSession session = MOWZIE_SUNS_SESSIONS.get(mob.m_20148_());
		return session != null && "supernova".equals(session.kind);
	}

	private static boolean isMowzieSunAbilityEntity(Entity entity) {
		if (entity == null)
			return false;
		String name = entity.getClass().getName();
		if (name.startsWith("com.bobmowzie.mowziesmobs.") && (name.endsWith("EntitySunstrike") || name.endsWith("EntitySolarBeam") || name.endsWith("EntitySuperNova")))
			return true;
		String marked = entity.getPersistentData().m_128461_("MangoExternalAbilityItem");
		return marked.startsWith("mowziesmobs:") && marked.contains("suns_blessing");
	}

	private static boolean isMowzieSunEffectCastBy(Mob victim, Entity effect) {
		if (victim == null || effect == null || !isMowzieSunAbilityEntity(effect))
			return false;
		if (ownedBy(victim, effect))
			return true;
		for (String methodName : new String[] {"getCaster", "getOwner"}) {
			Object caster = invokeMowzieNoArg(effect, methodName);
			if (caster == victim)
				return true;
		}
		for (Class<?> cursor = effect.getClass(); cursor != null && cursor != Object.class; cursor = cursor.getSuperclass()) {
			for (String fieldName : new String[] {"caster", "owner"}) {
				try {
					Field field = cursor.getDeclaredField(fieldName);
					field.setAccessible(true);
					if (field.get(effect) == victim)
						return true;
				} catch (NoSuchFieldException ignored) {
				} catch (Throwable ignored) {
					return false;
				}
			}
		}
		return false;
	}

	private static void armMowzieSunSelfFireGuard(Mob victim, int ticks) {
		if (victim == null)
			return;
		CompoundTag data = victim.getPersistentData();
		data.m_128405_("MangoMowzieSunSelfFireGuardUntil", Math.max(data.m_128451_("MangoMowzieSunSelfFireGuardUntil"), victim.f_19797_ + Math.max(1, ticks)));
	}

	private static boolean isMowzieFireDamage(DamageSource source) {
		if (source == null)
			return false;
		String msg = source.m_19385_();
		return "onFire".equals(msg) || "inFire".equals(msg);
	}

	private static boolean isMowzieSunSelfDamage(Mob victim, Entity attacker, Entity direct, DamageSource source) {
		if (victim == null)
			return false;
		for (Entity effect : new Entity[] {direct, attacker}) {
			if (!isMowzieSunEffectCastBy(victim, effect))
				continue;
			String name = effect.getClass().getName();
			if (name.endsWith("EntitySunstrike") || name.endsWith("EntitySuperNova"))
				armMowzieSunSelfFireGuard(victim, 80);
			return true;
		}
		if (!isMowzieFireDamage(source))
			return false;
		CompoundTag data = victim.getPersistentData();
		if (victim.f_19797_ <= data.m_128451_("MangoMowzieSunSelfFireGuardUntil"))
			return true;
		if (victim.m_9236_() instanceof ServerLevel server) {
			for (Entity effect : server.m_6249_(victim, victim.m_20191_().m_82400_(5.5), e -> e != null && isMowzieSunAbilityEntity(e) && isMowzieSunEffectCastBy(victim, e))) {
				String name = effect.getClass().getName();
				if (!name.endsWith("EntitySunstrike") && !name.endsWith("EntitySuperNova"))
					continue;
				armMowzieSunSelfFireGuard(victim, 80);
				return true;
			}
		}
		return false;
	}

	private static double readMowzieConfigNumber(String toolField, String valueField, double fallback) {
		try {
			Class<?> config = Class.forName("com.bobmowzie.mowziesmobs.server.config.ConfigHandler");
			Field commonField = config.getDeclaredField("COMMON");
			commonField.setAccessible(true);
			Object common = commonField.get(null);
			Object tools = readMowzieNamedMember(common, "TOOLS_AND_ABILITIES");
			if (tools == null)
				tools = common;
			Object tool = readMowzieNamedMember(tools, toolField);
			if (tool == null)
				return fallback;
			Object holder = readMowzieNamedMember(tool, valueField);
			if (holder == null)
				return fallback;
			if (holder instanceof Number number)
				return number.doubleValue();
			try {
				Object value = holder.getClass().getMethod("get").invoke(holder);
				return value instanceof Number numeric ? numeric.doubleValue() : fallback;
			} catch (Throwable ignored) {
				return fallback;
			}
		} catch (Throwable ignored) {
			return fallback;
		}
	}

	private static Object readMowzieNamedMember(Object owner, String wanted) {
		if (owner == null || wanted == null)
			return null;
		String normalized = wanted.replace("_", "").toLowerCase(Locale.ROOT);
		for (Class<?> cursor = owner.getClass(); cursor != null && cursor != Object.class; cursor = cursor.getSuperclass()) {
			for (Field field : cursor.getDeclaredFields()) {
				if (!field.getName().replace("_", "").toLowerCase(Locale.ROOT).equals(normalized))
					continue;
				try {
					field.setAccessible(true);
					return field.get(owner);
				} catch (Throwable ignored) {
				}
			}
		}
		return null;
	}

	private static void spawnMowzieBlockBurst(ServerLevel server, Vec3 center, BlockState state, int count, double spread) {
		if (state == null || state.m_60795_())
			state = Blocks.f_50069_.m_49966_();
		server.m_8767_(new BlockParticleOption(ParticleTypes.f_123794_, state), center.f_82479_, center.f_82480_, center.f_82481_, count, spread, spread * 0.7, spread, 0.12);
	}

	private static void playExternalRegistrySoundAt(Entity entity, String registryClass, String fieldName, float volume, float pitch) {
		if (entity == null || entity.m_9236_().m_5776_())
			return;
		try {
			Class<?> clazz = Class.forName(registryClass, false, ExternalModItemUseBridge.class.getClassLoader());
			Field field = clazz.getField(fieldName);
			Object holder = field.get(null);
			Object raw = holder;
			try {
				raw = holder.getClass().getMethod("get").invoke(holder);
			} catch (Throwable ignored) {
			}
			if (raw instanceof SoundEvent sound)
				entity.m_9236_().m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), sound, SoundSource.HOSTILE, volume, pitch);
		} catch (Throwable ignored) {
		}
	}

	private static boolean isMowzieElokosaPawPath(String path) {
		return "elokosa_paw_full".equals(path) || "elokosa_paw_gibbous".equals(path) || "elokosa_paw_half".equals(path)
				|| "elokosa_paw_crescent".equals(path) || "elokosa_paw_new".equals(path);
	}

	private static boolean tickMowzieElokosaPawCombatAI(Mob mob, LivingEntity target, InteractionHand hand, ItemStack stack, CompoundTag data, double distance) {
		if (mob.m_9236_() instanceof ServerLevel && isValidCombatTarget(mob, target)) {
				if (isItemOnCooldown(mob, stack) || data.m_128451_("MangoMowzieProxyGap") > 0)
					return true;
				if (distance > 7.0 || !mob.m_142582_(target)) {
					mob.m_21573_().m_5624_(target, 1.05);
					return true;
				}
				int affected = applyMowzieElokosaPawServerFallback(mob, stack);
				if (affected > 0) {
					mob.m_6674_(hand);
					damageHeldItem(mob, hand, stack, 1);
					setExactItemCooldown(mob, stack, 1800);
					data.m_128405_("MangoMowzieProxyGap", 20);
					MobItemAnimationSyncNetwork.sendExternalUseVisual(mob, hand, poseMode(stack, false), 14);
					ResourceLocation pawId = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
					if (pawId != null)
						MobItemAnimationSyncNetwork.sendExternalModAnimation(mob, pawId, 160, 2);
					diagnostic("[MANGO-MOWZIE-S20.3] ELOKOSA_PAW strict_caster_immune affected=" + affected + " item=" + pawId + " target=" + target.m_20148_());
				} else {
					data.m_128405_("MangoMowzieProxyGap", 10);
				}
				return true;
		}
		return true;
	}

	private static int applyMowzieElokosaPawServerFallback(Mob mob, ItemStack stack) {
		MobEffect effect = resolveMowzieElokosaPawEffect(stack == null ? null : stack.m_41720_());
		if (effect == null)
			return 0;
		int applied = 0;
		for (LivingEntity living : mob.m_9236_().m_6443_(LivingEntity.class, mob.m_20191_().m_82400_(8.0),
				candidate -> candidate != mob && candidate.m_6084_() && !candidate.m_213877_())) {
			// The caster itself is excluded from the affected entities.
			living.m_147207_(new MobEffectInstance(effect, 600, 0), mob);
			applied++;
		}
		return applied;
	}

	private static MobEffect resolveMowzieElokosaPawEffect(Item item) {
		if (item == null)
			return null;
		for (Class<?> type = item.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
			for (Field field : type.getDeclaredFields()) {
				if (Modifier.isStatic(field.getModifiers()))
					continue;
				try {
					field.setAccessible(true);
					MobEffect effect = unwrapMowzieMobEffect(field.get(item), 0);
					if (effect != null)
						return effect;
				} catch (Throwable ignored) {
				}
			}
		}
		return null;
	}

	private static MobEffect unwrapMowzieMobEffect(Object value, int depth) {
		if (value == null || depth > 3)
			return null;
		if (value instanceof MobEffect effect)
			return effect;
		if (value instanceof Optional<?> optional)
			return unwrapMowzieMobEffect(optional.orElse(null), depth + 1);
		for (String getter : new String[] {"get", "value"}) {
			try {
				Method method = value.getClass().getMethod(getter);
				if (method.getParameterCount() != 0)
					continue;
				Object nested = method.invoke(value);
				if (nested == value)
					continue;
				MobEffect unwrapped = unwrapMowzieMobEffect(nested, depth + 1);
				if (unwrapped != null)
					return unwrapped;
			} catch (Throwable ignored) {
			}
		}
		return null;
	}

	private static boolean startMowzieNativeAbility(Mob mob, LivingEntity target, InteractionHand hand, ItemStack stack,
			boolean shifted, String kind, String abilityClassName, String[] abilityFields,
			int releaseAfterTicks, int finishAfterTicks, CompoundTag data) {
		if (!(mob.m_9236_() instanceof ServerLevel) || !isValidCombatTarget(mob, target))
			return false;
		FakePlayer fake = mowzieProxy(mob, target, hand, stack, shifted, true);
		if (fake == null)
			return false;
		Object abilityType = resolveMowzieAbilityType(stack.m_41720_().getClass().getClassLoader(), abilityFields);
		Object ability = constructMowzieDirectAbility(abilityClassName, abilityType, fake, stack.m_41720_().getClass().getClassLoader());
		if (ability == null) {
			diagnostic("[MANGO-MOWZIE-S6] direct_ability_construct_failed kind=" + kind + " class=" + abilityClassName);
			return false;
		}
		syncMowzieProxyPose(fake, mob, target, shifted);
		// Mirror the shift state on both the proxy and the mob.
		fake.m_20260_(shifted);
		mob.m_20260_(shifted);
		if (kind.startsWith("wrought_"))
			prepareMowzieWroughtPlayerData(fake, shifted, stack.m_41720_().getClass().getClassLoader());
		fake.m_6672_(hand);
		mob.m_6672_(hand);
		ActionContext context = beginContext(mob, target, stack);
		boolean oldShiftContext = SHIFT_CONTEXT.get();
		boolean started;
		try {
			MOWZIE_PROXY_EVENT.set(true);
			SHIFT_CONTEXT.set(shifted);
			started = invokeMowzieNoArgPresent(ability, "start") || invokeMowzieNoArgPresent(ability, "begin");
		} catch (Throwable error) {
			diagnostic("[MANGO-MOWZIE-S6] direct_ability_start_failed kind=" + kind + " error=" + shortError(error));
			started = false;
		} finally {
			SHIFT_CONTEXT.set(oldShiftContext);
			MOWZIE_PROXY_EVENT.set(false);
			endContext(context);
		}
		fixMowzieNativeAbilitySpawns(mob, target, context, stack, fake, kind);
		if (!started) {
			fake.m_5810_();
			mob.m_5810_();
			mob.m_20260_(false);
			return false;
		}
		ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		MowzieNativeAbilitySession session = new MowzieNativeAbilitySession(hand, itemId, mob.f_19797_, target.m_20148_(), kind, shifted, ability, releaseAfterTicks, finishAfterTicks);
		MOWZIE_NATIVE_ABILITIES.put(mob.m_20148_(), session);
		data.m_128405_("MangoMowzieProxyGap", 2);
		return true;
	}

	private static Object constructMowzieDirectAbility(String className, Object abilityType, FakePlayer fake, ClassLoader loader) {
		try {
			Class<?> clazz = Class.forName(className, false, loader);
			List<Constructor<?>> constructors = new ArrayList<>(List.of(clazz.getDeclaredConstructors()));
			constructors.sort((a, b) -> Integer.compare(a.getParameterCount(), b.getParameterCount()));
			for (Constructor<?> constructor : constructors) {
				Class<?>[] params = constructor.getParameterTypes();
				Object[] args = new Object[params.length];
				boolean usedPlayer = false;
				boolean usedType = abilityType == null;
				boolean valid = true;
				for (int i = 0; i < params.length; i++) {
					Class<?> param = params[i];
					if (!usedType && abilityType != null && param.isInstance(abilityType)) {
						args[i] = abilityType;
						usedType = true;
					} else if (!usedPlayer && (param.isInstance(fake) || Player.class.isAssignableFrom(param)
							|| LivingEntity.class.isAssignableFrom(param))) {
						args[i] = fake;
						usedPlayer = true;
					} else if (param == boolean.class || param == Boolean.class) {
						args[i] = false;
					} else if (param == int.class || param == Integer.class) {
						args[i] = 0;
					} else if (param == float.class || param == Float.class) {
						args[i] = 0.0F;
					} else if (param == double.class || param == Double.class) {
						args[i] = 0.0D;
					} else if (param.isPrimitive()) {
						valid = false;
						break;
					} else {
						args[i] = null;
					}
				}
				if (!valid || !usedPlayer || !usedType)
					continue;
				try {
					constructor.setAccessible(true);
					Object ability = constructor.newInstance(args);
					if (ability != null) {
						diagnostic("[MANGO-MOWZIE-S6] direct_ability_ctor class=" + className + " params=" + params.length);
						return ability;
					}
				} catch (Throwable ignored) {
				}
			}
		} catch (Throwable error) {
			diagnostic("[MANGO-MOWZIE-S6] direct_ability_ctor_scan_failed class=" + className + " error=" + shortError(error));
		}
		return null;
	}

}
