package net.mcreator.themangonewadventmod.mobitem;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.mcreator.themangonewadventmod.network.MobItemAnimationSyncNetwork;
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
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.ProjectileWeaponItem;
import net.minecraft.world.item.TridentItem;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Label;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class ExternalModItemUseBridge {
	private static final Map<Class<?>, List<Class<?>>> NEW_ENTITY_CLASS_CACHE = new ConcurrentHashMap<>();
	private static final Map<Class<?>, List<ProcedureBinding>> PROCEDURE_CACHE = new ConcurrentHashMap<>();
	private static final Map<UUID, Map<ResourceLocation, Integer>> ITEM_COOLDOWNS = new ConcurrentHashMap<>();
	private static final Map<Class<?>, Integer> DECLARED_COOLDOWN_CACHE = new ConcurrentHashMap<>();

	private record ProcedureBinding(Method method) {
	}

	/** Throws vanilla throwable items directly; bows, crossbows and tridents go through native use. */
	private static boolean tryVanillaNativeMobPress(Mob mob, LivingEntity target, InteractionHand hand, ItemStack stack, CompoundTag data) {
		Item item = stack.m_41720_();
		if (item instanceof BowItem || item instanceof CrossbowItem || item instanceof TridentItem)
			return startNativeUse(mob, target, hand, stack, false);

		String entityId = null;
		float speed = 1.5F;
		float inaccuracy = 1.0F;
		float pitchOffset = 0.0F;
		if (item == Items.f_42521_) {
			entityId = "egg";
			speed = 1.5F;
		} else if (item == Items.f_42452_) {
			entityId = "snowball";
			speed = 1.5F;
		} else if (item == Items.f_42584_) {
			entityId = "ender_pearl";
			speed = 1.5F;
		} else if (item == Items.f_42612_) {
			entityId = "experience_bottle";
			speed = 0.7F;
			pitchOffset = -20.0F;
		} else if (item == Items.f_42736_ || item == Items.f_42739_) {
			entityId = "potion";
			speed = 0.5F;
			pitchOffset = -20.0F;
		}
		if (entityId == null)
			return false;

		boolean fired = spawnVanillaProjectile(mob, target, stack, entityId, speed, inaccuracy, pitchOffset);
		if (fired) {
			MobItemAnimationSyncNetwork.sendExternalUseVisual(mob, hand, 3, 8);
			applyUseCooldown(mob, stack, 0);
			data.m_128405_("MangoExternalNativeCooldown", 4);
		}
		return fired;
	}

	private static boolean spawnVanillaProjectile(Mob mob, LivingEntity target, ItemStack stack, String entityPath, float speed, float inaccuracy,
			float pitchOffset) {
		if (!(mob.m_9236_() instanceof ServerLevel level))
			return false;
		EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("minecraft", entityPath));
		if (type == null)
			return false;
		Entity entity = type.m_20615_(level);
		if (!(entity instanceof Projectile projectile))
			return false;

		projectile.m_5602_(mob);
		projectile.m_7678_(mob.m_20185_(), mob.m_20188_() - 0.12D, mob.m_20189_(), mob.m_146908_(), mob.m_146909_());
		trySetProjectileItem(entity, stack);

		Vec3 aim = target == null
				? mob.m_20154_()
				: new Vec3(target.m_20185_(), target.m_20188_() - 0.10D, target.m_20189_()).m_82546_(projectile.m_20182_());
		if (aim.m_82556_() < 1.0E-6D)
			aim = mob.m_20154_();
		if (pitchOffset != 0.0F) {
			aim = aim.m_82520_(0.0D, Math.tan(Math.toRadians(-pitchOffset)) * Math.max(0.1D, Math.sqrt(aim.f_82479_ * aim.f_82479_ + aim.f_82481_ * aim.f_82481_)), 0.0D);
		}
		projectile.m_6686_(aim.f_82479_, aim.f_82480_, aim.f_82481_, speed, inaccuracy);
		entity.getPersistentData().m_128362_("MangoExternalAbilityOwner", mob.m_20148_());
		boolean added = level.m_7967_(entity);
		if (added)
			level.m_6263_(null, mob.m_20185_(), mob.m_20186_(), mob.m_20189_(), SoundEvents.f_12473_, SoundSource.HOSTILE, 0.5F,
					0.9F + mob.m_217043_().m_188501_() * 0.2F);
		return added;
	}

	private static void trySetProjectileItem(Entity entity, ItemStack stack) {
		for (Method method : entity.getClass().getMethods()) {
			if (method.getName().equals("setItem") && method.getParameterCount() == 1 && method.getParameterTypes()[0] == ItemStack.class) {
				try {
					ItemStack copy = stack.m_41777_();
					copy.m_41764_(1);
					method.invoke(entity, copy);
				} catch (Throwable ignored) {
				}
				return;
			}
		}
	}

	private static void tickItemCooldowns(Mob mob) {
		Map<ResourceLocation, Integer> map = ITEM_COOLDOWNS.get(mob.m_20148_());
		if (map == null || map.isEmpty())
			return;
		for (ResourceLocation id : new ArrayList<>(map.keySet())) {
			int next = map.getOrDefault(id, 0) - 1;
			if (next <= 0)
				map.remove(id);
			else
				map.put(id, next);
		}
		if (map.isEmpty())
			ITEM_COOLDOWNS.remove(mob.m_20148_());
	}

	private static boolean isItemOnCooldown(Mob mob, ItemStack stack) {
		ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		if (id == null)
			return false;
		Map<ResourceLocation, Integer> map = ITEM_COOLDOWNS.get(mob.m_20148_());
		return map != null && map.getOrDefault(id, 0) > 0;
	}

	private static void applyReleaseCooldown(Mob mob, ItemStack stack, int fallback, boolean shifted) {
		ResourceLocation id = stack == null || stack.m_41619_() ? null : ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		if (id != null && "cataclysm".equals(id.m_135827_())) {
			String path = id.m_135815_();
			if (path.contains("immolator"))
				return;
			switch (path) {
			case "coral_bardiche", "brontes" -> {
				return;
			}
			case "ceraunus" -> {
				if (!shifted)
					return;
				setExactItemCooldown(mob, stack, (int) readCataclysmConfigNumber("Ceraunus", "cooldown", 150.0D));
				return;
			}
			case "astrape" -> {
				setExactItemCooldown(mob, stack, (int) readCataclysmConfigNumber("Astrape", "cooldown", 60.0D));
				return;
			}
			case "void_assault_shoulder_weapon" -> {
				setExactItemCooldown(mob, stack, (int) readCataclysmConfigNumber("WASW", "howitzerCooldown", 100.0D));
				return;
			}
			case "wither_assault_shoulder_weapon" -> {
				setExactItemCooldown(mob, stack, (int) readCataclysmConfigNumber("WASW", shifted ? "howitzerCooldown" : "missileCooldown", shifted ? 100.0D : 40.0D));
				return;
			}
			case "bulwark_of_the_flame" -> {
				setExactItemCooldown(mob, stack, (int) readCataclysmConfigNumber("BulwarkOfTheFlame", "cooldown", 80.0D));
				return;
			}
			case "gauntlet_of_bulwark" -> {
				setExactItemCooldown(mob, stack, (int) readCataclysmConfigNumber("GauntletOfBulwark", "cooldown", 80.0D));
				return;
			}
			case "gauntlet_of_maelstrom" -> {
				setExactItemCooldown(mob, stack, (int) readCataclysmConfigNumber("GauntletOfMaelstrom", "cooldown", 100.0D));
				return;
			}
			case "soul_render" -> {
				setExactItemCooldown(mob, stack, (int) readCataclysmConfigNumber("SoulRender", "cooldown", 100.0D));
				return;
			}
			case "incinerator" -> {
				setExactItemCooldown(mob, stack, (int) readCataclysmConfigNumber("Incinerator", "cooldown", 400.0D));
				return;
			}
			case "cursed_bow", "wrath_of_the_desert" -> {
				return;
			}
			default -> {
			}
			}
		}
		applyUseCooldown(mob, stack, fallback);
	}

	private static void setExactItemCooldown(Mob mob, ItemStack stack, int ticks) {
		if (mob == null || stack == null || stack.m_41619_() || ticks <= 0)
			return;
		ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		if (id == null)
			return;
		ITEM_COOLDOWNS.computeIfAbsent(mob.m_20148_(), ignored -> new ConcurrentHashMap<>()).put(id, ticks);
		diagnostic("[MANGO-MOB-NATIVE-V33] COOLDOWN_EXACT item=" + id + " ticks=" + ticks);
	}

	private static void applyUseCooldown(Mob mob, ItemStack stack, int fallback) {
		ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		if (id == null)
			return;
		int declared = discoverDeclaredCooldown(stack);
		int pacedFallback = Math.max(Math.max(0, fallback), minimumAIFireGap(stack));
		int ticks = declared > 0 ? declared : pacedFallback;
		if (ticks <= 0)
			return;
		ITEM_COOLDOWNS.computeIfAbsent(mob.m_20148_(), ignored -> new ConcurrentHashMap<>()).put(id, ticks);
		diagnostic("[MANGO-MOB-NATIVE-V33] COOLDOWN item=" + id + " ticks=" + ticks + " declared=" + declared + " fallback=" + fallback);
	}

	/** Minimum ticks between AI uses, picked by known item id, item type or name hints. */
	private static int minimumAIFireGap(ItemStack stack) {
		if (stack == null || stack.m_41619_())
			return 0;
		ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		String path = id == null ? "" : id.m_135815_().toLowerCase();
		Item item = stack.m_41720_();
		if (id != null && "alexscaves".equals(id.m_135827_())) {
			if ("raygun".equals(path))
				return 10;
			if ("shot_gum".equals(path))
				return 18;
			if ("depth_charge".equals(path))
				return 32;
			if ("candy_cane_hook".equals(path))
				return 536870911;
			if ("extinction_spear".equals(path))
				return 32;
			if ("limestone_spear".equals(path) || "frostmint_spear".equals(path))
				return 24;
			if ("ink_bomb".equals(path) || "glow_ink_bomb".equals(path))
				return 24;
			if ("sugar_staff".equals(path))
				return 40;
			if ("dreadbow".equals(path))
				return 50;
		}
		if (item instanceof CrossbowItem)
			return 25;
		if (item instanceof BowItem)
			return 20;
		if (path.contains("shotgun") || path.contains("cannon") || path.contains("launcher"))
			return 30;
		if (path.contains("gatling") || path.contains("machine_gun") || path.contains("automatic") || path.contains("minigun") || path.contains("uzi"))
			return 4;
		if (path.contains("rifle") || path.contains("pistol") || path.contains("revolver") || path.contains("gun") || path.contains("blaster"))
			return 16;
		if (item instanceof ProjectileWeaponItem)
			return 20;
		return 0;
	}

	private static int discoverDeclaredCooldown(ItemStack stack) {
		int configured = discoverKnownConfiguredCooldown(stack);
		int itemCooldown = DECLARED_COOLDOWN_CACHE.computeIfAbsent(stack.m_41720_().getClass(), ExternalModItemUseBridge::scanCooldownConstant);
		int procedureCooldown = -1;
		for (ProcedureBinding binding : PROCEDURE_CACHE.computeIfAbsent(stack.m_41720_().getClass(), ExternalModItemUseBridge::discoverNativeProcedures)) {
			int found = DECLARED_COOLDOWN_CACHE.computeIfAbsent(binding.method().getDeclaringClass(), ExternalModItemUseBridge::scanCooldownConstant);
			procedureCooldown = Math.max(procedureCooldown, found);
		}
		return Math.max(configured, Math.max(itemCooldown, procedureCooldown));
	}

	private static int discoverKnownConfiguredCooldown(ItemStack stack) {
		ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		if (id == null || !"cataclysm".equals(id.m_135827_()))
			return -1;
		String wanted = normalizeName(id.m_135815_());
		try {
			Class<?> root = Class.forName("com.github.L_Ender.cataclysm.config.CMCommonConfig");
			int best = -1;
			for (Class<?> nested : root.getDeclaredClasses()) {
				String nestedName = normalizeName(nested.getSimpleName());
				if (!nestedName.equals(wanted) && !nestedName.contains(wanted) && !wanted.contains(nestedName))
					continue;
				for (Field field : nested.getDeclaredFields()) {
					if (!Modifier.isStatic(field.getModifiers()) || !field.getName().toLowerCase().contains("cooldown"))
						continue;
					try {
						field.setAccessible(true);
						Object value = field.get(null);
						Double n = extractConfigNumber(value);
						if (n != null)
							best = Math.max(best, n.intValue());
					} catch (Throwable ignored) {
					}
				}
			}
			return best;
		} catch (Throwable ignored) {
			return -1;
		}
	}

	private static String normalizeName(String value) {
		return value == null ? "" : value.toLowerCase().replaceAll("[^a-z0-9]", "");
	}

	/** Scans releaseUsing bytecode for a small int constant compared right before a branch, taken as the minimum charge. */
	private static int scanMinimumReleaseCharge(Class<?> type) {
		int[] best = { -1 };
		String resource = "/" + type.getName().replace('.', '/') + ".class";
		try (InputStream input = type.getResourceAsStream(resource)) {
			if (input == null)
				return -1;
			new ClassReader(input).accept(new ClassVisitor(Opcodes.ASM9) {
				@Override
				public MethodVisitor visitMethod(int access, String name, String descriptor, String signature, String[] exceptions) {
					if (!"releaseUsing".equals(name) || !descriptor.contains("Lnet/minecraft/world/entity/LivingEntity;"))
						return null;
					return new MethodVisitor(Opcodes.ASM9) {
						private int lastInt = -1;
						private int age = 99;

						private void seenInt(int value) {
							if (value >= 2 && value <= 120) {
								lastInt = value;
								age = 0;
							}
						}

						@Override
						public void visitInsn(int opcode) {
							if (opcode >= Opcodes.ICONST_0 && opcode <= Opcodes.ICONST_5)
								seenInt(opcode - Opcodes.ICONST_0);
							else
								age++;
						}

						@Override
						public void visitIntInsn(int opcode, int operand) {
							if (opcode == Opcodes.BIPUSH || opcode == Opcodes.SIPUSH)
								seenInt(operand);
							else
								age++;
						}

						@Override
						public void visitLdcInsn(Object value) {
							if (value instanceof Integer i)
								seenInt(i);
							else
								age++;
						}

						@Override
						public void visitJumpInsn(int opcode, Label label) {
							if ((opcode == Opcodes.IF_ICMPLT || opcode == Opcodes.IF_ICMPLE || opcode == Opcodes.IF_ICMPGT || opcode == Opcodes.IF_ICMPGE
									|| opcode == Opcodes.IF_ICMPEQ || opcode == Opcodes.IF_ICMPNE) && age <= 4 && lastInt >= 2) {
								best[0] = Math.max(best[0], lastInt);
							}
							age++;
						}
					};
				}
			}, ClassReader.SKIP_DEBUG | ClassReader.SKIP_FRAMES);
		} catch (Throwable ignored) {
		}
		return best[0];
	}

	/** Finds the largest int constant pushed shortly before an ItemCooldowns (Item, int) call in a class. */
	private static int scanCooldownConstant(Class<?> type) {
		int[] best = { -1 };
		String resource = "/" + type.getName().replace('.', '/') + ".class";
		try (InputStream input = type.getResourceAsStream(resource)) {
			if (input == null)
				return -1;
			new ClassReader(input).accept(new ClassVisitor(Opcodes.ASM9) {
				@Override
				public MethodVisitor visitMethod(int access, String name, String descriptor, String signature, String[] exceptions) {
					return new MethodVisitor(Opcodes.ASM9) {
						private int lastInt = -1;
						private int age = 99;

						private void seenInt(int value) {
							if (value >= 0 && value <= 12_000) {
								lastInt = value;
								age = 0;
							}
						}

						@Override
						public void visitInsn(int opcode) {
							if (opcode >= Opcodes.ICONST_0 && opcode <= Opcodes.ICONST_5)
								seenInt(opcode - Opcodes.ICONST_0);
							else
								age++;
						}

						@Override
						public void visitIntInsn(int opcode, int operand) {
							if (opcode == Opcodes.BIPUSH || opcode == Opcodes.SIPUSH)
								seenInt(operand);
							else
								age++;
						}

						@Override
						public void visitLdcInsn(Object value) {
							if (value instanceof Integer i)
								seenInt(i);
							else
								age++;
						}

						@Override
						public void visitMethodInsn(int opcode, String owner, String methodName, String methodDescriptor, boolean isInterface) {
							if (owner.equals("net/minecraft/world/item/ItemCooldowns") && methodDescriptor.contains("Lnet/minecraft/world/item/Item;I")
									&& age <= 8 && lastInt >= 0) {
								best[0] = Math.max(best[0], lastInt);
							}
							age++;
						}
					};
				}
			}, ClassReader.SKIP_DEBUG | ClassReader.SKIP_FRAMES);
		} catch (Throwable ignored) {
		}
		return best[0];
	}

	/** Checks the entity classes the item constructs for projectile types or projectile-like class names. */
	private static boolean classConstructsProjectileLike(ItemStack stack) {
		if (stack == null || stack.m_41619_())
			return false;
		try {
			List<Class<?>> classes = NEW_ENTITY_CLASS_CACHE.computeIfAbsent(stack.m_41720_().getClass(), ExternalModItemUseBridge::discoverInstantiatedEntityClasses);
			for (Class<?> type : classes) {
				if (type == null)
					continue;
				if (Projectile.class.isAssignableFrom(type))
					return true;
				String n = type.getName().toLowerCase();
				if (n.contains("projectile") || n.contains("arrow") || n.contains("bullet") || n.contains("missile") || n.contains("rocket")
						|| n.contains("beam") || n.contains("bolt") || n.contains("spear") || n.contains("hook"))
					return true;
			}
			return false;
		} catch (Throwable ignored) {
			return false;
		}
	}

	private static boolean isContinuousMeleeUse(ItemStack stack) {
		if (stack == null || stack.m_41619_())
			return false;
		Item item = stack.m_41720_();
		UseAnim anim = stack.m_41780_();
		if (item instanceof ProjectileWeaponItem || item instanceof BowItem || item instanceof CrossbowItem || item instanceof TridentItem)
			return false;
		if (classConstructsProjectileLike(stack))
			return false;
		if (!overridesLivingUseTick(item))
			return false;
		return anim == UseAnim.BOW || anim == UseAnim.CROSSBOW || anim == UseAnim.SPEAR || anim == UseAnim.NONE;
	}

	private static boolean isLikelyRangedWeapon(ItemStack stack) {
		if (stack == null || stack.m_41619_())
			return false;
		Item item = stack.m_41720_();
		if (item instanceof ProjectileWeaponItem || item instanceof BowItem || item instanceof CrossbowItem || item instanceof TridentItem)
			return true;
		if (classConstructsProjectileLike(stack))
			return true;
		ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		if (id != null && "alexscaves".equals(id.m_135827_()) && ("raygun".equals(id.m_135815_()) || "dreadbow".equals(id.m_135815_())
				|| "extinction_spear".equals(id.m_135815_()) || "limestone_spear".equals(id.m_135815_()) || "frostmint_spear".equals(id.m_135815_())
				|| "ink_bomb".equals(id.m_135815_()) || "glow_ink_bomb".equals(id.m_135815_()) || "sugar_staff".equals(id.m_135815_())
				|| "galena_gauntlet".equals(id.m_135815_())))
			return true;
		if (id != null && "mowziesmobs".equals(id.m_135827_())
				&& (id.m_135815_().contains("ice_crystal") || id.m_135815_().contains("earthrend") || id.m_135815_().contains("blowgun")))
			return true;
		if (isContinuousMeleeUse(stack))
			return false;
		UseAnim anim = stack.m_41780_();
		if (anim == UseAnim.BOW || anim == UseAnim.CROSSBOW || anim == UseAnim.SPEAR) {
			if (overridesLivingRelease(item))
				return true;
		}

		for (Method method : item.getClass().getMethods()) {
			String n = method.getName().toLowerCase();
			if ((n.contains("shoot") || n.contains("fire") || n.contains("launch") || n.contains("projectile")) && !containsPlayerParameter(method))
				return true;
		}
		return false;
	}

}
