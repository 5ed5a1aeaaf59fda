/*
 * Keeps one linked creature alive near a heart block, and only while a pale-oak log sits directly
 * above and below the heart and it is night. Each server tick counts down two cooldowns and
 * advances particle trails. It then recomputes the block's stage, writes it back only when it
 * changes, and tries a spawn every 40 ticks. When the linked creature is hit, onLinkedCreakingHit
 * draws particle trails both ways between heart and creature and may grow resin clumps beside
 * nearby pale-oak logs. The link UUID and both cooldowns persist in NBT, while trails live only in
 * memory.
 */
package net.mcreator.themangonewadventmod.block.entity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.mcreator.themangonewadventmod.block.CreakingHeartBlock;
import net.mcreator.themangonewadventmod.block.state.CreakingHeartStage;
import net.mcreator.themangonewadventmod.entity.CreakingEntity;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModBlockEntities;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModBlocks;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEntities;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModParticleTypes;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.Vec3;

public class CreakingHeartBlockEntity extends BlockEntity {
    /**
     * UUID of the single creature this heart spawned, or null. It is cleared when the next spawn
     * check finds the entity missing or dead, whenever the heart is not awake, and by
     * killLinkedCreaking.
     */
    private UUID linkedCreakingUuid;
    /**
     * Ticks left before resin may grow again. It is set to 100 after a growth and decremented once
     * per server tick.
     */
    private int resinCooldown = 0;
    /**
     * Ticks left before the next spawn attempt. Each attempt resets it to 40.
     */
    private int spawnCheckCooldown = 0;
    /**
     * Trails in progress, at most one per target UUID. They are not saved, so an unloaded heart
     * loses them.
     */
    private final List<TrailAnimation> activeTrails = new ArrayList<>();

    /**
     * Each growth places 2 or 3 clumps, or fewer if fewer free spots exist.
     */
    private static final int RESIN_MIN_GROWTH = 2;
    private static final int RESIN_MAX_GROWTH = 3;
    private static final int RESIN_COOLDOWN_TICKS = 100;
    /**
     * Spawn offsets are drawn from -16..16 on x and z and from -3..3 on y around the heart.
     */
    private static final int SPAWN_SEARCH_RADIUS = 16;
    private static final int SPAWN_VERTICAL_RADIUS = 3;

    public CreakingHeartBlockEntity(BlockPos pos, BlockState state) {
        super(TheMangoNewAdventModModBlockEntities.CREAKING_HEART.get(), pos, state);
    }

    public static void serverTick(Level level, BlockPos pos, BlockState state, CreakingHeartBlockEntity heart) {
        if (!(level instanceof ServerLevel serverLevel))
            return;

        if (heart.resinCooldown > 0)
            heart.resinCooldown--;
        if (heart.spawnCheckCooldown > 0)
            heart.spawnCheckCooldown--;

        // Trails advance before the stage check, so a trail already running keeps playing after
        // the heart turns dormant.
        heart.tickTrailAnimations(serverLevel, pos);

        CreakingHeartStage nextStage = heart.getCurrentStage(serverLevel, pos);
        // Flag 3 updates neighbours and sends the change to clients. The comparison avoids an
        // update on every tick.
        if (state.m_61143_(CreakingHeartBlock.STAGE) != nextStage)
            serverLevel.m_7731_(pos, state.m_61124_(CreakingHeartBlock.STAGE, nextStage), 3);

        if (nextStage != CreakingHeartStage.AWAKE) {
            // This runs every tick in a non-awake stage, but it does nothing once the link is
            // null.
            heart.discardLinkedCreaking();
            return;
        }

        if (heart.spawnCheckCooldown <= 0) {
            heart.spawnCheckCooldown = 40;
            heart.trySpawnLinkedCreaking(serverLevel, pos);
        }
    }

    /**
     * The order matters: a missing log pair gives UPROOTED even at night, and daytime with both
     * logs gives DORMANT.
     */
    private CreakingHeartStage getCurrentStage(ServerLevel level, BlockPos pos) {
        if (!hasPaleOakLogConnection(level, pos))
            return CreakingHeartStage.UPROOTED;
        if (!level.m_46462_())
            return CreakingHeartStage.DORMANT;
        return CreakingHeartStage.AWAKE;
    }

