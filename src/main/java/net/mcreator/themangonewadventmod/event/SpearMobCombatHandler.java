/*
 * Server-side combat logic that lets zombies, skeletons, piglins and illagers holding a
 * BaseSpearItem jab at close range and make a held-use charge at mid range. Each tick,
 * onLivingTick counts down the cooldowns and then either advances an active jab, advances a
 * charge, or picks jab, charge or a plain approach from distance and line of sight. All per-mob
 * state lives in the mob's persistent NBT under prefixed keys. Charge damage comes from the peak
 * horizontal speeds sampled during the charge, and a charge ending through any of the handler's
 * paths sets a charge cooldown.
 */
package net.mcreator.themangonewadventmod.event;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.mcreator.themangonewadventmod.item.BaseSpearItem;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.AbstractIllager;
import net.minecraft.world.entity.monster.AbstractSkeleton;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.monster.piglin.AbstractPiglin;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class SpearMobCombatHandler {
	/**
	 * Jab state: the active flag makes a jab own every tick until it ends. The target is stored by
	 * UUID, so the jab keeps hitting the mob it started on even if the mob's target changes.
	 */
	private static final String TAG_JAB_COOLDOWN = "themangonewadventmod_SpearMobJabCooldown";
	private static final String TAG_JAB_ACTIVE = "themangonewadventmod_SpearMobJabActive";
	private static final String TAG_JAB_TICK = "themangonewadventmod_SpearMobJabTick";
	private static final String TAG_JAB_TARGET = "themangonewadventmod_SpearMobJabTarget";

	/**
	 * Charge state: the sample keys hold the last horizontal position and tickCount used to
	 * measure velocity. The peak keys hold the largest forward and relative speeds seen during the
	 * current charge.
	 */
	private static final String TAG_CHARGE_COOLDOWN = "themangonewadventmod_SpearMobChargeCooldown";
	private static final String TAG_CHARGING = "themangonewadventmod_SpearMobCharging";
	private static final String TAG_LAST_SAMPLE_X = "themangonewadventmod_SpearMobLastSampleX";
	private static final String TAG_LAST_SAMPLE_Z = "themangonewadventmod_SpearMobLastSampleZ";
	private static final String TAG_LAST_SAMPLE_TICK = "themangonewadventmod_SpearMobLastSampleTick";
	private static final String TAG_HAS_SAMPLE = "themangonewadventmod_SpearMobHasSample";
	private static final String TAG_PEAK_FORWARD_SPEED = "themangonewadventmod_SpearMobPeakForwardSpeed";
	private static final String TAG_PEAK_RELATIVE_SPEED = "themangonewadventmod_SpearMobPeakRelativeSpeed";

	/**
	 * A jab runs 13 ticks and can hit only on tick 3, then waits 20 ticks. The charge cooldown is
	 * the larger of 35 and the spear's total charge ticks.
	 */
	private static final int JAB_ANIMATION_TICKS = 13;
	private static final int JAB_HIT_TICK = 3;
	private static final int JAB_COOLDOWN_TICKS = 20;
	private static final int MIN_CHARGE_COOLDOWN_TICKS = 35;
	/**
	 * Because jab range (3.35) ends below the charge start range (3.75), a target between the two
	 * is simply walked toward.
	 */
	private static final double JAB_RANGE = 3.35D;
	private static final double CHARGE_START_MIN_RANGE = 3.75D;
	private static final double CHARGE_START_MAX_RANGE = 18.0D;
	private static final double CHARGE_ABORT_RANGE = 22.0D;
	private static final double CHARGE_HIT_RANGE = 3.20D;
	private static final double NORMAL_NAV_SPEED = 1.0D;
	private static final double CHARGE_NAV_SPEED = 1.08D;
	/**
	 * Speeds are in blocks per second, to compare against the sampled peaks. A charge reaching its
	 * target with a peak under 1.2 deals no damage.
	 */
	private static final double MIN_CHARGE_MOVEMENT_SPEED = 1.20D;
	private static final double MIN_FORWARD_SPEED_FOR_DISMOUNT = 3.25D;
	private static final double MIN_FORWARD_SPEED_FOR_KNOCKBACK = 3.50D;
	// Mobs currently inside a jab swing or jab hit call, so other handlers can tell it apart from a normal attack
	private static final Set<UUID> PERFORMING_JAB = new HashSet<>();

	private SpearMobCombatHandler() {
	}

	@SubscribeEvent
	public static void onLivingTick(LivingEvent.LivingTickEvent event) {
		// Client ticks are skipped, so this NBT state only ever changes on the server.
		LivingEntity living = event.getEntity();
		if (living.level().isClientSide())
			return;
		if (!(living instanceof Mob mob))
			return;
		if (!isSupportedSpearMob(mob))
			return;
		ItemStack stack = mob.getMainHandItem();
		// Losing the spear resets jab and charge state without adding a jab cooldown, but any
		// charge cooldown already set is kept.
		if (!(stack.getItem() instanceof BaseSpearItem spear)) {
			if (mob.isUsingItem() && mob.getUseItem().getItem() instanceof BaseSpearItem)
				mob.stopUsingItem();
			clearJabState(mob, false);
			mob.setAggressive(false);
			clearChargeMotionData(mob);
			return;
		}
		// Cooldowns tick down before any branch, including while a jab is running.
		tickCooldowns(mob);
		CompoundTag data = mob.getPersistentData();
		if (data.getBoolean(TAG_JAB_ACTIVE)) {
			tickJab(mob);
			return;
		}
		// If the item use ended outside this handler while the flag was still set, the cooldown is
		// applied here so that ending is not free.
		if (data.getBoolean(TAG_CHARGING) && !isChargingWithSpear(mob)) {
			data.putBoolean(TAG_CHARGING, false);
			applyFullChargeFatigue(mob, spear);
			mob.setAggressive(false);
			clearChargeMotionData(mob);
		}
		LivingEntity target = mob.getTarget();
		if (!isValidTarget(mob, target)) {
			abortCharge(mob, spear, true);
			return;
		}
		mob.getLookControl().setLookAt(target, 60.0F, 60.0F);
		if (isChargingWithSpear(mob)) {
			tickCharge(mob, target, spear);
			return;
		}
		double distance = mob.distanceTo(target);
		int jabCooldown = data.getInt(TAG_JAB_COOLDOWN);
		int chargeCooldown = data.getInt(TAG_CHARGE_COOLDOWN);
		// Inside jab range the mob stops and waits out any jab cooldown rather than charging. At
		// distance 3.0 with jabCooldown 5, it stops navigating and returns.
		if (distance <= JAB_RANGE && mob.hasLineOfSight(target)) {
			mob.getNavigation().stop();
			mob.setAggressive(false);
			if (jabCooldown <= 0)
				startJab(mob, target);
			return;
		}
		// At distance 3.5 this fails the minimum range and falls through to walking; at 10 with
		// the cooldown done and the target in sight, a charge starts.
		if (chargeCooldown <= 0 && distance >= CHARGE_START_MIN_RANGE && distance <= CHARGE_START_MAX_RANGE && mob.hasLineOfSight(target)) {
			startCharge(mob, target, stack);
			return;
		}
		mob.setAggressive(false);
		mob.getNavigation().moveTo(target, NORMAL_NAV_SPEED);
	}

	public static boolean isSupportedSpearMob(Mob mob) {
		return mob instanceof Zombie
				|| mob instanceof AbstractSkeleton
				|| mob instanceof AbstractPiglin
				|| mob instanceof AbstractIllager;
	}

	/**
	 * True only while startJab's swing or tickJab's doHurtTarget call is running for this mob.
	 */
	public static boolean isPerformingSpearJab(Mob mob) {
		return PERFORMING_JAB.contains(mob.getUUID());
	}

	/**
	 * Alliance is checked in both directions.
	 */
	private static boolean isValidTarget(Mob mob, LivingEntity target) {
		return target != null
				&& target.isAlive()
				&& !target.isRemoved()
				&& target != mob
				&& !mob.isAlliedTo(target)
				&& !target.isAlliedTo(mob);
	}

	/**
	 * Reads the mob's real item-use state, not the TAG_CHARGING flag, so the two can disagree and
	 * are reconciled in onLivingTick.
	 */
	private static boolean isChargingWithSpear(Mob mob) {
		return mob.isUsingItem()
				&& mob.getUsedItemHand() == InteractionHand.MAIN_HAND
				&& mob.getUseItem().getItem() instanceof BaseSpearItem;
	}

	private static void startJab(Mob mob, LivingEntity target) {
		CompoundTag data = mob.getPersistentData();
		mob.getNavigation().stop();
		mob.setAggressive(false);
		mob.getLookControl().setLookAt(target, 80.0F, 80.0F);

		// The finally block removes the mark even if the swing throws, so the mob is never left
		// flagged.
		PERFORMING_JAB.add(mob.getUUID());
		try {
			mob.swing(InteractionHand.MAIN_HAND, true);
		} finally {
			PERFORMING_JAB.remove(mob.getUUID());
		}

		// The tick starts at 0, so the first tickJab call counts tick 1.
		data.putBoolean(TAG_JAB_ACTIVE, true);
		data.putInt(TAG_JAB_TICK, 0);
		data.putUUID(TAG_JAB_TARGET, target.getUUID());
	}

	private static void tickJab(Mob mob) {
		CompoundTag data = mob.getPersistentData();
		if (!(mob.level() instanceof ServerLevel serverLevel) || !data.hasUUID(TAG_JAB_TARGET)) {
			clearJabState(mob, true);
			return;
		}
		Entity entity = serverLevel.getEntity(data.getUUID(TAG_JAB_TARGET));
		if (!(entity instanceof LivingEntity target) || !isValidTarget(mob, target)) {
			clearJabState(mob, true);
			return;
		}
		mob.getNavigation().stop();
		mob.setAggressive(false);
		mob.getLookControl().setLookAt(target, 85.0F, 85.0F);

		// With the tick set to 0 at start, the third tickJab call reaches 3 and tries the hit. If
		// the target is then beyond 3.7 blocks or out of sight, the jab misses but still runs to
		// tick 13, then sets the 20-tick cooldown.
		int tick = data.getInt(TAG_JAB_TICK) + 1;
		data.putInt(TAG_JAB_TICK, tick);
		// The hit lands a few ticks into the animation, with a little extra reach
		if (tick == JAB_HIT_TICK && mob.distanceTo(target) <= 3.7D && mob.hasLineOfSight(target)) {
			PERFORMING_JAB.add(mob.getUUID());
			try {
				mob.doHurtTarget(target);
			} finally {
				PERFORMING_JAB.remove(mob.getUUID());
			}
			playAttackSound(mob, mob.getMainHandItem());
		}
		if (tick >= JAB_ANIMATION_TICKS)
			clearJabState(mob, true);
	}

	/**
	 * addCooldown is false only on the unequip path in onLivingTick.
	 */
	private static void clearJabState(Mob mob, boolean addCooldown) {
		CompoundTag data = mob.getPersistentData();
		data.putBoolean(TAG_JAB_ACTIVE, false);
		data.remove(TAG_JAB_TICK);
		data.remove(TAG_JAB_TARGET);
		if (addCooldown)
			data.putInt(TAG_JAB_COOLDOWN, JAB_COOLDOWN_TICKS);
	}

	/**
	 * Motion data is set up before the use begins, so the first velocity sample measures from the
	 * charge's starting point. The item use drives getUseItemRemainingTicks, which sets both the
	 * charge stage and when the charge ends.
	 */
	private static void startCharge(Mob mob, LivingEntity target, ItemStack stack) {
		initializeChargeMotionData(mob);
		mob.startUsingItem(InteractionHand.MAIN_HAND);
		mob.getPersistentData().putBoolean(TAG_CHARGING, true);
		mob.setAggressive(true);
		mob.getLookControl().setLookAt(target, 70.0F, 70.0F);
		mob.getNavigation().moveTo(target, CHARGE_NAV_SPEED);
		playUseSound(mob, stack);
	}

	private static void tickCharge(Mob mob, LivingEntity target, BaseSpearItem spear) {
		if (!isValidTarget(mob, target)) {
			abortCharge(mob, spear, true);
			return;
		}
		double distance = mob.distanceTo(target);
		if (distance > CHARGE_ABORT_RANGE) {
			abortCharge(mob, spear, true);
			return;
		}
		// Losing sight is tolerated within 4 blocks.
		if (!mob.hasLineOfSight(target) && distance > 4.0D) {
			abortCharge(mob, spear, true);
			return;
		}
		mob.setAggressive(true);
		mob.getLookControl().setLookAt(target, 70.0F, 70.0F);
		mob.getNavigation().moveTo(target, CHARGE_NAV_SPEED);

		// Horizontal direction towards the target, falling back to the look direction when on top of it
		Vec3 toTarget = target.position().subtract(mob.position());
		Vec3 attackDirection = new Vec3(toTarget.x, 0.0D, toTarget.z);
		if (attackDirection.lengthSqr() < 1.0E-7D) {
			Vec3 look = mob.getLookAngle();
			attackDirection = new Vec3(look.x, 0.0D, look.z);
		}
		// The sample is taken even when no direction exists, so the stored position keeps up with
		// the mob.
		if (attackDirection.lengthSqr() >= 1.0E-7D) {
			attackDirection = attackDirection.normalize();
			Vec3 attackerVelocity = sampleTrackedHorizontalVelocityPerSecond(mob);
			Vec3 targetVelocity = observedHorizontalVelocityPerSecond(target);
			// Both speeds are projections onto the horizontal direction to the target, clamped at
			// zero. With the attacker moving at 5 b/s toward the target and the target at 2 b/s
			// toward the attacker, forward is 5 and relative is 7.
			double forwardSpeed = Math.max(0.0D, attackerVelocity.dot(attackDirection));
			double relativeSpeed = Math.max(0.0D, attackerVelocity.subtract(targetVelocity).dot(attackDirection));
			CompoundTag data = mob.getPersistentData();
			// Peaks are kept for the whole charge, so the damage reflects the fastest moment, not
			// the slowdown at contact.
			if (forwardSpeed > data.getDouble(TAG_PEAK_FORWARD_SPEED))
				data.putDouble(TAG_PEAK_FORWARD_SPEED, forwardSpeed);
			if (relativeSpeed > data.getDouble(TAG_PEAK_RELATIVE_SPEED))
				data.putDouble(TAG_PEAK_RELATIVE_SPEED, relativeSpeed);
		} else {
			sampleTrackedHorizontalVelocityPerSecond(mob);
		}
		// A charge whose use has nearly run out ends with the cooldown and no hit.
		if (mob.getUseItemRemainingTicks() <= 1) {
			finishCharge(mob, spear);
			return;
		}
		if (distance > CHARGE_HIT_RANGE)
			return;
		if (attackDirection.lengthSqr() < 1.0E-7D)
			return;
		CompoundTag data = mob.getPersistentData();
		double forwardSpeed = data.getDouble(TAG_PEAK_FORWARD_SPEED);
		double relativeSpeed = data.getDouble(TAG_PEAK_RELATIVE_SPEED);
		double effectiveSpeed = Math.max(forwardSpeed, relativeSpeed);
		if (effectiveSpeed < MIN_CHARGE_MOVEMENT_SPEED)
			return;
		// Damage is floor(effective speed × multiplier), at least 1. For example, 4.2 × 2.0 = 8.4
		// gives 8.
		float damage = Mth.floor((float) (effectiveSpeed * spear.getChargeDamageMultiplier()));
		damage = Math.max(1.0F, damage);
		boolean damaged = target.hurt(mob.damageSources().mobAttack(mob), damage);
		// A rejected hurt leaves the charge running, so it retries on the next tick while in
		// range.
		if (!damaged)
			return;
		// Stage 1 can dismount a riding target and knocks back at 0.75, stage 2 knocks back at
		// 0.35, and stage 3 does neither. Both use the forward peak, not the relative one.
		int stage = getChargeStage(mob, spear);
		if (stage == 1 && forwardSpeed >= MIN_FORWARD_SPEED_FOR_DISMOUNT && target.getVehicle() != null)
			target.stopRiding();
		if (stage <= 2 && forwardSpeed >= MIN_FORWARD_SPEED_FOR_KNOCKBACK) {
			double strength = stage == 1 ? 0.75D : 0.35D;
			// The direction is negated so the target is pushed away from the mob.
			target.knockback(strength, -attackDirection.x, -attackDirection.z);
		}
		playHitSound(mob, mob.getMainHandItem());
		finishCharge(mob, spear);
	}

	// 1 = engaged, 2 = tired, 3 = exhausted, based on how long the spear has been in use
	private static int getChargeStage(LivingEntity entity, BaseSpearItem spear) {
		// With 100 total ticks, 20 engaged ticks and 70 remaining, useTick is 30, which gives
		// stage 2.
		int useTick = spear.getTotalChargeTicks() - entity.getUseItemRemainingTicks();
		if (useTick < spear.getEngagedTicks())
			return 1;
		if (useTick < spear.getEngagedTicks() * 2)
			return 2;
		return 3;
	}

	/**
	 * Also zeroes the peaks, so each charge measures its own speeds.
	 */
	private static void initializeChargeMotionData(Mob mob) {
		CompoundTag data = mob.getPersistentData();
		data.putDouble(TAG_LAST_SAMPLE_X, mob.getX());
		data.putDouble(TAG_LAST_SAMPLE_Z, mob.getZ());
		data.putInt(TAG_LAST_SAMPLE_TICK, mob.tickCount);
		data.putBoolean(TAG_HAS_SAMPLE, true);
		data.putDouble(TAG_PEAK_FORWARD_SPEED, 0.0D);
		data.putDouble(TAG_PEAK_RELATIVE_SPEED, 0.0D);
	}

	// Velocity in blocks per second from the position change since the previous sample
	private static Vec3 sampleTrackedHorizontalVelocityPerSecond(Mob mob) {
		CompoundTag data = mob.getPersistentData();
		// The first call without a sample only records the position and reports zero speed.
		if (!data.getBoolean(TAG_HAS_SAMPLE)) {
			initializeChargeMotionData(mob);
			return Vec3.ZERO;
		}
		double previousX = data.getDouble(TAG_LAST_SAMPLE_X);
		double previousZ = data.getDouble(TAG_LAST_SAMPLE_Z);
		int previousTick = data.getInt(TAG_LAST_SAMPLE_TICK);
		double currentX = mob.getX();
		double currentZ = mob.getZ();
		int currentTick = mob.tickCount;
		data.putDouble(TAG_LAST_SAMPLE_X, currentX);
		data.putDouble(TAG_LAST_SAMPLE_Z, currentZ);
		data.putInt(TAG_LAST_SAMPLE_TICK, currentTick);
		// Two samples taken in the same tick give zero instead of dividing by zero.
		int elapsedTicks = currentTick - previousTick;
		if (elapsedTicks <= 0)
			return Vec3.ZERO;
		// Moving 0.3 blocks in 1 tick gives 6 b/s; moving 0.3 blocks over 2 ticks gives 3 b/s.
		double scale = 20.0D / (double) elapsedTicks;
		return new Vec3((currentX - previousX) * scale, 0.0D, (currentZ - previousZ) * scale);
	}

	private static Vec3 observedHorizontalVelocityPerSecond(Entity entity) {
		// A riding target is measured through its root vehicle, so a mounted target moves at its
		// mount's speed.
		Entity source = entity.isPassenger() ? entity.getRootVehicle() : entity;
		// Uses the change from the previous tick's position, falling back to the delta movement
		// when that change is near zero.
		double dx = source.getX() - source.xo;
		double dz = source.getZ() - source.zo;
		Vec3 observed = new Vec3(dx * 20.0D, 0.0D, dz * 20.0D);
		if (observed.lengthSqr() > 1.0E-8D)
			return observed;
		Vec3 delta = source.getDeltaMovement();
		return new Vec3(delta.x * 20.0D, 0.0D, delta.z * 20.0D);
	}

	/**
	 * Unlike abortCharge, this also stops navigation, so the mob halts after the hit or timeout.
	 */
	private static void finishCharge(Mob mob, BaseSpearItem spear) {
		mob.stopUsingItem();
		mob.setAggressive(false);
		mob.getNavigation().stop();
		mob.getPersistentData().putBoolean(TAG_CHARGING, false);
		applyFullChargeFatigue(mob, spear);
		clearChargeMotionData(mob);
	}

	private static void abortCharge(Mob mob, BaseSpearItem spear, boolean consumeFullFatigue) {
		// This is read before stopUsingItem, so the cooldown is applied only when a charge was
		// really under way and not on the frequent no-target calls.
		boolean wasCharging = isChargingWithSpear(mob) || mob.getPersistentData().getBoolean(TAG_CHARGING);
		if (isChargingWithSpear(mob))
			mob.stopUsingItem();
		mob.setAggressive(false);
		mob.getPersistentData().putBoolean(TAG_CHARGING, false);
		if (wasCharging && consumeFullFatigue)
			applyFullChargeFatigue(mob, spear);
		clearChargeMotionData(mob);
	}

	private static void applyFullChargeFatigue(Mob mob, BaseSpearItem spear) {
		// Takes the maximum, so it never shortens a longer cooldown already running.
		int fatigueTicks = Math.max(MIN_CHARGE_COOLDOWN_TICKS, spear.getTotalChargeTicks());
		mob.getPersistentData().putInt(TAG_CHARGE_COOLDOWN, Math.max(mob.getPersistentData().getInt(TAG_CHARGE_COOLDOWN), fatigueTicks));
	}

	private static void clearChargeMotionData(Mob mob) {
		CompoundTag data = mob.getPersistentData();
		data.remove(TAG_LAST_SAMPLE_X);
		data.remove(TAG_LAST_SAMPLE_Z);
		data.remove(TAG_LAST_SAMPLE_TICK);
		data.remove(TAG_HAS_SAMPLE);
		data.remove(TAG_PEAK_FORWARD_SPEED);
		data.remove(TAG_PEAK_RELATIVE_SPEED);
	}

	/**
	 * Both counters stop at zero.
	 */
	private static void tickCooldowns(Mob mob) {
		CompoundTag data = mob.getPersistentData();
		int jabCooldown = data.getInt(TAG_JAB_COOLDOWN);
		if (jabCooldown > 0)
			data.putInt(TAG_JAB_COOLDOWN, jabCooldown - 1);
		int chargeCooldown = data.getInt(TAG_CHARGE_COOLDOWN);
		if (chargeCooldown > 0)
			data.putInt(TAG_CHARGE_COOLDOWN, chargeCooldown - 1);
	}

	private static void playUseSound(Mob mob, ItemStack stack) {
		playSpearSound(mob, stack, "spear_use", "spear_wood_use");
	}

	private static void playAttackSound(Mob mob, ItemStack stack) {
		// The variant is 1, 2 or 3.
		int variant = 1 + mob.getRandom().nextInt(3);
		playSpearSound(mob, stack, "spear_attack" + variant, "spear_wood_attack" + variant);
	}

	private static void playHitSound(Mob mob, ItemStack stack) {
		int variant = 1 + mob.getRandom().nextInt(3);
		playSpearSound(mob, stack, "spear_hit" + variant, "spear_wood_hit" + variant);
	}

	// Wooden spears (item path containing "wood") use their own sound set
	private static void playSpearSound(Mob mob, ItemStack stack, String normal, String wood) {
		// A stack without a registry key uses the normal set, and a sound id that is not
		// registered plays nothing. The null player argument makes the sound reach every nearby
		// player.
		ResourceLocation itemId = ForgeRegistries.ITEMS.getKey(stack.getItem());
		boolean wooden = itemId != null && itemId.getPath().contains("wood");
		ResourceLocation soundId = new ResourceLocation("the_mango_new_advent_mod", wooden ? wood : normal);
		SoundEvent sound = ForgeRegistries.SOUND_EVENTS.getValue(soundId);
		if (sound != null)
			mob.level().playSound(null, mob.blockPosition(), sound, SoundSource.HOSTILE, 1.0F, 1.0F);
	}
}
