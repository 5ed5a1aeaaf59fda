package net.mcreator.themangonewadventmod.mobitem;
import java.lang.reflect.Constructor;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.mcreator.themangonewadventmod.network.MobItemAnimationSyncNetwork;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class ExternalModItemUseBridge {
	private static final Map<UUID, MowzieNativeAbilitySession> MOWZIE_NATIVE_ABILITIES = new ConcurrentHashMap<>();
	private static final ThreadLocal<Boolean> SHIFT_CONTEXT = ThreadLocal.withInitial(() -> Boolean.FALSE);
	private static final ThreadLocal<Boolean> MOWZIE_PROXY_EVENT = ThreadLocal.withInitial(() -> Boolean.FALSE);

	private static boolean tickMowzieNativeAbility(Mob mob, CompoundTag data) {
		MowzieNativeAbilitySession session = MOWZIE_NATIVE_ABILITIES.get(mob.m_20148_());
		if (!(mob.m_9236_() instanceof ServerLevel level)) {
			MOWZIE_NATIVE_ABILITIES.remove(mob.m_20148_());
			return false;
		}

		if (session == null) {
			return false;
		}

		ItemStack currentStack = mob.m_21120_(session.hand);
		ResourceLocation currentId = currentStack.m_41619_() ? null : ForgeRegistries.ITEMS.getKey(currentStack.m_41720_());
		Entity entity = level.m_8791_(session.targetId);
		LivingEntity target = entity instanceof LivingEntity living ? living : mob.m_5448_();
		if (currentId == null || !currentId.equals(session.itemId) || !isValidCombatTarget(mob, target)) {
			finishMowzieNativeAbility(mob, session, data, currentStack, false);
			return true;
		}

		int elapsed = mob.f_19797_ - session.startTick;
		FakePlayer fake = session.ability == null ? null : mowzieProxy(mob, target, session.hand, currentStack, session.shifted, false);
		if (session.ability != null && fake == null) {
			finishMowzieNativeAbility(mob, session, data, currentStack, false);
			return true;
		}

		if (session.kind.startsWith("wrought_") || session.lockPosition) {
			mob.m_21573_().m_26573_();
			stopHorizontalMotion(mob);
		}

		if (session.lockPosition) {
			mob.m_21557_(true);
			if (Math.abs(mob.m_20185_() - session.anchorX) > 0.0001D || Math.abs(mob.m_20189_() - session.anchorZ) > 0.0001D) {
				mob.m_6034_(session.anchorX, mob.m_20186_(), session.anchorZ);
			}
		}

		faceTarget(mob, target);
		if (fake != null) {
			syncMowzieProxyPose(fake, mob, target, session.shifted);
			fake.m_20260_(session.shifted);
		}
		mob.m_20260_(session.shifted);

		if (session.releaseAfterTicks > 0 && elapsed >= session.releaseAfterTicks && !session.released) {
			session.released = true;
			if (fake != null) {
				fake.m_5810_();
			}
			mob.m_5810_();
			if ("ice_breath".equals(session.kind)) {
				MobItemAnimationSyncNetwork.sendExternalModAnimation(mob, session.itemId, 112, 6);
			} else if ("rock_sling".equals(session.kind)) {
				faceTarget(mob, target);
				aimActiveMowzieRockSlingsAtTarget(mob, target);
				spawnMowzieStaffReleaseParticles(mob, target);
			}
		} else if (!session.released) {
			if (fake != null && !fake.m_6117_()) {
				fake.m_6672_(session.hand);
			}
			if (!mob.m_6117_()) {
				mob.m_6672_(session.hand);
			}
			if ("ice_breath".equals(session.kind) && elapsed == 6) {
				MobItemAnimationSyncNetwork.sendExternalModAnimation(mob, session.itemId, 111, Math.max(8, session.releaseAfterTicks - 6));
			}
		}

		ActionContext context = beginContext(mob, target, currentStack);
		boolean oldShift = SHIFT_CONTEXT.get();
		try {
			MOWZIE_PROXY_EVENT.set(true);
			SHIFT_CONTEXT.set(session.shifted);
			if (session.ability != null) {
				boolean ticked = invokeMowzieNoArgPresent(session.ability, "tick");
				if (!ticked) {
					ticked = invokeMowzieNoArgPresent(session.ability, "update");
				}
				if (!ticked) {
					invokeMowzieNoArgPresent(session.ability, "tickUsing");
				}
			} else if ("rock_sling".equals(session.kind) && !session.released && elapsed % 3 == 0) {
				spawnMowzieStaffChargeParticles(mob, target);
			}
		} catch (Throwable error) {
			diagnostic("[MANGO-MOWZIE-S6] direct_ability_tick_failed kind=" + session.kind + " error=" + shortError(error));
		} finally {
			SHIFT_CONTEXT.set(oldShift);
			MOWZIE_PROXY_EVENT.set(false);
			endContext(context);
		}

		fixMowzieNativeAbilitySpawns(mob, target, context, currentStack, fake, session.kind);
		if ("rock_sling".equals(session.kind) && !session.nativeProjectileObserved) {
			for (UUID spawned : context.spawnedIds()) {
				Entity projectile = level.m_8791_(spawned);
				ResourceLocation projectileId = projectile == null ? null : ForgeRegistries.ENTITY_TYPES.getKey(projectile.m_6095_());
				if (projectileId != null && "mowziesmobs".equals(projectileId.m_135827_()) && "rock_sling".equals(projectileId.m_135815_())) {
					session.nativeProjectileObserved = true;
					break;
				}
			}
		}
		if ("ice_breath".equals(session.kind)) {
			followMowzieIceBreath(mob, target, fake);
		}
		if ("rock_sling".equals(session.kind)) {
			aimActiveMowzieRockSlingsAtTarget(mob, target);
		}
		if (elapsed >= session.finishAfterTicks) {
			finishMowzieNativeAbility(mob, session, data, currentStack, true);
		}
		return true;
	}

	private static void finishMowzieNativeAbility(Mob mob, MowzieNativeAbilitySession session, CompoundTag data, ItemStack currentStack, boolean normal) {
		MOWZIE_NATIVE_ABILITIES.remove(mob.m_20148_());
		LivingEntity target = mob.m_5448_();
		FakePlayer fake = mowzieProxy(mob, target, session.hand, currentStack, false, false);
		if (fake != null) {
			fake.m_5810_();
			fake.m_20260_(false);
		}
		mob.m_5810_();
		if (session.lockPosition) {
			mob.m_21557_(session.previousNoAi);
		}
		mob.m_20260_(false);
		try {
			if (session.ability != null) {
				if (normal) {
					invokeMowzieNoArgPresent(session.ability, "end");
				} else if (!invokeMowzieNoArgPresent(session.ability, "interrupt")) {
					invokeMowzieNoArgPresent(session.ability, "end");
				}
			}
		} catch (Throwable ignored) {
		}
		if ("rock_sling".equals(session.kind) && normal && isValidCombatTarget(mob, target)) {
			aimActiveMowzieRockSlingsAtTarget(mob, target);
		}
		if ("ice_breath".equals(session.kind)) {
			Entity breath = findNewestMarkedMowzieEffect(mob, "ice_breath");
			if (breath != null) {
				breath.m_146870_();
			}
		}
		int cooldown = switch (session.kind) {
			case "wrought_slam" -> 50;
			case "wrought_swing" -> 42;
			case "ice_breath" -> 68;
			case "rock_sling" -> 50;
			default -> 24;
		};
		if (currentStack != null && !currentStack.m_41619_()) {
			setExactItemCooldown(mob, currentStack, cooldown);
		}
		data.m_128405_("MangoMowzieProxyGap", 8);
	}

	private static void fixMowzieNativeAbilitySpawns(Mob mob, LivingEntity target, ActionContext context, ItemStack itemStack, FakePlayer fake, String kind) {
		if (!(mob.m_9236_() instanceof ServerLevel level) || context == null) {
			return;
		}

		for (UUID id : context.spawnedIds()) {
			Entity entity = level.m_8791_(id);
			if (entity == null) {
				continue;
			}

			ResourceLocation key = ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_());
			String path = key == null ? "" : key.m_135815_();
			markNativeAbility(entity, mob, itemStack);
			invokeEntitySetter(entity, new String[] { "setTarget", "setAttackTarget", "setTargetEntity" }, target);
			// Ice breath and rock sling belong to the proxy player as caster; everything else to the mob.
			if (("ice_breath".equals(path) || "rock_sling".equals(path)) && fake != null) {
				invokeEntitySetter(entity, new String[] { "setCaster", "setUser", "setOwner" }, fake);
				for (String fieldName : new String[] { "caster", "user", "owner" }) {
					setReflectiveField(entity, fieldName, fake);
				}
			} else {
				if (entity instanceof Projectile projectile) {
					projectile.m_5602_(mob);
				}
				invokeEntitySetter(entity, new String[] { "setOwner", "setThrower", "setShooter", "setCaster" }, mob);
			}
		}
	}

	private static void followMowzieIceBreath(Mob mob, LivingEntity target, FakePlayer fake) {
		if (!(mob.m_9236_() instanceof ServerLevel)) {
			return;
		}

		Entity breath = findNewestMarkedMowzieEffect(mob, "ice_breath");
		if (breath == null) {
			return;
		}

		faceTarget(mob, target);
		float yaw = mob.f_20885_;
		float pitch = mob.m_146909_();
		double y = mob.m_20186_() + mob.m_20192_() - 0.5D;
		breath.m_19890_(mob.m_20185_(), y, mob.m_20189_(), yaw, pitch);
		breath.m_146922_(yaw);
		breath.m_146926_(pitch);
		breath.f_19859_ = yaw;
		breath.f_19860_ = pitch;
		breath.m_20256_(Vec3.f_82478_);
		if (fake != null) {
			invokeEntitySetter(breath, new String[] { "setCaster", "setUser", "setOwner" }, fake);
			for (String fieldName : new String[] { "caster", "user", "owner" }) {
				setReflectiveField(breath, fieldName, fake);
			}
		}
	}

	private static int spawnMowzieRockSlingVolley(Mob mob, LivingEntity target, ItemStack stack) {
		if (!(mob.m_9236_() instanceof ServerLevel level) || !isValidCombatTarget(mob, target)) {
			return 0;
		}

		try {
			EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("mowziesmobs", "rock_sling"));
			if (type == null) {
				return 0;
			}

			ClassLoader loader = stack.m_41720_().getClass().getClassLoader();
			Class<?> entityClass = Class.forName("com.bobmowzie.mowziesmobs.server.entity.effects.geomancy.EntityRockSling", false, loader);
			Class<?> tierClass = Class.forName("com.bobmowzie.mowziesmobs.server.entity.effects.geomancy.EntityGeomancyBase$GeomancyTier", false, loader);
			Object tier = null;
			Object[] tiers = tierClass.getEnumConstants();
			if (tiers != null && tiers.length != 0) {
				tier = tiers[Math.min(1, tiers.length - 1)];
			}
			if (tier == null) {
				return 0;
			}

			Vec3 horizontal = new Vec3(target.m_20185_() - mob.m_20185_(), 0.0D, target.m_20189_() - mob.m_20189_());
			if (horizontal.m_82556_() <= 1.0E-8D) {
				horizontal = mob.m_20154_().m_82542_(1.0D, 0.0D, 1.0D);
			}
			if (horizontal.m_82556_() <= 1.0E-8D) {
				horizontal = new Vec3(0.0D, 0.0D, 1.0D);
			}
			horizontal = horizontal.m_82541_();
			Vec3 lateral = new Vec3(-horizontal.f_82481_, 0.0D, horizontal.f_82479_);
			int created = 0;
			for (int i = 0; i < 3; i++) {
				double offset = (i - 1) * 1.15D;
				Vec3 spawnPos = mob.m_20182_().m_82549_(horizontal.m_82490_(2.35D)).m_82549_(lateral.m_82490_(offset));
				BlockPos below = BlockPos.m_274561_(spawnPos.f_82479_, mob.m_20186_() - 0.05D, spawnPos.f_82481_);
				BlockState blockState = level.m_8055_(below);
				if (blockState.m_60795_()) {
					below = mob.m_20183_().m_7495_();
					blockState = level.m_8055_(below);
				}
				if (blockState.m_60795_() || blockState.m_60713_(Blocks.f_50752_)) {
					blockState = Blocks.f_50493_.m_49966_();
				}
				Entity rock = null;
				for (Constructor<?> constructor : entityClass.getDeclaredConstructors()) {
					Class<?>[] params = constructor.getParameterTypes();
					if (params.length != 6 || !EntityType.class.isAssignableFrom(params[0])
							|| !Level.class.isAssignableFrom(params[1])
							|| !LivingEntity.class.isAssignableFrom(params[2])
							|| !BlockState.class.isAssignableFrom(params[3])
							|| !BlockPos.class.isAssignableFrom(params[4])
							|| !params[5].isInstance(tier)) {
						continue;
					}
					constructor.setAccessible(true);
					Object instance = constructor.newInstance(type, level, mob, blockState, below, tier);
					if (instance instanceof Entity instanceEntity) {
						rock = instanceEntity;
					}
					break;
				}
				if (rock == null) {
					rock = type.m_20615_(level);
				}
				if (rock == null) {
					continue;
				}
				rock.m_6034_(spawnPos.f_82479_, mob.m_20186_() + 1.0D, spawnPos.f_82481_);
				Vec3 launch = target.m_146892_().m_82546_(rock.m_20182_());
				if (launch.m_82556_() <= 1.0E-8D) {
					launch = horizontal;
				}
				launch = launch.m_82541_();
				Vec3 lowJudgment = new Vec3(launch.f_82479_, launch.f_82480_ * 0.90D, launch.f_82481_);
				invokeEntitySetter(rock, new String[] { "setLaunchVec" }, lowJudgment);
				invokeEntitySetter(rock, new String[] { "setCaster", "setOwner", "setUser" }, mob);
				markNativeAbility(rock, mob, stack);
				rock.getPersistentData().m_128362_("MangoMowzieTarget", target.m_20148_());
				Object canSpawn = invokeMowzieNoArg(rock, "checkCanSpawn");
				if (!Boolean.FALSE.equals(canSpawn) && level.m_7967_(rock)) {
					created++;
				}
			}
			return created;
		} catch (Throwable error) {
			diagnostic("[MANGO-MOWZIE-S20] ROCK_SLING volley_failed error=" + shortError(error));
			return 0;
		}
	}

	private static void aimActiveMowzieRockSlingsAtTarget(Mob mob, LivingEntity target) {
		if (!(mob.m_9236_() instanceof ServerLevel level) || !isValidCombatTarget(mob, target)) {
			return;
		}

		ResourceLocation wanted = new ResourceLocation("mowziesmobs", "rock_sling");
		for (Entity entity : level.m_45933_(mob, mob.m_20191_().m_82400_(12.0D))) {
			if (!wanted.equals(ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_()))) {
				continue;
			}
			CompoundTag tag = entity.getPersistentData();
			if (!tag.m_128403_("MangoExternalAbilityOwner") || !mob.m_20148_().equals(tag.m_128342_("MangoExternalAbilityOwner"))) {
				continue;
			}
			Vec3 launch = target.m_146892_().m_82546_(entity.m_20182_());
			if (launch.m_82556_() <= 1.0E-8D) {
				continue;
			}
			launch = launch.m_82541_();
			invokeEntitySetter(entity, new String[] { "setLaunchVec" }, new Vec3(launch.f_82479_, launch.f_82480_ * 0.90D, launch.f_82481_));
			entity.m_146922_((float) (Mth.m_14136_(launch.f_82481_, launch.f_82479_) * 57.29577951308232) - 90.0F);
		}
	}

	private static void aimNewestMowzieBoulderAtTarget(Mob mob, LivingEntity target) {
		Entity boulder = findNewestMarkedMowzieEffect(mob, "boulder_projectile");
		if (boulder == null || !isValidCombatTarget(mob, target)) {
			return;
		}

		Vec3 origin = boulder.m_20182_();
		Vec3 direction = target.m_146892_().m_82546_(origin);
		if (direction.m_82556_() <= 1.0E-8D) {
			return;
		}
		direction = direction.m_82541_();
		if (boulder instanceof Projectile projectile) {
			projectile.m_5602_(mob);
			projectile.m_6686_(direction.f_82479_, direction.f_82480_, direction.f_82481_, 1.45F, 0.0F);
		} else {
			boulder.m_20256_(direction.m_82490_(1.45D));
		}
		boulder.f_19812_ = true;
		float yaw = (float) (Mth.m_14136_(direction.f_82481_, direction.f_82479_) * 57.29577951308232) - 90.0F;
		float pitch = (float) -(Mth.m_14136_(direction.f_82480_, Math.sqrt(direction.f_82479_ * direction.f_82479_ + direction.f_82481_ * direction.f_82481_)) * 57.29577951308232);
		boulder.m_146922_(yaw);
		boulder.m_146926_(pitch);
		for (String methodName : new String[] { "setLaunched", "setActive", "setTravelling", "setTraveling" }) {
			invokeEntitySetter(boulder, new String[] { methodName }, true);
		}
		for (String fieldName : new String[] { "launched", "active", "travelling", "traveling" }) {
			setReflectiveField(boulder, fieldName, true);
		}
	}

	private static boolean startFallbackMowzieIceBreath(Mob mob, LivingEntity target, InteractionHand hand, ItemStack stack, CompoundTag data) {
		boolean spawned = spawnMowzieOriginalEffect(mob, target, stack, "ice_breath", 0.0F, 0.0F, false, false, false);
		if (!spawned) {
			return false;
		}
		ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		MowzieNativeAbilitySession session = new MowzieNativeAbilitySession(hand, itemId, mob.f_19797_, target.m_20148_(), "ice_breath", false, null, 80, 86);
		session.lockPosition = true;
		session.anchorX = mob.m_20185_();
		session.anchorZ = mob.m_20189_();
		session.previousNoAi = mob.m_21525_();
		MOWZIE_NATIVE_ABILITIES.put(mob.m_20148_(), session);
		mob.m_21573_().m_26573_();
		stopHorizontalMotion(mob);
		mob.m_21557_(true);
		mob.m_6672_(hand);
		MobItemAnimationSyncNetwork.sendExternalModAnimation(mob, itemId, 110, 6);
		damageHeldItem(mob, hand, stack, 5);
		data.m_128405_("MangoMowzieProxyGap", 2);
		return true;
	}

	private static void startFallbackMowzieStaffHold(Mob mob, LivingEntity target, InteractionHand hand, ItemStack stack, CompoundTag data) {
		ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
		MowzieNativeAbilitySession session = new MowzieNativeAbilitySession(hand, itemId, mob.f_19797_, target.m_20148_(), "rock_sling", false, null, 20, 20);
		session.lockPosition = true;
		session.anchorX = mob.m_20185_();
		session.anchorZ = mob.m_20189_();
		session.previousNoAi = mob.m_21525_();
		MOWZIE_NATIVE_ABILITIES.put(mob.m_20148_(), session);
		mob.m_21573_().m_26573_();
		stopHorizontalMotion(mob);
		mob.m_21557_(true);
		mob.m_6672_(hand);
		MobItemAnimationSyncNetwork.sendExternalModAnimation(mob, itemId, 121, 20);
		int spawned = spawnMowzieRockSlingVolley(mob, target, stack);
		session.nativeProjectileObserved = spawned > 0;
		spawnMowzieStaffChargeParticles(mob, target);
		data.m_128405_("MangoMowzieProxyGap", 2);
		diagnostic("[MANGO-MOWZIE-S20] ROCK_SLING spawn_count=" + spawned + " target=" + target.m_20148_());
	}
}
