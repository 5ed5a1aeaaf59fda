package net.mcreator.themangonewadventmod.entity;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.PlayMessages;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Entity that carries a block and moves it to a target position, on the ground, along walls or by digging.
 */
public class RollingBlockEntity extends Monster {
    private static final EntityDataAccessor<Integer> BLOCK_STATE =
            SynchedEntityData.m_135353_(RollingBlockEntity.class, EntityDataSerializers.f_135028_);

    // Block-entity data of the carried block.
    private static final EntityDataAccessor<CompoundTag> BLOCK_ENTITY_DATA =
            SynchedEntityData.m_135353_(RollingBlockEntity.class, EntityDataSerializers.f_135042_);

    private static final EntityDataAccessor<Long> TARGET_POS =
            SynchedEntityData.m_135353_(RollingBlockEntity.class, EntityDataSerializers.f_244073_);

    private static final EntityDataAccessor<Boolean> MOVING =
            SynchedEntityData.m_135353_(RollingBlockEntity.class, EntityDataSerializers.f_135035_);

    private static final EntityDataAccessor<Integer> MOVE_START_TICK =
            SynchedEntityData.m_135353_(RollingBlockEntity.class, EntityDataSerializers.f_135028_);

    // Whether this entity carries an armor stand.
    private static final EntityDataAccessor<Boolean> ARMOR_STAND_CARRIER =
            SynchedEntityData.m_135353_(RollingBlockEntity.class, EntityDataSerializers.f_135035_);

    // Ground blocks use normal pathfinding. Vertical wall blocks climb the wall cylindrically.
    private static final int MODE_IDLE = 0;
    private static final int MODE_GROUND = 1;
    private static final int MODE_WALL_APPROACH = 2;
    private static final int MODE_WALL_CLIMB = 3;
    private static final int MODE_WALL_FINISH = 4;
    private static final int MODE_DIG = 5;

    private static final double WALL_VERTICAL_SPEED = 0.08D;
    private static final double WALL_ANGLE_SPEED = 0.14D;
    private static final double WALL_FINISH_SPEED = 0.18D;
    private static final double DIG_MOVE_SPEED = 0.16D;
    private static final int DIG_TIME = 8;

    private static final int ROLL_SOUND_INTERVAL = 6;

    private static final int CHEST_LID_INTERVAL = 8;
    private static final int CHEST_SPILL_INTERVAL = 4;

    private static final int FURNACE_SMOKE_INTERVAL = 2;
    private static final int FURNACE_FIRE_INTERVAL = 8;
    private static final int FURNACE_SOUND_INTERVAL = 20;

    private static final int TNT_FUSE_TICKS = 80;
    private static final int BEE_SPAWN_INTERVAL = 28;
    private static final int DISPENSER_INTERVAL = 8;
    private static final int DROPPER_INTERVAL = 10;
    private static final int HOPPER_INTERVAL = 5;
    private static final int PISTON_INTERVAL = 6;
    private static final int OBSERVER_INTERVAL = 12;
    private static final int END_PORTAL_INTERVAL = 3;
    private static final int SCULK_SHRIEK_INTERVAL = 20;
    private static final int SCULK_SHRIEKS_BEFORE_WARDEN = 3;
    private static final float BLUE_ICE_FREEZE_DAMAGE = 12.0F;
    private static final int BEACON_EFFECT_DURATION = 40;
    private static final int BEACON_EFFECT_INTERVAL = 20;
    private static final int SHULKER_LID_INTERVAL = 10;
    private static final int SHULKER_SHOOT_INTERVAL = 24;
    private static final int STONECUTTER_DAMAGE_INTERVAL = 10;
    private static final int GRINDSTONE_INTERVAL = 10;
    private static final int AMETHYST_GROW_INTERVAL = 20;
    private static final int LODESTONE_PULL_INTERVAL = 2;
    private static final int LIGHTNING_ROD_CHANCE = 180;
    private static final float ANVIL_CRUSH_DAMAGE = 12.0F;
    private static final double ANVIL_JUMP_POWER = 0.92D;
    private static final int TEMPORARY_SCULK_DURATION = 100;
    private static final int DYNAMIC_LIGHT_DURATION = 4;
    private static final int CAULDRON_SPRAY_INTERVAL = 12;
    private static final int END_ROD_SHEEP_INTERVAL = 10;
    private static final int SPONGE_INTERVAL = 8;
    private static final int COMPOSTER_SPRAY_INTERVAL = 8;
    private static final int SNOW_ABSORB_INTERVAL = 5;
    private static final int PUMPKIN_CHECK_INTERVAL = 5;
    private static final int PUMPKIN_CHEW_DURATION = 80;
    private static final int PUMPKIN_TORCH_SEARCH_DISTANCE = 2;
    private static final int HEAD_EFFECT_INTERVAL = 20;
    private static final int ZOMBIE_FLESH_LIMIT = 4;
    private static final int SKELETON_BONEMEAL_LIMIT = 4;
    private static final int DRAGON_FLEE_INTERVAL = 10;
    private static final int DRAGON_ROAR_INTERVAL = 60;

