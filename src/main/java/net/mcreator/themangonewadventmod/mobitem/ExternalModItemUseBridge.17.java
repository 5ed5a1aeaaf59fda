package net.mcreator.themangonewadventmod.mobitem;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class ExternalModItemUseBridge {

	private static final ThreadLocal<Boolean> SHIFT_CONTEXT = ThreadLocal.withInitial(() -> false);

	private static void spawnMowzieStaffChargeParticles(Mob mob, LivingEntity target) {
		if (!(mob.m_9236_() instanceof net.minecraft.server.level.ServerLevel level) || !isValidCombatTarget(mob, target)) {
			return;
		}

		Vec3 direction = new Vec3(target.m_20185_() - mob.m_20185_(), 0.0D, target.m_20189_() - mob.m_20189_());
		if (direction.m_82556_() <= 0.00000001D) {
			direction = new Vec3(0.0D, 0.0D, 1.0D);
		}
		direction = direction.m_82541_();

		for (int i = 0; i < 7; i++) {
			double distance = 0.35D + i * 0.30D;
			double x = mob.m_20185_() + direction.f_82479_ * distance;
			double z = mob.m_20189_() + direction.f_82481_ * distance;
			BlockPos blockPos = BlockPos.m_274561_(x, mob.m_20186_() - 0.05D, z);
			BlockState state = level.m_8055_(blockPos);
			if (state.m_60795_()) {
				state = level.m_8055_(mob.m_20183_().m_7495_());
			}
			if (state.m_60795_() || state.m_60713_(Blocks.f_50752_)) {
				state = Blocks.f_50493_.m_49966_();
			}

			level.m_8767_(
					new BlockParticleOption(ParticleTypes.f_123794_, state),
					x,
					mob.m_20186_() + 0.16D + i * 0.025D,
					z,
					4,
					0.14D,
					0.08D,
					0.14D,
					0.035D);
		}
	}

	private static void spawnMowzieStaffReleaseParticles(Mob mob, LivingEntity target) {
		if (!(mob.m_9236_() instanceof net.minecraft.server.level.ServerLevel level) || !isValidCombatTarget(mob, target)) {
			return;
		}

		Vec3 direction = new Vec3(target.m_20185_() - mob.m_20185_(), 0.0D, target.m_20189_() - mob.m_20189_());
		if (direction.m_82556_() <= 0.00000001D) {
			direction = new Vec3(0.0D, 0.0D, 1.0D);
		}
		direction = direction.m_82541_();

		for (int i = 0; i < 10; i++) {
			double distance = 0.25D + i * 0.28D;
			double x = mob.m_20185_() + direction.f_82479_ * distance;
			double z = mob.m_20189_() + direction.f_82481_ * distance;
			BlockState state = level.m_8055_(BlockPos.m_274561_(x, mob.m_20186_() - 0.05D, z));
			if (state.m_60795_()) {
				state = level.m_8055_(mob.m_20183_().m_7495_());
			}
			if (state.m_60795_() || state.m_60713_(Blocks.f_50752_)) {
				state = Blocks.f_50493_.m_49966_();
			}

			level.m_8767_(
					new BlockParticleOption(ParticleTypes.f_123794_, state),
					x,
					mob.m_20186_() + 0.22D,
					z,
					6,
					0.18D,
					0.12D,
					0.18D,
					0.09D);
		}
	}

	private static void stopHorizontalMotion(Mob mob) {
		Vec3 velocity = mob.m_20184_();
		mob.m_20334_(0.0D, velocity.f_82480_, 0.0D);
		mob.f_19812_ = true;
	}

	private static void stopAllMotionForMowzieSlam(Mob mob) {
		mob.m_20256_(Vec3.f_82478_);
		mob.f_19812_ = true;
		mob.f_19789_ = 0.0F;
	}

	private static boolean spawnMowzieWroughtAxeEffect(Mob mob, LivingEntity target, ItemStack stack, boolean verticalAttack) {
		boolean previousCrouching = mob.m_6144_();
		boolean previousContext = SHIFT_CONTEXT.get();
		try {
			mob.m_20260_(verticalAttack);
			SHIFT_CONTEXT.set(verticalAttack);
			boolean spawned = spawnMowzieOriginalEffect(mob, target, stack, "axe_attack", 0.0F, 0.0F, false, false, verticalAttack);
			if (!spawned) {
				return false;
			}

			Entity effect = findNewestMarkedMowzieEffect(mob, "axe_attack");
			if (effect != null) {
				for (String method : new String[]{"setVerticalAttack", "setVertical", "setSlam", "setSlamming"}) {
					invokeEntitySetter(effect, new String[]{method}, verticalAttack);
				}
				for (String field : new String[]{"verticalAttack", "vertical", "slam", "slamming", "isVerticalAttack"}) {
					setReflectiveField(effect, field, verticalAttack);
				}
				effect.getPersistentData().m_128379_("MangoMowzieWroughtShiftAttack", verticalAttack);
			}
			return true;
		} finally {
			SHIFT_CONTEXT.set(previousContext);
			mob.m_20260_(previousCrouching);
		}
	}

	private static Entity findNewestMarkedMowzieEffect(Mob mob, String path) {
		if (!(mob.m_9236_() instanceof net.minecraft.server.level.ServerLevel level)) {
			return null;
		}
		ResourceLocation wanted = new ResourceLocation("mowziesmobs", path);
		Entity best = null;
		int bestAge = Integer.MIN_VALUE;
		for (Entity entity : level.m_45933_(mob, mob.m_20191_().m_82400_(8.0D))) {
			ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_());
			if (!wanted.equals(id)) {
				continue;
			}
			CompoundTag tag = entity.getPersistentData();
			if (!tag.m_128403_("MangoExternalAbilityOwner")
					|| !mob.m_20148_().equals(tag.m_128342_("MangoExternalAbilityOwner"))) {
				continue;
			}
			if (entity.f_19797_ >= bestAge) {
				best = entity;
				bestAge = entity.f_19797_;
			}
		}
		return best;
	}

	private static boolean spawnMowzieOriginalEffect(Mob mob, LivingEntity target, ItemStack staff, String path,
	                                                  float velocity, float inaccuracy, boolean throwAtTargetCenter,
	                                                  boolean lookDirectionLaunch, boolean mowzieVerticalAttack) {
		if (!(mob.m_9236_() instanceof net.minecraft.server.level.ServerLevel level)
				|| !isValidCombatTarget(mob, target)
				|| staff == null || staff.m_41619_()) {
			return false;
		}
		try {
			EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("mowziesmobs", path));
			if (type == null) {
				diagnostic("[MANGO-MOWZIE-S6] missing_entity_type mowziesmobs:" + path);
				return false;
			}

			// Face the target, then spawn the effect with the caster's head yaw and pitch.
			faceTarget(mob, target);
			float spawnYaw = mob.f_20885_;
			float spawnPitch = mob.m_146909_();
			Vec3 lookSpawn = Vec3.m_82498_(spawnPitch, spawnYaw);
			if (lookSpawn.m_82556_() <= 0.00000001D) {
				lookSpawn = mob.m_20154_();
			}
			lookSpawn = lookSpawn.m_82541_();
			Vec3 direction = target.m_146892_().m_82546_(mob.m_146892_());
			if (direction.m_82556_() <= 0.00000001D) {
				direction = lookSpawn;
			}
			direction = direction.m_82541_();
			Vec3 lookDirection = lookDirectionLaunch ? lookSpawn : direction;
			if ("ice_breath".equals(path)) {
				lookDirection = lookSpawn;
			}
			Vec3 dispatchDirection = lookDirection;

			Entity entity = null;
			String className = mowzieEffectClass(path);
			if ("axe_attack".equals(path) && className != null) {
				entity = constructMowzieAxeAttack(className, type, level, mob, mowzieVerticalAttack);
			} else if ("boulder_projectile".equals(path) && className != null) {
				BlockPos sourcePos = mob.m_20183_().m_7495_();
				BlockState sourceState = level.m_8055_(sourcePos);
				for (int depth = 2; depth <= 5 && sourceState.m_60795_(); depth++) {
					sourcePos = mob.m_20183_().m_6625_(depth);
					sourceState = level.m_8055_(sourcePos);
				}
				entity = constructMowzieBoulder(className, type, level, mob, sourcePos, sourceState, direction);
			} else if (className != null) {
				entity = constructExactEntity(className, type, mob.m_9236_(), mob);
			}
			if (entity == null) {
				entity = type.m_20615_(level);
			}
			if (entity == null) {
				return false;
			}

			if ("axe_attack".equals(path)) {
				// The axe effect spawns at the caster's position.
				entity.m_19890_(mob.m_20185_(), mob.m_20186_(), mob.m_20189_(), spawnYaw, spawnPitch);
			} else {
				double lead = "ice_breath".equals(path) ? 1.15D : ("boulder_projectile".equals(path) ? 0.90D : 0.35D);
				double launchY = mob.m_20188_() - ("ice_breath".equals(path) ? 0.50D : 0.18D);
				double sx = mob.m_20185_() + dispatchDirection.f_82479_ * lead;
				double sy = launchY + dispatchDirection.f_82480_ * ("ice_breath".equals(path) ? 0.30D : 0.15D);
				double sz = mob.m_20189_() + dispatchDirection.f_82481_ * lead;
				entity.m_19890_(sx, sy, sz, spawnYaw, spawnPitch);
			}

			entity.m_146922_(spawnYaw);
			entity.m_146926_(spawnPitch);
			invokeEntitySetter(entity, new String[]{"setCaster", "setOwner", "setThrower", "setShooter", "setUser"}, mob);
			for (String field : new String[]{"caster", "owner", "thrower", "shooter", "user"}) {
				setReflectiveField(entity, field, mob);
			}
			for (String field : new String[]{"casterID", "casterId", "ownerID", "ownerId", "shooterID", "shooterId"}) {
				setReflectiveField(entity, field, mob.m_19879_());
				setReflectiveField(entity, field, mob.m_20148_());
			}
			invokeEntitySetter(entity, new String[]{"setTarget", "setAttackTarget", "setTargetEntity"}, target);
			invokeEntitySetter(entity, new String[]{"setTargetId", "setTargetID"}, target.m_19879_());
			invokeEntitySetter(entity, new String[]{"setTargetUUID", "setTargetUuid"}, target.m_20148_());
			entity.getPersistentData().m_128362_("MangoMowzieTarget", target.m_20148_());
			markNativeAbility(entity, mob, staff);

			if ("boulder_projectile".equals(path)) {
				BlockPos sourcePos = mob.m_20183_().m_7495_();
				BlockState sourceState = level.m_8055_(sourcePos);
				if (sourceState.m_60795_()) {
					for (int depth = 2; depth <= 5 && sourceState.m_60795_(); depth++) {
						sourcePos = mob.m_20183_().m_6625_(depth);
						sourceState = level.m_8055_(sourcePos);
					}
				}
				if (!sourceState.m_60795_()) {
					invokeEntitySetter(entity, new String[]{"setBlockState", "setState", "setBlock"}, sourceState);
					for (String field : new String[]{"blockState", "blockstate", "state"}) {
						setReflectiveField(entity, field, sourceState);
					}
				}
				for (String method : new String[]{"setLaunched", "setActive", "setTravelling", "setTraveling"}) {
					invokeEntitySetter(entity, new String[]{method}, true);
				}
				for (String field : new String[]{"launched", "active", "travelling", "traveling"}) {
					setReflectiveField(entity, field, true);
				}
				invokeEntitySetter(entity, new String[]{"setSize", "setBoulderSize", "setTier", "setLevel"}, 1);
				for (String field : new String[]{"size", "boulderSize", "tier", "geomancyTier"}) {
					setReflectiveField(entity, field, 1);
				}
				for (String field : new String[]{"life", "lifetime", "lifeTime", "maxLife", "despawnTimer", "disappearTimer"}) {
					setReflectiveField(entity, field, 60);
				}
			}

			if (entity instanceof AbstractArrow arrow) {
				arrow.m_5602_(mob);
				setArrowPickup(arrow, AbstractArrow.Pickup.DISALLOWED);
				if ("dart".equals(path)) {
					arrow.m_36781_(Math.max(2.0D, exactProjectileWeaponDamage(mob, staff)));
				}
			}

			if (throwAtTargetCenter) {
				if (entity instanceof Projectile projectile) {
					projectile.m_5602_(mob);
					projectile.m_6686_(dispatchDirection.f_82479_, dispatchDirection.f_82480_, dispatchDirection.f_82481_, velocity <= 0.0F ? 1.40F : velocity, Math.max(0.0F, inaccuracy));
				} else {
					entity.m_20256_(dispatchDirection.m_82490_(velocity <= 0.0F ? 1.25D : velocity));
				}
			}

			if (!level.m_7967_(entity)) {
				return false;
			}
			diagnostic("[MANGO-MOWZIE-S6] ORIGINAL_ENTITY id=mowziesmobs:" + path + " class=" + entity.getClass().getName()
					+ " owner=" + mob.m_20148_() + " target=" + target.m_20148_() + " lookLaunch=" + lookDirectionLaunch);
			return true;
		} catch (Throwable throwable) {
			diagnostic("[MANGO-MOWZIE-S6] ORIGINAL_ENTITY failed id=mowziesmobs:" + path + " error=" + shortError(throwable));
			return false;
		}
	}

	private static Entity constructMowzieAxeAttack(String className, EntityType<?> type,
	                                               net.minecraft.server.level.ServerLevel level,
	                                               Mob owner, boolean slam) {
		try {
			Class<?> raw = Class.forName(className, false, owner.getClass().getClassLoader());
			java.util.List<java.lang.reflect.Constructor<?>> constructors = new java.util.ArrayList<>(java.util.List.of(raw.getDeclaredConstructors()));
			constructors.sort((a, b) -> Integer.compare(b.getParameterCount(), a.getParameterCount()));
			for (java.lang.reflect.Constructor<?> constructor : constructors) {
				Class<?>[] params = constructor.getParameterTypes();
				Object[] args = new Object[params.length];
				boolean ok = true;
				for (int i = 0; i < params.length; i++) {
					Class<?> param = params[i];
					if (EntityType.class.isAssignableFrom(param)) {
						args[i] = type;
					} else if (Level.class.isAssignableFrom(param)) {
						args[i] = level;
					} else if (LivingEntity.class.isAssignableFrom(param) || Entity.class == param) {
						args[i] = owner;
					} else if (param == boolean.class || param == Boolean.class) {
						args[i] = slam;
					} else if (param == int.class || param == Integer.class) {
						args[i] = slam ? 1 : 0;
					} else if (param == float.class || param == Float.class) {
						args[i] = slam ? 1.0F : 0.0F;
					} else if (param == double.class || param == Double.class) {
						args[i] = slam ? 1.0D : 0.0D;
					} else {
						ok = false;
						break;
					}
				}
				if (!ok) {
					continue;
				}
				try {
					constructor.setAccessible(true);
					Object value = constructor.newInstance(args);
					if (value instanceof Entity entity) {
						diagnostic("[MANGO-MOWZIE-S6] AXE ctor params=" + params.length + " slam=" + slam);
						return entity;
					}
				} catch (Throwable ignored) {
					// Try remaining AxeAttack constructor forms.
				}
			}
			return null;
		} catch (Throwable throwable) {
			diagnostic("[MANGO-MOWZIE-S6] AXE ctor scan failed error=" + shortError(throwable));
			return null;
		}
	}

	private static Entity constructMowzieBoulder(String className, EntityType<?> type,
	                                             net.minecraft.server.level.ServerLevel level,
	                                             Mob owner, BlockPos sourcePos, BlockState sourceState,
	                                             Vec3 direction) {
		try {
			Class<?> raw = Class.forName(className, false, owner.getClass().getClassLoader());
			java.util.List<java.lang.reflect.Constructor<?>> constructors = new java.util.ArrayList<>(java.util.List.of(raw.getDeclaredConstructors()));
			constructors.sort((a, b) -> Integer.compare(b.getParameterCount(), a.getParameterCount()));
			for (java.lang.reflect.Constructor<?> constructor : constructors) {
				Class<?>[] params = constructor.getParameterTypes();
				Object[] args = new Object[params.length];
				boolean ok = true;
				int intIndex = 0;
				for (int i = 0; i < params.length; i++) {
					Class<?> param = params[i];
					if (EntityType.class.isAssignableFrom(param)) {
						args[i] = type;
					} else if (Level.class.isAssignableFrom(param)) {
						args[i] = level;
					} else if (LivingEntity.class.isAssignableFrom(param) || Entity.class == param) {
						args[i] = owner;
					} else if (BlockState.class.isAssignableFrom(param)) {
						args[i] = sourceState;
					} else if (BlockPos.class.isAssignableFrom(param)) {
						args[i] = sourcePos;
					} else if (Vec3.class.isAssignableFrom(param)) {
						args[i] = direction;
					} else if (param == boolean.class || param == Boolean.class) {
						args[i] = true;
					} else if (param == int.class || param == Integer.class) {
						args[i] = intIndex++ == 0 ? 1 : 0;
					} else if (param == float.class || param == Float.class) {
						args[i] = intIndex++ == 0 ? 1.0F : 0.0F;
					} else if (param == double.class || param == Double.class) {
						args[i] = intIndex++ == 0 ? 1.0D : 0.0D;
					} else {
						ok = false;
						break;
					}
				}
				if (!ok) {
					continue;
				}
				try {
					constructor.setAccessible(true);
					Object value = constructor.newInstance(args);
					if (value instanceof Entity entity) {
						diagnostic("[MANGO-MOWZIE-S6] BOULDER ctor params=" + params.length + " state=" + sourceState);
						return entity;
					}
				} catch (Throwable ignored) {
					// Try remaining Geomancy constructor forms.
				}
			}
			return null;
		} catch (Throwable throwable) {
			diagnostic("[MANGO-MOWZIE-S6] BOULDER ctor scan failed error=" + shortError(throwable));
			return null;
		}
	}

	private static String mowzieEffectClass(String path) {
		return switch (path) {
			case "axe_attack" -> "com.bobmowzie.mowziesmobs.server.entity.effects.EntityAxeAttack";
			case "ice_breath" -> "com.bobmowzie.mowziesmobs.server.entity.effects.EntityIceBreath";
			case "rock_sling" -> "com.bobmowzie.mowziesmobs.server.entity.effects.geomancy.EntityRockSling";
			case "boulder_projectile" -> "com.bobmowzie.mowziesmobs.server.entity.effects.geomancy.EntityBoulderProjectile";
			case "dart" -> "com.bobmowzie.mowziesmobs.server.entity.EntityDart";
			default -> null;
		};
	}

}
