package net.mcreator.themangonewadventmod.mobitem;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.mcreator.themangonewadventmod.network.MobItemAnimationSyncNetwork;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TridentItem;
import net.minecraft.world.item.UseAnim;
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
	private static final Map<UUID, NativeUseSession> ACTIVE_USES = new ConcurrentHashMap<>();
	private static final Map<Class<?>, List<ProcedureBinding>> PROCEDURE_CACHE = new ConcurrentHashMap<>();
	private static final Map<Class<?>, Integer> MIN_RELEASE_CHARGE_CACHE = new ConcurrentHashMap<>();
	private static final Map<Class<?>, Boolean> SHIFT_SENSITIVE_CACHE = new ConcurrentHashMap<>();
	private static final ThreadLocal<Boolean> SHIFT_CONTEXT = ThreadLocal.withInitial(() -> Boolean.FALSE);

	private enum NativeUseMode {
		RELEASE, FINISH, CHANNEL
	}

	private record NativeUseSession(InteractionHand hand, ResourceLocation itemId, int startTick, int goalTicks,
			NativeUseMode mode, boolean shifted) {
	}

	private record ProcedureBinding(Method method) {
	}

	private static int exactLivingChannelTicks(ItemStack stack) {
		ResourceLocation id = stack == null || stack.m_41619_() ? null : ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		if (id != null && "twilightforest".equals(id.m_135827_()) && id.m_135815_().contains("lifedrain"))
			return 35;
		if (id != null && "alexscaves".equals(id.m_135827_()) && "raygun".equals(id.m_135815_()))
			return 72000;
		return 40;
	}

	private static float[] targetAimRadians(Mob mob, LivingEntity target) {
		Vec3 from = mob.m_146892_();
		Vec3 to = target == null ? from.m_82549_(mob.m_20154_()) : target.m_146892_();
		Vec3 d = to.m_82546_(from);
		double horizontal = Math.sqrt(d.f_82479_ * d.f_82479_ + d.f_82481_ * d.f_82481_);
		float yaw = (float) Mth.m_14136_(d.f_82481_, d.f_82479_);
		float pitch = (float) Mth.m_14136_(d.f_82480_, Math.max(1.0E-6D, horizontal));
		return new float[] { yaw, pitch };
	}

	private static void shootProjectileAt(Projectile projectile, Mob mob, LivingEntity target, float speed,
			float inaccuracy) {
		if (projectile == null || mob == null)
			return;
		Vec3 from = projectile.m_20182_();
		Vec3 to = target == null ? mob.m_146892_().m_82549_(mob.m_20154_().m_82490_(16.0D)) : target.m_146892_();
		Vec3 aim = to.m_82546_(from);
		if (aim.m_82556_() <= 1.0E-8D)
			aim = mob.m_20154_();
		projectile.m_6686_(aim.f_82479_, aim.f_82480_, aim.f_82481_, speed, inaccuracy);
	}

	private static boolean tryOccasionalAtomModeSwitch(Mob mob, LivingEntity target, InteractionHand hand,
			ItemStack stack, CompoundTag data) {
		ResourceLocation id = stack == null || stack.m_41619_() ? null : ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		if (id == null || !"legendary_monsters".equals(id.m_135827_())
				|| !"atom_splitter".equals(id.m_135815_()))
			return false;
		if (target == null || !target.m_6084_() || target.m_213877_()
				|| data.m_128451_("MangoAtomModeCooldown") > 0)
			return false;
		int cycle = data.m_128451_("MangoAtomUseCycle");
		data.m_128405_("MangoAtomUseCycle", cycle + 1);
		if (Math.floorMod(cycle, 4) != 3)
			return false;
		boolean previousShift = mob.m_6144_();
		boolean previousContext = SHIFT_CONTEXT.get();
		try {
			mob.m_20260_(true);
			SHIFT_CONTEXT.set(true);
			boolean switched = invokeShiftModeHelper(mob, target, hand, stack);
			if (!switched)
				return false;
			data.m_128405_("MangoAtomModeCooldown", 12);
			data.m_128405_("MangoExternalNativeCooldown",
					Math.max(data.m_128451_("MangoExternalNativeCooldown"), 6));
			MobItemAnimationSyncNetwork.sendExternalUseVisual(mob, hand, 3, 8);
			diagnostic("[MANGO-MOB-NATIVE-V33] LEGENDARY_ATOM_SPLITTER mode_switch owner="
					+ mob.m_20148_());
			return true;
		} finally {
			SHIFT_CONTEXT.set(previousContext);
			mob.m_20260_(previousShift);
		}
	}

	private static boolean canUseAsActualLivingEntity(ItemStack stack) {
		if (stack == null || stack.m_41619_())
			return false;
		Item item = stack.m_41720_();
		UseAnim anim = stack.m_41780_();
		return anim != UseAnim.NONE || item instanceof BowItem || item instanceof CrossbowItem
				|| overridesLivingRelease(item) || overridesLivingUseTick(item) || overridesLivingFinish(item);
	}

	private static boolean shouldUseShiftVariant(Mob mob, LivingEntity target, ItemStack stack, CompoundTag data) {
		ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		if (id != null && "legendary_monsters".equals(id.m_135827_()) && "atom_splitter".equals(id.m_135815_())) {
			int cycle = data.m_128451_("MangoExternalShiftCycle");
			data.m_128405_("MangoExternalShiftCycle", cycle + 1);
			double distance = target == null ? Double.MAX_VALUE : Math.sqrt(mob.m_20280_(target));
			return distance <= 7.0D && Math.floorMod(cycle, 3) == 2;
		}
		if (id != null && "cataclysm".equals(id.m_135827_())) {
			String path = id.m_135815_();
			if ("bulwark_of_the_flame".equals(path)) {
				int cycle = data.m_128451_("MangoExternalShiftCycle");
				data.m_128405_("MangoExternalShiftCycle", cycle + 1);
				double distance = target == null ? 0.0D : Math.sqrt(mob.m_20280_(target));
				return target != null && distance >= 4.0D && distance <= 12.0D
						&& Math.floorMod(cycle, 3) == 2;
			}
			if ("wither_assault_shoulder_weapon".equals(path)) {
				int cycle = data.m_128451_("MangoExternalShiftCycle");
				data.m_128405_("MangoExternalShiftCycle", cycle + 1);
				return Math.floorMod(cycle, 2) == 1;
			}
			if ("void_assault_shoulder_weapon".equals(path)) {
				return false;
			}
		}
		if (!isShiftSensitive(stack))
			return false;
		int cycle = data.m_128451_("MangoExternalShiftCycle");
		data.m_128405_("MangoExternalShiftCycle", cycle + 1);
		return Math.floorMod(cycle, 3) == 2;
	}

	private static boolean isInstantShiftPreferred(ItemStack stack) {
		if (stack == null || stack.m_41619_())
			return false;
		ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		if (id != null && "legendary_monsters".equals(id.m_135827_()) && "atom_splitter".equals(id.m_135815_()))
			return false;
		if (id != null && "cataclysm".equals(id.m_135827_())) {
			String path = id.m_135815_();
			if ("ceraunus".equals(path) || "soul_render".equals(path) || "coral_bardiche".equals(path)
					|| "gauntlet_of_bulwark".equals(path)) {
				return false;
			}
		}
		Item item = stack.m_41720_();
		if (item instanceof BowItem || item instanceof CrossbowItem || item instanceof TridentItem
				|| overridesLivingRelease(item) || overridesLivingUseTick(item))
			return false;
		return true;
	}

	private static boolean tryInstantShiftAction(Mob mob, LivingEntity target, InteractionHand hand, ItemStack stack,
			CompoundTag data) {
		boolean previous = mob.m_6144_();
		boolean previousContext = SHIFT_CONTEXT.get();
		mob.m_20260_(true);
		SHIFT_CONTEXT.set(true);
		try {
			ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
			boolean effect = invokeShiftModeHelper(mob, target, hand, stack);
			if (!effect) {
				if (id != null && "cataclysm".equals(id.m_135827_())
						&& "soul_render".equals(id.m_135815_())) {
					effect = invokeCataclysmSoulRenderWindmill(mob, stack);
				}
			}
			if (!effect)
				effect = invokeMobCompatibleNamedAction(mob, target, hand, stack, false);
			if (!effect)
				effect = invokeLinkedNativeProcedure(mob, target, hand, stack);
			if (effect) {
				diagnostic("[MANGO-MOB-NATIVE-V33] NATIVE_SHIFT_INSTANT item=" + id + " mob="
						+ mob.m_6095_() + " effect=true");
				MobItemAnimationSyncNetwork.sendExternalUseVisual(mob, hand,
						poseMode(stack, true), 10);
				MobItemAnimationSyncNetwork.sendExternalModAnimation(
						mob, id, 0, 0);
				applyUseCooldown(mob, stack, 0);
				data.m_128405_("MangoExternalNativeCooldown", Math.max(4, 8));
				return true;
			}
			diagnostic("[MANGO-MOB-NATIVE-V33] NATIVE_SHIFT_INSTANT item=" + id + " mob="
					+ mob.m_6095_() + " effect=false");
			return false;
		} finally {
			SHIFT_CONTEXT.set(previousContext);
			mob.m_20260_(previous);
		}
	}

	private static boolean invokeShiftModeHelper(Mob mob, LivingEntity target, InteractionHand hand,
			ItemStack stack) {
		String[] names = { "toggleMode", "switchMode", "changeMode", "cycleMode", "transform", "toggle",
				"switch", "changeStance", "cycleStance" };
		for (Class<?> cursor = stack.m_41720_().getClass(); cursor != null && cursor != Item.class; cursor = cursor
				.getSuperclass()) {
			for (Method method : cursor.getDeclaredMethods()) {
				String lower = method.getName().toLowerCase();
				boolean wanted = false;
				for (String name : names) {
					if (lower.equals(name.toLowerCase()) || lower.contains(name.toLowerCase())) {
						wanted = true;
						break;
					}
				}
				if (!wanted || containsPlayerParameter(method))
					continue;
				Object[] args = mapShiftModeArguments(method.getParameterTypes(), mob, target, hand, stack);
				if (args == null)
					continue;
				ActionContext context = beginContext(mob, target, stack);
				ItemStack before = stack.m_41777_();
				try {
					method.setAccessible(true);
					Object receiver = Modifier.isStatic(method.getModifiers()) ? null : stack.m_41720_();
					Object result = method.invoke(receiver, args);
					boolean changed = stackChanged(before, mob.m_21120_(hand));
					boolean success = context.effectOccurred() || changed || result instanceof Boolean b && b;
					if (success) {
						diagnostic("[MANGO-MOB-NATIVE-V33] SHIFT_MODE_HELPER item="
								+ ForgeRegistries.ITEMS.getKey(stack.m_41720_()) + " method="
								+ method.getDeclaringClass().getName() + "#" + method.getName());
						return true;
					}
				} catch (Throwable error) {
					diagnostic("[MANGO-MOB-NATIVE-V33] SHIFT_MODE_HELPER failed item="
							+ ForgeRegistries.ITEMS.getKey(stack.m_41720_()) + " method="
							+ method.getName() + " error=" + shortError(error));
				} finally {
					endContext(context);
				}
			}
		}
		return false;
	}

	private static Object[] mapGenericMobArguments(Class<?>[] types, Mob mob, LivingEntity target,
			InteractionHand hand, ItemStack stack, int usedTicks, boolean shifted) {
		Object[] args = new Object[types.length];
		int entityIndex = 0;
		int numberIndex = 0;
		for (int i = 0; i < types.length; i++) {
			Class<?> type = types[i];
			if (Player.class.isAssignableFrom(type))
				return null;
			if (type == ServerLevel.class) {
				if (!(mob.m_9236_() instanceof ServerLevel sl))
					return null;
				args[i] = sl;
			} else if ((Level.class.isAssignableFrom(type) || LevelAccessor.class.isAssignableFrom(type))
					&& type.isInstance(mob.m_9236_())) {
				args[i] = mob.m_9236_();
			} else if (type == ItemStack.class) {
				args[i] = stack;
			} else if (type == InteractionHand.class) {
				args[i] = hand;
			} else if (LivingEntity.class.isAssignableFrom(type)) {
				LivingEntity e = entityIndex++ == 0 || target == null ? mob : target;
				if (!type.isInstance(e))
					e = mob;
				if (!type.isInstance(e))
					return null;
				args[i] = e;
			} else if (Entity.class.isAssignableFrom(type)) {
				Entity e = entityIndex++ == 0 || target == null ? mob : target;
				if (!type.isInstance(e))
					e = mob;
				if (!type.isInstance(e))
					return null;
				args[i] = e;
			} else if (type == int.class || type == Integer.class) {
				args[i] = numberIndex++ == 0 ? usedTicks : 0;
			} else if (type == float.class || type == Float.class) {
				args[i] = numberIndex++ == 0 ? (float) usedTicks : 0.0F;
			} else if (type == double.class || type == Double.class) {
				args[i] = numberIndex++ == 0 ? (double) usedTicks : 0.0D;
			} else if (type == boolean.class || type == Boolean.class) {
				args[i] = shifted;
			} else if (type.isPrimitive()) {
				return null;
			} else {
				args[i] = null;
			}
		}
		return args;
	}

	private static Object[] mapShiftModeArguments(Class<?>[] types, Mob mob, LivingEntity target,
			InteractionHand hand,
			ItemStack stack) {
		Object[] args = new Object[types.length];
		int entityIndex = 0;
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
				args[i] = stack;
			} else if (type == InteractionHand.class) {
				args[i] = hand;
			} else if (Entity.class.isAssignableFrom(type)) {
				Entity chosen = entityIndex++ == 0 || target == null ? mob : target;
				if (!type.isInstance(chosen))
					chosen = mob;
				if (!type.isInstance(chosen))
					return null;
				args[i] = chosen;
			} else if (type == boolean.class || type == Boolean.class) {
				args[i] = booleanIndex++ == 0;
			} else if (type == int.class || type == Integer.class) {
				args[i] = 0;
			} else if (type == float.class || type == Float.class) {
				args[i] = 0.0F;
			} else if (type == double.class || type == Double.class) {
				args[i] = 0.0D;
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

	private static boolean isShiftSensitive(ItemStack stack) {
		if (stack == null || stack.m_41619_())
			return false;
		ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		if (id != null && "legendary_monsters".equals(id.m_135827_())
				&& "atom_splitter".equals(id.m_135815_())) {
			return true;
		}
		if (id != null && "cataclysm".equals(id.m_135827_())
				&& ("soul_render".equals(id.m_135815_()) || id.m_135815_().contains("ceraunus"))) {
			return true;
		}
		Class<?> itemClass = stack.m_41720_().getClass();
		if (SHIFT_SENSITIVE_CACHE.computeIfAbsent(itemClass,
				ExternalModItemUseBridge::scanShiftSensitiveClass)) {
			return true;
		}
		for (ProcedureBinding binding : PROCEDURE_CACHE.computeIfAbsent(itemClass,
				ExternalModItemUseBridge::discoverNativeProcedures)) {
			if (SHIFT_SENSITIVE_CACHE.computeIfAbsent(binding.method().getDeclaringClass(),
					ExternalModItemUseBridge::scanShiftSensitiveClass)) {
				return true;
			}
		}
		return false;
	}

	// Scans the class bytecode for method calls or field accesses that refer to sneaking or shifting.
	private static boolean scanShiftSensitiveClass(Class<?> type) {
		if (type == null)
			return false;
		String resource = "/" + type.getName().replace('.', '/') + ".class";
		boolean[] found = { false };
		try (InputStream input = type.getResourceAsStream(resource)) {
			if (input == null)
				return false;
			ClassReader reader = new ClassReader(input);
			reader.accept(new ClassVisitor(Opcodes.ASM9) {
				@Override
				public MethodVisitor visitMethod(int access, String name, String descriptor, String signature,
						String[] exceptions) {
					return new MethodVisitor(Opcodes.ASM9) {
						@Override
						public void visitMethodInsn(int opcode, String owner, String methodName,
								String methodDescriptor,
								boolean isInterface) {
							String lower = methodName.toLowerCase();
							if (lower.equals("isshiftkeydown") || lower.equals("iscrouching")
									|| lower.contains("sneak") || lower.contains("shift")) {
								found[0] = true;
							}
						}

						@Override
						public void visitFieldInsn(int opcode, String owner, String fieldName, String descriptor) {
							String lower = fieldName.toLowerCase();
							if (lower.contains("sneak") || lower.contains("crouch")
									|| lower.contains("shift")) {
								found[0] = true;
							}
						}
					};
				}
			}, ClassReader.SKIP_FRAMES | ClassReader.SKIP_DEBUG);
		} catch (Throwable ignored) {
			return false;
		}
		return found[0];
	}

	private static boolean startNativeUse(Mob mob, LivingEntity target, InteractionHand hand, ItemStack stack,
			boolean shifted) {
		ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		if (id == null)
			return false;
		boolean channel = isContinuousMeleeUse(stack) || isLivingChannelUse(stack);
		int goal = isLivingChannelUse(stack) ? exactLivingChannelTicks(stack)
				: channel ? 80 : recommendedHoldTicks(mob, stack);
		NativeUseMode mode = shouldFinish(stack) ? NativeUseMode.FINISH
				: channel ? NativeUseMode.CHANNEL : NativeUseMode.RELEASE;
		ACTIVE_USES.put(mob.m_20148_(),
				new NativeUseSession(hand, id, mob.f_19797_, goal, mode, shifted));
		mob.m_20260_(shifted);
		if ("alexscaves".equals(id.m_135827_()) && "resistor_shield".equals(id.m_135815_())) {
			if (shifted) {
				CompoundTag shieldTag = stack.m_41784_();
				shieldTag.m_128379_("Polarity", !shieldTag.m_128471_("Polarity"));
			}
			playExternalRegistrySound(mob, "com.github.alexmodguy.alexscaves.server.misc.ACSoundRegistry",
					"RESITOR_SHIELD_SPIN", 1.0F, 1.0F);
		}
		faceTarget(mob, target);
		if (!mob.m_6117_() || mob.m_7655_() != hand)
			mob.m_6672_(hand);
		int usePose = poseMode(stack, shifted);
		MobItemAnimationSyncNetwork.sendExternalUseVisual(mob, hand, usePose, goal + 8);
		MobItemAnimationSyncNetwork.sendExternalModAnimation(
				mob, id, 0, 0);
		diagnostic("[MANGO-MOB-NATIVE-V33] HOLD_START item=" + id + " mob=" + mob.m_6095_() + " shift="
				+ shifted + " mode=" + mode + " goal=" + goal + " detectedMin="
				+ MIN_RELEASE_CHARGE_CACHE.computeIfAbsent(stack.m_41720_().getClass(),
						ExternalModItemUseBridge::scanMinimumReleaseCharge));
		return true;
	}
}