    /**
     * Only the blocks straight above and below count; logs at the sides or on diagonals do not.
     */
    private boolean hasPaleOakLogConnection(ServerLevel level, BlockPos pos) {
        BlockState above = level.m_8055_(pos.m_7494_());
        BlockState below = level.m_8055_(pos.m_7495_());
        return isPaleOakLog(above) && isPaleOakLog(below);
    }

    private static boolean isPaleOakLog(BlockState state) {
        return state.m_60713_(TheMangoNewAdventModModBlocks.PALE_OAK_LOG.get());
    }

    private void trySpawnLinkedCreaking(ServerLevel level, BlockPos heartPos) {
        // A live linked creature blocks spawning. A UUID that no longer resolves to a living
        // loaded entity is dropped so that a replacement can spawn.
        if (linkedCreakingUuid != null) {
            Entity existing = level.m_8791_(linkedCreakingUuid);
            if (existing != null && existing.m_6084_())
                return;
            linkedCreakingUuid = null;
            m_6596_();
        }

        // When no spot is found, the next try comes after the 40-tick spawn cooldown.
        BlockPos spawnPos = findSpawnPos(level, heartPos);
        if (spawnPos == null)
            return;

        CreakingEntity creaking = TheMangoNewAdventModModEntities.CREAKING.get().m_20615_(level);
        if (creaking == null)
            return;

        // Places the creature at the block's horizontal center, with a random yaw in 0..360 and
        // zero pitch.
        creaking.m_7678_(spawnPos.m_123341_() + 0.5, spawnPos.m_123342_(), spawnPos.m_123343_() + 0.5, level.f_46441_.m_188501_() * 360.0F, 0.0F);
        // Stores the heart position, packed into a long, in the creature's persistent data.
        // killLinkedCreaking removes this key again.
        creaking.getPersistentData().m_128356_("CreakingHeartPos", heartPos.m_121878_());
        level.m_7967_(creaking);
        CreakingHeartBlock.playCreakingHeartSound(level, heartPos, "creaking_heart_spawnmob", 1.0F, 1.0F);
        linkedCreakingUuid = creaking.m_20148_();
        m_6596_();
    }

    /**
     * Makes up to 32 random tries. A candidate needs empty blocks at itself and above it, plus a
     * sturdy top face beneath it. For example, nextInt(33) - 16 gives a dx in -16..16.
     */
    private BlockPos findSpawnPos(ServerLevel level, BlockPos heartPos) {
        RandomSource random = level.f_46441_;
        for (int i = 0; i < 32; i++) {
            int dx = random.m_188503_(SPAWN_SEARCH_RADIUS * 2 + 1) - SPAWN_SEARCH_RADIUS;
            int dy = random.m_188503_(SPAWN_VERTICAL_RADIUS * 2 + 1) - SPAWN_VERTICAL_RADIUS;
            int dz = random.m_188503_(SPAWN_SEARCH_RADIUS * 2 + 1) - SPAWN_SEARCH_RADIUS;
            BlockPos candidate = heartPos.m_7918_(dx, dy, dz);
            if (level.m_46859_(candidate) && level.m_46859_(candidate.m_7494_()) && level.m_8055_(candidate.m_7495_()).m_60783_(level, candidate.m_7495_(), Direction.UP))
                return candidate;
        }
        return null;
    }

    /**
     * Ignored unless the heart's current block state is AWAKE, so hits in daytime or while
     * uprooted start no trail and grow no resin.
     */
    public void onLinkedCreakingHit(Entity creaking) {
        if (!(f_58857_ instanceof ServerLevel serverLevel))
            return;
        if (m_58900_().m_61143_(CreakingHeartBlock.STAGE) != CreakingHeartStage.AWAKE)
            return;

        startConnectionTrail(serverLevel, creaking, f_58858_);
        tryGenerateResin(serverLevel, f_58858_);
        m_6596_();
    }