    /**
     * Each flag is one bit of a long, which allows at most 64 block behaviors; the highest shift
     * used is 49.
     */
    private static final long FLAG_TNT = 1L << 0;
    private static final long FLAG_BELL = 1L << 1;
    private static final long FLAG_JUKEBOX = 1L << 2;
    private static final long FLAG_BEEHIVE = 1L << 3;
    private static final long FLAG_ICE = 1L << 4;
    private static final long FLAG_MAGMA = 1L << 5;
    private static final long FLAG_SOUL = 1L << 6;
    private static final long FLAG_SLIME = 1L << 7;
    private static final long FLAG_HONEY = 1L << 8;
    private static final long FLAG_DISPENSER = 1L << 9;
    private static final long FLAG_DROPPER = 1L << 10;
    private static final long FLAG_HOPPER = 1L << 11;
    private static final long FLAG_PISTON = 1L << 12;
    private static final long FLAG_OBSERVER = 1L << 13;
    private static final long FLAG_REDSTONE_LAMP = 1L << 14;
    private static final long FLAG_SAND = 1L << 15;
    private static final long FLAG_LEAVES = 1L << 16;
    private static final long FLAG_SNOW_BLOCK = 1L << 17;
    private static final long FLAG_CACTUS = 1L << 18;
    private static final long FLAG_SCULK = 1L << 19;
    private static final long FLAG_SCULK_CATALYST = 1L << 20;
    private static final long FLAG_ENCHANTING = 1L << 21;
    private static final long FLAG_ENDER_CHEST = 1L << 22;
    private static final long FLAG_RESPAWN_ANCHOR = 1L << 23;
    private static final long FLAG_BEACON = 1L << 24;
    private static final long FLAG_ANVIL = 1L << 25;
    private static final long FLAG_STONECUTTER = 1L << 26;
    private static final long FLAG_GRINDSTONE = 1L << 27;
    private static final long FLAG_SHULKER = 1L << 28;
    private static final long FLAG_AMETHYST = 1L << 29;
    private static final long FLAG_LODESTONE = 1L << 30;
    private static final long FLAG_PIGLIN_HEAD = 1L << 31;
    private static final long FLAG_CREEPER_HEAD = 1L << 32;
    private static final long FLAG_CONDUIT = 1L << 33;
    private static final long FLAG_LIGHTNING_ROD = 1L << 34;
    private static final long FLAG_LIGHT = 1L << 35;
    private static final long FLAG_CAULDRON = 1L << 36;
    private static final long FLAG_END_ROD = 1L << 37;
    private static final long FLAG_SPONGE = 1L << 38;
    private static final long FLAG_FRAGILE_EGG = 1L << 39;
    private static final long FLAG_COMPOSTER = 1L << 40;
    private static final long FLAG_SNOW_LAYER = 1L << 41;
    private static final long FLAG_PUMPKIN = 1L << 42;
    private static final long FLAG_CHEST = 1L << 43;
    private static final long FLAG_ACTIVE_FURNACE = 1L << 44;
    private static final long FLAG_ZOMBIE_HEAD = 1L << 45;
    private static final long FLAG_SKELETON_HEAD = 1L << 46;
    private static final long FLAG_PLAYER_HEAD = 1L << 47;
    private static final long FLAG_WITHER_SKELETON_HEAD = 1L << 48;
    private static final long FLAG_DRAGON_HEAD = 1L << 49;

