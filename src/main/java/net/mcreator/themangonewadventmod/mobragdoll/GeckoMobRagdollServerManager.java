/*
 * Runs mob ragdolls on the server. There is one State per mob UUID, pairing the mob with a
 * simulated RagdollBody. start and resume save the mob's own AI and physics flags, lock the mob
 * and send a first pose. Each level tick, tickLevel counts the duration down, steps the body,
 * moves the mob to an anchor point derived from the body, and sends the pose on every second step.
 * stop restores the saved flags and hands the pelvis velocity back to the mob. remove only forgets
 * the entry, so the keys saved in persistent data let resume restart the ragdoll when the mob
 * joins a level again.
 */
package net.mcreator.themangonewadventmod.mobragdoll;

import java.util.ArrayList;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.mcreator.themangonewadventmod.TheMangoNewAdventModMod;
import net.mcreator.themangonewadventmod.mobragdoll.network.GeckoMobRagdollNetwork;
import net.mcreator.themangonewadventmod.mobragdoll.network.GeckoMobRagdollPosePacket;
import net.mcreator.themangonewadventmod.ragdoll.physics.RagdollBody;
import net.mcreator.themangonewadventmod.ragdoll.physics.RagdollImpactType;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.phys.Vec3;

/**
 * Server-side ragdoll controller for mobs.
 *
 * While a ragdoll is active the mob's AI is disabled and the entity follows a
 * simulated body each level tick. Saved persistent data lets the ragdoll resume
 * when the entity joins a level again.
 */
public final class GeckoMobRagdollServerManager {
    /**
     * Every key saved in the mob's persistent data shares this prefix.
     */
    private static final String PREFIX = "gecko_mob_ragdoll_";
    private static final String ACTIVE = PREFIX + "active";
    private static final String REMAINING_TICKS = PREFIX + "remaining_ticks";
    private static final String PREVIOUS_NO_AI = PREFIX + "previous_no_ai";
    private static final String PREVIOUS_NO_PHYSICS = PREFIX + "previous_no_physics";

    /** Per-node radii used to keep the entity anchor above the lowest body node. */
    private static final double[] NODE_RADII = {
            0.18,
            0.19,
            0.21,
            0.14, 0.14,
            0.12, 0.12,
            0.15, 0.15,
            0.13, 0.13
    };

    /**
     * This small gap is added above the lowest node's underside so the anchor sits just over the
     * surface the body lies on.
     */
    private static final double GROUND_CLEARANCE = 0.015;
    /**
     * The map is keyed by mob UUID. Loops that can stop or remove entries iterate over a copied
     * list rather than the live values.
     */
    private static final Map<UUID, State> STATES = new ConcurrentHashMap<>();

    private GeckoMobRagdollServerManager() {}

    /**
     * Any Mob is accepted; no further check is made.
     */
    public static boolean supports(Entity entity) {
        return entity instanceof Mob;
    }

    /**
     * Returns false for non-mobs, client-side mobs, removed mobs and dying mobs. The duration is
     * clamped to 1..12000 ticks, so 0 becomes 1 and 20000 becomes 12000. If the mob is already
     * ragdolled, only the countdown is reset; the body and the saved flags are left as they are.
     */
    public static boolean start(Entity entity, int durationTicks) {
        if (!(entity instanceof Mob mob)) return false;
        if (mob.level().isClientSide || mob.isRemoved() || mob.isDeadOrDying()) return false;

        int safeDuration = Math.max(1, Math.min(12000, durationTicks));
        State existing = STATES.get(mob.getUUID());
        if (existing != null) {
            existing.remainingTicks = safeDuration;
            saveRemaining(mob, safeDuration);
            sendPose(existing);
            return true;
        }

        // The mob's own flags are read and saved before lockMob overwrites them. Reversing this
        // order would make stop restore the locked values.
        CompoundTag data = mob.getPersistentData();
        data.putBoolean(ACTIVE, true);
        data.putInt(REMAINING_TICKS, safeDuration);
        data.putBoolean(PREVIOUS_NO_AI, mob.isNoAi());
        data.putBoolean(PREVIOUS_NO_PHYSICS, mob.noPhysics);

        State state = createState(mob, safeDuration, mob.isNoAi(), mob.noPhysics);
        STATES.put(mob.getUUID(), state);
        lockMob(state);
        sendPose(state);
        TheMangoNewAdventModMod.LOGGER.info("[UNIVERSAL-RAGDOLL] server START entity={} type={} uuid={} duration={}",
                mob.getName().getString(), mob.getType(), mob.getUUID(), safeDuration);
        return true;
    }