    /**
     * The cooldown is set only after a growth, so a hit that finds no free spot lets the next hit
     * try again at once.
     */
    private void tryGenerateResin(ServerLevel level, BlockPos heartPos) {
        if (resinCooldown > 0)
            return;

        List<ResinPlacement> candidates = new ArrayList<>();
        Set<BlockPos> usedPositions = new HashSet<>();
        // Scans the 7x7x7 cube of 343 positions centered on the heart, looking for pale-oak logs.
        for (BlockPos scanPos : BlockPos.m_121940_(heartPos.m_7918_(-3, -3, -3), heartPos.m_7918_(3, 3, 3))) {
            if (!isPaleOakLog(level.m_8055_(scanPos)))
                continue;

            for (Direction direction : Direction.Plane.HORIZONTAL) {
                // Stores an immutable copy because it becomes a set key and a candidate position
                // that must not change after it is added.
                BlockPos placePos = scanPos.m_121945_(direction).m_7949_();
                // The set drops spots that touch two logs. The first log and direction reached
                // keep the spot.
                if (!level.m_46859_(placePos) || !usedPositions.add(placePos))
                    continue;
                // The direction points from the log toward the free spot.
                candidates.add(new ResinPlacement(placePos, direction));
            }
        }

        if (candidates.isEmpty())
            return;

        // 2 + nextInt(2) gives 2 or 3.
        int amount = RESIN_MIN_GROWTH + level.f_46441_.m_188503_(RESIN_MAX_GROWTH - RESIN_MIN_GROWTH + 1);
        for (int i = 0; i < amount && !candidates.isEmpty(); i++) {
            int index = level.f_46441_.m_188503_(candidates.size());
            // Removing the pick means no spot is chosen twice within one growth.
            ResinPlacement placement = candidates.remove(index);
            BlockState resinState = createResinState(placement.direction);
            level.m_7731_(placement.pos, resinState, 3);
        }
        resinCooldown = RESIN_COOLDOWN_TICKS;
        m_6596_();
    }

    /**
     * Uses the horizontal facing property if the resin block has one, then the general facing
     * property, and otherwise the default state unchanged.
     */
    private static BlockState createResinState(Direction direction) {
        BlockState state = TheMangoNewAdventModModBlocks.RESIN_CLUMP.get().m_49966_();
        if (state.m_61138_(BlockStateProperties.f_61374_))
            return state.m_61124_(BlockStateProperties.f_61374_, direction);
        if (state.m_61138_(BlockStateProperties.f_61372_))
            return state.m_61124_(BlockStateProperties.f_61372_, direction);
        return state;
    }

    /**
     * A repeat hit while this entity's trail is still running neither restarts the trail nor
     * replays the sound. A new trail lasts 34 ticks.
     */
    private void startConnectionTrail(ServerLevel level, Entity entity, BlockPos heartPos) {
        for (TrailAnimation trail : activeTrails) {
            if (trail.targetUuid.equals(entity.m_20148_()))
                return;
        }

        CreakingHeartBlock.playCreakingHeartSound(level, heartPos, "creaking_heart_trail", 1.0F, 1.0F);
        activeTrails.add(new TrailAnimation(entity.m_20148_(), 34));
    }

    /**
     * Drops trails whose target is gone or dead. Otherwise it emits a forward frame (heart to
     * target) and a reverse frame (target to heart), each with its own particle, then ages the
     * trail and removes it after 34 frames.
     */
    private void tickTrailAnimations(ServerLevel level, BlockPos heartPos) {
        Iterator<TrailAnimation> iterator = activeTrails.iterator();
        while (iterator.hasNext()) {
            TrailAnimation trail = iterator.next();
            Entity target = level.m_8791_(trail.targetUuid);
            if (target == null || !target.m_6084_()) {
                iterator.remove();
                continue;
            }

            spawnFlowingTrailFrame(level, heartPos, target, trail.age, trail.duration, false, TheMangoNewAdventModModParticleTypes.EYEBLOSSOM_OPEN.get());
            spawnFlowingTrailFrame(level, heartPos, target, trail.age, trail.duration, true, TheMangoNewAdventModModParticleTypes.EYEBLOSSOM_CLOSE.get());

            trail.age++;
            if (trail.age >= trail.duration)
                iterator.remove();
        }
    }

