/*
 * Runs sliding on the server, keeping all slide state in the player's persistent NBT. startSlide
 * checks the player's state, the collision lock and stamina, then seeds the direction and speed.
 * updateSlideInput stores the latest analog input and resets a heartbeat counter. Once per tick,
 * onPlayerTick either ends the slide (on a failed condition, a wall hit or a heartbeat timeout) or
 * steers and decays it and then overwrites the player's horizontal velocity. The client only
 * mirrors the active flag, through setClientSlidingState, which SlideHitboxController reads for
 * the hitbox.
 */
package net.mcreator.themangonewadventmod.procedures;

import net.mcreator.themangonewadventmod.network.SlideStateMessage;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod")
public class SlideMovementSystem {
    /**
     * No longer used; movement is driven by direct horizontal velocity control.
     */
    @Deprecated
    public static final int SLIDE_EFFECT_AMPLIFIER = 2;

    /**
     * Normal slide speed.
     */
    public static final double BASE_SLIDE_SPEED = 0.62D;

    /**
     * Maximum slide speed available from momentum.
     */
    public static final double MAX_PRESERVED_SPEED = 1.4D;

    /**
     * How quickly momentum above base speed decays.
     */
    public static final double EXCESS_SPEED_DECAY = 0.012D;

    /**
     * How quickly movement direction follows the input direction.
     */
    public static final double STEER_STRENGTH = 0.1D;

    /**
     * If the slide input heartbeat stops for this many server ticks, the slide ends.
     */
    private static final int HEARTBEAT_TIMEOUT = 20;

    /**
     * Each key is removed when a slide ends, except the collision lock; on the client only the
     * active flag is ever written.
     */
    private static final String SLIDE_ACTIVE_TAG = "MangoSlideActive";
    private static final String SLIDE_DIR_X_TAG = "MangoSlideDirX";
    private static final String SLIDE_DIR_Z_TAG = "MangoSlideDirZ";
    private static final String SLIDE_SPEED_TAG = "MangoSlideSpeed";
    private static final String SLIDE_FORWARD_TAG = "MangoSlideForward";
    private static final String SLIDE_STRAFE_TAG = "MangoSlideStrafe";
    private static final String SLIDE_HEARTBEAT_TAG = "MangoSlideHeartbeat";
    /**
     * Set only when a slide ends by hitting a wall and cleared only by stopSlide; while it is set,
     * startSlide and updateSlideInput both do nothing.
     */
    private static final String SLIDE_COLLISION_LOCK_TAG = "MangoSlideCollisionLock";

    /**
     * Returns true when a slide is active after the call. If a slide is already running, the call
     * only refreshes its input and costs no stamina. Stamina is taken only after the lock and
     * active checks pass, so a call that the lock rejects costs nothing. Zero input makes the
     * slide follow the facing direction.
     */
    public static boolean startSlide(Player player, float forward, float strafe) {
        if (!canStartSlide(player)) {
            return false;
        }

        forward = Mth.m_14036_(forward, -1.0F, 1.0F);
        strafe = Mth.m_14036_(strafe, -1.0F, 1.0F);

        CompoundTag data = player.getPersistentData();

        if (data.m_128471_(SLIDE_COLLISION_LOCK_TAG)) {
            return false;
        }

        if (data.m_128471_(SLIDE_ACTIVE_TAG)) {
            updateSlideInput(player, forward, strafe);
            return true;
        }

        if (!RollStaminaSystem.tryConsumeSlideStamina(player)) {
            return false;
        }

        Vec3 direction = getInputDirection(player, forward, strafe, true);

        Vec3 motion = player.m_20184_();
        double horizontalSpeed = Math.sqrt(motion.f_82479_ * motion.f_82479_ + motion.f_82481_ * motion.f_82481_);
        // The current horizontal speed is kept within [0.62, 1.4]. For example, 0.3 becomes 0.62,
        // 0.9 stays 0.9, and 2.0 becomes 1.4.
        double speed = Math.max(BASE_SLIDE_SPEED, horizontalSpeed);
        speed = Math.min(speed, MAX_PRESERVED_SPEED);

        data.m_128379_(SLIDE_ACTIVE_TAG, true);
        data.m_128347_(SLIDE_DIR_X_TAG, direction.f_82479_);
        data.m_128347_(SLIDE_DIR_Z_TAG, direction.f_82481_);
        data.m_128347_(SLIDE_SPEED_TAG, speed);
        data.m_128350_(SLIDE_FORWARD_TAG, forward);
        data.m_128350_(SLIDE_STRAFE_TAG, strafe);
        data.m_128405_(SLIDE_HEARTBEAT_TAG, 0);

        // Done after the active flag is set, so that the size recalculation sees the slide and
        // applies the smaller hitbox.
        player.m_6210_();
        SlideStateMessage.send(player, true);
        // Velocity is applied right away so the slide moves on this tick instead of waiting for
        // the next player tick.
        applyMovement(player, direction, speed);

        return true;
    }