    /**
     * Rebuilds a ragdoll from the saved keys. The new body starts from the mob's current position
     * and motion, and simulationTick starts again at zero. Any State already held for this UUID is
     * replaced.
     */
    public static void resume(Entity entity) {
        if (!(entity instanceof Mob mob)) return;
        if (mob.level().isClientSide || mob.isRemoved()) return;

        CompoundTag data = mob.getPersistentData();
        if (!data.getBoolean(ACTIVE)) return;
        // A missing or zero saved count still gives one tick. The next tickLevel then decrements
        // it to 0 and stops the ragdoll.
        int remaining = Math.max(1, data.getInt(REMAINING_TICKS));
        State state = createState(mob, remaining,
                data.getBoolean(PREVIOUS_NO_AI),
                data.getBoolean(PREVIOUS_NO_PHYSICS));
        STATES.put(mob.getUUID(), state);
        lockMob(state);
        sendPose(state);
    }

    /**
     * The seed mixes both halves of the UUID with the game time, so the same mob ragdolled at a
     * different time passes a different seed to RagdollBody.
     */
    private static State createState(Mob mob, int remainingTicks, boolean previousNoAi, boolean previousNoPhysics) {
        long seed = mob.getUUID().getMostSignificantBits()
                ^ mob.getUUID().getLeastSignificantBits()
                ^ mob.level().getGameTime();
        return new State(mob,
                new RagdollBody(mob.position(), mob.getDeltaMovement(), mob.getYRot(), seed),
                remainingTicks, previousNoAi, previousNoPhysics);
    }

    /**
     * Even when no State exists, the saved keys are cleared, and the method returns false.
     * Otherwise the mob is restored before its keys are cleared, and tracking clients are told the
     * ragdoll is inactive.
     */
    public static boolean stop(Entity entity) {
        if (!(entity instanceof Mob mob)) return false;
        State state = STATES.remove(mob.getUUID());
        if (state == null) {
            clearSavedState(mob);
            return false;
        }
        restoreMob(state);
        clearSavedState(mob);
        GeckoMobRagdollNetwork.sendToTracking(mob, GeckoMobRagdollPosePacket.inactive(mob.getUUID()));
        TheMangoNewAdventModMod.LOGGER.info("[UNIVERSAL-RAGDOLL] server STOP entity={} type={} uuid={}",
                mob.getName().getString(), mob.getType(), mob.getUUID());
        return true;
    }

    /**
     * Unlike stop, this neither restores the mob's flags nor clears its persistent data. A mob
     * that leaves mid-ragdoll therefore keeps the ACTIVE key, and resume picks it up on rejoin.
     */
    public static void remove(Entity entity) {
        if (!(entity instanceof Mob mob)) return;
        State state = STATES.remove(mob.getUUID());
        if (state != null) {
            GeckoMobRagdollNetwork.sendToTracking(mob, GeckoMobRagdollPosePacket.inactive(mob.getUUID()));
        }
    }

    /**
     * Called once per level, so entries belonging to other levels are skipped. The map is copied
     * first because stop and remove change it inside the loop.
     */
    public static void tickLevel(ServerLevel level) {
        for (State state : new ArrayList<>(STATES.values())) {
            Mob mob = state.mob;
            if (mob.level() != level) continue;
            if (mob.isRemoved() || mob.isDeadOrDying()) {
                remove(mob);
                continue;
            }

            // With 3 ticks remaining, the first tick leaves 2, the second leaves 1, and the third
            // reaches 0 and calls stop before any step runs. The body therefore steps two times.
            state.remainingTicks--;
            if (state.remainingTicks <= 0) {
                stop(mob);
                continue;
            }
            // Saving the count every tick means a mob unloaded mid-ragdoll resumes with about the
            // time it had left.
            saveRemaining(mob, state.remainingTicks);

            // Re-assert the locked state every tick.
            lockMob(state);
            // The body steps first, and the mob is then placed at the anchor of the new pose.
            state.body.step(level, mob);
            followBody(state);

            state.simulationTick++;
            // Poses go out only on even step counts, which is every second tick. start, resume and
            // impacts send extra poses between these.
            if ((state.simulationTick & 1) == 0) sendPose(state);
        }
    }