    private int moveMode = MODE_IDLE;
    private BlockPos wallApproachPos = BlockPos.f_121853_;

    private double wallAngle;
    private double wallY;
    private double wallRadius = 1.05D;

    private BlockPos digNextPos;
    private int digMineTicks;

    private int tntFuse = -1;
    private int spawnedBees = 0;
    private boolean leafDropDone = false;

    private boolean jukeboxStarted = false;
    private boolean slimeWasOnGround = false;
    private int shriekerWarningCount = 0;
    private boolean wardenSummoned = false;
    private boolean anvilWasOnGround = false;
    private boolean anvilHasJumped = false;

    private int zombieFleshDropped = 0;
    private int skeletonBonemealUses = 0;

    private transient BlockState cachedBlockState;
    /**
     * Integer.MIN_VALUE marks the cached state as unset, so the first lookup always decodes.
     */
    private transient int cachedBlockStateId = Integer.MIN_VALUE;
    private transient int cachedBehaviorStateId = Integer.MIN_VALUE;
    private transient long cachedBehaviorFlags = 0L;
    private transient String cachedBlockPath = "";
    private transient BlockEntity cachedStoredBlockEntity;
    private transient int cachedStoredBlockEntityStateId = Integer.MIN_VALUE;
    private transient int cachedStoredBlockEntityDataHash = 0;

    private final Set<UUID> endRodProcessedSheep = new HashSet<>();

    private int pumpkinChewTicks = 0;
    private boolean pumpkinSpeedBoost = false;
    private BlockPos pumpkinTorchPos;

    private boolean spongeActionComplete = false;

    // Set when movement starts while carrying a wet sponge.
    private boolean wetSpongeReleasePending = false;

    private BlockPos lastDynamicLightPos;

    public RollingBlockEntity(PlayMessages.SpawnEntity packet, Level world) {
        this(TheMangoNewAdventModModEntities.ROLLING_BLOCK.get(), world);
    }

    public RollingBlockEntity(EntityType<RollingBlockEntity> type, Level world) {
        super(type, world);
        this.m_274367_(0.6F);
        this.f_21364_ = 0;
        this.m_21557_(false);
        this.m_20242_(false);
        this.m_20331_(true);
        this.f_19794_ = false;
        this.m_21530_();
    }

    @Override
    protected void m_8099_() {
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // The default carried block is the registry default state, and the default target is the
        // origin packed as a long.
        this.f_19804_.m_135372_(BLOCK_STATE, Block.m_49956_(Blocks.f_50069_.m_49966_()));
        this.f_19804_.m_135372_(BLOCK_ENTITY_DATA, new CompoundTag());
        this.f_19804_.m_135372_(TARGET_POS, BlockPos.f_121853_.m_121878_());
        this.f_19804_.m_135372_(MOVING, false);
        this.f_19804_.m_135372_(MOVE_START_TICK, 0);
        this.f_19804_.m_135372_(ARMOR_STAND_CARRIER, false);
    }

    public void setBlockState(BlockState state) {
        this.f_19804_.m_135381_(BLOCK_STATE, Block.m_49956_(state));
        invalidateBlockStateCache();
    }

    public BlockState getBlockState() {
        int currentId = this.f_19804_.m_135370_(BLOCK_STATE);
        // Decode the block state and registry path only when the synced id changes; a changed
        // block also drops the cached stored block entity.
        if (cachedBlockState == null || cachedBlockStateId != currentId) {
            cachedBlockStateId = currentId;
            cachedBlockState = Block.m_49803_(currentId);
            ResourceLocation blockKey = ForgeRegistries.BLOCKS.getKey(cachedBlockState.m_60734_());
            // An unregistered block yields an empty path rather than null.
            cachedBlockPath = blockKey == null ? "" : blockKey.m_135815_();
            invalidateStoredBlockEntityCache();
        }
        return cachedBlockState;
    }

    private void invalidateBlockStateCache() {
        cachedBlockStateId = Integer.MIN_VALUE;
        cachedBlockState = null;
        cachedBlockPath = "";
        cachedBehaviorStateId = Integer.MIN_VALUE;
        cachedBehaviorFlags = 0L;
        invalidateStoredBlockEntityCache();
    }

