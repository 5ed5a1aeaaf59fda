package net.mcreator.themangonewadventmod.mobitem;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArrowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.ProjectileWeaponItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class ExternalModItemUseBridge {
	private static final Map<Class<?>, List<ProcedureBinding>> PROCEDURE_CACHE = new ConcurrentHashMap<>();
	private static final Map<Item, ItemStack> SYNTHETIC_AMMO_CACHE = new ConcurrentHashMap<>();
	private static final ThreadLocal<Boolean> SHIFT_CONTEXT = ThreadLocal.withInitial(() -> false);


	private record ProcedureCandidate(String owner, String name, String descriptor, int score) {
	}

	private record ProcedureBinding(Method method) {
	}

	private static Object[] mapReleaseHelperArguments(Class<?>[] types, Mob mob, LivingEntity target,
			InteractionHand hand, ItemStack stack, int usedTicks) {
		Object[] args = new Object[types.length];
		int coordinateIndex = 0;
		int entityIndex = 0;
		int itemStackIndex = 0;
		int intIndex = 0;
		int floatIndex = 0;
		int booleanIndex = 0;

		for (int i = 0; i < types.length; i++) {
			Class<?> type = types[i];
			if (Player.class.isAssignableFrom(type))
				return null;

			if ((Level.class.isAssignableFrom(type) || LevelAccessor.class.isAssignableFrom(type))
					&& type.isInstance(mob.m_9236_())) {
				args[i] = mob.m_9236_();
			} else if (type == ServerLevel.class) {
				if (!(mob.m_9236_() instanceof ServerLevel serverLevel))
					return null;
				args[i] = serverLevel;
			} else if (type == ItemStack.class) {
				args[i] = itemStackIndex++ == 0 ? stack : syntheticAmmoFor(stack);
			} else if (type == InteractionHand.class) {
				args[i] = hand;
			} else if (Entity.class.isAssignableFrom(type)) {
				Entity chosen = entityIndex++ == 0 || target == null ? mob : target;
				if (!type.isInstance(chosen))
					chosen = mob;
				if (!type.isInstance(chosen))
					return null;
				args[i] = chosen;
			} else if (type == BlockPos.class) {
				args[i] = target != null ? target.m_20183_() : mob.m_20183_();
			} else if (type == Direction.class) {
				args[i] = mob.m_6350_();
			} else if (type == Vec3.class) {
				args[i] = target != null ? target.m_20182_() : mob.m_20182_();
			} else if (type == UUID.class) {
				args[i] = mob.m_20148_();
			} else if (type == int.class || type == Integer.class) {
				args[i] = intIndex++ == 0 ? usedTicks : 0;
			} else if (type == long.class || type == Long.class) {
				args[i] = (long) usedTicks;
			} else if (type == float.class || type == Float.class) {
				args[i] = floatIndex++ == 0 ? Mth.m_14036_(usedTicks / 60.0F, 0.1F, 1.0F)
						: (float) coordinateValue(mob, target, coordinateIndex++);
			} else if (type == double.class || type == Double.class) {
				args[i] = coordinateValue(mob, target, coordinateIndex++);
			} else if (type == boolean.class || type == Boolean.class) {
				args[i] = booleanIndex++ == 0 && SHIFT_CONTEXT.get();
			} else if (type == String.class) {
				args[i] = "";
			} else if (type.isPrimitive()) {
				return null;
			} else {
				args[i] = null;
			}
		}
		return args;
	}

	private static boolean invokeMobCompatibleNamedAction(Mob mob, LivingEntity target, InteractionHand hand,
			ItemStack stack, boolean crossbowOnly) {
		String[] preferred = crossbowOnly
				? new String[]{"performShooting", "shoot", "fire", "launch"}
				: new String[]{"activate", "trigger", "shoot", "fire", "launch", "throwProjectile", "performShooting"};

		for (String name : preferred) {
			Method method = findMobCompatibleActionMethod(stack.m_41720_().getClass(), name);
			if (method == null)
				continue;

			try {
				Object[] args = mapNamedActionArguments(method.getParameterTypes(), mob, target, hand, stack);
				if (args == null)
					continue;

				ActionContext context = beginContext(mob, target, stack);
				ItemStack before = stack.m_41777_();
				Object result;
				try {
					method.setAccessible(true);
					Object receiver = Modifier.isStatic(method.getModifiers()) ? null : stack.m_41720_();
					result = method.invoke(receiver, args);
				} finally {
					endContext(context);
				}

				if (result instanceof Boolean b)
					return b || context.effectOccurred() || stackChanged(before, mob.m_21120_(hand));
				return context.effectOccurred() || stackChanged(before, mob.m_21120_(hand)) || result != null;
			} catch (Throwable ignored) {
			}
		}
		return false;
	}

	private static Method findMobCompatibleActionMethod(Class<?> type, String wantedName) {
		for (Class<?> cursor = type; cursor != null; cursor = cursor.getSuperclass()) {
			for (Method method : cursor.getDeclaredMethods()) {
				if (!method.getName().equals(wantedName))
					continue;
				if (containsPlayerParameter(method) || !containsUsableEntityParameter(method))
					continue;

				boolean hasWorldOrStack = false;
				for (Class<?> parameter : method.getParameterTypes()) {
					if (parameter == ItemStack.class
							|| Level.class.isAssignableFrom(parameter)
							|| LevelAccessor.class.isAssignableFrom(parameter)) {
						hasWorldOrStack = true;
						break;
					}
				}
				if (hasWorldOrStack)
					return method;
			}
		}
		return null;
	}

	// Picks an ammo stack the weapon accepts, preferring arrows, and caches it per weapon item.
	private static ItemStack syntheticAmmoFor(ItemStack weapon) {
		if (weapon == null || weapon.m_41619_())
			return new ItemStack(Items.f_42412_);
		Item weaponItem = weapon.m_41720_();
		ItemStack cached = SYNTHETIC_AMMO_CACHE.get(weaponItem);
		if (cached != null && !cached.m_41619_())
			return cached.m_41777_();

		ItemStack chosen = ItemStack.f_41583_;
		if (weaponItem instanceof ProjectileWeaponItem projectileWeapon) {
			try {
				Predicate<ItemStack> predicate = projectileWeapon.m_6437_();
				ItemStack firstMatch = ItemStack.f_41583_;
				for (Item item : ForgeRegistries.ITEMS.getValues()) {
					if (item == Items.f_41852_)
						continue;
					ItemStack candidate = new ItemStack(item);
					if (!predicate.test(candidate))
						continue;
					if (firstMatch.m_41619_())
						firstMatch = candidate;
					if (item instanceof ArrowItem) {
						chosen = candidate;
						break;
					}
				}
				if (chosen.m_41619_())
					chosen = firstMatch;
			} catch (Throwable ignored) {
			}
		}
		if (chosen.m_41619_())
			chosen = new ItemStack(Items.f_42412_);
		SYNTHETIC_AMMO_CACHE.put(weaponItem, chosen.m_41777_());
		return chosen.m_41777_();
	}

	private static Object[] mapNamedActionArguments(Class<?>[] types, Mob mob, LivingEntity target,
			InteractionHand hand, ItemStack stack) {
		Object[] args = new Object[types.length];
		int floatIndex = 0;
		int entityIndex = 0;
		int itemStackIndex = 0;
		int booleanIndex = 0;

		for (int i = 0; i < types.length; i++) {
			Class<?> type = types[i];
			if (Player.class.isAssignableFrom(type))
				return null;

			if ((Level.class.isAssignableFrom(type) || LevelAccessor.class.isAssignableFrom(type))
					&& type.isInstance(mob.m_9236_())) {
				args[i] = mob.m_9236_();
			} else if (type == ItemStack.class) {
				args[i] = itemStackIndex++ == 0 ? stack : syntheticAmmoFor(stack);
			} else if (type == InteractionHand.class) {
				args[i] = hand;
			} else if (Entity.class.isAssignableFrom(type)) {
				Entity chosen = entityIndex++ == 0 || target == null ? mob : target;
				if (!type.isInstance(chosen))
					chosen = mob;
				if (!type.isInstance(chosen))
					return null;
				args[i] = chosen;
			} else if (type == float.class || type == Float.class) {
				args[i] = floatIndex++ == 0 ? 3.15F : 1.0F;
			} else if (type == double.class || type == Double.class) {
				args[i] = 1.0D;
			} else if (type == int.class || type == Integer.class) {
				args[i] = 0;
			} else if (type == boolean.class || type == Boolean.class) {
				args[i] = booleanIndex++ == 0 && SHIFT_CONTEXT.get();
			} else if (type == Vec3.class) {
				args[i] = target != null ? target.m_20182_() : mob.m_20182_();
			} else if (type.isPrimitive()) {
				return null;
			} else {
				args[i] = null;
			}
		}
		return args;
	}


	private static boolean invokeActualMobSwingHook(Mob mob, LivingEntity target, InteractionHand hand, ItemStack stack) {
		try {
			Method method = findMethod(stack.m_41720_().getClass(), "onEntitySwing", ItemStack.class, LivingEntity.class);
			if (method == null || method.getDeclaringClass().getName().startsWith("net.minecraft."))
				return false;
			ActionContext context = beginContext(mob, target, stack);
			try {
				method.setAccessible(true);
				Object result = method.invoke(stack.m_41720_(), stack, mob);
				return result instanceof Boolean b ? b || context.effectOccurred() : context.effectOccurred();
			} finally {
				endContext(context);
			}
		} catch (Throwable ignored) {
			return false;
		}
	}

	private static Method findMethod(Class<?> type, String name, Class<?>... parameters) {
		for (Class<?> cursor = type; cursor != null; cursor = cursor.getSuperclass()) {
			try {
				return cursor.getDeclaredMethod(name, parameters);
			} catch (NoSuchMethodException ignored) {
			}
		}
		return null;
	}

	private static boolean overridesLivingRelease(Item item) {
		try {
			Method m = item.getClass().getMethod("releaseUsing", ItemStack.class, Level.class, LivingEntity.class, int.class);
			return m.getDeclaringClass() != Item.class;
		} catch (Throwable ignored) {
			return false;
		}
	}

	private static boolean overridesLivingUseTick(Item item) {
		try {
			Method m = item.getClass().getMethod("onUseTick", Level.class, LivingEntity.class, ItemStack.class, int.class);
			return !m.getDeclaringClass().getName().equals(Item.class.getName());
		} catch (Throwable ignored) {
			return false;
		}
	}

	private static boolean overridesLivingFinish(Item item) {
		try {
			Method m = item.getClass().getMethod("finishUsingItem", ItemStack.class, Level.class, LivingEntity.class);
			return m.getDeclaringClass() != Item.class;
		} catch (Throwable ignored) {
			return false;
		}
	}

	private static boolean invokeLinkedNativeProcedure(Mob mob, LivingEntity target, InteractionHand hand, ItemStack stack) {
		if (stack == null || stack.m_41619_())
			return false;

		List<ProcedureBinding> bindings = PROCEDURE_CACHE.computeIfAbsent(stack.m_41720_().getClass(),
				ExternalModItemUseBridge::discoverNativeProcedures);
		if (bindings.isEmpty())
			return false;

		for (ProcedureBinding binding : bindings) {
			try {
				if (invokeProcedureBinding(binding, mob, target, hand, stack))
					return true;
			} catch (Throwable ignored) {
			}
		}
		return false;
	}

	// Scans the item's bytecode for calls made from player use methods and keeps the best-scoring procedures.
	private static List<ProcedureBinding> discoverNativeProcedures(Class<?> itemClass) {
		List<ProcedureCandidate> candidates = new ArrayList<>();
		String resource = "/" + itemClass.getName().replace('.', '/') + ".class";

		try (InputStream input = itemClass.getResourceAsStream(resource)) {
			if (input == null)
				return List.of();

			ClassReader reader = new ClassReader(input);
			reader.accept(new ClassVisitor(Opcodes.ASM9) {
				@Override
				public MethodVisitor visitMethod(int access, String name, String descriptor, String signature,
						String[] exceptions) {
					boolean possibleUseEntry = descriptor.contains("Lnet/minecraft/world/entity/player/Player;")
							&& descriptor.contains("Lnet/minecraft/world/InteractionHand;");
					if (!possibleUseEntry)
						return null;

					return new MethodVisitor(Opcodes.ASM9) {
						@Override
						public void visitMethodInsn(int opcode, String owner, String methodName, String methodDescriptor,
								boolean isInterface) {
							boolean staticCall = opcode == Opcodes.INVOKESTATIC;
							boolean itemHelperCall = (opcode == Opcodes.INVOKEVIRTUAL || opcode == Opcodes.INVOKESPECIAL)
									&& owner.equals(itemClass.getName().replace('.', '/'));
							if (!staticCall && !itemHelperCall)
								return;
							if (!isCandidateOwner(owner) || methodDescriptor.contains("Lnet/minecraft/world/entity/player/Player;"))
								return;

							int score = candidateScore(owner, methodName, methodDescriptor);
							if (itemHelperCall && score < 10)
								return;
							if (score > 0)
								candidates.add(new ProcedureCandidate(owner, methodName, methodDescriptor,
										score + (itemHelperCall ? 3 : 0)));
						}
					};
				}
			}, ClassReader.SKIP_DEBUG | ClassReader.SKIP_FRAMES);
		} catch (Throwable ignored) {
			return List.of();
		}

		candidates.sort(Comparator.comparingInt(ProcedureCandidate::score).reversed());
		List<ProcedureBinding> result = new ArrayList<>();
		for (ProcedureCandidate candidate : candidates) {
			ProcedureBinding binding = resolveCandidate(candidate);
			if (binding != null && result.stream().noneMatch(existing -> existing.method().equals(binding.method())))
				result.add(binding);
			if (result.size() >= 3)
				break;
		}
		return List.copyOf(result);
	}

	private static boolean isCandidateOwner(String owner) {
		return !owner.startsWith("net/minecraft/")
				&& !owner.startsWith("net/minecraftforge/")
				&& !owner.startsWith("java/")
				&& !owner.startsWith("javax/")
				&& !owner.startsWith("org/apache/")
				&& !owner.startsWith("com/google/");
	}

	private static int candidateScore(String owner, String name, String descriptor) {
		String lowerOwner = owner.toLowerCase();
		String lowerName = name.toLowerCase();
		boolean entityParam = descriptor.contains("Lnet/minecraft/world/entity/Entity;")
				|| descriptor.contains("Lnet/minecraft/world/entity/LivingEntity;")
				|| descriptor.contains("Lnet/minecraft/world/entity/Mob;");
		if (!entityParam)
			return 0;

		int score = 4;
		if ("execute".equals(lowerName))
			score += 20;
		if (lowerOwner.contains("procedure"))
			score += 16;
		if (lowerName.contains("right") || lowerName.contains("use") || lowerName.contains("activate")
				|| lowerName.contains("trigger") || lowerName.contains("ability") || lowerName.contains("cast"))
			score += 8;
		if (lowerName.contains("shoot") || lowerName.contains("fire") || lowerName.contains("throw")
				|| lowerName.contains("launch") || lowerName.contains("spawn") || lowerName.contains("summon")
				|| lowerName.contains("strike") || lowerName.contains("quake"))
			score += 6;
		if (descriptor.contains("Lnet/minecraft/world/item/ItemStack;"))
			score += 4;
		if (descriptor.contains("Lnet/minecraft/world/level/Level") || descriptor.contains("Lnet/minecraft/world/level/LevelAccessor;"))
			score += 4;
		return score;
	}

	private static ProcedureBinding resolveCandidate(ProcedureCandidate candidate) {
		try {
			Class<?> owner = Class.forName(candidate.owner().replace('/', '.'));
			for (Method method : owner.getDeclaredMethods()) {
				if (!method.getName().equals(candidate.name()))
					continue;
				if (containsPlayerParameter(method) || !containsUsableEntityParameter(method))
					continue;
				method.setAccessible(true);
				return new ProcedureBinding(method);
			}
		} catch (Throwable ignored) {
		}
		return null;
	}

	private static boolean containsPlayerParameter(Method method) {
		for (Class<?> type : method.getParameterTypes())
			if (Player.class.isAssignableFrom(type))
				return true;
		return false;
	}

	private static boolean containsUsableEntityParameter(Method method) {
		for (Class<?> type : method.getParameterTypes())
			if (Entity.class.isAssignableFrom(type) && !Player.class.isAssignableFrom(type))
				return true;
		return false;
	}

	private static boolean invokeProcedureBinding(ProcedureBinding binding, Mob mob, LivingEntity target,
			InteractionHand hand, ItemStack stack) throws Exception {
		Method method = binding.method();
		Object[] args = mapArguments(method.getParameterTypes(), mob, target, hand, stack);
		if (args == null)
			return false;

		ActionContext context = beginContext(mob, target, stack);
		ItemStack before = stack.m_41777_();
		Object result;
		try {
			Object receiver;
			if (Modifier.isStatic(method.getModifiers())) {
				receiver = null;
			} else if (method.getDeclaringClass().isInstance(stack.m_41720_())) {
				receiver = stack.m_41720_();
			} else {
				return false;
			}

			method.setAccessible(true);
			result = method.invoke(receiver, args);
		} finally {
			endContext(context);
		}

		if (result instanceof Boolean b)
			return b || context.effectOccurred() || stackChanged(before, mob.m_21120_(hand));
		return context.effectOccurred() || stackChanged(before, mob.m_21120_(hand)) || result != null;
	}

	private static Object[] mapArguments(Class<?>[] types, Mob mob, LivingEntity target, InteractionHand hand,
			ItemStack stack) {
		Object[] args = new Object[types.length];
		int coordinateIndex = 0;
		int entityIndex = 0;
		int itemStackIndex = 0;
		int booleanIndex = 0;

		for (int i = 0; i < types.length; i++) {
			Class<?> type = types[i];

			if (Player.class.isAssignableFrom(type))
				return null;

			if ((Level.class.isAssignableFrom(type) || LevelAccessor.class.isAssignableFrom(type))
					&& type.isInstance(mob.m_9236_())) {
				args[i] = mob.m_9236_();
			} else if (type == ServerLevel.class) {
				if (!(mob.m_9236_() instanceof ServerLevel serverLevel))
					return null;
				args[i] = serverLevel;
			} else if (type == ItemStack.class) {
				args[i] = itemStackIndex++ == 0 ? stack : syntheticAmmoFor(stack);
			} else if (type == InteractionHand.class) {
				args[i] = hand;
			} else if (type == BlockPos.class) {
				args[i] = mob.m_20183_();
			} else if (type == Direction.class) {
				args[i] = mob.m_6350_();
			} else if (type == Vec3.class) {
				args[i] = target != null ? target.m_20182_() : mob.m_20182_();
			} else if (type == UUID.class) {
				args[i] = mob.m_20148_();
			} else if (Entity.class.isAssignableFrom(type)) {
				Entity chosen = entityIndex++ == 0 || target == null ? mob : target;
				if (!type.isInstance(chosen))
					chosen = mob;
				if (!type.isInstance(chosen))
					return null;
				args[i] = chosen;
			} else if (type == double.class || type == Double.class) {
				args[i] = coordinateValue(mob, target, coordinateIndex++);
			} else if (type == float.class || type == Float.class) {
				args[i] = (float) coordinateValue(mob, target, coordinateIndex++);
			} else if (type == int.class || type == Integer.class) {
				args[i] = 0;
			} else if (type == long.class || type == Long.class) {
				args[i] = 0L;
			} else if (type == boolean.class || type == Boolean.class) {
				args[i] = booleanIndex++ == 0 && SHIFT_CONTEXT.get();
			} else if (type == String.class) {
				args[i] = "";
			} else if (type.isPrimitive()) {
				return null;
			} else {
				args[i] = null;
			}
		}

		return args;
	}

	// Indices 0-2 give the mob's x/y/z, later indices the target's when there is one.
	private static double coordinateValue(Mob mob, LivingEntity target, int index) {
		Entity source = mob;
		int axis = Math.floorMod(index, 3);
		if (index >= 3 && target != null)
			source = target;
		return axis == 0 ? source.m_20185_() : axis == 1 ? source.m_20186_() : source.m_20189_();
	}
}