    private static void lockMob(State state) {
        Mob mob = state.mob;
        mob.setNoAi(true);
        mob.noPhysics = true;
        mob.setSprinting(false);
        mob.stopRiding();
        mob.getNavigation().stop();
        mob.setTarget(null);
    }

    /**
     * Velocity and fall distance are zeroed so the mob's own motion never drifts from the body.
     * The body alone decides where the mob stands.
     */
    private static void followBody(State state) {
        Mob mob = state.mob;
        Vec3 anchor = calculateEntityAnchor(state.body);
        mob.noPhysics = true;
        mob.fallDistance = 0.0F;
        mob.setDeltaMovement(Vec3.ZERO);
        mob.setPos(anchor.x, anchor.y, anchor.z);
        mob.hasImpulse = true;
    }

    /**
     * Besides restoring the saved flags, the mob takes the pelvis velocity, so it keeps the body's
     * momentum when control returns to it.
     */
    private static void restoreMob(State state) {
        Mob mob = state.mob;
        Vec3 anchor = calculateEntityAnchor(state.body);
        Vec3 velocity = state.body.pelvisVelocity();
        mob.setNoAi(state.previousNoAi);
        mob.noPhysics = state.previousNoPhysics;
        mob.setPos(anchor.x, anchor.y, anchor.z);
        mob.setDeltaMovement(velocity);
        mob.fallDistance = 0.0F;
        mob.hasImpulse = true;
    }

    /**
     * The anchor takes x and z from the pelvis (node 0). Its y is the higher of pelvis.y - 0.86
     * and the lowest node underside plus GROUND_CLEARANCE. With the pelvis at y 65.0, the first
     * value is 64.14; a leg node at y 64.0 gives 64.0 - 0.14 + 0.015 = 63.875, so the anchor y is
     * 64.14. Nodes beyond the eleven radii, null nodes and non-finite nodes are ignored.
     */
    private static Vec3 calculateEntityAnchor(RagdollBody body) {
        Vec3[] positions = body.copyPositions();
        Vec3 pelvis = positions[0];
        double lowestSurfaceY = Double.POSITIVE_INFINITY;
        int count = Math.min(positions.length, NODE_RADII.length);
        for (int index = 0; index < count; index++) {
            Vec3 position = positions[index];
            if (position == null || !Double.isFinite(position.y)) continue;
            lowestSurfaceY = Math.min(lowestSurfaceY, position.y - NODE_RADII[index]);
        }
        double uprightFeetY = pelvis.y - 0.86;
        // If no node was usable, the upright estimate is used as the lowest surface too.
        if (!Double.isFinite(lowestSurfaceY)) lowestSurfaceY = uprightFeetY;
        double anchorY = Math.max(uprightFeetY, lowestSurfaceY + GROUND_CLEARANCE);
        return new Vec3(pelvis.x, anchorY, pelvis.z);
    }

    private static void sendPose(State state) {
        GeckoMobRagdollNetwork.sendToTracking(state.mob, GeckoMobRagdollPosePacket.active(
                state.mob.getUUID(), state.simulationTick, state.body.copyPositions()));
    }

    /**
     * Sends the current pose to one player only. Entities without an active ragdoll get nothing.
     */
    public static void syncTo(ServerPlayer viewer, Entity target) {
        State state = STATES.get(target.getUUID());
        if (state == null) return;
        GeckoMobRagdollNetwork.sendToPlayer(viewer, GeckoMobRagdollPosePacket.active(
                state.mob.getUUID(), state.simulationTick, state.body.copyPositions()));
    }

    public static boolean isActive(Entity entity) {
        return STATES.containsKey(entity.getUUID());
    }

    /**
     * Returns 0 for a mob with no active ragdoll.
     */
    public static int remainingTicks(Entity entity) {
        State state = STATES.get(entity.getUUID());
        return state == null ? 0 : state.remainingTicks;
    }