    /**
     * Server only. Losing the sliding machine ends the slide. If no slide is active yet and the
     * player is on the ground, a full startSlide is attempted, which can consume stamina. There is
     * no loop back here, because startSlide only calls this method once the slide is active.
     */
    public static void updateSlideInput(Player player, float forward, float strafe) {
        if (player == null) {
            return;
        }

        if (player.m_9236_().m_5776_()) {
            return;
        }

        if (!SlideAccessoryHelper.hasSlidingMachine(player)) {
            stopSlideInternal(player, false, false);
            return;
        }

        forward = Mth.m_14036_(forward, -1.0F, 1.0F);
        strafe = Mth.m_14036_(strafe, -1.0F, 1.0F);

        CompoundTag data = player.getPersistentData();

        if (data.m_128471_(SLIDE_COLLISION_LOCK_TAG)) {
            return;
        }

        if (!data.m_128471_(SLIDE_ACTIVE_TAG)) {
            /**
             * Fallback: start the slide from the input update if it is not active yet.
             */
            if (player.m_20096_()) {
                startSlide(player, forward, strafe);
            }
            return;
        }

        /**
         * Store the raw most recent analog input.
         * onPlayerTick() steers the world direction toward it.
         */
        data.m_128350_(SLIDE_FORWARD_TAG, forward);
        data.m_128350_(SLIDE_STRAFE_TAG, strafe);
        // Resetting to 0 is what keeps onPlayerTick's timeout from ending a slide that is still
        // receiving input.
        data.m_128405_(SLIDE_HEARTBEAT_TAG, 0);
    }

    public static void stopSlide(Player player) {
        if (player == null) {
            return;
        }

        if (player.m_9236_().m_5776_()) {
            return;
        }

        // The lock is removed even if no slide is active, so an explicit stop is the release that
        // allows the next slide after a wall hit.
        player.getPersistentData().m_128473_(SLIDE_COLLISION_LOCK_TAG);
        stopSlideInternal(player, false, false);
    }

    private static void stopSlideFromCollision(Player player) {
        stopSlideInternal(player, true, true);
    }

    /**
     * The lock is written before the active check, so it is set even when no slide turns out to be
     * active. Client-side calls return early and change nothing.
     */
    private static void stopSlideInternal(Player player, boolean clearHorizontalMotion, boolean lockUntilRelease) {
        if (player == null) {
            return;
        }

        if (player.m_9236_().m_5776_()) {
            return;
        }

        CompoundTag data = player.getPersistentData();

        if (lockUntilRelease) {
            data.m_128379_(SLIDE_COLLISION_LOCK_TAG, true);
        }

        boolean wasSliding = data.m_128471_(SLIDE_ACTIVE_TAG);

        if (!wasSliding) {
            return;
        }

        // The flag is written as false rather than removed; both give false when read.
        data.m_128379_(SLIDE_ACTIVE_TAG, false);
        data.m_128473_(SLIDE_DIR_X_TAG);
        data.m_128473_(SLIDE_DIR_Z_TAG);
        data.m_128473_(SLIDE_SPEED_TAG);
        data.m_128473_(SLIDE_FORWARD_TAG);
        data.m_128473_(SLIDE_STRAFE_TAG);
        data.m_128473_(SLIDE_HEARTBEAT_TAG);

        player.m_6210_();
        SlideStateMessage.send(player, false);

        if (clearHorizontalMotion) {
            Vec3 motion = player.m_20184_();
            // Only the horizontal motion is zeroed, so a falling player keeps falling. The marker
            // makes the server send the changed velocity to the client.
            player.m_20334_(0.0D, motion.f_82480_, 0.0D);
            player.f_19864_ = true;
        }
    }

