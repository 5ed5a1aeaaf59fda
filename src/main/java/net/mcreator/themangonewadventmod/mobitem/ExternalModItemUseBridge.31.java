package net.mcreator.themangonewadventmod.mobitem;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class ExternalModItemUseBridge {
	private static final Object UNMAPPED;


	private static void prepareArrowShot(Mob mob, LivingEntity target,
			AbstractArrow arrow, float velocity, float inaccuracy,
			ItemStack stack, boolean allowCatchUp, float lateralOffsetDegrees) {
		arrow.m_5602_(mob);
		arrow.m_6034_(mob.m_20185_(),
				mob.m_20188_() - 0.12D,
				mob.m_20189_());

		Vec3 targetVector = new Vec3(
				target.m_20185_(),
				target.m_20188_() - 0.10D,
				target.m_20189_()
		).m_82546_(arrow.m_20182_());
		if (Math.abs(lateralOffsetDegrees) > 0.01F) {
			double radians = Math.toRadians(lateralOffsetDegrees);
			double rotatedX = targetVector.f_82479_ * Math.cos(radians) - targetVector.f_82481_ * Math.sin(radians);
			double rotatedZ = targetVector.f_82479_ * Math.sin(radians) + targetVector.f_82481_ * Math.cos(radians);
			targetVector = new Vec3(rotatedX, targetVector.f_82480_, rotatedZ);
		}
		arrow.m_6686_(
				targetVector.f_82479_,
				targetVector.f_82480_,
				targetVector.f_82481_,
				velocity,
				inaccuracy
		);

		setArrowPickup(arrow, AbstractArrow.Pickup.DISALLOWED);
		arrow.getPersistentData().m_128362_("MangoExternalAbilityOwner", mob.m_20148_());
		ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		if (itemId != null) {
			arrow.getPersistentData().m_128359_("MangoExternalAbilityItem", itemId.toString());
		}

		if (allowCatchUp) {
			if (velocity >= 2.99F) {
				arrow.m_36762_(true);
			}

			int power = EnchantmentHelper.m_44843_(Enchantments.f_44988_, stack);
			if (power > 0) {
				arrow.m_36781_(arrow.m_36789_() + power * 0.5D + 0.5D);
			}

			int punch = EnchantmentHelper.m_44843_(Enchantments.f_44989_, stack);
			if (punch > 0) {
				arrow.m_36735_(punch);
			}

			if (EnchantmentHelper.m_44843_(Enchantments.f_44990_, stack) > 0) {
				arrow.m_20254_(100);
			}
		}

	}

	private static boolean isExpectedPlayerCastFailure(Throwable error) {
		for (Throwable cursor = error; cursor != null; cursor = cursor.getCause()) {
			if (cursor instanceof ClassCastException) {
				String message = String.valueOf(cursor.getMessage());
				if (message.contains("net.minecraft.world.entity.player.Player")
						|| message.contains("Player")) {
					return true;
				}
			}
		}
		return false;
	}


	private static boolean invokeCataclysmCeraunusExact(Mob mob, InteractionHand hand, ItemStack stack, int used, boolean shift) {
		if (!mob.m_9236_().f_46443_ && !(ceraunusPowerForTime(used) < 0.5F)) {
			if (shift) {
				return spawnCataclysmCeraunusWaves(mob);
			} else {
				CompoundTag tag = stack.m_41783_();
				if (tag != null && tag.m_128403_("thrown_anchor")) {
					UUID id = tag.m_128342_("thrown_anchor");
					if (mob.m_9236_() instanceof ServerLevel server && server.m_8791_(id) != null) {
						return false;
					}

					tag.m_128473_("thrown_anchor");
				}

				Entity entity = constructExactEntity("com.github.L_Ender.cataclysm.entity.projectile.Player_Ceraunus_Entity", mob.m_9236_(), mob);
				if (entity instanceof Projectile projectile) {
					float baseDamage = Math.max(8.0F, exactProjectileWeaponDamage(mob, stack));
					if (entity instanceof AbstractArrow arrow) {
						arrow.m_36781_(baseDamage);
					} else {
						invokeEntitySetter(entity, new String[]{"setBaseDamage"}, baseDamage);
					}

					projectile.m_37251_(mob, mob.m_146909_(), mob.m_146908_(), 0.0F, 2.5F, 1.0F);
					entity.getPersistentData().m_128362_("MangoExternalAbilityOwner", mob.m_20148_());
					if (!mob.m_9236_().m_7967_(entity)) {
						return false;
					} else {
						stack.m_41784_().m_128362_("thrown_anchor", entity.m_20148_());
						diagnostic("[MANGO-MOB-NATIVE-V33] CERAUNUS exact-anchor mob=" + String.valueOf(mob.m_6095_()) + " used=" + used + " damage=" + baseDamage);
						return true;
					}
				} else {
					return false;
				}
			}
		} else {
			return false;
		}
	}
	private static float ceraunusPowerForTime(int used) { float f = (float)used / 20.0F; f = (f * f + f * 2.0F) / 3.0F; return Math.min(f, 1.0F); }

	private static boolean spawnCataclysmCeraunusWaves(Mob mob) {
		double waveDamage = readCataclysmConfigNumber("Ceraunus", "waveDamage", 0.0D);
		if (waveDamage <= 0.0D) {
			return false;
		} else {
			float yawRadians = (float)Math.toRadians(90.0D + (double)mob.m_146908_());
			double vecX = Math.cos((double)yawRadians);
			double vecZ = Math.sin((double)yawRadians);
			double spawnX = mob.m_20185_() + vecX * 2.0D;
			double spawnY = mob.m_20186_();
			double spawnZ = mob.m_20189_() + vecZ * 2.0D;
			int numberOfWaves = 4;
			float angleStep = 25.0F;
			double firstAngleOffset = (double)((float)(numberOfWaves - 1) / 2.0F * angleStep);
			List<Entity> waves = new ArrayList<>();

			for(int k = 0; k < numberOfWaves; ++k) {
				double angle = (double)mob.m_146908_() - firstAngleOffset + (double)((float)k * angleStep);
				double rad = Math.toRadians(angle);
				double dx = -Math.sin(rad);
				double dz = Math.cos(rad);
				Entity wave = constructExactEntity("com.github.L_Ender.cataclysm.entity.effect.Wave_Entity", mob.m_9236_(), mob, 60, (float)waveDamage);
				if (wave == null) {
					return false;
				}

				wave.m_6034_(spawnX, spawnY, spawnZ);
				invokeEntitySetter(wave, new String[]{"setState"}, 1);
				wave.m_146922_((float)(-(Mth.m_14136_(dx, dz) * 57.29577951308232D)));
				wave.getPersistentData().m_128362_("MangoExternalAbilityOwner", mob.m_20148_());
				waves.add(wave);
			}

			playCataclysmSound(mob, "HEAVY_SMASH", 0.6F, 1.0F);
			int added = 0;

			for(Entity spawnedWave : waves) {
				if (mob.m_9236_().m_7967_(spawnedWave)) {
					++added;
				}
			}

			diagnostic("[MANGO-MOB-NATIVE-V33] CERAUNUS exact-wave mob=" + String.valueOf(mob.m_6095_()) + " waves=" + added + " damage=" + waveDamage);
			return added == numberOfWaves;
		}
	}


	private static boolean invokeCataclysmCoralBardicheExact(Mob mob, InteractionHand hand, ItemStack stack, int used) {
		if (!mob.m_9236_().f_46443_ && used >= 10) {
			int riptide = EnchantmentHelper.m_44932_(stack);
			if (riptide > 0) {
				if (!mob.m_20070_()) {
					return false;
				} else {
					stack.m_41622_(1, mob, living -> living.m_21190_(hand));
					float yaw = mob.m_146908_();
					float pitch = mob.m_146909_();
					float x = -Mth.m_14031_(yaw * ((float)Math.PI / 180F)) * Mth.m_14089_(pitch * ((float)Math.PI / 180F));
					float y = -Mth.m_14031_(pitch * ((float)Math.PI / 180F));
					float z = Mth.m_14089_(yaw * ((float)Math.PI / 180F)) * Mth.m_14089_(pitch * ((float)Math.PI / 180F));
					float len = Mth.m_14116_(x * x + y * y + z * z);
					if (len <= 1.0E-6F) {
						return false;
					} else {
						float power = 3.0F * ((1.0F + (float)riptide) / 4.0F);
						x *= power / len;
						y *= power / len;
						z *= power / len;
						mob.m_5997_((double)x, (double)y, (double)z);
						if (mob.m_20096_()) {
							mob.m_6478_(MoverType.SELF, new Vec3(0.0D, 1.1999999D, 0.0D));
						}

						SoundEvent sound = riptide >= 3 ? SoundEvents.f_12519_ : (riptide == 2 ? SoundEvents.f_12518_ : SoundEvents.f_12517_);
						mob.m_9236_().m_6263_(null, mob.m_20185_(), mob.m_20186_(), mob.m_20189_(), sound, SoundSource.PLAYERS, 1.0F, 1.0F);
						diagnostic("[MANGO-MOB-NATIVE-V33] CORAL_BARDICHE exact-riptide mob=" + String.valueOf(mob.m_6095_()) + " level=" + riptide + " used=" + used);
						return true;
					}
				}
			} else {
				stack.m_41622_(1, mob, (living) -> {
					living.m_21190_(hand);
				});
				Entity entity = constructExactEntity("com.github.L_Ender.cataclysm.entity.projectile.ThrownCoral_Bardiche_Entity", mob.m_9236_(), mob, stack);
				if (entity instanceof Projectile) {
					Projectile projectile = (Projectile)entity;
					projectile.m_37251_(mob, mob.m_146909_(), mob.m_146908_(), 0.0F, 2.5F, 1.0F);
					entity.getPersistentData().m_128362_("MangoExternalAbilityOwner", mob.m_20148_());
					setArrowPickup(entity, AbstractArrow.Pickup.DISALLOWED);
					if (!mob.m_9236_().m_7967_(entity)) {
						return false;
					} else {
						mob.m_9236_().m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_12520_, SoundSource.PLAYERS, 1.0F, 1.0F);
						diagnostic("[MANGO-MOB-NATIVE-V33] CORAL_BARDICHE exact-throw mob=" + String.valueOf(mob.m_6095_()) + " used=" + used + " durability=" + stack.m_41773_());
						return true;
					}
				} else {
					return false;
				}
			}
		} else {
			return false;
		}
	}

	private static Entity constructExactEntity(String className, Object... args) {
		try {
			Class<?> type = Class.forName(className);

			for(Constructor<?> constructor : type.getDeclaredConstructors()) {
				Class<?>[] parameters = constructor.getParameterTypes();
				if (parameters.length == args.length) {
					Object[] mapped = new Object[args.length];
					boolean valid = true;

					for(int i = 0; i < args.length; ++i) {
						Object value = coerceValue(args[i], parameters[i]);
						if (value == UNMAPPED) {
							valid = false;
							break;
						}

						mapped[i] = value;
					}

					if (valid) {
						constructor.setAccessible(true);
						Object created = constructor.newInstance(mapped);
						if (created instanceof Entity) {
							Entity entity = (Entity)created;
							return entity;
						}
					}
				}
			}

			return null;
		} catch (Throwable error) {
			diagnostic("[MANGO-MOB-NATIVE-V33] EXACT_ENTITY failed class=" + className + " error=" + shortError(error));
			return null;
		}
	}

	private static double readCataclysmConfigNumber(String nestedWanted, String fieldWanted, double fallback) {
		try {
			Class<?> root = Class.forName("com.github.L_Ender.cataclysm.config.CMCommonConfig");
			String wantedNested = normalizeName(nestedWanted);

			for(Class<?> nested : root.getDeclaredClasses()) {
				if (normalizeName(nested.getSimpleName()).equals(wantedNested)) {
					for(Field field : nested.getDeclaredFields()) {
						if (Modifier.isStatic(field.getModifiers()) && field.getName().equalsIgnoreCase(fieldWanted)) {
							field.setAccessible(true);
							Object value = field.get((Object)null);
							Double number = extractConfigNumber(value);
							if (number != null) {
								return number;
							}
						}
					}
				}
			}

			return fallback;
		} catch (Throwable error) {
			diagnostic("[MANGO-MOB-NATIVE-V33] CONFIG_NUMBER failed " + nestedWanted + "." + fieldWanted + " error=" + shortError(error));
			return fallback;
		}
	}

	private static Double extractConfigNumber(Object value) {
		if (value == null) {
			return null;
		} else if (value instanceof Number) {
			Number n = (Number)value;
			return n.doubleValue();
		} else {
			try {
				Method get = value.getClass().getMethod("get");
				Object resolved = get.invoke(value);
				if (!(resolved instanceof Number)) {
					return null;
				} else {
					Number n = (Number)resolved;
					return n.doubleValue();
				}
			} catch (Throwable error) {
				return null;
			}
		}
	}

	private static void playCataclysmSound(Mob mob, String fieldName, float volume, float pitch) {
		try {
			Class<?> sounds = Class.forName("com.github.L_Ender.cataclysm.init.ModSounds");
			Field field = sounds.getDeclaredField(fieldName);
			field.setAccessible(true);
			Object holder = field.get((Object)null);
			Object value = holder;
			if (!(holder instanceof SoundEvent)) {
				Method get = holder.getClass().getMethod("get");
				value = get.invoke(holder);
			}

			if (value instanceof SoundEvent) {
				SoundEvent sound = (SoundEvent)value;
				mob.m_9236_().m_6263_(null, mob.m_20185_(), mob.m_20186_(), mob.m_20189_(), sound, SoundSource.PLAYERS, volume, pitch);
			}
		} catch (Throwable error) {
			diagnostic("[MANGO-MOB-NATIVE-V33] CATACLYSM_SOUND failed field=" + fieldName + " error=" + shortError(error));
		}

	}

	private static void setArrowPickup(Entity entity, AbstractArrow.Pickup pickup) {
		Class<?> cursor = entity.getClass();

		while(cursor != null) {
			try {
				Field field = cursor.getDeclaredField("pickup");
				field.setAccessible(true);
				field.set(entity, pickup);
				return;
			} catch (NoSuchFieldException ignored) {
				cursor = cursor.getSuperclass();
			} catch (Throwable ignored) {
				return;
			}
		}

	}

	private static boolean sendExternalParticleByField(ServerLevel server, String className, String fieldName, double x, double y, double z, int count, double spreadX, double spreadY, double spreadZ, double speed) {
		if (server == null) {
			return false;
		} else {
			try {
				Class<?> owner = Class.forName(className);
				Field field = owner.getDeclaredField(fieldName);
				field.setAccessible(true);
				Object holder = field.get((Object)null);
				Object value = holder;
				if (!(holder instanceof ParticleOptions) && holder != null) {
					Method get = findCompatibleMethod(holder.getClass(), "get");
					if (get != null) {
						get.setAccessible(true);
						value = get.invoke(holder);
					}
				}

				if (!(value instanceof ParticleOptions)) {
					return false;
				} else {
					ParticleOptions options = (ParticleOptions)value;
					server.m_8767_(options, x, y, z, count, spreadX, spreadY, spreadZ, speed);
					return true;
				}
			} catch (Throwable error) {
				return false;
			}
		}
	}

	private static boolean invokeCataclysmSoulRenderWindmill(Mob mob, ItemStack stack) {
		LivingEntity target = mob == null ? null : mob.m_5448_();
		if (mob.m_9236_() instanceof ServerLevel server && isValidCombatTarget(mob, target)) {
			for(Class<?> cursor = stack.m_41720_().getClass(); cursor != null && cursor != Item.class; cursor = cursor.getSuperclass()) {
				for(Method method : cursor.getDeclaredMethods()) {
					if (method.getName().equals("StrikeWindmillHalberd") && method.getParameterCount() == 8) {
						Class<?>[] pt = method.getParameterTypes();
						if (Level.class.isAssignableFrom(pt[0]) && LivingEntity.class.isAssignableFrom(pt[1])) {
							ActionContext context = beginContext(mob, target, stack);

							try {
								method.setAccessible(true);
								method.invoke(stack.m_41720_(), mob.m_9236_(), mob, 7, 5, 1.0D, 1.0D, 0.2D, 1);
								if (!context.effectOccurred()) {
									continue;
								}

								setExactItemCooldown(mob, stack, (int)readCataclysmConfigNumber("SoulRender", "cooldown", 80.0D));
								diagnostic("[MANGO-MOB-NATIVE-V33] SOUL_RENDER exact_windmill helper=" + method.getName() + " target=" + String.valueOf(target.m_20148_()) + " owner=" + String.valueOf(mob.m_20148_()));
								return true;
							} catch (Throwable error) {
								diagnostic("[MANGO-MOB-NATIVE-V33] SOUL_RENDER exact_windmill failed error=" + shortError(error));
							} finally {
								endContext(context);
							}
						}
					}
				}
			}

			int branches = 7;
			int perBranch = 5;
			double initialRadius = (double)1.0F;
			double radiusIncrement = (double)1.0F;
			double curveFactor = 0.2D;
			float angleIncrement = (float)Math.PI / 3.5F;
			float damage = (float)readCataclysmConfigNumber("SoulRender", "phantomHalberdDamage", 6.0D);
			int spawned = 0;

			for(int branch = 0; branch < branches; ++branch) {
				float baseAngle = angleIncrement * (float)branch;

				for(int i = 0; i < perBranch; ++i) {
					double currentRadius = initialRadius + (double)i * radiusIncrement;
					float currentAngle = (float)((double)baseAngle + (double)((float)i * angleIncrement) / radiusIncrement + (double)i * curveFactor);
					double x = mob.m_20185_() + currentRadius * Math.cos((double)currentAngle);
					double z = mob.m_20189_() + currentRadius * Math.sin((double)currentAngle);
					double y = findGroundSurfaceY(server, x, z, mob.m_20186_() + (double)3.0F, mob.m_20186_() - (double)5.0F);
					if (!Double.isNaN(y)) {
						if (!sendExternalParticleByField(server, "com.github.L_Ender.cataclysm.init.ModParticle", "PHANTOM_WING_FLAME", x, y + 0.3D, z, 3, 0.08D, 0.1D, 0.08D, 0.012D)) {
							server.m_8767_(ParticleTypes.f_123745_, x, y + 0.3D, z, 3, 0.08D, 0.1D, 0.08D, 0.012D);
						}

						Entity entity = constructExactEntity("com.github.L_Ender.cataclysm.entity.projectile.Phantom_Halberd_Entity", server, x, y, z, currentAngle, i + 1, mob, damage);
						if (entity != null) {
							markNativeAbility(entity, mob, stack);
							if (server.m_7967_(entity)) {
								++spawned;
							}
						}
					}
				}
			}

			if (spawned <= 0) {
				diagnostic("[MANGO-MOB-NATIVE-V33] SOUL_RENDER windmill_spawn failed owner=" + String.valueOf(mob.m_20148_()));
				return false;
			} else {
				setExactItemCooldown(mob, stack, (int)readCataclysmConfigNumber("SoulRender", "cooldown", 80.0D));
				diagnostic("[MANGO-MOB-NATIVE-V33] SOUL_RENDER windmill_fallback halberds=" + spawned + " damage=" + damage + " target=" + String.valueOf(target.m_20148_()) + " owner=" + String.valueOf(mob.m_20148_()));
				return true;
			}
		} else {
			return false;
		}
	}
}
