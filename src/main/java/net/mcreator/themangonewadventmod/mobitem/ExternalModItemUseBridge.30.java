package net.mcreator.themangonewadventmod.mobitem;
import java.lang.reflect.Method;
import java.util.function.Predicate;

import net.mcreator.themangonewadventmod.network.MobItemAnimationSyncNetwork;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ArrowItem;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.ProjectileWeaponItem;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class ExternalModItemUseBridge {

	private static final ThreadLocal<Boolean> SHIFT_CONTEXT = ThreadLocal.withInitial(() -> false);

	// Builds reflective call arguments for a ground-use method; returns null when a parameter cannot be supplied
	// (players, unsupported primitives). The first entity parameter gets the mob, later ones the target.
	private static Object[] mapGroundArguments(Class<?>[] types, Mob mob, LivingEntity target, InteractionHand hand, ItemStack stack, BlockPos ground, Vec3 hitPos, BlockHitResult hit) {
		Object[] args = new Object[types.length];
		int entityIndex = 0;
		for (int i = 0; i < types.length; i++) {
			Class<?> type = types[i];
			if (Player.class.isAssignableFrom(type))
				return null;
			if ((Level.class.isAssignableFrom(type) || LevelAccessor.class.isAssignableFrom(type)) && type.isInstance(mob.m_9236_())) {
				args[i] = mob.m_9236_();
			} else if (type == ItemStack.class) {
				args[i] = stack;
			} else if (type == InteractionHand.class) {
				args[i] = hand;
			} else if (type == BlockPos.class) {
				args[i] = ground;
			} else if (type == Vec3.class) {
				args[i] = hitPos;
			} else if (type == BlockHitResult.class || type == HitResult.class) {
				args[i] = hit;
			} else if (type == Direction.class) {
				args[i] = Direction.UP;
			} else if (LivingEntity.class.isAssignableFrom(type)) {
				LivingEntity value = entityIndex++ == 0 || target == null ? mob : target;
				if (!type.isInstance(value))
					return null;
				args[i] = value;
			} else if (Entity.class.isAssignableFrom(type)) {
				Entity value = entityIndex++ == 0 || target == null ? mob : target;
				if (!type.isInstance(value))
					return null;
				args[i] = value;
			} else if (type == boolean.class || type == Boolean.class) {
				args[i] = SHIFT_CONTEXT.get();
			} else if (type == int.class || type == Integer.class) {
				args[i] = 0;
			} else if (type == float.class || type == Float.class) {
				args[i] = 0F;
			} else if (type == double.class || type == Double.class) {
				args[i] = 0D;
			} else if (type.isPrimitive()) {
				return null;
			} else {
				args[i] = null;
			}
		}
		return args;
	}

	private static boolean isMutantMoreShulkerShield(ItemStack stack) {
		ResourceLocation id = stack == null || stack.m_41619_() ? null : ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		return id != null && "mutantmore".equals(id.m_135827_()) && id.m_135815_().contains("mutant_shulker_shield");
	}

	private static boolean tryMutantMoreCombatNative(Mob mob, LivingEntity target, InteractionHand hand, ItemStack stack, CompoundTag data) {
		ResourceLocation id = stack == null || stack.m_41619_() ? null : ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		if (id == null || !"mutantmore".equals(id.m_135827_()) || !isValidCombatTarget(mob, target))
			return false;
		if (data.m_128451_("MangoExternalNativeCooldown") > 0 || isItemOnCooldown(mob, stack))
			return false;
		faceTarget(mob, target);
		String path = id.m_135815_();
		if (path.contains("leafblower")) {
			boolean original = invokeMobCompatibleNamedAction(mob, target, hand, stack, false) || invokeLinkedNativeProcedure(mob, target, hand, stack)
					|| invokeReferencedExternalHelper(mob, target, hand, stack, 20);
			if (original) {
				MobItemAnimationSyncNetwork.sendExternalUseVisual(mob, hand, 3, 10);
				applyUseCooldown(mob, stack, 8);
				data.m_128405_("MangoExternalNativeCooldown", 5);
				diagnostic("[MANGO-MOB-NATIVE-V33] MUTANT_MORE original_native item=" + id + " target=" + target.m_20148_());
				return true;
			}
			diagnostic("[MANGO-MOB-NATIVE-V33] MUTANT_MORE no_living_native_path item=" + id);
			return false;
		}
		if (path.contains("mutant_jungle_zombie_arm") || path.contains("jungle_zombie_arm")) {
			boolean original = invokeMobCompatibleNamedAction(mob, target, hand, stack, false) || invokeLinkedNativeProcedure(mob, target, hand, stack)
					|| invokeReferencedExternalHelper(mob, target, hand, stack, 20);
			if (original) {
				MobItemAnimationSyncNetwork.sendExternalUseVisual(mob, hand, 3, 10);
				applyUseCooldown(mob, stack, 28);
				data.m_128405_("MangoExternalNativeCooldown", 10);
				diagnostic("[MANGO-MOB-NATIVE-V33] MUTANT_MORE original_native item=" + id + " target=" + target.m_20148_());
				return true;
			}
			diagnostic("[MANGO-MOB-NATIVE-V33] MUTANT_MORE no_living_native_path item=" + id);
			return false;
		}
		return false;
	}

	private static boolean isGunsWithoutRosesGun(ItemStack stack) {
		if (stack == null || stack.m_41619_())
			return false;
		try {
			Class<?> gunClass = Class.forName("lykrast.gunswithoutroses.item.GunItem");
			return gunClass.isAssignableFrom(stack.m_41720_().getClass());
		} catch (Throwable ignored) {
			return false;
		}
	}

	private static void resetGunsWithoutRosesUse(Mob mob) {
		if (mob == null)
			return;
		CompoundTag data = mob.getPersistentData();
		data.m_128473_("MangoGwrNativeItem");
		data.m_128473_("MangoGwrNativeUseTicks");
	}

	// Drives a Guns Without Roses gun for one tick, handling gatling, burst and charge guns by their own timing.
	private static boolean tickGunsWithoutRosesNative(Mob mob, LivingEntity target, InteractionHand hand, ItemStack gun) {
		if (mob == null || target == null || gun == null || gun.m_41619_() || mob.m_9236_().m_5776_())
			return false;
		Object gunItem = gun.m_41720_();
		Class<?> itemClass = gunItem.getClass();
		try {
			Class<?> gunClass = Class.forName("lykrast.gunswithoutroses.item.GunItem");
			if (!gunClass.isAssignableFrom(itemClass))
				return false;

			Class<?> gatlingClass = tryLoadClass("lykrast.gunswithoutroses.item.GatlingItem");
			Class<?> burstClass = tryLoadClass("lykrast.gunswithoutroses.item.BurstGunItem");
			Class<?> chargeClass = tryLoadClass("lykrast.gunswithoutroses.item.ChargeGunItem");
			ResourceLocation id = ForgeRegistries.ITEMS.getKey(gun.m_41720_());
			CompoundTag data = mob.getPersistentData();
			String itemKey = id == null ? itemClass.getName() : id.toString();
			if (!itemKey.equals(data.m_128461_("MangoGwrNativeItem"))) {
				data.m_128359_("MangoGwrNativeItem", itemKey);
				data.m_128405_("MangoGwrNativeUseTicks", 0);
			}
			ItemStack ammo = syntheticGunsWithoutRosesAmmo(gun);
			if (ammo.m_41619_()) {
				diagnostic("[MANGO-MOB-NATIVE-V33] GWR_NATIVE no-compatible-bullet item=" + id);
				resetGunsWithoutRosesUse(mob);
				return false;
			}

			if (gatlingClass != null && gatlingClass.isAssignableFrom(itemClass)) {
				int used = data.m_128451_("MangoGwrNativeUseTicks") + 1;
				data.m_128405_("MangoGwrNativeUseTicks", used);
				double delay = invokeNumberMethod(gunItem, "getFireDelayFractional", 1D, gun, mob);
				delay = Math.max(1D, delay);
				int toFire = (int) (Math.floor(used / delay) - Math.floor((used - 1) / delay));
				MobItemAnimationSyncNetwork.sendExternalUseVisual(mob, hand, 2, 4);
				if (toFire <= 0)
					return true;
				if (!fireGunsWithoutRosesShot(mob, target, hand, gun, ammo))
					return false;
				diagnostic("[MANGO-MOB-NATIVE-V33] GWR_GATLING shot item=" + id + " used=" + used + " delay=" + delay);
				return true;
			}

			if (burstClass != null && burstClass.isAssignableFrom(itemClass)) {
				int used = data.m_128451_("MangoGwrNativeUseTicks");
				int burstSize = Math.max(1, (int) Math.round(invokeNumberMethod(gunItem, "getBurstSize", 1D, gun)));
				int burstDelay = Math.max(1, (int) Math.round(invokeNumberMethod(gunItem, "getBurstFireDelay", 1D, gun)));
				int duration = Math.max(1, (burstSize - 1) * burstDelay + 1);
				MobItemAnimationSyncNetwork.sendExternalUseVisual(mob, hand, 2, Math.max(4, burstDelay + 2));
				if (used % burstDelay == 0 && !fireGunsWithoutRosesShot(mob, target, hand, gun, ammo))
					return false;
				if (used >= duration - 1) {
					int cooldown = gunsWithoutRosesFireDelay(gunItem, gun, mob);
					setExactItemCooldown(mob, gun, cooldown);
					resetGunsWithoutRosesUse(mob);
					diagnostic("[MANGO-MOB-NATIVE-V33] GWR_BURST complete item=" + id + " shots=" + burstSize + " cooldown=" + cooldown);
				} else {
					data.m_128405_("MangoGwrNativeUseTicks", used + 1);
				}
				return true;
			}

			if (chargeClass != null && chargeClass.isAssignableFrom(itemClass)) {
				int used = data.m_128451_("MangoGwrNativeUseTicks") + 1;
				int chargeTime = Math.max(1, (int) Math.round(invokeNumberMethod(gunItem, "getChargeTime", 1D, gun)));
				MobItemAnimationSyncNetwork.sendExternalUseVisual(mob, hand, 2, Math.max(4, chargeTime - used + 2));
				if (used < chargeTime) {
					data.m_128405_("MangoGwrNativeUseTicks", used);
					return true;
				}
				if (!fireGunsWithoutRosesShot(mob, target, hand, gun, ammo))
					return false;
				int cooldown = gunsWithoutRosesFireDelay(gunItem, gun, mob);
				setExactItemCooldown(mob, gun, cooldown);
				resetGunsWithoutRosesUse(mob);
				diagnostic("[MANGO-MOB-NATIVE-V33] GWR_CHARGE fire item=" + id + " charge=" + chargeTime + " cooldown=" + cooldown);
				return true;
			}

			if (!fireGunsWithoutRosesShot(mob, target, hand, gun, ammo))
				return false;
			int cooldown = gunsWithoutRosesFireDelay(gunItem, gun, mob);
			setExactItemCooldown(mob, gun, cooldown);
			resetGunsWithoutRosesUse(mob);
			diagnostic("[MANGO-MOB-NATIVE-V33] GWR_GUN fire item=" + id + " cooldown=" + cooldown);
			return true;
		} catch (Throwable error) {
			diagnostic("[MANGO-MOB-NATIVE-V33] GWR_NATIVE exception item=" + ForgeRegistries.ITEMS.getKey(gun.m_41720_()) + " error=" + shortError(error));
			resetGunsWithoutRosesUse(mob);
			return false;
		}
	}

	private static Class<?> tryLoadClass(String name) {
		try {
			return Class.forName(name);
		} catch (Throwable ignored) {
			return null;
		}
	}

	// Calls the first declared method (searching up the class hierarchy) with a matching name and compatible
	// arguments that returns a number; falls back when none does.
	private static double invokeNumberMethod(Object receiver, String methodName, double fallback, Object... args) {
		if (receiver == null)
			return fallback;
		for (Class<?> cursor = receiver.getClass(); cursor != null; cursor = cursor.getSuperclass()) {
			for (java.lang.reflect.Method method : cursor.getDeclaredMethods()) {
				if (!method.getName().equals(methodName) || method.getParameterCount() != args.length)
					continue;
				Class<?>[] types = method.getParameterTypes();
				boolean compatible = true;
				for (int i = 0; i < types.length; i++) {
					Object arg = args[i];
					if (arg != null && !wrapPrimitive(types[i]).isInstance(arg)) {
						compatible = false;
						break;
					}
				}
				if (!compatible)
					continue;
				try {
					method.setAccessible(true);
					Object value = method.invoke(receiver, args);
					if (value instanceof Number number)
						return number.doubleValue();
				} catch (Throwable ignored) {
				}
			}
		}
		return fallback;
	}

	private static Class<?> wrapPrimitive(Class<?> type) {
		if (!type.isPrimitive())
			return type;
		if (type == int.class)
			return Integer.class;
		if (type == long.class)
			return Long.class;
		if (type == float.class)
			return Float.class;
		if (type == double.class)
			return Double.class;
		if (type == boolean.class)
			return Boolean.class;
		if (type == byte.class)
			return Byte.class;
		if (type == short.class)
			return Short.class;
		if (type == char.class)
			return Character.class;
		return type;
	}

	private static int gunsWithoutRosesFireDelay(Object gunItem, ItemStack gun, Mob mob) {
		return Math.max(1, (int) Math.round(invokeNumberMethod(gunItem, "getFireDelay", 20D, gun, mob)));
	}

	// Picks a bullet the gun accepts: the default iron bullet if compatible, otherwise the first registered one.
	private static ItemStack syntheticGunsWithoutRosesAmmo(ItemStack gun) {
		try {
			Class<?> bulletClass = Class.forName("lykrast.gunswithoutroses.item.IBullet");
			Predicate<ItemStack> predicate = gun.m_41720_() instanceof ProjectileWeaponItem projectileWeapon ? projectileWeapon.m_6437_() : candidate -> true;
			Item defaultBullet = ForgeRegistries.ITEMS.getValue(new ResourceLocation("gunswithoutroses", "iron_bullet"));
			if (defaultBullet != null && bulletClass.isInstance(defaultBullet)) {
				ItemStack candidate = new ItemStack(defaultBullet);
				if (predicate.test(candidate))
					return candidate;
			}
			for (Item item : ForgeRegistries.ITEMS.getValues()) {
				if (item == Items.f_41852_ || !bulletClass.isInstance(item))
					continue;
				ItemStack candidate = new ItemStack(item);
				if (predicate.test(candidate))
					return candidate;
			}
		} catch (Throwable ignored) {
		}
		return ItemStack.f_41583_;
	}

	private static boolean fireGunsWithoutRosesShot(Mob mob, LivingEntity target, InteractionHand hand, ItemStack gun, ItemStack ammo) {
		try {
			Class<?> bulletClass = Class.forName("lykrast.gunswithoutroses.item.IBullet");
			if (ammo.m_41619_() || !bulletClass.isInstance(ammo.m_41720_()))
				return false;
			Method shootAt = null;
			Class<?> cursor = gun.m_41720_().getClass();
			while (cursor != null && shootAt == null) {
				try {
					shootAt = cursor.getDeclaredMethod("shootAt", LivingEntity.class, LivingEntity.class, ItemStack.class, ItemStack.class, bulletClass, double.class, boolean.class);
				} catch (NoSuchMethodException ignored) {
					cursor = cursor.getSuperclass();
				}
			}
			if (shootAt == null)
				return false;
			shootAt.setAccessible(true);
			shootAt.invoke(gun.m_41720_(), mob, target, gun, ammo, ammo.m_41720_(), 0D, true);
			damageHeldItem(mob, hand, gun, 1);
			SoundEvent sound = null;
			try {
				java.lang.reflect.Method getFireSound = gun.m_41720_().getClass().getMethod("getFireSound");
				Object value = getFireSound.invoke(gun.m_41720_());
				if (value instanceof SoundEvent event)
					sound = event;
			} catch (Throwable ignored) {
			}
			if (sound != null)
				mob.m_9236_().m_6263_(null, mob.m_20185_(), mob.m_20186_(), mob.m_20189_(), sound, SoundSource.HOSTILE, 1F, mob.m_217043_().m_188501_() * 0.4F + 0.8F);
			ResourceLocation id = ForgeRegistries.ITEMS.getKey(gun.m_41720_());
			MobItemAnimationSyncNetwork.sendExternalUseVisual(mob, hand, 2, 6);
			MobItemAnimationSyncNetwork.sendExternalModAnimation(mob, id, 2, 8);
			return true;
		} catch (Throwable error) {
			diagnostic("[MANGO-MOB-NATIVE-V33] GWR_SHOT failed item=" + ForgeRegistries.ITEMS.getKey(gun.m_41720_()) + " error=" + shortError(error));
			return false;
		}
	}

	private static boolean invokeGenericProjectileWeaponNative(Mob mob, LivingEntity target, InteractionHand hand, ItemStack stack, int usedTicks) {
		if (!(mob.m_9236_() instanceof ServerLevel level) || target == null || !target.m_6084_())
			return false;
		ResourceLocation projectileId = stack == null || stack.m_41619_() ? null : ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		if (projectileId != null && "legendary_monsters".equals(projectileId.m_135827_()) && isLegendaryRepairTarget(projectileId.m_135815_()))
			return false;
		if (projectileId != null && "mowziesmobs".equals(projectileId.m_135827_()) && "blowgun".equals(projectileId.m_135815_()))
			return false;
		var item = stack.m_41720_();
		ItemStack ammo = syntheticAmmoFor(stack);
		if (!(ammo.m_41720_() instanceof ArrowItem arrowItem))
			return false;
		try {
			if (item instanceof BowItem bow) {
				float power = bowPowerForTime(usedTicks);
				if (power < 0.1F)
					return false;
				AbstractArrow arrow = arrowItem.m_6394_(level, ammo, mob);
				arrow = bow.customArrow(arrow);
				prepareArrowShot(mob, target, arrow, power * 3F, 1F, stack, true);
				if (!level.m_7967_(arrow))
					return false;
				damageHeldItem(mob, hand, stack, 1);
				level.m_6263_(null, mob.m_20185_(), mob.m_20186_(), mob.m_20189_(), SoundEvents.f_11687_, SoundSource.HOSTILE, 1F, 1F / (mob.m_217043_().m_188501_() * 0.4F + 1.2F) + power * 0.5F);
				return true;
			}
			if (item instanceof CrossbowItem) {
				int multishot = EnchantmentHelper.m_44843_(Enchantments.f_44959_, stack);
				int shots = multishot > 0 ? 3 : 1;
				for (int i = 0; i < shots; i++) {
					AbstractArrow arrow = arrowItem.m_6394_(level, ammo, mob);
					float yawOffset = shots == 1 ? 0F : i == 1 ? -10F : i == 2 ? 10F : 0F;
					prepareArrowShot(mob, target, arrow, 3.15F, 1F, stack, false, yawOffset);
					int pierce = EnchantmentHelper.m_44843_(Enchantments.f_44961_, stack);
					if (pierce > 0)
						arrow.m_36767_((byte) pierce);
					level.m_7967_(arrow);
				}
				damageHeldItem(mob, hand, stack, 1);
				level.m_6263_(null, mob.m_20185_(), mob.m_20186_(), mob.m_20189_(), SoundEvents.f_11847_, SoundSource.HOSTILE, 1F, 1F);
				return true;
			}
		} catch (Throwable error) {
			diagnostic("[MANGO-MOB-NATIVE-V33] GENERIC_PROJECTILE failed item=" + ForgeRegistries.ITEMS.getKey(stack.m_41720_()) + " error=" + shortError(error));
		}
		return false;
	}

	private static void prepareArrowShot(Mob mob, LivingEntity target, AbstractArrow arrow, float speed, float inaccuracy, ItemStack weapon, boolean bow) {
		prepareArrowShot(mob, target, arrow, speed, inaccuracy, weapon, bow, 0F);
	}

}