    private static void spawnFlowingTrailFrame(ServerLevel level, BlockPos heartPos, Entity target, int age, int duration, boolean reverse, SimpleParticleType particleType) {
        Vec3 heartCenter = Vec3.m_82512_(heartPos);
        // The target point is 55% up the entity's bounding box.
        Vec3 targetCenter = target.m_20182_().m_82520_(0.0, target.m_20206_() * 0.55, 0.0);
        Vec3 toTarget = targetCenter.m_82546_(heartCenter);
        double targetDistance = toTarget.m_82553_();
        // Stops when the target point is at the heart's center, because that zero vector cannot be
        // normalized.
        if (targetDistance <= 0.01)
            return;

        Vec3 directionToTarget = toTarget.m_82541_();
        Vec3 start = reverse ? targetCenter : heartCenter;
        // The forward path runs to 1.25 blocks past the target point. The reverse path stops 0.35
        // blocks short of the heart's center.
        Vec3 end = reverse ? heartCenter.m_82546_(directionToTarget.m_82490_(0.35)) : targetCenter.m_82549_(directionToTarget.m_82490_(1.25));
        Vec3 path = end.m_82546_(start);
        double pathDistance = path.m_82553_();
        if (pathDistance <= 0.01)
            return;

        Vec3 pathDirection = path.m_82541_();
        Vec3 side = pathDirection.m_82537_(new Vec3(0.0, 1.0, 0.0));
        // For a vertical path, the cross product with up is near zero, so the x axis is used as
        // the side vector. The vertical vector is then perpendicular to both the side vector and
        // the path.
        if (side.m_82556_() < 0.001)
            side = new Vec3(1.0, 0.0, 0.0);
        else
            side = side.m_82541_();
        Vec3 vertical = side.m_82537_(pathDirection).m_82541_();

        // Progress is where the trail's head sits along the path. At age 0 with duration 34 it is
        // about 0.029, and the reverse head runs at 92% of that.
        double progress = Math.min(1.0, (age + 1.0) / duration);
        if (reverse)
            progress = Math.min(1.0, progress * 0.92);

        // Frames whose age is a multiple of 5 (0, 5, 10, ...) emit two particles; all other frames
        // emit one.
        int count = age % 5 == 0 ? 2 : 1;
        List<Vec3> spawnedThisFrame = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            Vec3 particlePos = findLooseFlowParticlePosition(level, start, path, side, vertical, target, progress, reverse, spawnedThisFrame);
            if (particlePos == null)
                continue;

            spawnTrailParticle(level, particlePos, pathDirection, particleType);
            spawnedThisFrame.add(particlePos);
        }
    }

    /**
     * Picks t in [progress - 0.24, progress], a segment trailing the head. The spread scales with
     * the target's size, and t controls how wide the offset is. A sine term adds a sideways ripple
     * of ±0.07 that shifts with game time. Up to 12 tries reject points within squared distance
     * 0.85 of particles already spawned this frame; null means every try failed.
     */
    private static Vec3 findLooseFlowParticlePosition(ServerLevel level, Vec3 start, Vec3 path, Vec3 side, Vec3 vertical, Entity target, double progress, boolean reverse, List<Vec3> existing) {
        double trailBack = 0.24;
        double minT = Math.max(0.0, progress - trailBack);
        double maxT = progress;
        if (maxT <= minT)
            return null;

        // For example, a target 0.9 wide gives max(0.55, 1.125) = 1.125 blocks of side spread.
        double horizontalSpread = Math.max(0.55, target.m_20205_() * 1.25);
        double verticalSpread = Math.max(0.9, target.m_20206_() * 0.42);
        for (int attempt = 0; attempt < 12; attempt++) {
            double t = minT + level.f_46441_.m_188500_() * (maxT - minT);
            // Flipping t for the reverse path makes widen grow from 0.45 at the heart end to 1.0
            // at the target end in both directions.
            double bodyBias = reverse ? 1.0 - t : t;
            bodyBias = Math.max(0.0, Math.min(1.0, bodyBias));
            double widen = 0.45 + bodyBias * 0.55;
            double sideOffset = randomBetween(level, -horizontalSpread, horizontalSpread) * widen;
            double verticalOffset = randomBetween(level, -verticalSpread, verticalSpread) * widen;
            double wave = Math.sin(t * 17.0 + level.m_46467_() * 0.18) * 0.07;
            Vec3 base = start.m_82549_(path.m_82490_(t));
            Vec3 pos = base
                    .m_82549_(side.m_82490_(sideOffset + wave))
                    .m_82549_(vertical.m_82490_(verticalOffset));

            // compared as squared distance
            boolean tooClose = false;
            for (Vec3 other : existing) {
                if (other.m_82557_(pos) < 0.85) {
                    tooClose = true;
                    break;
                }
            }
            if (!tooClose)
                return pos;
        }
        return null;
    }

    private static double randomBetween(ServerLevel level, double min, double max) {
        return min + level.f_46441_.m_188500_() * (max - min);
    }

    private static void spawnTrailParticle(ServerLevel level, Vec3 pos, Vec3 direction, SimpleParticleType particleType) {
        // With count 0, the server sends one particle whose offset arguments act as its motion, so
        // it drifts along the path at 0.24 times the unit direction.
        level.m_8767_(particleType, pos.f_82479_, pos.f_82480_, pos.f_82481_, 0, direction.f_82479_ * 0.24, direction.f_82480_ * 0.24, direction.f_82481_ * 0.24, 1.0);
    }

    public boolean isLinkedCreaking(Entity entity) {
        return linkedCreakingUuid != null && entity.m_20148_().equals(linkedCreakingUuid);
    }

    /**
     * Removes the creature without a death. It is used when the heart is no longer awake.
     */
    private void discardLinkedCreaking() {
        if (!(f_58857_ instanceof ServerLevel serverLevel))
            return;
        if (linkedCreakingUuid != null) {
            Entity entity = serverLevel.m_8791_(linkedCreakingUuid);
            if (entity != null)
                entity.m_146870_();
            linkedCreakingUuid = null;
            m_6596_();
        }
    }

    /**
     * Marks the creature with a forced-death flag and clears its stored heart position. It then
     * deals 1000 damage, and if the creature is still alive, sets its health to 0 and calls die.
     * Entities that are not living are just removed. The link is cleared even when the entity is
     * not found.
     */
    public void killLinkedCreaking() {
        if (!(f_58857_ instanceof ServerLevel serverLevel))
            return;
        if (linkedCreakingUuid != null) {
            Entity entity = serverLevel.m_8791_(linkedCreakingUuid);
            if (entity != null) {
                entity.getPersistentData().m_128379_("CreakingHeartForcedDeath", true);
                entity.getPersistentData().m_128473_("CreakingHeartPos");
                if (entity instanceof LivingEntity livingEntity) {
                    livingEntity.m_6469_(serverLevel.m_269111_().m_269264_(), 1000.0F);
                    if (livingEntity.m_6084_()) {
                        livingEntity.m_21153_(0.0F);
                        livingEntity.m_6667_(serverLevel.m_269111_().m_269264_());
                    }
                } else {
                    entity.m_146870_();
                }
            }
            linkedCreakingUuid = null;
            m_6596_();
        }
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        // A missing UUID key loads as null. Missing int keys read as 0.
        linkedCreakingUuid = tag.m_128403_("LinkedCreaking") ? tag.m_128342_("LinkedCreaking") : null;
        resinCooldown = tag.m_128451_("ResinCooldown");
        spawnCheckCooldown = tag.m_128451_("SpawnCheckCooldown");
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        // Leaving out the key when unlinked makes load restore null.
        if (linkedCreakingUuid != null)
            tag.m_128362_("LinkedCreaking", linkedCreakingUuid);
        tag.m_128405_("ResinCooldown", resinCooldown);
        tag.m_128405_("SpawnCheckCooldown", spawnCheckCooldown);
    }

    private static class TrailAnimation {
        private final UUID targetUuid;
        private final int duration;
        /**
         * Counts the frames emitted so far; tickTrailAnimations removes the trail when age reaches
         * duration.
         */
        private int age;

        private TrailAnimation(UUID targetUuid, int duration) {
            this.targetUuid = targetUuid;
            this.duration = duration;
            this.age = 0;
        }
    }

    private static class ResinPlacement {
        private final BlockPos pos;
        private final Direction direction;

        private ResinPlacement(BlockPos pos, Direction direction) {
            this.pos = pos;
            this.direction = direction;
        }
    }
}
