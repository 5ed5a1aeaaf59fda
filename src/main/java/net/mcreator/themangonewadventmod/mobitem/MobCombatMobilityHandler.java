/*
 * Adds a dodge roll and a ground slide to zombies, skeletons, piglins and illagers, and to any
 * other mob carrying one of the mobility tags. It runs only when the level's m_5776_ is false. On
 * first spawn a supported mob may get a permanent roll or slide tag; when such a mob is attacked
 * it may roll and cancel the hit; and each tick advances an active move, consumes force tags, or
 * decides a slide from the target's distance. All move state lives in the mob's persistent data,
 * so a start method writes it, a tick method advances it and a stop method clears it. Only one
 * move runs at a time.
 */
package net.mcreator.themangonewadventmod.mobitem;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModMobEffects;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModSounds;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.monster.AbstractIllager;
import net.minecraft.world.entity.monster.AbstractSkeleton;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.monster.piglin.AbstractPiglin;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class MobCombatMobilityHandler
{
	/**
	 * CAN tags grant the move for good; FORCE tags are one-shot requests that the tick handler
	 * swaps for the matching CAN tag when it starts the move.
	 */
	public static final String CAN_ROLL_TAG = "mango_can_roll";
	public static final String CAN_SLIDE_TAG = "mango_can_slide";
	public static final String FORCE_ROLL_TAG = "mango_force_roll";
	public static final String FORCE_SLIDE_TAG = "mango_force_slide";

	/**
	 * The slide chance is tested with a second draw only when the roll draw fails, so a mob ends
	 * up with at most one of the two CAN tags.
	 */
	private static final float NATURAL_ROLL_CHANCE = 0.001F;
	private static final float NATURAL_SLIDE_CHANCE = 0.0005F;
	private static final float ROLL_DODGE_CHANCE = 0.12F;
	private static final float SLIDE_DECISION_CHANCE = 0.07F;
	/**
	 * Compared against the square root of m_20280_, so these are plain distances. Between 3.5 and
	 * 9 no slide is chosen.
	 */
	private static final double SLIDE_TOO_CLOSE = 3.5D;
	private static final double SLIDE_TOO_FAR = 9.0D;

	/**
	 * Keys in the mob's persistent data. The active flags are set to false on stop rather than
	 * removed, while the cooldowns outlive the move.
	 */
	private static final String ROLL_ACTIVE = "MangoMobRollActive";
	private static final String ROLL_TICK = "MangoMobRollTick";
	private static final String ROLL_DIR_X = "MangoMobRollDirX";
	private static final String ROLL_DIR_Z = "MangoMobRollDirZ";
	private static final String ROLL_COOLDOWN = "MangoMobRollCooldown";

	private static final String SLIDE_ACTIVE = "MangoMobSlideActive";
	private static final String SLIDE_TICK = "MangoMobSlideTick";
	private static final String SLIDE_DIR_X = "MangoMobSlideDirX";
	private static final String SLIDE_DIR_Z = "MangoMobSlideDirZ";
	private static final String SLIDE_COOLDOWN = "MangoMobSlideCooldown";

	/**
	 * A roll applies movement on ticks 0 through 12 and a slide on ticks 0 through 19; the tick
	 * method stops as soon as the counter reaches the limit.
	 */
	private static final int ROLL_MOVE_TICKS = 13;
	private static final int SLIDE_MOVE_TICKS = 20;
	private static final int SLIDE_CHECK_INTERVAL = 8;

	private MobCombatMobilityHandler()
	{
	}

	@SubscribeEvent
	public static void onEntityJoin(EntityJoinLevelEvent event)
	{
		// Skipping entities loaded from disk means the chance is rolled once, at first spawn, not
		// again on every reload.
		if (event.getLevel().m_5776_() || event.loadedFromDisk())
			return;
		if (!(event.getEntity() instanceof Mob mob) || !isSupportedHumanoid(mob))
			return;
		// A mob that already holds either CAN tag keeps what it has and is never given a second
		// ability.
		if (mob.m_19880_().contains(CAN_ROLL_TAG) || mob.m_19880_().contains(CAN_SLIDE_TAG))
			return;

		if (mob.m_217043_().m_188501_() < NATURAL_ROLL_CHANCE)
			mob.m_20049_(CAN_ROLL_TAG);
		else if (mob.m_217043_().m_188501_() < NATURAL_SLIDE_CHANCE)
			mob.m_20049_(CAN_SLIDE_TAG);
	}

	@SubscribeEvent
	public static void onLivingAttack(LivingAttackEvent event)
	{
		if (event.getEntity().m_9236_().m_5776_())
			return;
		if (!(event.getEntity() instanceof Mob mob) || !mob.m_6084_())
			return;
		// Runs for every living mob under attack, before the roll tag check, so untagged mobs pass
		// through it too.
		ExternalModItemUseBridge.sanitizeManagedSyntheticTarget(mob);
		if (!mob.m_19880_().contains(CAN_ROLL_TAG))
			return;

		CompoundTag data = mob.getPersistentData();
		if (MobItemUseHandler.isCombatActionLocked(mob))
			return;
		// No roll while either move is active, during roll cooldown, when canMove fails, or when
		// m_6117_ is true.
		if (data.m_128471_(ROLL_ACTIVE) || data.m_128471_(SLIDE_ACTIVE) || data.m_128451_(ROLL_COOLDOWN) > 0 || !canMove(mob) || mob.m_6117_())
			return;

		Entity sourceEntity = event.getSource().m_7639_();
		if (sourceEntity == null || sourceEntity == mob)
			return;

		// A non-living damage source, such as a projectile, falls back to the m_5448_ result for
		// the roll's direction.
		LivingEntity attacker = sourceEntity instanceof LivingEntity living ? living : mob.m_5448_();
		if (attacker == null)
			return;
		if (mob.m_217043_().m_188501_() >= ROLL_DODGE_CHANCE)
			return;

		// The hit is cancelled only if a roll actually started; a near-zero direction makes
		// startRoll return false, and the damage then goes through.
		if (startRoll(mob, attacker, data, false))
			event.setCanceled(true);
	}

	@SubscribeEvent
	public static void onLivingTick(LivingEvent.LivingTickEvent event)
	{
		if (event.getEntity().m_9236_().m_5776_())
			return;
		if (!(event.getEntity() instanceof Mob mob) || !mob.m_6084_())
			return;
		// Called on every tick for every living mob, even those filtered out just below.
		ExternalModItemUseBridge.sanitizeManagedSyntheticTarget(mob);
		boolean mobilityTagged = mob.m_19880_().contains(CAN_ROLL_TAG) || mob.m_19880_().contains(CAN_SLIDE_TAG)
				|| mob.m_19880_().contains(FORCE_ROLL_TAG) || mob.m_19880_().contains(FORCE_SLIDE_TAG);
		// Mobs outside the supported types are processed only while they carry one of the four
		// tags.
		if (!isSupportedHumanoid(mob) && !mobilityTagged)
			return;

		CompoundTag data = mob.getPersistentData();
		// Cooldowns count down before the active checks, so they keep draining during a move; a
		// roll cooldown of 140 to 260 ticks is partly spent within the 13-tick roll.
		tickDown(data, ROLL_COOLDOWN);
		tickDown(data, SLIDE_COOLDOWN);
		if (data.m_128471_(ROLL_ACTIVE))
		{
			tickRoll(mob, data);
			return;
		}
		if (data.m_128471_(SLIDE_ACTIVE))
		{
			tickSlide(mob, data);
			return;
		}
		// Clears a SWIMMING pose left on a mob that is not sliding and not m_20072_, then calls
		// m_6210_ so the new pose takes effect.
		if (mob.m_20089_() == Pose.SWIMMING && !mob.m_20072_())
		{
			mob.m_20124_(Pose.STANDING);
			mob.m_6210_();
		}
		if (MobItemUseHandler.isCombatActionLocked(mob))
			return;

		// A force tag is consumed only when canMove passes; otherwise it stays and is retried next
		// tick. Forced rolls lean away from the target, and a null target rolls forward.
		if (mob.m_19880_().contains(FORCE_ROLL_TAG) && canMove(mob))
		{
			mob.m_20137_(FORCE_ROLL_TAG);
			mob.m_20049_(CAN_ROLL_TAG);
			startRoll(mob, mob.m_5448_(), data, true);
			return;
		}
		if (mob.m_19880_().contains(FORCE_SLIDE_TAG) && canMove(mob))
		{
			mob.m_20137_(FORCE_SLIDE_TAG);
			mob.m_20049_(CAN_SLIDE_TAG);
			LivingEntity target = mob.m_5448_();
			// A forced slide moves away from a target within 3.5 and toward it otherwise; with no
			// target it slides along the mob's facing.
			boolean away = target != null && Math.sqrt(mob.m_20280_(target)) <= SLIDE_TOO_CLOSE;
			startSlide(mob, target, data, away);
			return;
		}
		// Natural slides also wait while the "MangoUniversalMobItemCharging" flag is set in the
		// same persistent data.
		if (!mob.m_19880_().contains(CAN_SLIDE_TAG)
				|| !canMove(mob)
				|| mob.m_6117_()
				|| data.m_128471_("MangoUniversalMobItemCharging")
				|| data.m_128451_(SLIDE_COOLDOWN) > 0)
			return;

		LivingEntity target = mob.m_5448_();
		if (target == null || !target.m_6084_() || target.m_213877_() || !mob.m_142582_(target))
			return;
		// Throttles the decision to ticks where f_19797_ is a multiple of 8, and each check then
		// passes only 7 percent of the time.
		if ((mob.f_19797_ % SLIDE_CHECK_INTERVAL) != 0)
			return;

		double distance = Math.sqrt(mob.m_20280_(target));
		// Only slide when the target is too close (slide away) or too far (slide toward it).
		if (distance > SLIDE_TOO_CLOSE && distance < SLIDE_TOO_FAR)
			return;
		if (mob.m_217043_().m_188501_() >= SLIDE_DECISION_CHANCE)
			return;
		// Too close slides away, and 9 or more slides toward the target.
		startSlide(mob, target, data, distance <= SLIDE_TOO_CLOSE);
	}

	private static boolean startRoll(Mob mob, LivingEntity target, CompoundTag data, boolean preferAway)
	{
		Vec3 direction = chooseRollDirection(mob, target, preferAway);
		if (direction.m_82556_() < 0.0001D)
			return false;

		// Navigation is stopped before the velocity is overridden, so path following does not
		// steer the mob during the move.
		mob.m_21573_().m_26573_();
		mob.m_5810_();
		mob.m_20260_(false);
		data.m_128379_(ROLL_ACTIVE, true);
		data.m_128405_(ROLL_TICK, 0);
		data.m_128347_(ROLL_DIR_X, direction.f_82479_);
		data.m_128347_(ROLL_DIR_Z, direction.f_82481_);
		// nextInt-style bound of 121 gives a cooldown of 140 to 260 ticks.
		data.m_128405_(ROLL_COOLDOWN, 140 + mob.m_217043_().m_188503_(121));
		mob.m_7292_(new MobEffectInstance(TheMangoNewAdventModModMobEffects.ROLLING.get(), 20, 1, false, false));
		// Pitch is drawn from 0.94 to 1.06.
		mob.m_5496_(TheMangoNewAdventModModSounds.ROLLING.get(), 1.3F, 0.94F + mob.m_217043_().m_188501_() * 0.12F);
		faceMovement(mob, direction);
		applyRollMovement(mob, direction, 0);
		return true;
	}

	private static void tickRoll(Mob mob, CompoundTag data)
	{
		// Stops early when canContinueMove fails or f_19862_ is set. canContinueMove does not
		// require m_20096_, so a roll keeps going off a ledge.
		if (!canContinueMove(mob) || mob.f_19862_)
		{
			stopRoll(mob, data);
			return;
		}
		int tick = data.m_128451_(ROLL_TICK) + 1;
		if (tick >= ROLL_MOVE_TICKS)
		{
			stopRoll(mob, data);
			return;
		}
		// The direction is rebuilt from the stored doubles and normalized again before use.
		Vec3 direction = new Vec3(data.m_128459_(ROLL_DIR_X), 0.0D, data.m_128459_(ROLL_DIR_Z));
		if (direction.m_82556_() < 0.0001D)
		{
			stopRoll(mob, data);
			return;
		}
		applyRollMovement(mob, direction.m_82541_(), tick);
		data.m_128405_(ROLL_TICK, tick);
	}

	private static void stopRoll(Mob mob, CompoundTag data)
	{
		data.m_128379_(ROLL_ACTIVE, false);
		data.m_128473_(ROLL_TICK);
		data.m_128473_(ROLL_DIR_X);
		data.m_128473_(ROLL_DIR_Z);
		Vec3 old = mob.m_20184_();
		// The roll ends by zeroing horizontal velocity while keeping vertical velocity, so the mob
		// stops in place.
		mob.m_20334_(0.0D, old.f_82480_, 0.0D);
		mob.f_19812_ = true;
	}

	private static boolean startSlide(Mob mob, LivingEntity target, CompoundTag data, boolean away)
	{
		Vec3 direction = chooseSlideDirection(mob, target, away);
		if (direction.m_82556_() < 0.0001D)
			return false;

		mob.m_21573_().m_26573_();
		mob.m_5810_();
		// The two flags and the SWIMMING pose mark the slide; m_6210_ applies the pose change
		// right away.
		mob.m_20260_(true);
		mob.m_6858_(true);
		mob.m_20124_(Pose.SWIMMING);
		mob.m_6210_();
		data.m_128379_(SLIDE_ACTIVE, true);
		data.m_128405_(SLIDE_TICK, 0);
		data.m_128347_(SLIDE_DIR_X, direction.f_82479_);
		data.m_128347_(SLIDE_DIR_Z, direction.f_82481_);
		// Slide cooldown spans 120 to 220 ticks.
		data.m_128405_(SLIDE_COOLDOWN, 120 + mob.m_217043_().m_188503_(101));
		mob.m_5496_(TheMangoNewAdventModModSounds.BREEZE_SLIDE.get(), 0.75F, 0.92F + mob.m_217043_().m_188501_() * 0.16F);
		applySlideMovement(mob, direction, 0);
		spawnSlideParticles(mob, direction, 0);
		return true;
	}

	private static void tickSlide(Mob mob, CompoundTag data)
	{
		if (!canContinueMove(mob) || mob.f_19862_)
		{
			stopSlide(mob, data);
			return;
		}
		int tick = data.m_128451_(SLIDE_TICK) + 1;
		if (tick >= SLIDE_MOVE_TICKS)
		{
			stopSlide(mob, data);
			return;
		}
		Vec3 direction = new Vec3(data.m_128459_(SLIDE_DIR_X), 0.0D, data.m_128459_(SLIDE_DIR_Z));
		if (direction.m_82556_() < 0.0001D)
		{
			stopSlide(mob, data);
			return;
		}
		// The flags and pose are reapplied on every tick, so they hold for the whole slide even if
		// they were changed in between.
		mob.m_20260_(true);
		mob.m_6858_(true);
		if (mob.m_20089_() != Pose.SWIMMING)
		{
			mob.m_20124_(Pose.SWIMMING);
			mob.m_6210_();
		}
		direction = direction.m_82541_();
		applySlideMovement(mob, direction, tick);
		spawnSlideParticles(mob, direction, tick);
		data.m_128405_(SLIDE_TICK, tick);
	}

	private static void stopSlide(Mob mob, CompoundTag data)
	{
		data.m_128379_(SLIDE_ACTIVE, false);
		data.m_128473_(SLIDE_TICK);
		data.m_128473_(SLIDE_DIR_X);
		data.m_128473_(SLIDE_DIR_Z);
		mob.m_20260_(false);
		mob.m_6858_(false);
		if (mob.m_20089_() == Pose.SWIMMING)
		{
			mob.m_20124_(Pose.STANDING);
			mob.m_6210_();
		}
		Vec3 old = mob.m_20184_();
		// Unlike a roll, a slide ends by keeping 35 percent of horizontal velocity, so the mob
		// coasts briefly.
		mob.m_20334_(old.f_82479_ * 0.35D, old.f_82480_, old.f_82481_ * 0.35D);
		mob.f_19812_ = true;
	}

	private static Vec3 chooseRollDirection(Mob mob, LivingEntity target, boolean preferAway)
	{
		if (target == null)
			return forwardVector(mob);
		Vec3 toward = flatDirection(mob.m_20182_(), target.m_20182_());
		if (toward.m_82556_() < 0.0001D)
			return forwardVector(mob);
		Vec3 away = toward.m_82490_(-1.0D);
		// side is toward turned 90 degrees, with a random sign. With toward (1,0,0), preferAway
		// gives (-1,0,±0.25), which normalizes to about (-0.970,0,±0.243).
		Vec3 side = new Vec3(-toward.f_82481_, 0.0D, toward.f_82479_);
		if (mob.m_217043_().m_188499_())
			side = side.m_82490_(-1.0D);
		if (preferAway)
			return away.m_82549_(side.m_82490_(0.25D)).m_82541_();
		// Without preferAway, 30 percent of rolls go straight back and 70 percent go sideways.
		return mob.m_217043_().m_188501_() < 0.30F ? away.m_82541_() : side.m_82541_();
	}

	private static Vec3 chooseSlideDirection(Mob mob, LivingEntity target, boolean away)
	{
		if (target == null)
			return forwardVector(mob);
		Vec3 toward = flatDirection(mob.m_20182_(), target.m_20182_());
		if (toward.m_82556_() < 0.0001D)
			return forwardVector(mob);
		return away ? toward.m_82490_(-1.0D).m_82541_() : toward.m_82541_();
	}

	private static void applyRollMovement(Mob mob, Vec3 direction, int tick)
	{
		faceMovement(mob, direction);
		// progress is tick/12. Over the first 20 percent the speed rises from 0.34 toward 0.55; at
		// tick 2 it is 0.515. Then a smoothstep eases it down to 0.10: about 0.545 at tick 3 and
		// exactly 0.10 at tick 12.
		double progress = tick / (double) Math.max(1, ROLL_MOVE_TICKS - 1);
		double speed;
		if (progress < 0.20D)
		{
			double t = progress / 0.20D;
			speed = 0.34D + (0.55D - 0.34D) * t;
		}
		else
		{
			double t = (progress - 0.20D) / 0.80D;
			t = t * t * (3.0D - 2.0D * t);
			speed = 0.55D + (0.10D - 0.55D) * t;
		}
		Vec3 old = mob.m_20184_();
		mob.m_20334_(direction.f_82479_ * speed, old.f_82480_, direction.f_82481_ * speed);
		// Vertical velocity is kept, so gravity and jumps still apply; f_19812_ is set after each
		// velocity write.
		mob.f_19812_ = true;
	}

	private static void applySlideMovement(Mob mob, Vec3 direction, int tick)
	{
		faceMovement(mob, direction);
		double progress = tick / (double) Math.max(1, SLIDE_MOVE_TICKS - 1);
		// Falls linearly from 0.70 at tick 0 to 0.50 at tick 19; tick 10 gives about 0.595.
		double speed = 0.70D - (0.70D - 0.50D) * progress;
		Vec3 old = mob.m_20184_();
		mob.m_20334_(direction.f_82479_ * speed, old.f_82480_, direction.f_82481_ * speed);
		mob.f_19812_ = true;
	}

	private static void spawnSlideParticles(Mob mob, Vec3 direction, int tick)
	{
		if (!(mob.m_9236_() instanceof ServerLevel level))
			return;
		// Particles appear only on even ticks while m_20096_ is true, 0.45 behind the mob along
		// the slide direction.
		if (!mob.m_20096_() || (tick & 1) != 0)
			return;
		double horizontal = Math.sqrt(direction.f_82479_ * direction.f_82479_ + direction.f_82481_ * direction.f_82481_);
		if (horizontal < 0.0001D)
			return;
		double dirX = direction.f_82479_ / horizontal;
		double dirZ = direction.f_82481_ / horizontal;
		double backX = mob.m_20185_() - dirX * 0.45D;
		double backZ = mob.m_20189_() - dirZ * 0.45D;
		// Samples the block 0.15 below the feet; a floor for which m_60795_ is true gives no block
		// particles.
		BlockPos floorPos = BlockPos.m_274561_(mob.m_20185_(), mob.m_20186_() - 0.15D, mob.m_20189_());
		BlockState floor = level.m_8055_(floorPos);
		if (!floor.m_60795_())
		{
			level.m_8767_(new BlockParticleOption(ParticleTypes.f_123794_, floor), backX, mob.m_20186_() + 0.05D, backZ, 2, 0.18D, 0.03D, 0.18D, 0.08D);
		}
		// The second particle type is spawned only on every fourth tick.
		if ((tick % 4) == 0)
			level.m_8767_(ParticleTypes.f_123796_, backX, mob.m_20186_() + 0.08D, backZ, 1, 0.08D, 0.02D, 0.08D, 0.02D);
	}

	private static boolean canMove(Mob mob)
	{
		// Starting a move also needs m_20096_; continuing one does not.
		return canContinueMove(mob) && mob.m_20096_();
	}

	private static boolean canContinueMove(Mob mob)
	{
		return mob.m_6084_() && !mob.m_20159_() && !mob.m_20072_() && !mob.m_6147_();
	}

	private static void faceMovement(Mob mob, Vec3 direction)
	{
		if (direction.m_82556_() < 0.0001D)
			return;
		// atan2(-x, z) is the inverse of forwardVector. Direction (-1,0,0) gives 90 degrees, and
		// forwardVector at 90 degrees gives (-1,0,0) again.
		float yaw = (float) Math.toDegrees(Math.atan2(-direction.f_82479_, direction.f_82481_));
		mob.m_146922_(yaw);
		mob.f_20883_ = yaw;
		mob.f_20885_ = yaw;
		mob.f_20884_ = yaw;
		mob.f_20886_ = yaw;
	}

	private static Vec3 flatDirection(Vec3 from, Vec3 to)
	{
		Vec3 result = new Vec3(to.f_82479_ - from.f_82479_, 0.0D, to.f_82481_ - from.f_82481_);
		// A near-zero offset returns Vec3.f_82478_; callers test it with the same 0.0001 threshold
		// and fall back to forwardVector.
		return result.m_82556_() < 0.0001D ? Vec3.f_82478_ : result.m_82541_();
	}

	private static Vec3 forwardVector(Mob mob)
	{
		double yaw = Math.toRadians(mob.m_146908_());
		return new Vec3(-Math.sin(yaw), 0.0D, Math.cos(yaw)).m_82541_();
	}

	private static void tickDown(CompoundTag data, String key)
	{
		// Writes only while the value is positive, so it never goes below zero.
		int value = data.m_128451_(key);
		if (value > 0)
			data.m_128405_(key, value - 1);
	}

	private static boolean isSupportedHumanoid(Mob mob)
	{
		// instanceof checks also accept every subclass of these four types.
		return mob instanceof Zombie
				|| mob instanceof AbstractSkeleton
				|| mob instanceof AbstractPiglin
				|| mob instanceof AbstractIllager;
	}
}