    public static void applyDamageImpact(Mob mob, DamageSource source, float damage) {
        State state = STATES.get(mob.getUUID());
        // Explosion damage is skipped here because applyExplosion pushes the body through the
        // detonate event.
        if (state == null || source.is(DamageTypeTags.IS_EXPLOSION)) return;

        // The hit point falls back in order: the source position, then the direct entity's
        // position, then the attacker's position. Failing those, it is a point at least half a
        // block above the body centre.
        Vec3 hitPosition = source.getSourcePosition();
        if (hitPosition == null && source.getDirectEntity() != null) hitPosition = source.getDirectEntity().position();
        if (hitPosition == null && source.getEntity() != null) hitPosition = source.getEntity().position();
        if (hitPosition == null) {
            hitPosition = state.body.bodyCenter().add(0.0, Math.max(0.5, mob.getBbHeight() * 0.5), 0.0);
        }

        RagdollImpactType type = classifyImpact(source);
        Vec3 direction = type == RagdollImpactType.FALL
                ? new Vec3(0.0, -1.0, 0.0)
                : state.body.bodyCenter().subtract(hitPosition);
        // Damage 2 gives 0.07 + 0.11 = 0.18, while damage 1 gives 0.125, which is raised to the
        // 0.14 floor. Fall impacts are then multiplied by 1.2 and push straight down instead of
        // away from the hit point.
        double strength = Math.max(0.14, 0.07 + damage * 0.055);
        if (type == RagdollImpactType.FALL) strength *= 1.2;
        state.body.applyImpact(hitPosition, direction, strength, type);
        sendPose(state);
    }

    private static RagdollImpactType classifyImpact(DamageSource source) {
        // A projectile as the direct entity wins before the damage type is checked. Fall, flying
        // into a wall and drowning count as FALL; anything else counts as MELEE.
        if (source.getDirectEntity() instanceof Projectile) return RagdollImpactType.PROJECTILE;
        if (source.is(DamageTypes.FALL) || source.is(DamageTypes.FLY_INTO_WALL)
                || source.is(DamageTypes.DROWN)) {
            return RagdollImpactType.FALL;
        }
        return RagdollImpactType.MELEE;
    }

    /**
     * Bodies whose centre is more than 10 blocks from the blast, or less than 1% exposed to it,
     * are skipped. At 5 blocks the distance factor is 0.5, and 0.5^0.72 is about 0.607, so
     * strength is 0.6 + 1.82 = 2.42. Full exposure keeps 2.42, and half exposure scales it by 0.71
     * to about 1.72. Each body is pushed away from the blast point, with strength capped at 4.
     */
    public static void applyExplosion(ServerLevel level, Vec3 explosionPosition) {
        for (State state : new ArrayList<>(STATES.values())) {
            Mob mob = state.mob;
            if (mob.level() != level || mob.isRemoved()) continue;
            double maximumRange = 10.0;
            double distance = state.body.bodyCenter().distanceTo(explosionPosition);
            if (distance > maximumRange) continue;
            double exposure = Explosion.getSeenPercent(explosionPosition, mob);
            if (exposure <= 0.01) continue;
            double distanceFactor = Math.max(0.0, 1.0 - distance / maximumRange);
            double strength = 0.6 + 3.0 * Math.pow(distanceFactor, 0.72);
            strength *= 0.42 + exposure * 0.58;
            state.body.applyImpact(explosionPosition,
                    state.body.bodyCenter().subtract(explosionPosition),
                    Math.min(4.0, strength), RagdollImpactType.EXPLOSION);
            sendPose(state);
        }
    }

    private static void saveRemaining(Mob mob, int remainingTicks) {
        mob.getPersistentData().putInt(REMAINING_TICKS, remainingTicks);
    }

    private static void clearSavedState(Mob mob) {
        CompoundTag data = mob.getPersistentData();
        data.remove(ACTIVE);
        data.remove(REMAINING_TICKS);
        data.remove(PREVIOUS_NO_AI);
        data.remove(PREVIOUS_NO_PHYSICS);
    }

    /**
     * Holds one mob's ragdoll. The mob, its body and its saved flags are fixed for the life of the
     * entry; only the countdown and the step count change.
     */
    private static final class State {
        private final Mob mob;
        private final RagdollBody body;
        private final boolean previousNoAi;
        private final boolean previousNoPhysics;
        private int remainingTicks;
        /**
         * Counts the steps taken since this State was created. It is sent with each pose and
         * decides which ticks send one.
         */
        private int simulationTick;

        private State(Mob mob, RagdollBody body, int remainingTicks, boolean previousNoAi, boolean previousNoPhysics) {
            this.mob = mob;
            this.body = body;
            this.remainingTicks = remainingTicks;
            this.previousNoAi = previousNoAi;
            this.previousNoPhysics = previousNoPhysics;
        }
    }
}
