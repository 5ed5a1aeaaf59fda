package net.mcreator.themangonewadventmod.mobitem;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class ExternalModItemUseBridge {

	private static Object resolveMowzieDataByToken(Class<?> managerClass, FakePlayer fake, Object token) {
		for (Method method : managerClass.getDeclaredMethods()) {
			if (!Modifier.isStatic(method.getModifiers())) {
				continue;
			}
			String lower = method.getName().toLowerCase();
			if (!(lower.contains("getdata") || lower.contains("getcap") || lower.equals("get"))) {
				continue;
			}
			Object[] args = mapMowzieDataArgs(method.getParameterTypes(), fake, token);
			if (args == null) {
				continue;
			}
			try {
				method.setAccessible(true);
				Object result = unwrapMowzieOptional(method.invoke(null, args));
				if (result != null) {
					return result;
				}
			} catch (Throwable ignored) {
			}
		}
		return null;
	}

	private static Object[] mapMowzieDataArgs(Class<?>[] types, FakePlayer fake, Object token) {
		Object[] args = new Object[types.length];
		boolean usedFake = false;
		boolean usedToken = token == null;
		for (int i = 0; i < types.length; i++) {
			Class<?> type = types[i];
			if (!usedFake && type.isInstance(fake)) {
				args[i] = fake;
				usedFake = true;
			} else if (!usedToken && token != null && type.isInstance(token)) {
				args[i] = token;
				usedToken = true;
			} else if (!type.isPrimitive()) {
				args[i] = null;
			} else {
				return null;
			}
		}
		return usedFake && usedToken ? args : null;
	}

	private static Object resolveMowzieEntityCapability(FakePlayer fake, Object token) {
		for (Method method : fake.getClass().getMethods()) {
			if (!method.getName().equals("getCapability") || method.getParameterCount() < 1 || method.getParameterCount() > 2) {
				continue;
			}
			Class<?> first = method.getParameterTypes()[0];
			if (!first.isInstance(token)) {
				continue;
			}
			try {
				Object result = method.getParameterCount() == 1
						? method.invoke(fake, token)
						: method.invoke(fake, token, null);
				result = unwrapMowzieOptional(result);
				if (result != null) {
					return result;
				}
			} catch (Throwable ignored) {
			}
		}
		return null;
	}

	private static Object unwrapMowzieOptional(Object value) {
		if (value == null) {
			return null;
		}
		if (value instanceof Optional<?> optional) {
			return optional.orElse(null);
		}
		try {
			Method resolve = value.getClass().getMethod("resolve");
			if (resolve.getParameterCount() == 0) {
				Object result = resolve.invoke(value);
				if (result instanceof Optional<?> optional) {
					return optional.orElse(null);
				}
				if (result != null) {
					return result;
				}
			}
		} catch (Throwable ignored) {
		}
		try {
			Method orElse = value.getClass().getMethod("orElse", Object.class);
			Object result = orElse.invoke(value, new Object[]{null});
			return result == null ? value : result;
		} catch (Throwable ignored) {
			return value;
		}
	}

	private static boolean looksLikeMowzieAbilityData(Object value) {
		if (value == null) {
			return false;
		}
		String className = value.getClass().getName().toLowerCase();
		if (className.contains("abilitydata") || className.contains("abilitycapability")) {
			return true;
		}
		boolean hasTick = false;
		boolean hasAbilityMap = false;
		for (Method method : value.getClass().getMethods()) {
			String name = method.getName().toLowerCase();
			hasTick |= name.equals("tick") || name.equals("update");
			hasAbilityMap |= name.contains("activateability") || name.contains("activeability") || name.contains("abilitymap");
		}
		return hasTick && hasAbilityMap;
	}

	private static Object resolveMowzieAbilityType(ClassLoader loader, String[] fieldNames) {
		try {
			Class<?> handler = Class.forName("com.bobmowzie.mowziesmobs.server.ability.AbilityHandler", false, loader);
			for (String fieldName : fieldNames) {
				try {
					Field field = handler.getDeclaredField(fieldName);
					field.setAccessible(true);
					Object value = field.get(null);
					if (value != null) {
						return value;
					}
				} catch (Throwable ignored) {
				}
			}
		} catch (Throwable ignored) {
		}
		return null;
	}

	private static void instanceMowzieAbilities(Object data, FakePlayer fake) {
		if (data == null || fake == null) {
			return;
		}
		for (Method method : allDeclaredMethods(data.getClass())) {
			String name = method.getName().toLowerCase();
			if (!(name.equals("instanceabilities") || name.equals("initabilities") || name.equals("initializeabilities"))) {
				continue;
			}
			Object[] args = mapMowzieAbilityArgs(method.getParameterTypes(), fake, null);
			if (args == null) {
				continue;
			}
			try {
				method.setAccessible(true);
				method.invoke(data, args);
				return;
			} catch (Throwable ignored) {
			}
		}
	}

	private static boolean activateMowzieAbility(Object data, FakePlayer fake, Object abilityType) {
		if (data == null || fake == null || abilityType == null) {
			return false;
		}
		for (Method method : allDeclaredMethods(data.getClass())) {
			String name = method.getName().toLowerCase();
			if (!(name.equals("activateability") || name.equals("startability") || name.equals("activate"))) {
				continue;
			}
			Object[] args = mapMowzieAbilityArgs(method.getParameterTypes(), fake, abilityType);
			if (args == null) {
				continue;
			}
			try {
				method.setAccessible(true);
				Object result = method.invoke(data, args);
				if (result instanceof Boolean value && !value) {
					continue;
				}
				return true;
			} catch (Throwable ignored) {
			}
		}
		// No activation method worked; try starting the ability instance directly.
		Object ability = getMowzieAbilityInstance(data, abilityType);
		if (ability == null) {
			return false;
		}
		Object can = invokeMowzieNoArg(ability, "tryAbility");
		if (can instanceof Boolean value && !value) {
			return false;
		}
		return invokeMowzieNoArgPresent(ability, "start") || invokeMowzieNoArgPresent(ability, "begin");
	}

	private static Object[] mapMowzieAbilityArgs(Class<?>[] types, FakePlayer fake, Object abilityType) {
		Object[] args = new Object[types.length];
		boolean usedFake = false;
		boolean usedType = abilityType == null;
		for (int i = 0; i < types.length; i++) {
			Class<?> type = types[i];
			if (!usedFake && type.isInstance(fake)) {
				args[i] = fake;
				usedFake = true;
			} else if (!usedType && abilityType != null && type.isInstance(abilityType)) {
				args[i] = abilityType;
				usedType = true;
			} else if (!type.isPrimitive()) {
				args[i] = null;
			} else {
				return null;
			}
		}
		return usedFake && usedType ? args : null;
	}

	private static Object getMowzieAbilityInstance(Object data, Object abilityType) {
		for (Method method : allDeclaredMethods(data.getClass())) {
			String name = method.getName().toLowerCase();
			if (!(name.equals("getability") || name.equals("getabilityfromtype") || name.equals("getabilityinstance"))) {
				continue;
			}
			if (method.getParameterCount() == 1 && method.getParameterTypes()[0].isInstance(abilityType)) {
				try {
					method.setAccessible(true);
					Object result = method.invoke(data, abilityType);
					if (result != null) {
						return result;
					}
				} catch (Throwable ignored) {
				}
			}
		}
		for (Method method : allDeclaredMethods(data.getClass())) {
			if (method.getName().toLowerCase().contains("abilitymap") && method.getParameterCount() == 0) {
				try {
					method.setAccessible(true);
					Object map = method.invoke(data);
					if (map instanceof Map<?, ?> typedMap) {
						return typedMap.get(abilityType);
					}
				} catch (Throwable ignored) {
				}
			}
		}
		return null;
	}

	private static boolean tickMowzieAbilityData(Object data, FakePlayer fake) {
		if (data == null) {
			return false;
		}
		for (Method method : allDeclaredMethods(data.getClass())) {
			String name = method.getName().toLowerCase();
			if (!(name.equals("tick") || name.equals("update"))) {
				continue;
			}
			Object[] args;
			if (method.getParameterCount() == 0) {
				args = new Object[0];
			} else if (method.getParameterCount() == 1 && method.getParameterTypes()[0].isInstance(fake)) {
				args = new Object[]{fake};
			} else {
				continue;
			}
			try {
				method.setAccessible(true);
				method.invoke(data, args);
				return true;
			} catch (Throwable ignored) {
			}
		}
		Object active = getMowzieActiveAbility(data);
		if (active != null) {
			return invokeMowzieNoArgPresent(active, "tick") || invokeMowzieNoArgPresent(active, "update");
		}
		return false;
	}

	private static Object getMowzieActiveAbility(Object data) {
		if (data == null) {
			return null;
		}
		for (String getter : new String[]{"getActiveAbility", "getCurrentAbility", "activeAbility"}) {
			for (Method method : allDeclaredMethods(data.getClass())) {
				if (method.getName().equals(getter) && method.getParameterCount() == 0) {
					try {
						method.setAccessible(true);
						return method.invoke(data);
					} catch (Throwable ignored) {
					}
				}
			}
		}
		for (Class<?> owner = data.getClass(); owner != null; owner = owner.getSuperclass()) {
			for (String fieldName : new String[]{"activeAbility", "currentAbility"}) {
				try {
					Field field = owner.getDeclaredField(fieldName);
					field.setAccessible(true);
					return field.get(data);
				} catch (NoSuchFieldException ignored) {
				} catch (Throwable ignored) {
					return null;
				}
			}
		}
		return null;
	}


	private static boolean hasMowzieActiveAbilityAccessor(Object data) {
		if (data == null) {
			return false;
		}
		for (Method method : allDeclaredMethods(data.getClass())) {
			String name = method.getName();
			if ((name.equals("getActiveAbility") || name.equals("getCurrentAbility") || name.equals("activeAbility"))
					&& method.getParameterCount() == 0) {
				return true;
			}
		}
		for (Class<?> owner = data.getClass(); owner != null; owner = owner.getSuperclass()) {
			for (String fieldName : new String[]{"activeAbility", "currentAbility"}) {
				try {
					owner.getDeclaredField(fieldName);
					return true;
				} catch (NoSuchFieldException ignored) {
				}
			}
		}
		return false;
	}

	private static boolean isMowzieAbilityUsing(Object ability) {
		if (ability == null) {
			return false;
		}
		for (String method : new String[]{"isUsing", "isActive", "isRunning"}) {
			Object result = invokeMowzieNoArg(ability, method);
			if (result instanceof Boolean value) {
				return value;
			}
		}
		return true;
	}

	private static void interruptMowzieAbility(Object data) {
		Object ability = getMowzieActiveAbility(data);
		if (ability == null) {
			return;
		}
		if (invokeMowzieNoArgPresent(ability, "interrupt")) {
			return;
		}
		if (invokeMowzieNoArgPresent(ability, "end")) {
			return;
		}
		invokeMowzieNoArgPresent(ability, "stop");
	}

	private static Object invokeMowzieNoArg(Object target, String name) {
		if (target == null) {
			return null;
		}
		for (Method method : allDeclaredMethods(target.getClass())) {
			if (method.getName().equals(name) && method.getParameterCount() == 0) {
				try {
					method.setAccessible(true);
					return method.invoke(target);
				} catch (Throwable ignored) {
				}
			}
		}
		return null;
	}

	private static boolean invokeMowzieNoArgPresent(Object target, String name) {
		if (target == null) {
			return false;
		}
		for (Method method : allDeclaredMethods(target.getClass())) {
			if (method.getName().equals(name) && method.getParameterCount() == 0) {
				try {
					method.setAccessible(true);
					method.invoke(target);
					return true;
				} catch (Throwable ignored) {
				}
			}
		}
		return false;
	}

	private static List<Method> allDeclaredMethods(Class<?> start) {
		List<Method> out = new ArrayList<>();
		for (Class<?> owner = start; owner != null; owner = owner.getSuperclass()) {
			try {
				for (Method method : owner.getDeclaredMethods()) {
					out.add(method);
				}
			} catch (Throwable ignored) {
			}
		}
		return out;
	}

	// Points every entity spawned through the proxy back at the real mob and its target.
	private static void fixMowzieProxySpawnTargets(Mob mob, LivingEntity target, ActionContext context, ItemStack source) {
		if (!(mob.m_9236_() instanceof ServerLevel level) || target == null || context == null) {
			return;
		}
		for (UUID id : context.spawnedIds()) {
			Entity spawned = level.m_8791_(id);
			if (spawned == null) {
				continue;
			}
			markNativeAbility(spawned, mob, source);
			if (spawned instanceof Projectile projectile) {
				projectile.m_5602_(mob);
			}
			invokeEntitySetter(spawned, new String[]{"setOwner", "setThrower", "setShooter", "setCaster", "setUser"}, mob);
			invokeEntitySetter(spawned, new String[]{"setTarget", "setAttackTarget"}, target);
		}
	}

	private static boolean invokeMowzieMobNative(Mob mob, LivingEntity target, InteractionHand hand, ItemStack stack) {
		if (!isValidCombatTarget(mob, target) || stack == null || stack.m_41619_()) {
			return false;
		}
		ResourceLocation key = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		if (key == null || !"mowziesmobs".equals(key.m_135827_())) {
			return false;
		}
		boolean original =
				invokeMobCompatibleNamedAction(mob, target, hand, stack, false)
				|| invokeLinkedNativeProcedure(mob, target, hand, stack)
				|| invokeReferencedExternalHelper(mob, target, hand, stack, 20);
		if (original) {
			diagnostic("[MANGO-MOB-NATIVE-V33] MOWZIE original_native item=" + key + " target=" + target.m_20148_());
			return true;
		}
		diagnostic("[MANGO-MOB-NATIVE-V33] MOWZIE no_living_native_path item=" + key);
		return false;
	}


	private static boolean isAlexsCavesCandyHook(ItemStack stack) {
		ResourceLocation key = stack == null || stack.m_41619_() ? null : ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		return key != null && "alexscaves".equals(key.m_135827_()) && "candy_cane_hook".equals(key.m_135815_());
	}

	private static boolean isAlexsCavesPrimitiveClub(ItemStack stack) {
		ResourceLocation key = stack == null || stack.m_41619_() ? null : ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		return key != null && "alexscaves".equals(key.m_135827_()) && "primitive_club".equals(key.m_135815_());
	}


	private static void disableAlexsCavesCandyHookActive(Mob mob, CompoundTag memory) {
		if (mob == null || mob.m_9236_().m_5776_()) {
			return;
		}

		for (InteractionHand hand : InteractionHand.values()) {
			ItemStack stack = mob.m_21120_(hand);
			if (!isAlexsCavesCandyHook(stack) || !stack.m_41782_()) {
				continue;
			}

			CompoundTag tag = stack.m_41784_();
			if (tag.m_128403_("LastLaunchedHookUUID") && mob.m_9236_() instanceof ServerLevel level) {
				Entity visual = level.m_8791_(tag.m_128342_("LastLaunchedHookUUID"));
				if (visual != null) {
					visual.m_146870_();
				}
			}

			tag.m_128473_("LastLaunchedHookUUID");
			tag.m_128473_("Reeling");
		}

		if (memory != null) {
			memory.m_128405_("MangoCandyHookCooldown", 0);
		}

		for (Entity entity : mob.m_9236_().m_6249_(mob, mob.m_20191_().m_82400_(48.0), candidate -> {
			CompoundTag data = candidate.getPersistentData();
			boolean visualHook = data.m_128471_("MangoCandyHookVisual");
			boolean ownedByThisMob = data.m_128403_("MangoExternalAbilityOwner")
					&& mob.m_20148_().equals(data.m_128342_("MangoExternalAbilityOwner"));
			return visualHook && ownedByThisMob;
		})) {
			entity.m_146870_();
		}
	}

	private static boolean tryAlexsCavesBurrowingArrowBowAI(Mob mob, CompoundTag memory) {
		if (mob == null || mob.m_9236_().m_5776_() || memory == null || memory.m_128451_("MangoAlexsCavesBurrowingArrowCooldown") > 0) {
			return false;
		}

		ItemStack bow = mob.m_21205_();
		ItemStack ammo = mob.m_21206_();
		ResourceLocation ammoKey = ammo.m_41619_() ? null : ForgeRegistries.ITEMS.getKey(ammo.m_41720_());
		if (!(bow.m_41720_() instanceof BowItem)
				|| ammoKey == null
				|| !"alexscaves".equals(ammoKey.m_135827_())
				|| !"burrowing_arrow".equals(ammoKey.m_135815_())) {
			return false;
		}

		LivingEntity target = mob.m_5448_();
		if (!isValidCombatTarget(mob, target) || mob.m_20280_(target) > 32.0 * 32.0) {
			target = findAlexsCavesWallTarget(mob, 32.0);
		}
		if (!isValidCombatTarget(mob, target)) {
			return false;
		}

		try {
			faceTarget(mob, target);
			mob.m_6710_(target);

			Entity arrow = constructAlexsCavesEntity(
					"com.github.alexmodguy.alexscaves.server.entity.item.BurrowingArrowEntity",
					mob,
					ammo);
			if (!(arrow instanceof Projectile projectile)) {
				return false;
			}

			Vec3 start = mob.m_146892_().m_82549_(mob.m_20154_().m_82490_(0.65D));
			arrow.m_6034_(start.f_82479_, start.f_82480_ - 0.12D, start.f_82481_);
			shootProjectileAt(projectile, mob, target, 3.0F, 0.25F);
			markNativeAbility(arrow, mob, bow);
			setArrowPickup(arrow, AbstractArrow.Pickup.DISALLOWED);

			if (!mob.m_9236_().m_7967_(arrow)) {
				return false;
			}

			ammo.m_41774_(1);
			damageHeldItem(mob, InteractionHand.MAIN_HAND, bow, 1);
			mob.m_6674_(InteractionHand.MAIN_HAND);
			mob.m_9236_().m_6263_(null, mob.m_20185_(), mob.m_20186_(), mob.m_20189_(), SoundEvents.f_11687_, SoundSource.HOSTILE, 1.0F, 1.0F);
			memory.m_128405_("MangoAlexsCavesBurrowingArrowCooldown", 26);
			memory.m_128405_("MangoExternalNativeCooldown", Math.max(memory.m_128451_("MangoExternalNativeCooldown"), 6));
			diagnostic("[MANGO-MOB-NATIVE-V33] ALEXS_CAVES burrowing_arrow wall_shot target=" + target.m_20148_() + " los=" + mob.m_142582_(target) + " owner=" + mob.m_20148_());
			return true;
		} catch (Throwable error) {
			diagnostic("[MANGO-MOB-NATIVE-V33] ALEXS_CAVES burrowing_arrow failed error=" + shortError(error));
			return false;
		}
	}

	private static LivingEntity findAlexsCavesWallTarget(Mob mob, double range) {
		if (mob == null) {
			return null;
		}
		LivingEntity best = null;
		double bestDistance = range * range;
		for (LivingEntity candidate : mob.m_9236_().m_45976_(LivingEntity.class, mob.m_20191_().m_82377_(range, Math.min(range, 16.0), range))) {
			if (!isValidCombatTarget(mob, candidate)) {
				continue;
			}
			double distance = mob.m_20280_(candidate);
			if (distance < bestDistance) {
				bestDistance = distance;
				best = candidate;
			}
		}
		return best;
	}

	private static Entity constructAlexsCavesEntity(String className, Mob mob, ItemStack source) {
		if (mob == null) {
			return null;
		}
		Entity direct = null;

		if (source != null && !source.m_41619_()) {
			direct = constructExactEntity(className, mob.m_9236_(), mob, source);
		}
		if (direct == null) {
			direct = constructExactEntity(className, mob.m_9236_(), mob);
		}
		if (direct == null) {
			direct = constructExactEntity(className, mob.m_9236_(), mob.m_20185_(), mob.m_20188_(), mob.m_20189_());
		}
		if (direct == null) {
			try {
				Class<?> type = Class.forName(className);
				EntityType<?> entityType = resolveEntityTypeForClass(type, mob);
				if (entityType != null) {
					direct = constructExactEntity(className, entityType, mob.m_9236_());
				}
			} catch (Throwable ignored) {
			}
		}
		return direct;
	}

	private static Entity constructAlexsCavesEntityByType(String className, Mob mob) {
		if (mob == null) {
			return null;
		}
		try {
			Class<?> type = Class.forName(className);
			EntityType<?> entityType = resolveEntityTypeForClass(type, mob);
			if (entityType != null) {
				Entity entity = constructExactEntity(className, entityType, mob.m_9236_());
				if (entity != null) {
					return entity;
				}
			}
		} catch (Throwable ignored) {
		}
		return constructAlexsCavesEntity(className, mob, ItemStack.f_41583_);
	}
}