    private void invalidateStoredBlockEntityCache() {
        cachedStoredBlockEntity = null;
        cachedStoredBlockEntityStateId = Integer.MIN_VALUE;
        cachedStoredBlockEntityDataHash = 0;
    }

    public void setArmorStandCarrier(boolean value) {
        this.f_19804_.m_135381_(ARMOR_STAND_CARRIER, value);
    }

    public boolean isArmorStandCarrier() {
        return this.f_19804_.m_135370_(ARMOR_STAND_CARRIER);
    }

    public boolean shouldRenderSideways() {
        return false;
    }

    public boolean isLightEmittingBlock() {
        return getRenderBlockState().m_60791_() > 0;
    }

    /**
     * Stores a copy of the source block's block-entity data; null stores an empty tag.
     */
    public void setBlockEntityData(CompoundTag tag) {
        // The tag is copied on the way in and again on the way out, so callers never share the
        // synced instance.
        this.f_19804_.m_135381_(BLOCK_ENTITY_DATA, tag == null ? new CompoundTag() : tag.m_6426_());
        invalidateStoredBlockEntityCache();
    }

    public CompoundTag getBlockEntityData() {
        return this.f_19804_.m_135370_(BLOCK_ENTITY_DATA).m_6426_();
    }

    public void setTarget(BlockPos target) {
        this.f_19804_.m_135381_(TARGET_POS, target.m_121878_());
        this.f_19804_.m_135381_(MOVING, true);
        // The move start tick is the entity's age when the target is set, so elapsed move time is
        // counted from this call.
        this.f_19804_.m_135381_(MOVE_START_TICK, this.f_19797_);
        if (isChestBlock()) playChestLidSound(true);
        // Per-move counters and one-shot flags are reset so the effects of each block can fire
        // again on every new target.
        spawnedBees = 0;
        leafDropDone = false;
        slimeWasOnGround = false;
        shriekerWarningCount = 0;
        wardenSummoned = false;
        // The anvil's ground state is taken before the launch below, so the first landing of this
        // move can be detected.
        anvilWasOnGround = this.m_20096_();
        anvilHasJumped = false;
        endRodProcessedSheep.clear();
        pumpkinChewTicks = 0;
        pumpkinSpeedBoost = false;
        pumpkinTorchPos = null;
        spongeActionComplete = false;
        // Only a wet sponge arms the release on this move.
        wetSpongeReleasePending = getBlockState().m_60713_(Blocks.f_50057_);
        lastDynamicLightPos = null;
        startSpecialMovementEffects();

        // Anvils hop upward at the start of each move, keeping their horizontal motion.
        if (isAnvilBlock()) {
            Vec3 motion = this.m_20184_();
            this.m_20334_(motion.f_82479_, ANVIL_JUMP_POWER, motion.f_82481_);
            this.f_19812_ = true;
            anvilHasJumped = true;
        }

        digNextPos = null;
        digMineTicks = 0;

        // Ground pathing is tried first; climbing or digging is used only when no complete path
        // exists.
        if (!tryStartGroundPath()) {
            startFallbackMovement();
        }
    }

    public BlockPos getTargetPos() {
        return BlockPos.m_122022_(this.f_19804_.m_135370_(TARGET_POS));
    }

    public boolean isMoving() {
        return this.f_19804_.m_135370_(MOVING);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();

        // All movement and block effects run only on the server; clients just follow the synced
        // data.
        if (this.m_9236_().m_5776_()) return;
        if (!isMoving()) return;

        long behaviorFlags = getBehaviorFlags();

        playRollingBreakSound();

        if ((behaviorFlags & FLAG_CHEST) != 0L) {
            tickChestBehavior();
        }
        if ((behaviorFlags & FLAG_ACTIVE_FURNACE) != 0L) {
            tickActiveFurnaceBehavior();
        }
        tickAllSpecialBlockBehaviors(behaviorFlags);

        // A block behavior may have killed the entity or stopped the move this tick, so check
        // again before moving.
        if (!this.m_6084_() || !this.isMoving()) return;

        BlockPos targetPos = getTargetPos();
        spawnTargetParticle(targetPos);

        // A positive chew counter freezes movement, but the block effects above still run.
        if (pumpkinChewTicks > 0) {
            // Movement pauses while the pumpkin is chewing.
            return;
        }

        switch (moveMode) {
            case MODE_GROUND -> tickGroundMode();
            case MODE_WALL_APPROACH -> tickWallApproach();
            case MODE_WALL_CLIMB -> tickWallClimb();
            case MODE_WALL_FINISH -> tickWallFinish();
            case MODE_DIG -> tickDigMode();
            // An idle or unknown mode, reached on the first tick after a load for example,
            // restarts the fallback choice.
            default -> startFallbackMovement();
        }
    }

