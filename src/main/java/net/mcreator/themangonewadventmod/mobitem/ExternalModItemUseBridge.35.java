package net.mcreator.themangonewadventmod.mobitem;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.mcreator.themangonewadventmod.network.MobItemAnimationSyncNetwork;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class ExternalModItemUseBridge {
	private static final Map<UUID, IronsCastSession> IRONS_CASTS = new ConcurrentHashMap<>();
	private static final Map<UUID, Map<String, Integer>> IRONS_SPELL_COOLDOWNS = new ConcurrentHashMap<>();
	private static final Map<UUID, Object> IRONS_MAGIC_DATA = new ConcurrentHashMap<>();
	private static final Object UNMAPPED;

	private record IronsCastSession(InteractionHand hand, ResourceLocation itemId, Object spell, int level,
			String spellKey, int startTick, int castTime, Object magicData, Object castSource, UUID targetId) {}

	private static Object coerceValue(Object value, Class<?> type) {
		if (value == null)
			return type.isPrimitive() ? UNMAPPED : null;
		if (type.isInstance(value))
			return value;
		if (value instanceof Number number) {
			if (type == int.class || type == Integer.class)
				return number.intValue();
			if (type == float.class || type == Float.class)
				return number.floatValue();
			if (type == double.class || type == Double.class)
				return number.doubleValue();
			if (type == long.class || type == Long.class)
				return number.longValue();
		}
		if ((type == boolean.class || type == Boolean.class) && value instanceof Boolean)
			return value;
		return UNMAPPED;
	}

	private static boolean isIronsSpellContainer(ItemStack stack) {
		if (stack == null || stack.m_41619_())
			return false;
		ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		return id != null && "irons_spellbooks".equals(id.m_135827_()) && getIronsSpellContainer(stack) != null;
	}

	private static Object getIronsSpellContainer(ItemStack stack) {
		for (String className : new String[] {
				"io.redspace.ironsspellbooks.api.spells.ISpellContainer",
				"io.redspace.ironsspellbooks.api.spells.SpellContainer" }) {
			try {
				Class<?> type = Class.forName(className);
				for (Method method : type.getMethods()) {
					if (!Modifier.isStatic(method.getModifiers()) || !method.getName().equals("get")
							|| method.getParameterCount() != 1 || method.getParameterTypes()[0] != ItemStack.class)
						continue;
					Object value = method.invoke(null, stack);
					if (value instanceof Optional<?> optional)
						value = optional.orElse(null);
					if (value != null)
						return value;
				}
			} catch (Throwable ignored) {
			}
		}
		return null;
	}

	private static List<Object> getIronsSpellData(ItemStack stack) {
		Object container = getIronsSpellContainer(stack);
		if (container == null)
			return List.of();
		for (String name : new String[] { "getActiveSpells", "getAllSpells", "getSpells" }) {
			try {
				Method method = container.getClass().getMethod(name);
				Object value = method.invoke(container);
				List<Object> result = new ArrayList<>();
				if (value instanceof Iterable<?> iterable) {
					for (Object entry : iterable)
						if (entry != null)
							result.add(entry);
				}
				if (!result.isEmpty())
					return result;
			} catch (Throwable ignored) {
			}
		}
		return List.of();
	}

	private static boolean tryStartIronsCast(Mob mob, LivingEntity target, InteractionHand hand, ItemStack stack, CompoundTag data) {
		if (IRONS_CASTS.containsKey(mob.m_20148_()))
			return true;
		List<Object> entries = getIronsSpellData(stack);
		if (entries.isEmpty())
			return false;
		int start = Math.floorMod(mob.f_19797_ / 20, entries.size());
		for (int offset = 0; offset < entries.size(); offset++) {
			Object spellData = entries.get((start + offset) % entries.size());
			Object spell = invokeNoArg(spellData, "getSpell");
			if (spell == null)
				continue;
			int level = numberValue(invokeNoArg(spellData, "getLevel"), 1);
			String key = spell.getClass().getName();
			if (isIronsSpellOnCooldown(mob, key))
				continue;
			Object magicData = IRONS_MAGIC_DATA.computeIfAbsent(mob.m_20148_(), ignored -> createIronsMagicData());
			Object castSource = resolveIronsMobCastSource(spell.getClass().getClassLoader());
			int castTime = Math.max(0, Math.min(200, invokeIntMethod(spell, "getCastTime", level, 0)));
			if (!invokeIronsPreCast(spell, level, mob, magicData, castSource))
				continue;
			ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
			IRONS_CASTS.put(mob.m_20148_(), new IronsCastSession(hand, itemId, spell, level, key, mob.f_19797_,
					castTime, magicData, castSource, target.m_20148_()));
			faceTarget(mob, target);
			MobItemAnimationSyncNetwork.sendExternalUseVisual(mob, hand, 3, castTime + 12);
			MobItemAnimationSyncNetwork.sendExternalModAnimation(mob, itemId, 1, castTime + 12);
			diagnostic("[MANGO-MOB-NATIVE-V33] IRONS_CAST_START spell=" + key + " level=" + level + " castTime=" + castTime
					+ " mob=" + mob.m_6095_());
			return true;
		}
		return false;
	}

	private static boolean tickIronsActiveCast(Mob mob, CompoundTag data) {
		IronsCastSession session = IRONS_CASTS.get(mob.m_20148_());
		if (session == null)
			return false;
		ItemStack held = mob.m_21120_(session.hand());
		ResourceLocation heldId = held.m_41619_() ? null : ForgeRegistries.ITEMS.getKey(held.m_41720_());
		if (heldId == null || !heldId.equals(session.itemId())) {
			IRONS_CASTS.remove(mob.m_20148_());
			return true;
		}
		LivingEntity target = null;
		if (mob.m_9236_() instanceof ServerLevel serverLevel) {
			Entity entity = serverLevel.m_8791_(session.targetId());
			if (entity instanceof LivingEntity living && living.m_6084_())
				target = living;
		}
		if (target == null)
			target = mob.m_5448_();
		if (target != null)
			faceTarget(mob, target);
		int elapsed = Math.max(0, mob.f_19797_ - session.startTick());
		invokeIronsLifecycle(session.spell(), "onServerCastTick", session.level(), mob, target, session.magicData(),
				session.castSource(), elapsed);
		if (elapsed < session.castTime())
			return true;
		boolean cast = invokeIronsOnCast(session.spell(), session.level(), mob, target, session.magicData(), session.castSource());
		invokeIronsLifecycle(session.spell(), "onServerCastComplete", session.level(), mob, target,
				session.magicData(), session.castSource(), elapsed);
		IRONS_CASTS.remove(mob.m_20148_());
		MobItemAnimationSyncNetwork.sendExternalUseVisual(mob, session.hand(), 0, 0);
		MobItemAnimationSyncNetwork.sendExternalModAnimation(mob, session.itemId(), cast ? 2 : 0, cast ? 20 : 0);
		if (cast) {
			int cooldown = Math.max(0, invokeIntMethod(session.spell(), "getSpellCooldown", session.level(), 0));
			IRONS_SPELL_COOLDOWNS.computeIfAbsent(mob.m_20148_(), ignored -> new ConcurrentHashMap<>())
					.put(session.spellKey(), cooldown);
			data.m_128405_("MangoExternalNativeCooldown",
					Math.max(8, Math.min(20, cooldown > 0 ? cooldown / 6 : 8)));
			diagnostic("[MANGO-MOB-NATIVE-V33] IRONS_CAST spell=" + session.spellKey() + " level=" + session.level()
					+ " cooldown=" + cooldown + " success=true");
		} else {
			data.m_128405_("MangoExternalNativeCooldown", 12);
			diagnostic("[MANGO-MOB-NATIVE-V33] IRONS_CAST spell=" + session.spellKey() + " success=false");
		}
		return true;
	}

	private static Object createIronsMagicData() {
		try {
			Class<?> type = Class.forName("io.redspace.ironsspellbooks.api.magic.MagicData");
			for (Constructor<?> constructor : type.getDeclaredConstructors()) {
				if (constructor.getParameterCount() != 1)
					continue;
				if (constructor.getParameterTypes()[0] == boolean.class || constructor.getParameterTypes()[0] == Boolean.class) {
					constructor.setAccessible(true);
					Object data = constructor.newInstance(true);
					setIronsMana(data);
					return data;
				}
			}
			Constructor<?> constructor = type.getDeclaredConstructor();
			constructor.setAccessible(true);
			Object data = constructor.newInstance();
			setIronsMana(data);
			return data;
		} catch (Throwable ignored) {
			return null;
		}
	}

	private static void setIronsMana(Object magicData) {
		if (magicData == null)
			return;
		for (Method method : magicData.getClass().getMethods()) {
			if (!method.getName().equals("setMana") || method.getParameterCount() != 1)
				continue;
			Object value = coerceValue(1_000_000F, method.getParameterTypes()[0]);
			if (value != UNMAPPED) {
				try {
					method.invoke(magicData, value);
					return;
				} catch (Throwable ignored) {
				}
			}
		}
	}

	private static Object resolveIronsMobCastSource(ClassLoader loader) {
		try {
			Class<?> type = Class.forName("io.redspace.ironsspellbooks.api.spells.CastSource", false, loader);
			if (!type.isEnum())
				return null;
			for (Object constant : type.getEnumConstants())
				if (((Enum<?>) constant).name().equalsIgnoreCase("MOB"))
					return constant;
			Object[] constants = type.getEnumConstants();
			return constants.length == 0 ? null : constants[0];
		} catch (Throwable ignored) {
			return null;
		}
	}

	private static boolean invokeIronsPreCast(Object spell, int level, Mob mob, Object magicData, Object castSource) {
		setIronsMana(magicData);
		for (String name : new String[] { "onServerPreCast", "checkPreCastConditions" }) {
			for (Method method : spell.getClass().getMethods()) {
				if (!method.getName().equals(name))
					continue;
				Object[] args = mapIronsSpellArgs(method.getParameterTypes(), level, mob, mob.m_5448_(), magicData, castSource, 0);
				if (args == null)
					continue;
				try {
					Object value = method.invoke(spell, args);
					if (value instanceof Boolean b && !b && name.equals("checkPreCastConditions"))
						return false;
				} catch (Throwable ignored) {
				}
			}
		}
		return true;
	}

	private static boolean invokeIronsOnCast(Object spell, int level, Mob mob, LivingEntity target, Object magicData, Object castSource) {
		setIronsMana(magicData);
		for (Method method : spell.getClass().getMethods()) {
			if (!method.getName().equals("onCast"))
				continue;
			Object[] args = mapIronsSpellArgs(method.getParameterTypes(), level, mob, target, magicData, castSource, 0);
			if (args == null)
				continue;
			ActionContext context = beginContext(mob, target, mob.m_21205_());
			try {
				method.invoke(spell, args);
				return true;
			} catch (Throwable error) {
				diagnostic("[MANGO-MOB-NATIVE-V33] IRONS onCast failed spell=" + spell.getClass().getName() + " method=" + method
						+ " error=" + shortError(error));
			} finally {
				endContext(context);
			}
		}
		return false;
	}

	private static void invokeIronsLifecycle(Object spell, String name, int level, Mob mob, LivingEntity target,
			Object magicData, Object castSource, int elapsed) {
		for (Method method : spell.getClass().getMethods()) {
			if (!method.getName().equals(name))
				continue;
			Object[] args = mapIronsSpellArgs(method.getParameterTypes(), level, mob, target, magicData, castSource, elapsed);
			if (args == null)
				continue;
			try {
				method.invoke(spell, args);
			} catch (Throwable ignored) {
			}
		}
	}

	private static Object[] mapIronsSpellArgs(Class<?>[] types, int spellLevel, Mob mob, LivingEntity target,
			Object magicData, Object castSource, int elapsed) {
		Object[] args = new Object[types.length];
		int intIndex = 0;
		int entityIndex = 0;
		for (int i = 0; i < types.length; i++) {
			Class<?> type = types[i];
			if (Player.class.isAssignableFrom(type))
				return null;
			if (Level.class.isAssignableFrom(type) && type.isInstance(mob.m_9236_()))
				args[i] = mob.m_9236_();
			else if (type == ServerLevel.class && mob.m_9236_() instanceof ServerLevel level)
				args[i] = level;
			else if (LivingEntity.class.isAssignableFrom(type)) {
				LivingEntity value = entityIndex++ == 0 || target == null ? mob : target;
				if (!type.isInstance(value))
					value = mob;
				if (!type.isInstance(value))
					return null;
				args[i] = value;
			} else if (Entity.class.isAssignableFrom(type)) {
				Entity value = entityIndex++ == 0 || target == null ? mob : target;
				if (!type.isInstance(value))
					value = mob;
				if (!type.isInstance(value))
					return null;
				args[i] = value;
			} else if (type == int.class || type == Integer.class)
				args[i] = intIndex++ == 0 ? spellLevel : elapsed;
			else if (type == float.class || type == Float.class)
				args[i] = (float) elapsed;
			else if (type == double.class || type == Double.class)
				args[i] = (double) elapsed;
			else if (type == boolean.class || type == Boolean.class)
				args[i] = false;
			else if (magicData != null && type.isInstance(magicData))
				args[i] = magicData;
			else if (castSource != null && type.isInstance(castSource))
				args[i] = castSource;
			else if (type == ItemStack.class)
				args[i] = mob.m_21205_();
			else if (type == InteractionHand.class)
				args[i] = InteractionHand.MAIN_HAND;
			else if (type.isPrimitive())
				return null;
			else
				args[i] = null;
		}
		return args;
	}

	private static Object invokeNoArg(Object receiver, String name) {
		if (receiver == null)
			return null;
		try {
			Method m = receiver.getClass().getMethod(name);
			return m.invoke(receiver);
		} catch (Throwable ignored) {
			return null;
		}
	}

	private static int invokeIntMethod(Object receiver, String name, int preferredArg, int fallback) {
		if (receiver == null)
			return fallback;
		for (Method method : receiver.getClass().getMethods()) {
			if (!method.getName().equals(name))
				continue;
			try {
				Object value;
				if (method.getParameterCount() == 0)
					value = method.invoke(receiver);
				else if (method.getParameterCount() == 1 && (method.getParameterTypes()[0] == int.class || method.getParameterTypes()[0] == Integer.class))
					value = method.invoke(receiver, preferredArg);
				else
					continue;
				if (value instanceof Number number)
					return number.intValue();
			} catch (Throwable ignored) {
			}
		}
		return fallback;
	}

	private static int numberValue(Object value, int fallback) {
		return value instanceof Number number ? number.intValue() : fallback;
	}

	private static boolean isIronsSpellOnCooldown(Mob mob, String key) {
		Map<String, Integer> map = IRONS_SPELL_COOLDOWNS.get(mob.m_20148_());
		return map != null && map.getOrDefault(key, 0) > 0;
	}

	private static void tickIronsSpellCooldowns(Mob mob) {
		Map<String, Integer> map = IRONS_SPELL_COOLDOWNS.get(mob.m_20148_());
		if (map == null)
			return;
		for (String key : new ArrayList<>(map.keySet())) {
			int next = map.getOrDefault(key, 0) - 1;
			if (next <= 0)
				map.remove(key);
			else
				map.put(key, next);
		}
		if (map.isEmpty())
			IRONS_SPELL_COOLDOWNS.remove(mob.m_20148_());
	}

	private static void tryAlexsCavesDesolateDaggerProc(Mob attacker, LivingEntity target, DamageSource source) {
		if (attacker == null || target == null || source == null || !target.m_6084_() || attacker.m_9236_().m_5776_())
			return;
		String msgId = source.m_19385_() == null ? "" : source.m_19385_().toLowerCase();
		if (msgId.contains("desolate"))
			return; // skip damage dealt by the dagger itself
		CompoundTag cooldownData = attacker.getPersistentData();
		if (cooldownData.m_128451_("MangoDesolateDaggerCooldown") > 0)
			return;

		InteractionHand hand = null;
		ItemStack stack = attacker.m_21205_();
		ResourceLocation id = stack.m_41619_() ? null : ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		if (id != null && "alexscaves".equals(id.m_135827_()) && "desolate_dagger".equals(id.m_135815_())) {
			hand = InteractionHand.MAIN_HAND;
		} else {
			stack = attacker.m_21206_();
			id = stack.m_41619_() ? null : ForgeRegistries.ITEMS.getKey(stack.m_41720_());
			if (id != null && "alexscaves".equals(id.m_135827_()) && "desolate_dagger".equals(id.m_135815_()))
				hand = InteractionHand.OFF_HAND;
		}
		if (hand == null)
			return;

		try {
			Class<?> daggerClass = Class.forName("com.github.alexmodguy.alexscaves.server.entity.item.DesolateDaggerEntity");
			EntityType<?> type = resolveEntityTypeForClass(daggerClass, attacker);
			if (type == null)
				return;
			// Double Stab adds extra daggers; Impending Stab lengthens the orbit.
			int doubles = getExternalEnchantmentLevel(stack, "com.github.alexmodguy.alexscaves.server.enchantment.ACEnchantmentRegistry", "DOUBLE_STAB");
			int delayed = getExternalEnchantmentLevel(stack, "com.github.alexmodguy.alexscaves.server.enchantment.ACEnchantmentRegistry", "IMPENDING_STAB");
			int count = Mth.m_14045_(1 + doubles, 1, 4);
			int spawned = 0;
			for (int i = 0; i < count; i++) {
				Entity dagger = constructExactEntity(daggerClass.getName(), type, attacker.m_9236_());
				if (dagger == null)
					continue;
				dagger.m_20359_(attacker);
				invokeEntitySetter(dagger, new String[] { "setTargetId" }, target.m_19879_());
				invokeEntitySetter(dagger, new String[] { "setPlayerId" }, attacker.m_19879_());
				ItemStack copy = stack.m_41777_();
				copy.m_41764_(1);
				invokeEntitySetter(dagger, new String[] { "setItemStack", "setItem", "setStack" }, copy);
				setReflectiveField(dagger, "orbitFor", (delayed > 0 ? 40 : 20) + attacker.m_217043_().m_188503_(10));
				markNativeAbility(dagger, attacker, stack);
				if (attacker.m_9236_().m_7967_(dagger))
					spawned++;
			}
			if (spawned > 0) {
				cooldownData.m_128405_("MangoDesolateDaggerCooldown", 6);
				diagnostic("[MANGO-MOB-NATIVE-V33] ALEXS_CAVES desolate_dagger proc=" + spawned + " target=" + target.m_20148_());
			}
		} catch (Throwable error) {
			diagnostic("[MANGO-MOB-NATIVE-V33] ALEXS_CAVES desolate_dagger failed error=" + shortError(error));
		}
	}

	private static boolean isLegendaryCannonStack(ItemStack stack) {
		if (stack == null || stack.m_41619_())
			return false;
		ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		return id != null && "legendary_monsters".equals(id.m_135827_())
				&& ("chorus_cannon".equals(id.m_135815_()) || "sand_cannon".equals(id.m_135815_()));
	}

	private static boolean isMowzieBlowgunStack(ItemStack stack) {
		if (stack == null || stack.m_41619_())
			return false;
		ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		return id != null && "mowziesmobs".equals(id.m_135827_()) && "blowgun".equals(id.m_135815_());
	}

}