    /**
     * On the server this reads the real state; on the client it reads the mirror kept by
     * setClientSlidingState.
     */
    public static boolean isSliding(Player player) {
        if (player == null) {
            return false;
        }

        return player.getPersistentData().m_128471_(SLIDE_ACTIVE_TAG);
    }

    /**
     * Acts only on the client side, and changes only the active flag. Refreshing the dimensions
     * makes the local hitbox follow at once.
     */
    public static void setClientSlidingState(Player player, boolean sliding) {
        if (player == null) {
            return;
        }

        if (!player.m_9236_().m_5776_()) {
            return;
        }

        if (sliding) {
            player.getPersistentData().m_128379_(SLIDE_ACTIVE_TAG, true);
        } else {
            player.getPersistentData().m_128473_(SLIDE_ACTIVE_TAG);
        }

        player.m_6210_();
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Only the END phase is handled, so each server tick runs this once, after the player's
        // own tick logic, with this tick's collision flag set.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        Player player = event.player;

        if (player.m_9236_().m_5776_()) {
            return;
        }

        CompoundTag data = player.getPersistentData();

        if (!data.m_128471_(SLIDE_ACTIVE_TAG)) {
            return;
        }

        // Unlike starting, continuing does not require ground contact, so a slide carries on over
        // edges and through the air.
        if (!canContinueSlide(player)) {
            stopSlideInternal(player, false, false);
            return;
        }

        /**
         * Horizontal collision ends the slide immediately.
         */
        if (player.f_19862_) {
            stopSlideFromCollision(player);
            return;
        }

        // Every input update resets this to 0. After 20 ticks without input it has reached 20 and
        // the slide still runs; on the 21st tick it reaches 21, which is over the limit, and the
        // slide ends.
        int heartbeat = data.m_128451_(SLIDE_HEARTBEAT_TAG) + 1;
        data.m_128405_(SLIDE_HEARTBEAT_TAG, heartbeat);

        if (heartbeat > HEARTBEAT_TIMEOUT) {
            stopSlideInternal(player, false, false);
            return;
        }

        Vec3 direction = new Vec3(
                data.m_128459_(SLIDE_DIR_X_TAG),
                0.0D,
                data.m_128459_(SLIDE_DIR_Z_TAG)
        );

        // A missing stored direction reads as (0, 0), so the code falls back to the facing
        // direction instead of normalizing a zero vector.
        if (direction.m_82556_() < 0.0001D) {
            direction = getInputDirection(player, 1.0F, 0.0F, true);
        } else {
            direction = direction.m_82541_();
        }

        float forward = data.m_128457_(SLIDE_FORWARD_TAG);
        float strafe = data.m_128457_(SLIDE_STRAFE_TAG);

        /**
         * Re-read the input every tick so the slide can be redirected
         * while it is already moving.
         */
        if (Math.abs(forward) > 0.01F || Math.abs(strafe) > 0.01F) {
            Vec3 wantedDirection = getInputDirection(player, forward, strafe, false);
            direction = steerToward(direction, wantedDirection, STEER_STRENGTH);
        }

        double speed = data.m_128459_(SLIDE_SPEED_TAG);

        /**
         * Momentum decay starts only after speed has gone above the normal slide speed.
         */
        if (speed < BASE_SLIDE_SPEED) {
            speed = BASE_SLIDE_SPEED;
        } else if (speed > BASE_SLIDE_SPEED) {
            speed = Math.max(BASE_SLIDE_SPEED, speed - EXCESS_SPEED_DECAY);
        }

        speed = Math.min(speed, MAX_PRESERVED_SPEED);

        data.m_128347_(SLIDE_DIR_X_TAG, direction.f_82479_);
        data.m_128347_(SLIDE_DIR_Z_TAG, direction.f_82481_);
        data.m_128347_(SLIDE_SPEED_TAG, speed);

        applyMovement(player, direction, speed);
    }