    private boolean tryStartGroundPath() {
        // Ground mode needs normal collision and gravity restored, since a previous climb may have
        // left them off.
        this.f_19794_ = false;
        this.m_20242_(false);
        this.m_21557_(false);

        // Only a path that reaches the target exactly counts; a partial path goes to the fallback
        // modes.
        Path path = this.m_21573_().m_7864_(getTargetPos(), 0);
        if (path != null && path.m_77403_()) {
            moveMode = MODE_GROUND;
            return this.m_21573_().m_26536_(path, getGroundNavigationSpeed());
        }

        return false;
    }

    private void tickGroundMode() {
        this.f_19794_ = false;
        this.m_20242_(false);

        if (isAtTarget()) {
            placeBlock(getTargetPos());
            return;
        }

        if (this.m_20096_() && this.f_19797_ % 4 == 0) {
            spawnGroundParticles();
        }

        // Finished or stuck navigation before the target is reached is retried with a fresh path;
        // if that fails, fall back to climbing or digging.
        if (this.m_21573_().m_26571_()) {
            if (!tryStartGroundPath()) {
                startFallbackMovement();
            }
        }
    }

    private void startFallbackMovement() {
        this.m_21573_().m_26573_();
        BlockPos target = getTargetPos();

        // Targets clearly above the current ground level:
        // climb cylindrically around the wall first.
        if (target.m_123342_() > Mth.m_14107_(this.m_20186_()) + 1 && startWallApproach()) return;

        // Otherwise dig toward the target.
        startDigMode();
    }

    private boolean startWallApproach() {
        int approachY = Mth.m_14107_(this.m_20186_() + 0.01D);
        Path bestPath = null;
        BlockPos bestPos = null;
        int bestDistance = Integer.MAX_VALUE;

        int[][] dirs = new int[][]{
                {1, 0}, {-1, 0}, {0, 1}, {0, -1}
        };
        BlockPos target = getTargetPos();

        for (int[] dir : dirs) {
            for (int i = 1; i <= 16; i++) {
                BlockPos approach = new BlockPos(
                        target.m_123341_() + dir[0] * i,
                        approachY,
                        target.m_123343_() + dir[1] * i
                );

                if (!canStandAt(approach)) continue;

                Path path = this.m_21573_().m_7864_(approach, 0);
                if (path != null && path.m_77403_()) {
                    int distance = path.m_77398_();
                    // The best candidate is the one whose path has the fewest nodes, not the
                    // shortest straight-line distance.
                    if (distance < bestDistance) {
                        bestPath = path;
                        bestDistance = distance;
                        bestPos = approach;
                    }
                    // Stop at the first reachable spot in this direction; farther spots on the
                    // same side are never compared.
                    break;
                }
            }
        }

        // No reachable spot on any of the four sides means the wall climb cannot start, and the
        // caller falls back to digging.
        if (bestPath == null || bestPos == null) return false;

        wallApproachPos = bestPos;
        moveMode = MODE_WALL_APPROACH;
        this.f_19794_ = false;
        this.m_20242_(false);
        this.m_21573_().m_26536_(bestPath, getGroundNavigationSpeed());
        return true;
    }

    private void tickWallApproach() {
        this.f_19794_ = false;
        this.m_20242_(false);

        if (this.m_20096_() && this.f_19797_ % 4 == 0) {
            spawnGroundParticles();
        }

        double sx = wallApproachPos.m_123341_() + 0.5D;
        double sy = wallApproachPos.m_123342_();
        double sz = wallApproachPos.m_123343_() + 0.5D;

        double dist = this.m_20275_(sx, sy, sz);
        // This compares squared distance, so the climb starts within one block of the approach
        // spot.
        if (dist <= 1.0D) {
            startWallClimb();
            return;
        }

        // If navigation ends before reaching the approach spot, give up on the climb and dig
        // instead.
        if (this.m_21573_().m_26571_()) {
            startDigMode();
        }
    }

