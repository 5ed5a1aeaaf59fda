package net.mcreator.themangonewadventmod.mobitem;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Lets mobs use items from external mods through those items' own abilities.
 */
@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class ExternalModItemUseBridge {
	private static final Object UNMAPPED;
	
	private static void cleanupReturnedAlexsCavesExtinctionSpears(Mob mob, CompoundTag tag) {
		if (mob == null || mob.level().isClientSide())
			return;
	
		boolean heldExtinctionSpear = isAlexsCavesExtinctionSpear(mob.getMainHandItem())
				|| isAlexsCavesExtinctionSpear(mob.getOffhandItem());
	
		// Only scan while a spear is held or the return watch is still running.
		if (!heldExtinctionSpear) {
			int returnWatch = tag != null ? tag.getInt("MangoAlexsCavesExtinctionReturnWatch") : 0;
			if (returnWatch <= 0)
				return;
		}
	
		for (Entity entity : mob.level().getEntities(
				mob,
				mob.getBoundingBox().inflate(6.0),
				candidate -> candidate.getClass().getName().equals(
						"com.github.alexmodguy.alexscaves.server.entity.item.ExtinctionSpearEntity"))) {
			if (!(entity instanceof Projectile projectile) || projectile.getOwner() != mob)
				continue;
	
			// Consume the owner's spear once it is returning (no physics) and within three blocks.
			if (entity.tickCount <= 5
					|| !entity.noPhysics
					|| entity.distanceToSqr(mob) > 9.0D)
				continue;
				
			entity.discard();
			diagnostic("[MANGO-MOB-NATIVE-V33] ALEXS_CAVES extinction_spear return_consumed owner="
				+ String.valueOf(mob.getUUID()));
		}
	}
	
	private static boolean isAlexsCavesExtinctionSpear(ItemStack stack) {
		if (stack == null || stack.isEmpty())
			return false;
	
		ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.getItem());
		return id != null
				&& "alexscaves".equals(id.getNamespace())
				&& "extinction_spear".equals(id.getPath());
	}
	
	private static boolean invokeAlexsCavesDreadbowNative(Mob mob, LivingEntity target, InteractionHand hand, ItemStack stack, int usedTicks) {
		if (!(mob.level() instanceof ServerLevel) || !isValidCombatTarget(mob, target))
			return false;
	
		int minimumPull = exactKnownHoldTicks(stack);
		if (usedTicks < Math.max(5, minimumPull))
			return false;
	
		try {
			faceTarget(mob, target);
			CompoundTag dreadbowTag = stack.getOrCreateTag();
			dreadbowTag.putInt("PrevUseTime", dreadbowTag.getInt("UseTime"));
			dreadbowTag.putInt("UseTime", minimumPull);
	
			// Arrow count scales with how far the bow was drawn.
			float power = Mth.clamp((float) usedTicks / Math.max(1, minimumPull), 0.1F, 1.0F);
			int arrows = Mth.clamp(Math.round(8.0F + 22.0F * power), 8, 30);
			int spawned = 0;
			Vec3 rainCenter = target.position().add(
					0.0D,
					Math.min(15.0D, 10.0D + usedTicks * 0.10D),
					0.0D);
			
			for (int i = 0; i < arrows; i++) {
				Entity arrowEntity = constructExactEntity(
					"com.github.alexmodguy.alexscaves.server.entity.item.DarkArrowEntity",
					mob.level(),
					mob);
				if (!(arrowEntity instanceof Projectile rainArrow))
					continue;
				
				double spread = 5.5D;
				Vec3 origin = rainCenter.add(
						(mob.getRandom().nextDouble() - 0.5D) * spread * 2.0D,
						(mob.getRandom().nextDouble() - 0.5D) * 3.0D,
						(mob.getRandom().nextDouble() - 0.5D) * spread * 2.0D);
				arrowEntity.setPos(origin.x, origin.y, origin.z);
				invokeEntitySetter(arrowEntity, new String[] { "setShadowArrowDamage" }, 3.0F);
				invokeEntitySetter(arrowEntity, new String[] { "setPerfectShot" }, Boolean.FALSE);
				Vec3 down = target.getEyePosition().subtract(origin);
				rainArrow.shoot(down.x, down.y, down.z,
						0.90F + mob.getRandom().nextFloat() * 0.80F,
						8.0F);
				markNativeAbility(arrowEntity, mob, stack);
				setArrowPickup(arrowEntity, AbstractArrow.Pickup.DISALLOWED);
				if (mob.level().addFreshEntity(arrowEntity)) {
					spawned++;
				}
			}
	
			if (spawned <= 0)
				return false;
			playExternalRegistrySound(mob, "com.github.alexmodguy.alexscaves.server.misc.ACSoundRegistry", "DREADBOW_RELEASE", 1.0F, 1.0F);
			playExternalRegistrySound(mob, "com.github.alexmodguy.alexscaves.server.misc.ACSoundRegistry", "DREADBOW_RAIN", 3.0F, 1.0F);
			damageHeldItem(mob, hand, stack, 1);
			applyUseCooldown(mob, stack, 55);
			diagnostic("[MANGO-MOB-NATIVE-V33] ALEXS_CAVES dreadbow rain=" + spawned
					+ " target=" + String.valueOf(target.getUUID()));
			return true;
		} catch (Throwable error) {
			diagnostic("[MANGO-MOB-NATIVE-V33] ALEXS_CAVES dreadbow failed error="
					+ shortError(error));
			return false;
		}
	}

	private static boolean invokeCataclysmVoidCoreNative(Mob mob, ItemStack stack) {
		if (mob.level().isClientSide)
			return false;

		int ownerStandingY = Mth.floor(mob.getY()) - 1;
		double runeY = mob.getY() + 1.0D;
		float facingOffset = (float) Math.toRadians(90.0D + mob.getYRot());
		int placedRunes = 0;

		// Looking steeply down places two rings of runes around the mob, otherwise a line ahead.
		if (mob.getXRot() > 70.0F) {
			for (int i = 0; i < 5; i++) {
				float angle = facingOffset + i * 3.1415927F * 0.4F;
				if (spawnCataclysmVoidRune(mob, stack,
						mob.getX() + Mth.cos(angle) * 1.5D,
						runeY,
						mob.getZ() + Mth.sin(angle) * 1.5D,
						ownerStandingY,
						angle,
						0)) {
					placedRunes++;
				}
			}

			for (int i = 0; i < 8; i++) {
				float angle = facingOffset + i * (float) Math.PI * 2.0F / 8.0F
						+ 1.2566371F;
				if (spawnCataclysmVoidRune(mob, stack,
						mob.getX() + Mth.cos(angle) * 2.5D,
						runeY,
						mob.getZ() + Mth.sin(angle) * 2.5D,
						ownerStandingY,
						angle,
						3)) {
					placedRunes++;
				}
			}
		} else {
			for (int i = 0; i < 10; i++) {
				double distance = 1.25D * (i + 1);
				if (spawnCataclysmVoidRune(mob, stack,
						mob.getX() + Mth.cos(facingOffset) * distance,
						runeY,
						mob.getZ() + Mth.sin(facingOffset) * distance,
						ownerStandingY,
						facingOffset,
						i)) {
					placedRunes++;
				}
			}
		}

		if (placedRunes <= 0)
			return false;

		applyUseCooldown(mob, stack,
				(int) readCataclysmConfigNumber("VoidCore", "cooldown", 40.0D));
		diagnostic("[MANGO-MOB-NATIVE-V33] CATACLYSM void_core runes=" + placedRunes
				+ " owner=" + String.valueOf(mob.getUUID()));
		return true;
	}

	private static boolean spawnCataclysmVoidRune(Mob mob, ItemStack stack,
			double x, double y, double z, int ownerStandingY, float runeYaw, int delay) {
		BlockPos.MutableBlockPos cursor = BlockPos.containing(x, y, z).mutable();
		double yOffset = 0.0D;
		boolean foundSurface = false;
		// Walk down until a block with a sturdy top face is found below the cursor.
		do {
			BlockPos below = cursor.below();
			BlockState belowState = mob.level().getBlockState(below);
			if (belowState.isFaceSturdy(mob.level(), below, Direction.UP)) {
				if (!mob.level().isEmptyBlock(cursor)) {
					var collision = mob.level().getBlockState(cursor)
							.getCollisionShape(mob.level(), cursor);
					if (!collision.isEmpty()) {
						yOffset = collision.max(Direction.Axis.Y);
					}
				}
				foundSurface = true;
				break;
			}
			cursor.move(Direction.DOWN);
		} while (cursor.getY() >= ownerStandingY);

		if (!foundSurface)
			return false;

		float damage = (float) readCataclysmConfigNumber("VoidCore", "runeDamage", 6.0D);
		Entity rune = constructExactEntity(
				"com.github.L_Ender.cataclysm.entity.projectile.Void_Rune_Entity",
				mob.level(), x, cursor.getY() + yOffset, z, runeYaw, delay, damage, mob);
		if (rune == null)
			return false;
		markNativeAbility(rune, mob, stack);
		return mob.level().addFreshEntity(rune);
	}

	private static boolean spawnCataclysmVoidRuneConfigured(Mob mob, ItemStack stack,
			double x, double y, double z, int ownerStandingY, float runeYaw, int delay,
			String damageConfigKey, String damageConfigField) {
		BlockPos.MutableBlockPos cursor = BlockPos.containing(x, y, z).mutable();
		double yOffset = 0.0D;
		boolean foundSurface = false;

		do {
			BlockPos below = cursor.below();
			BlockState belowState = mob.level().getBlockState(below);
			if (belowState.isFaceSturdy(mob.level(), below, Direction.UP)) {
				if (!mob.level().isEmptyBlock(cursor)) {
					var collision = mob.level().getBlockState(cursor)
							.getCollisionShape(mob.level(), cursor);
					if (!collision.isEmpty()) {
						yOffset = collision.max(Direction.Axis.Y);
					}
				}
				foundSurface = true;
				break;
			}
			cursor.move(Direction.DOWN);
		} while (cursor.getY() >= ownerStandingY);

		if (!foundSurface)
			return false;

		float damage = (float) readCataclysmConfigNumber(
				damageConfigKey, damageConfigField, 6.0D);
		Entity rune = constructExactEntity(
				"com.github.L_Ender.cataclysm.entity.projectile.Void_Rune_Entity",
				mob.level(), x, cursor.getY() + yOffset, z, runeYaw, delay, damage, mob);
		if (rune == null)
			return false;

		markNativeAbility(rune, mob, stack);
		return mob.level().addFreshEntity(rune);
	}

	private static boolean invokeCataclysmBrontesExact(Mob mob, ItemStack stack, int usedTicks) {
		if (mob.level().isClientSide || ceraunusPowerForTime(usedTicks) < 0.5F) 
			return false;
		CompoundTag tag = stack.getOrCreateTag();
		// Only one thrown anchor may exist at a time.
		if (tag.hasUUID("thrown_anchor") &&
				mob.level() instanceof ServerLevel serverLevel &&
				serverLevel.getEntity(tag.getUUID("thrown_anchor")) != null) {
			return false;
		}
		tag.remove("thrown_anchor");
		Entity anchor = constructExactEntity("com.github.L_Ender.cataclysm.entity.projectile.Brontes_Entity", mob.level(), mob);
		if (!(anchor instanceof Projectile projectile))
			return false;
		float base = exactProjectileWeaponDamage(mob, stack);
		base = Math.max(8.0F, base);
		if (anchor instanceof AbstractArrow arrow) {
			arrow.setBaseDamage(base);
		} else {
			invokeEntitySetter(anchor, new String[]{"setBaseDamage"}, base);
		}
		invokeEntitySetter(anchor, new String[]{"setAreaDamage"}, (float) readCataclysmConfigNumber("Brontes", "stormareadamage", 6.0D));
		invokeEntitySetter(anchor, new String[]{"setStormDamage"}, (float) readCataclysmConfigNumber("Brontes", "stormdamage", 6.0D));
		projectile.setOwner(mob);
		projectile.shootFromRotation(mob, mob.getXRot(), mob.getYRot(), 0.0F, 2.5F, 1.0F);
		markNativeAbility(anchor, mob, stack);
		if (!mob.level().addFreshEntity(anchor))
			return false;
		tag.putUUID("thrown_anchor", anchor.getUUID());
		diagnostic("[MANGO-MOB-NATIVE-V33] CATACLYSM brontes base=" + base
				+ " owner=" + String.valueOf(mob.getUUID()));
		return true;
	}
	private static float readCataclysmOriginDamage(LivingEntity livingEntity, ItemStack itemstack) {
		try {
			Class<?> utilityClass = Class.forName("com.github.L_Ender.cataclysm.util.AttributeUtils");
			Method method;
			for (Method current : utilityClass.getDeclaredMethods()) {
				if (!Modifier.isStatic(current.getModifiers()) ||
					!current.getName().equals("OriginDamage") ||
					current.getParameterCount() != 2) continue;
				method = current;
				method.setAccessible(true);
				Object result = method.invoke(null, livingEntity, itemstack);
				if (!(result instanceof Number number)) continue;
				return number.floatValue();
			}
		} catch (Throwable ignored) {
		}
		return (float) livingEntity.getAttributeValue(Attributes.ATTACK_DAMAGE);
	}
	
	private static boolean invokeCataclysmAstrapeExact(Mob mob, ItemStack stack, int usedTicks) {
		float force = ceraunusPowerForTime(usedTicks);
		if (mob.level().isClientSide || force < 0.5F)
			return false;
		Vec3 direction = mob.getLookAngle();
		float damage = (float) readCataclysmConfigNumber("Astrape", "damage", 8.0D);
		Entity spear = constructExactEntity(
				"com.github.L_Ender.cataclysm.entity.projectile.Lightning_Spear_Entity",
				mob, direction, mob.level(), damage, 2.5D);
		if (spear == null)
			return false;
		float yaw = (float)(Mth.atan2(direction.z, direction.x) * (180.0D / Math.PI)) + 90.0F;
		float pitch = (float)(Mth.atan2(direction.y, Math.sqrt(direction.x * direction.x + direction.z * direction.z)) * (180.0D / Math.PI));
		spear.setYRot(yaw);
		spear.setXRot(-pitch);
		spear.setPos(spear.getX(), mob.getY(0.75D), spear.getZ());
		invokeEntitySetter(spear, new String[]{"setAreaDamage"}, (float) readCataclysmConfigNumber("Astrape", "areaDamage", damage));
		invokeEntitySetter(spear, new String[]{"setAreaRadius"}, 1);
		markNativeAbility(spear, mob, stack);
		if (!mob.level().addFreshEntity(spear)) return false;
		
		playCataclysmSound(mob, "EMP_ACTIVATED", 1.0F, 0.8F);
		applyUseCooldown(mob, stack, (int) readCataclysmConfigNumber("Astrape", "cooldown", 30.0D));
		diagnostic("[MANGO-MOB-NATIVE-V33] CATACLYSM astrape owner=" + String.valueOf(mob.getUUID())
				+ " damage=" + damage);
		return true;
		
	}
	private static boolean invokeCataclysmVoidShoulderExact(Mob mob, ItemStack stack, int usedTicks) {
		float force = ceraunusPowerForTime(usedTicks);
		if (mob.level().isClientSide || force < 0.5F)
			return false;
		try {
			Class<?> projectileClass = Class.forName(
					"com.github.L_Ender.cataclysm.entity.projectile.Void_Howitzer_Entity");
			EntityType<?> type = resolveEntityTypeForClass(projectileClass, mob);
			if (type == null)
				return false;
			Entity rocket = constructExactEntity(projectileClass.getName(), type, mob.level(), mob);
			if (!(rocket instanceof Projectile projectile))
				return false;
			projectile.setOwner(mob);
			projectile.shootFromRotation(mob, mob.getXRot(), mob.getYRot(), 0.0F, force, 1.0F);
			markNativeAbility(rocket, mob, stack);
			if (!mob.level().addFreshEntity(rocket)) 
			return false;
			playCataclysmSound(mob, "ROCKET_LAUNCH", 1.0F, 0.7F);
			applyUseCooldown(mob, stack, (int) readCataclysmConfigNumber("WASW", "howitzerCooldown", 40.0D));
			return true;
		} catch (Throwable error) {
			diagnostic("[MANGO-MOB-NATIVE-V33] CATACLYSM void_shoulder failed error="
					+ shortError(error));
			return false;
		}
		
	}
	private static boolean invokeCataclysmWitherShoulderExact(Mob mob, ItemStack stack, int usedTicks, boolean secondary) {
		float force = ceraunusPowerForTime(usedTicks);
		if (mob.level().isClientSide || force < 0.5F)
			return false;
		try {
			Entity projectile;
			if (secondary) {
				Class<?> projectileClass = Class.forName(
						"com.github.L_Ender.cataclysm.entity.projectile.Wither_Howitzer_Entity");
				EntityType<?> type = resolveEntityTypeForClass(projectileClass, mob);
				if (type == null)
					return false;
				projectile = constructExactEntity(projectileClass.getName(), type, mob.level(), mob);
				if (!(projectile instanceof Projectile howitzer))
					return false;
				howitzer.setOwner(mob);
				invokeEntitySetter(projectile, new String[]{"setRadius"}, 3.5F);
				howitzer.shootFromRotation(mob, mob.getXRot(), mob.getYRot(), 0.0F, force, 1.0F);
				applyUseCooldown(mob, stack,
						(int) readCataclysmConfigNumber("WASW", "howitzerCooldown", 40.0D));
			} else {
				float yaw = mob.getYRot();
				float pitch = mob.getXRot();
				Vec3 direction = new Vec3(
						-Mth.sin(yaw * ((float) Math.PI / 180F))
								* Mth.cos(pitch * ((float) Math.PI / 180F)),
						-Mth.sin(pitch * ((float) Math.PI / 180F)),
						Mth.cos(yaw * ((float) Math.PI / 180F))
								* Mth.cos(pitch * ((float) Math.PI / 180F)));
				float damage = (float) readCataclysmConfigNumber("WASW", "missileDamage", 8.0D);
				projectile = constructExactEntity(
						"com.github.L_Ender.cataclysm.entity.projectile.Wither_Missile_Entity",
						mob, direction.normalize(), mob.level(), damage);
				if (projectile == null)
					return false;
				// Launch from beside the mob's head, offset to its side.
				double sideOffset = yaw * Math.PI / 180.0D + Math.PI / 2.0D;
				projectile.setPos(mob.getX() + Math.cos(sideOffset),
						mob.getEyeY(), mob.getZ() + Math.sin(sideOffset));
				projectile.setYRot((float)(Mth.atan2(direction.z, direction.x)
						* (180.0D / Math.PI)) + 90.0F);
				projectile.setXRot((float)(-(Mth.atan2(direction.y,
						Math.sqrt(direction.x * direction.x + direction.z * direction.z))
						* (180.0D / Math.PI))));
				applyUseCooldown(mob, stack,
						(int) readCataclysmConfigNumber("WASW", "missileCooldown", 20.0D));
			}
			markNativeAbility(projectile, mob, stack);
			if (!mob.level().addFreshEntity(projectile))
				return false;
			playCataclysmSound(mob, "ROCKET_LAUNCH", 1.0F, 0.7F);
			return true;
		} catch (Throwable error) {
		    	diagnostic("[MANGO-MOB-NATIVE-V33] CATACLYSM wither_shoulder failed error="
			    	+ shortError(error));
				return false;
		}
		
		
	}

	private static Object resolveExternalStaticValue(String className, String fieldName) {
		try {
			Class<?> owner = Class.forName(className);
			Field field = owner.getDeclaredField(fieldName);
			field.setAccessible(true);
			Object value = field.get(null);
			if (value == null)
				return null;
			// Unwrap suppliers such as registry objects when they expose a no-arg get().
			try {
				Method get = value.getClass().getMethod("get");
				if (get.getParameterCount() == 0) {
					Object resolved = get.invoke(value);
					return resolved != null ? resolved : value;
				}
			} catch (Throwable ignored2) {
			}
			return value;
		} catch (Throwable ignored) {
			return null;
		}
	}

	private static int getExternalEnchantmentLevel(ItemStack stack, String holderClass, String fieldName) {
		try {
			Class<?> holderOwner = Class.forName(holderClass);
			Field field = holderOwner.getDeclaredField(fieldName);
			field.setAccessible(true);
			Object holder = field.get(null);
			Object value = holder;
			if (!(value instanceof Enchantment) && holder != null) {
				try {
					value = holder.getClass().getMethod("get").invoke(holder);
				} catch (Throwable ignored) {
				}
			}
			if (!(value instanceof Enchantment enchantment))
				return 0;
			return stack.getEnchantmentLevel(enchantment);
		} catch (Throwable ignored) {
			return 0;
		}
	}
	
	private static void setReflectiveField(Object target, String name, Object value) {
			Class<?> current = target.getClass();
			while (current != null) {
					try {
							Field field = current.getDeclaredField(name);
							field.setAccessible(true);
							Object converted = coerceValue(value, field.getType());
							if (converted != UNMAPPED) {
									field.set(target, converted);
							}
							return;
					} catch (NoSuchFieldException ignored) {
							current = current.getSuperclass();
					} catch (Throwable ignored) {
							return;
					}
			}
	}
	
	private static void markNativeAbility(Entity entity, Mob owner, ItemStack stack) {
			entity.getPersistentData().putUUID("MangoExternalAbilityOwner", owner.getUUID());
			ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.getItem());
			if (id != null) {
					entity.getPersistentData().putString("MangoExternalAbilityItem", id.toString());
			}
			if (entity instanceof Projectile projectile) {
					projectile.setOwner(owner);
			}
			invokeEntitySetter(entity, new String[]{"setOwner", "setThrower", "setShooter", "setCaster"}, owner);
	}
}