    /**
     * Rejects a null or client-side player, a dead or spectating player, and one who is off the
     * ground, riding, gliding, in water or on a climbable block. Otherwise the result depends on
     * having the sliding machine.
     */
    private static boolean canStartSlide(Player player) {
        if (player == null) {
            return false;
        }

        if (player.m_9236_().m_5776_()) {
            return false;
        }

        if (!player.m_6084_()) {
            return false;
        }

        if (player.m_5833_()) {
            return false;
        }

        if (!player.m_20096_()) {
            return false;
        }

        if (player.m_20159_()) {
            return false;
        }

        if (player.m_21255_()) {
            return false;
        }

        if (player.m_20072_()) {
            return false;
        }

        if (player.m_6147_()) {
            return false;
        }

        return SlideAccessoryHelper.hasSlidingMachine(player);
    }

    /**
     * Same checks as for starting, without the ground and client-side checks; onPlayerTick has
     * already returned on the client.
     */
    private static boolean canContinueSlide(Player player) {
        if (player == null) {
            return false;
        }

        if (!player.m_6084_()) {
            return false;
        }

        if (player.m_5833_()) {
            return false;
        }

        if (player.m_20159_()) {
            return false;
        }

        if (player.m_21255_()) {
            return false;
        }

        if (player.m_20072_()) {
            return false;
        }

        if (player.m_6147_()) {
            return false;
        }

        return SlideAccessoryHelper.hasSlidingMachine(player);
    }

    private static void applyMovement(Player player, Vec3 direction, double speed) {
        Vec3 old = player.m_20184_();

        /**
         * Slide movement replaces the player's horizontal velocity while it is active.
         * Vertical velocity is preserved so gravity continues to work during slides.
         */
        player.m_20334_(
                direction.f_82479_ * speed,
                old.f_82480_,
                direction.f_82481_ * speed
        );

        // Marks the velocity change so that the server sends it to the client.
        player.f_19864_ = true;
    }

    /**
     * Combines the clamped input with the player's yaw and returns a unit horizontal vector. At
     * yaw 0, forward is (0, 0, 1) and left is (1, 0, 0), so forward 1 with strafe 1 gives (1, 0,
     * 1), which normalizes to about (0.707, 0, 0.707). With defaultForward set, zero input counts
     * as straight ahead.
     */
    private static Vec3 getInputDirection(Player player, float forward, float strafe, boolean defaultForward) {
        if (defaultForward
                && Math.abs(forward) < 0.01F
                && Math.abs(strafe) < 0.01F) {
            forward = 1.0F;
        }

        double yaw = Math.toRadians(player.m_146908_());

        /**
         * Minecraft player-yaw forward vector:
         * X = -sin(yaw)
         * Z = +cos(yaw)
         */
        Vec3 forwardVector = new Vec3(
                -Math.sin(yaw),
                0.0D,
                Math.cos(yaw)
        );

        /**
         * Left strafe vector; positive strafe moves left.
         */
        Vec3 leftVector = new Vec3(
                Math.cos(yaw),
                0.0D,
                Math.sin(yaw)
        );

        Vec3 result = forwardVector.m_82490_(forward)
                .m_82549_(leftVector.m_82490_(strafe));

        // A near-zero sum falls back to the facing direction instead of normalizing a zero vector.
        if (result.m_82556_() < 0.0001D) {
            return forwardVector.m_82541_();
        }

        return result.m_82541_();
    }

    /**
     * Blends each horizontal component toward the wanted one by the given fraction, then
     * normalizes. With current (1, 0, 0), wanted (0, 0, 1) and strength 0.1, the blend is (0.9, 0,
     * 0.1), which normalizes to about (0.994, 0, 0.110). An exactly opposite wanted direction
     * gives (0.8, 0, 0), which normalizes back to the current direction, so the slide does not
     * turn.
     */
    private static Vec3 steerToward(Vec3 current, Vec3 wanted, double strength) {
        Vec3 result = new Vec3(
                Mth.m_14139_(strength, current.f_82479_, wanted.f_82479_),
                0.0D,
                Mth.m_14139_(strength, current.f_82481_, wanted.f_82481_)
        );

        if (result.m_82556_() < 0.0001D) {
            return current;
        }

        return result.m_82541_();
    }
}