    private void startWallClimb() {
        this.m_21573_().m_26573_();
        // Climbing turns off collision and gravity and zeroes velocity; every climb tick sets the
        // position directly, so physics must not fight it.
        this.f_19794_ = true;
        this.m_20242_(true);
        this.m_20256_(Vec3.f_82478_);

        double centerX = getTargetPos().m_123341_() + 0.5D;
        double centerZ = getTargetPos().m_123343_() + 0.5D;

        // Start the orbit at the entity's current bearing from the target column centre, so the
        // first climb tick does not jump sideways.
        wallAngle = Math.atan2(this.m_20189_() - centerZ, this.m_20185_() - centerX);
        wallY = this.m_20186_();
        // The radius is never below 1.05, so the orbit stays outside the target column even when
        // the entity reaches it close to the centre.
        wallRadius = Math.max(1.05D, Math.sqrt(Math.pow(this.m_20185_() - centerX, 2.0D) + Math.pow(this.m_20189_() - centerZ, 2.0D)));

        moveMode = MODE_WALL_CLIMB;
    }

    private void tickWallClimb() {
        // These flags are set again every tick because ground and approach modes clear them.
        this.f_19794_ = true;
        this.m_20242_(true);
        this.m_20256_(Vec3.f_82478_);

        BlockPos target = getTargetPos();
        double centerX = target.m_123341_() + 0.5D;
        double centerZ = target.m_123343_() + 0.5D;
        double targetY = target.m_123342_();

        // The angle grows 0.14 rad per tick, about 45 ticks per full turn around the column.
        wallAngle += WALL_ANGLE_SPEED;
        // Height is clamped to the target Y, so the last step lands exactly on it and never
        // overshoots.
        wallY = Math.min(targetY, wallY + WALL_VERTICAL_SPEED * getSpecialMovementSpeedMultiplier());

        // Ease the orbit radius toward a safe distance, at most 0.12 per tick.
        double desiredRadius = findSafeWallRadius(wallAngle, wallY);
        double radiusDelta = desiredRadius - wallRadius;
        // Clamping the change to 0.12 per tick stops the entity from snapping inward or outward
        // when the safe radius changes sharply between angles.
        wallRadius += Mth.m_14008_(radiusDelta, -0.12D, 0.12D);

        double x = centerX + Math.cos(wallAngle) * wallRadius;
        double z = centerZ + Math.sin(wallAngle) * wallRadius;
        this.m_6034_(x, wallY, z);

        if (this.f_19797_ % 2 == 0) {
            spawnWallTrailParticles();
        }

        // Once the clamped height reaches the target Y, the entity leaves the orbit and slides
        // horizontally onto the target.
        if (wallY >= targetY) {
            moveMode = MODE_WALL_FINISH;
        }
    }

    private void tickWallFinish() {
        this.f_19794_ = true;
        this.m_20242_(true);
        this.m_20256_(Vec3.f_82478_);

        BlockPos target = getTargetPos();
        double tx = target.m_123341_() + 0.5D;
        double ty = target.m_123342_();
        double tz = target.m_123343_() + 0.5D;

        double dx = tx - this.m_20185_();
        double dz = tz - this.m_20189_();
        double dist = Math.sqrt(dx * dx + dz * dz);

        // Snap to the block centre when the entity is within one step, so it never oscillates
        // around the target.
        if (dist <= WALL_FINISH_SPEED) {
            this.m_6034_(tx, ty, tz);
            placeBlock(target);
            return;
        }

        // Move a fixed 0.18 per tick along the unit vector toward the centre. This divide is
        // reached only when dist is greater than 0.18, so it never divides by zero.
        double mx = dx / dist * WALL_FINISH_SPEED;
        double mz = dz / dist * WALL_FINISH_SPEED;
        // Y stays pinned at the target height while the entity slides in.
        this.m_6034_(this.m_20185_() + mx, ty, this.m_20189_() + mz);
    }

}
