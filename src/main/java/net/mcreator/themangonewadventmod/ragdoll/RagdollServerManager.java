/*
 * Runs a physics ragdoll for each player who has the ragdoll effect, keeping one State per player
 * UUID in a concurrent map. tick is the driver: it starts a simulation when the effect appears,
 * ends it on death or when the effect ends, and otherwise applies strafe input, steps the body,
 * pins the player's actions and moves the player onto the body, then broadcasts the pose. The
 * damage and explosion hooks push impulses into the same body and send the pose at once. stop and
 * remove release the state and put back the player's saved f_19794_ value; stop also moves the
 * player to a clear spot.
 */
package net.mcreator.themangonewadventmod.ragdoll;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.mcreator.themangonewadventmod.potion.RagdollPhysicsMobEffect;
import net.mcreator.themangonewadventmod.ragdoll.network.RagdollNetwork;
import net.mcreator.themangonewadventmod.ragdoll.network.RagdollPosePacket;
import net.mcreator.themangonewadventmod.ragdoll.physics.RagdollBody;
import net.mcreator.themangonewadventmod.ragdoll.physics.RagdollImpactType;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public final class RagdollServerManager {
    private static final Map<UUID, State> STATES = new ConcurrentHashMap<>();

    private RagdollServerManager() {
    }

    public static void tick(ServerPlayer player) {
        boolean effectActive = RagdollPhysicsMobEffect.hasEffect(player);
        State state = STATES.get(player.m_20148_());
        // The state is created before the death check, so a dead player with the effect is started
        // and removed in the same call.
        if (effectActive && state == null) state = start(player);

        if (player.m_21224_() && state != null) {
            remove(player);
            RagdollNetwork.sendToTrackingAndSelf(player, RagdollPosePacket.inactive(player.m_20148_()));
            return;
        }
        if (!effectActive && state != null) {
            stop(player);
            return;
        }
        if (state == null) return;

        applyControlInput(player, state);
        state.body.step(player.m_9236_(), player);
        lockActions(player, state);
        followBody(player, state);

        // simulationTick is read and then incremented, so the packet carries the old value;
        // trackers receive only packets whose incremented tick is even: tick 0 goes to the player
        // only, tick 1 also to trackers.
        RagdollPosePacket packet = RagdollPosePacket.active(player.m_20148_(), state.simulationTick++, state.body.copyPositions());
        RagdollNetwork.sendToSelf(player, packet);
        if ((state.simulationTick & 1) == 0) RagdollNetwork.sendToTracking(player, packet);
    }

    private static State start(ServerPlayer player) {
        // The seed mixes both UUID halves with the level's m_46467_ value, so each player and each
        // start time gives a different body seed.
        long seed = player.m_20148_().getMostSignificantBits() ^ player.m_20148_().getLeastSignificantBits() ^ player.m_9236_().m_46467_();
        // Captures the player's f_19794_ and selected slot before f_19794_ is forced to true, so
        // stop and remove can restore it.
        State state = new State(new RagdollBody(player.m_20182_(), player.m_20184_(), player.m_146908_(), seed), player.f_19794_, player.m_150109_().f_35977_);
        STATES.put(player.m_20148_(), state);
        player.m_8127_();
        player.f_19794_ = true;
        return state;
    }

    private static void followBody(ServerPlayer player, State state) {
        Vec3 feet = state.body.recoveryFeetPosition();
        player.f_19794_ = true;
        player.f_19789_ = 0.0F;
        player.m_20256_(Vec3.f_82478_);
        // Moves of more than 9.0 by m_82557_ also send the position through the player's
        // connection; shorter moves only set the server-side position.
        boolean farMove = player.m_20182_().m_82557_(feet) > 9.0D;
        player.m_6034_(feet.f_82479_, feet.f_82480_, feet.f_82481_);
        if (farMove) {
            player.f_8906_.m_9774_(feet.f_82479_, feet.f_82480_, feet.f_82481_, player.m_146908_(), player.m_146909_());
        }
        player.f_19864_ = true;
    }

    private static void lockActions(ServerPlayer player, State state) {
        player.m_6858_(false);
        player.m_20260_(false);
        player.m_5810_();
        // The selected slot is forced back every tick, so hotbar changes made while ragdolled do
        // not stick.
        if (player.m_150109_().f_35977_ != state.lockedSlot) player.m_150109_().f_35977_ = state.lockedSlot;
    }

    public static void setControlInput(ServerPlayer player, float forward, float strafe, float yRot) {
        State state = STATES.get(player.m_20148_());
        if (state == null) return;
        state.controlForward = clampInput(forward);
        state.controlStrafe = clampInput(strafe);
        // A non-finite yaw falls back to the player's current yaw; forward and strafe are clamped
        // to -1..1, with non-finite values becoming 0.
        state.controlYaw = Float.isFinite(yRot) ? yRot : player.m_146908_();
        state.lastControlGameTime = player.m_9236_().m_46467_();
    }

    private static void applyControlInput(ServerPlayer player, State state) {
        long age = player.m_9236_().m_46467_() - state.lastControlGameTime;
        // Input older than 5 game ticks is ignored, so a client that stops sending input stops
        // steering the body.
        if (age > 5L) return;

        // Only strafe input rolls the body; forward/back input applies no force.
        float strafeInput = state.controlStrafe;
        if (Math.abs(strafeInput) < 0.001F) return;

        Vec3 forward = Vec3.m_82498_(0.0F, state.controlYaw).m_82542_(1.0D, 0.0D, 1.0D);
        if (forward.m_82556_() < 1.0E-6D) return;
        forward = forward.m_82541_();
        // Rotates the flattened, normalized heading 90 degrees in the horizontal plane: forward
        // (0, 0, 1) gives (-1, 0, 0), and strafe 0.5 then pushes with (-0.5, 0, 0).
        Vec3 rightAlongBody = new Vec3(-forward.f_82481_, 0.0D, forward.f_82479_);
        state.body.applyRollControl(rightAlongBody.m_82490_(strafeInput));
    }

    private static float clampInput(float value) {
        if (!Float.isFinite(value)) return 0.0F;
        return Math.max(-1.0F, Math.min(1.0F, value));
    }

    public static void applyExplosionImpact(ServerPlayer player, Vec3 epicentre) {
        State state = STATES.get(player.m_20148_());
        if (state == null || epicentre == null) return;
        Vec3 center = state.body.bodyCenter();
        // The body is affected only within 10 blocks of the epicentre, and not at all when the
        // exposure is 0.01 or less.
        double radius = 10.0D;
        double distance = center.m_82554_(epicentre);
        if (distance > radius) return;
        double exposure = Explosion.m_46064_(epicentre, player);
        if (exposure <= 0.01D) return;
        double falloff = Math.max(0.0D, 1.0D - distance / radius);
        // At distance 5 the falloff is 0.5 and 0.5^0.72 is about 0.607, giving 0.72 + 3.35 *
        // 0.607, about 2.75; full exposure keeps the factor at 1.0, and no close-range bonus
        // applies beyond 3 blocks.
        double strength = 0.72D + 3.35D * Math.pow(falloff, 0.72D);
        strength *= 0.42D + exposure * 0.58D;
        if (distance <= 3.0D) strength += 0.42D * (1.0D - distance / 3.0D);
        // Whatever the exposure, the final strength stays between 0.58 and 4.25.
        strength = Math.max(0.58D, Math.min(4.25D, strength));
        state.body.applyImpact(epicentre, center.m_82546_(epicentre), strength, RagdollImpactType.EXPLOSION);
        sendImmediatePose(player, state);
    }

    private static void sendImmediatePose(ServerPlayer player, State state) {
        RagdollNetwork.sendToTrackingAndSelf(player, RagdollPosePacket.active(player.m_20148_(), state.simulationTick, state.body.copyPositions()));
    }

    /**
     * Applies an immediate server-authoritative impulse derived from the damage source.
     */
    public static void applyDamageImpact(ServerPlayer player, DamageSource source, float damageAmount) {
        State state = STATES.get(player.m_20148_());
        if (state == null || damageAmount <= 0.0F) return;

        boolean explosion = source.m_269533_(DamageTypeTags.f_268415_);
        boolean projectile = source.m_269533_(DamageTypeTags.f_268524_);
        boolean fall = source.m_269533_(DamageTypeTags.f_268549_);
        Entity direct = source.m_7640_();
        Entity attacker = source.m_7639_();
        // Damage with no explosion, projectile or fall tag and no entity involved gives no
        // impulse.
        if (!explosion && !projectile && !fall && direct == null && attacker == null) return;

        // The impact centre is derived from the pelvis and bones[1] with factor 0.62.
        Vec3 bodyCenter = state.body.pelvisPosition().m_165921_(state.body.copyPositions()[1], 0.62D);
        Vec3 impactPoint = bodyCenter;
        Vec3 direction;
        Vec3 sourcePosition = source.m_7270_();
        Vec3 explosionCenter = sourcePosition;
        if (explosion && explosionCenter == null) {
            if (direct != null) explosionCenter = direct.m_20182_();
            else if (attacker != null) explosionCenter = attacker.m_20182_();
        }
        // Direction is chosen by priority: the velocity of a moving projectile, away from the
        // explosion centre, away from the source position, away from the attacker, downward for
        // falls, and otherwise from the player's yaw plus 180.
        if (projectile && direct != null && direct.m_20184_().m_82556_() > 1.0E-6D) {
            direction = direct.m_20184_().m_82541_();
            impactPoint = direct.m_20182_();
        } else if (explosion && explosionCenter != null) {
            direction = bodyCenter.m_82546_(explosionCenter);
            impactPoint = explosionCenter;
        } else if (sourcePosition != null) {
            direction = bodyCenter.m_82546_(sourcePosition);
            impactPoint = closestPointOnBody(state.body.copyPositions(), sourcePosition);
        } else if (attacker != null) {
            direction = bodyCenter.m_82546_(attacker.m_20182_());
        } else if (fall) {
            direction = new Vec3(player.m_20184_().f_82479_, -1.0D, player.m_20184_().f_82481_);
        } else {
            direction = Vec3.m_82498_(0.0F, player.m_146908_() + 180.0F);
        }
        // A zero-length direction is replaced by a fixed, slightly upward vector so applyImpact
        // always gets a direction.
        if (direction.m_82556_() < 1.0E-6D) direction = new Vec3(0.0D, 0.15D, 1.0D);

        double damage = Math.min(40.0D, damageAmount);
        // Damage is capped at 40, so base runs from 0.08 up to 2.48; for 10 damage base is 0.68,
        // an explosion makes it max(0.9, 1.87) = 1.87, a projectile 0.7616 and a fall 0.4896.
        double base = 0.08D + damage * 0.06D;
        RagdollImpactType type = RagdollImpactType.MELEE;
        if (explosion) { type = RagdollImpactType.EXPLOSION; base = Math.max(0.9D, base * 2.75D); }
        else if (projectile) { type = RagdollImpactType.PROJECTILE; base *= 1.12D; }
        else if (fall) { type = RagdollImpactType.FALL; base *= 0.72D; }
        Vec3 importedImpactPoint = impactPoint;
        // Without a known explosion centre, the impact point is placed 2 blocks back from the body
        // centre along the direction.
        if (explosion) importedImpactPoint = explosionCenter != null ? explosionCenter : bodyCenter.m_82546_(direction.m_82541_().m_82490_(2.0D));
        state.body.applyImpact(importedImpactPoint, direction, base, type);
        sendImmediatePose(player, state);
    }

    private static Vec3 closestPointOnBody(Vec3[] bones, Vec3 source) {
        // Starts from bones[1], so the pose array must hold at least two entries; ties keep the
        // earlier bone.
        Vec3 closest = bones[1];
        double best = closest.m_82557_(source);
        for (Vec3 bone : bones) {
            double distance = bone.m_82557_(source);
            if (distance < best) { best = distance; closest = bone; }
        }
        return closest;
    }

    /** Restarts the ragdoll state for a player moved between dimensions while the effect is active. */
    public static void resetForDimension(ServerPlayer player) {
        State old = STATES.remove(player.m_20148_());
        if (old == null) return;
        player.f_19794_ = old.previousNoPhysics;
        // The old body is dropped and, if the effect is still present, a new one is built at the
        // player's current position.
        if (RagdollPhysicsMobEffect.hasEffect(player)) start(player);
    }
    public static void stop(ServerPlayer player) {
        State state = STATES.remove(player.m_20148_());
        if (state == null) return;
        Vec3 recovery = findSafePosition(player, state.body.recoveryFeetPosition());
        // The player leaves the ragdoll with 45 percent of the pelvis velocity.
        Vec3 inheritedVelocity = state.body.pelvisVelocity().m_82490_(0.45D);
        player.f_19794_ = state.previousNoPhysics;
        player.f_8906_.m_9774_(recovery.f_82479_, recovery.f_82480_, recovery.f_82481_, player.m_146908_(), player.m_146909_());
        player.m_20256_(inheritedVelocity);
        player.f_19789_ = 0.0F;
        player.f_19864_ = true;
        RagdollNetwork.sendToTrackingAndSelf(player, RagdollPosePacket.inactive(player.m_20148_()));
    }

    /**
     * Unlike stop, this sends no packet and does not move the player; tick sends the inactive
     * packet itself after removing a dead player.
     */
    public static void remove(ServerPlayer player) {
        State state = STATES.remove(player.m_20148_());
        if (state != null) player.f_19794_ = state.previousNoPhysics;
    }

    private static Vec3 findSafePosition(ServerPlayer player, Vec3 preferred) {
        ServerLevel level = player.m_284548_();
        // Tests a 0.6 by 1.8 box at the preferred point and up to 4 blocks above it; if none of
        // the five boxes passes the level check, it returns one block above the preferred point.
        for (int y = 0; y <= 4; y++) {
            Vec3 candidate = preferred.m_82520_(0.0D, y, 0.0D);
            AABB box = new AABB(candidate.f_82479_ - 0.30D, candidate.f_82480_, candidate.f_82481_ - 0.30D,
                    candidate.f_82479_ + 0.30D, candidate.f_82480_ + 1.80D, candidate.f_82481_ + 0.30D);
            if (level.m_45756_(player, box)) return candidate;
        }
        return preferred.m_82520_(0.0D, 1.0D, 0.0D);
    }

    public static boolean isLocked(Player player) {
        // When f_46443_ is set, the answer comes from the effect alone rather than from STATES.
        if (player.m_9236_().f_46443_) return RagdollPhysicsMobEffect.hasEffect(player);
        return STATES.containsKey(player.m_20148_());
    }

    public static boolean isActive(ServerPlayer player) {
        return STATES.containsKey(player.m_20148_());
    }

    public static void syncTo(ServerPlayer viewer, ServerPlayer target) {
        State state = STATES.get(target.m_20148_());
        if (state == null) return;
        // Sends the current pose without advancing simulationTick, so a new viewer gets the same
        // tick number as the last broadcast.
        RagdollNetwork.sendToPlayer(viewer, RagdollPosePacket.active(target.m_20148_(), state.simulationTick, state.body.copyPositions()));
    }

    private static final class State {
        private final RagdollBody body;
        private final boolean previousNoPhysics;
        private final int lockedSlot;
        private int simulationTick;
        private float controlForward;
        private float controlStrafe;
        private float controlYaw;
        /**
         * Starts at Long.MIN_VALUE, the value held before any input has been received.
         */
        private long lastControlGameTime = Long.MIN_VALUE;

        private State(RagdollBody body, boolean previousNoPhysics, int lockedSlot) {
            this.body = body;
            this.previousNoPhysics = previousNoPhysics;
            this.lockedSlot = lockedSlot;
        }
    }
}
