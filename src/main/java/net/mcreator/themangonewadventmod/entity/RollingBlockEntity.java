/*
 * Drives a mob that carries one block state, plus optional block-entity data, toward a target
 * position and places it there. setTarget starts a trip: it resets the per-trip counters and tries
 * a ground path. If that fails, it falls back to a cylindrical climb around the target column or
 * to digging block by block. Each server tick, m_8119_ then runs the handler chosen by moveMode
 * until placeBlock ends the trip. Every moving tick also runs side effects chosen from a bit mask
 * that getBehaviorFlags derives from the carried block and caches by state id, and several effects
 * swap the carried block mid-trip through setBlockState, which clears those caches. The carried
 * block and its data need to be set before setTarget, because setTarget reads them to decide start
 * effects such as the anvil jump, the TNT fuse and the wet-sponge flag.
 */
package net.mcreator.themangonewadventmod.entity;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import net.mcreator.themangonewadventmod.events.BlockCommandWandWorldEvents;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEntities;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModParticleTypes;
import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Rotations;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ItemParticleOption;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.ShriekParticleOption;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;
import net.minecraft.world.Container;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.AreaEffectCloud;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.animal.Bee;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.piglin.AbstractPiglin;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.entity.projectile.ShulkerBullet;
import net.minecraft.world.entity.projectile.Snowball;
import net.minecraft.world.item.ArrowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.RecordItem;
import net.minecraft.world.item.SnowballItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.AbstractFurnaceBlock;
import net.minecraft.world.level.block.BellBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.ComposterBlock;
import net.minecraft.world.level.block.LayeredCauldronBlock;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.LightBlock;
import net.minecraft.world.level.block.MultifaceBlock;
import net.minecraft.world.level.block.ShulkerBoxBlock;
import net.minecraft.world.level.block.SnowLayerBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.JukeboxBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;
import net.minecraftforge.network.PlayMessages;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Entity that carries a block and moves it to a target position, on the ground, along walls or by digging.
 */
public class RollingBlockEntity extends Monster {
    /**
     * Holds the carried block as the integer id from Block.m_49956_; getBlockState decodes it with
     * Block.m_49803_, and the id itself is the key for every transient cache below.
     */
    private static final EntityDataAccessor<Integer> BLOCK_STATE =
            SynchedEntityData.m_135353_(RollingBlockEntity.class, EntityDataSerializers.f_135028_);

    // Block-entity data of the carried block.
    private static final EntityDataAccessor<CompoundTag> BLOCK_ENTITY_DATA =
            SynchedEntityData.m_135353_(RollingBlockEntity.class, EntityDataSerializers.f_135042_);

    /**
     * Holds the target as a packed long from m_121878_; getTargetPos unpacks it with
     * BlockPos.m_122022_, so the position round-trips through synched data and NBT as a single
     * value.
     */
    private static final EntityDataAccessor<Long> TARGET_POS =
            SynchedEntityData.m_135353_(RollingBlockEntity.class, EntityDataSerializers.f_244073_);

    /**
     * True from setTarget until digging finds no usable step or placeBlock meets a target that is
     * not replaceable; m_8119_ skips all behavior and movement while it is false.
     */
    private static final EntityDataAccessor<Boolean> MOVING =
            SynchedEntityData.m_135353_(RollingBlockEntity.class, EntityDataSerializers.f_135035_);

    /**
     * Set to the tick counter f_19797_ in setTarget; the lamp blink, chest lid and shulker lid
     * phases subtract it from the current tick, so every phase starts at zero when a trip begins.
     */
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
    /**
     * Dig mode sets f_19794_ and m_20242_(true) and zeroes velocity on every tick, then moves the
     * entity by setting its position directly instead of through navigation.
     */
    private static final int MODE_DIG = 5;

    /**
     * Rise per tick while orbiting, before the speed multiplier; at 1.0 a climb of 5 blocks takes
     * about 63 ticks (5 / 0.08 = 62.5).
     */
    private static final double WALL_VERTICAL_SPEED = 0.08D;
    /**
     * Radians added to wallAngle each climb tick, so one full orbit takes about 45 ticks (2π /
     * 0.14 ≈ 44.9).
     */
    private static final double WALL_ANGLE_SPEED = 0.14D;
    /**
     * Horizontal step per tick toward the target centre once the climb height is reached; a
     * remaining gap of 2.88 closes in 16 ticks.
     */
    private static final double WALL_FINISH_SPEED = 0.18D;
    private static final double DIG_MOVE_SPEED = 0.16D;
    /**
     * Number of ticks a dig step spends on one block before breaking it.
     */
    private static final int DIG_TIME = 8;

    private static final int ROLL_SOUND_INTERVAL = 6;

    /**
     * The chest lid toggles every 8 ticks of trip age and one stack spills every 4, so about two
     * stacks leave per lid open-and-close cycle.
     */
    private static final int CHEST_LID_INTERVAL = 8;
    private static final int CHEST_SPILL_INTERVAL = 4;

    private static final int FURNACE_SMOKE_INTERVAL = 2;
    private static final int FURNACE_FIRE_INTERVAL = 8;
    private static final int FURNACE_SOUND_INTERVAL = 20;

    /**
     * Loaded into tntFuse when a trip starts; tickTntBehavior counts it down by one per moving
     * tick and explodes on the 80th.
     */
    private static final int TNT_FUSE_TICKS = 80;
    private static final int BEE_SPAWN_INTERVAL = 28;
    private static final int DISPENSER_INTERVAL = 8;
    private static final int DROPPER_INTERVAL = 10;
    private static final int HOPPER_INTERVAL = 5;
    private static final int PISTON_INTERVAL = 6;
    private static final int OBSERVER_INTERVAL = 12;
    private static final int END_PORTAL_INTERVAL = 3;
    private static final int SCULK_SHRIEK_INTERVAL = 20;
    /**
     * The shrieker counts shrieks spaced 20 ticks apart and summons a warden on the third one; the
     * count is reset in setTarget.
     */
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
    /**
     * One-in-180 chance per moving tick, so a carried lightning rod calls down a bolt about once
     * per 180 ticks on average.
     */
    private static final int LIGHTNING_ROD_CHANCE = 180;
    private static final float ANVIL_CRUSH_DAMAGE = 12.0F;
    private static final double ANVIL_JUMP_POWER = 0.92D;
    /**
     * Passed as the duration to BlockCommandWandWorldEvents.replaceTemporarily for the sculk
     * blocks and veins laid behind a catalyst.
     */
    private static final int TEMPORARY_SCULK_DURATION = 100;
    private static final int DYNAMIC_LIGHT_DURATION = 4;
    private static final int CAULDRON_SPRAY_INTERVAL = 12;
    private static final int END_ROD_SHEEP_INTERVAL = 10;
    private static final int SPONGE_INTERVAL = 8;
    private static final int COMPOSTER_SPRAY_INTERVAL = 8;
    private static final int SNOW_ABSORB_INTERVAL = 5;
    private static final int PUMPKIN_CHECK_INTERVAL = 5;
    /**
     * Ticks a carved pumpkin spends chewing a torch; during this time m_8119_ skips all movement.
     */
    private static final int PUMPKIN_CHEW_DURATION = 80;
    private static final int PUMPKIN_TORCH_SEARCH_DISTANCE = 2;
    private static final int HEAD_EFFECT_INTERVAL = 20;
    /**
     * Caps on zombie-head drops and skeleton-head bone meal uses; neither counter is reset in
     * setTarget, so each cap holds across trips.
     */
    private static final int ZOMBIE_FLESH_LIMIT = 4;
    private static final int SKELETON_BONEMEAL_LIMIT = 4;
    private static final int DRAGON_FLEE_INTERVAL = 10;
    private static final int DRAGON_ROAR_INTERVAL = 60;

    /**
     * One bit per carried-block behaviour, from bit 0 to bit 49. The 1L literal keeps the shifts
     * in long arithmetic, because an int shift at 31 and above would overflow or wrap.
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

    /**
     * Movement state is kept only on the server and is not synched; it is saved as MoveMode so a
     * reloaded entity resumes in the same handler.
     */
    private int moveMode = MODE_IDLE;
    /**
     * Standing cell picked by startWallApproach next to the target column; tickWallApproach starts
     * the climb once the entity is near it.
     */
    private BlockPos wallApproachPos = BlockPos.f_121853_;

    private double wallAngle;
    private double wallY;
    /**
     * Current orbit radius around the target column centre; startWallClimb never sets it below
     * 1.05, and tickWallClimb eases it toward findSafeWallRadius.
     */
    private double wallRadius = 1.05D;

    /**
     * Null means the next dig step has not been chosen yet. It is cleared after each finished step
     * and after a failed break so that tickDigMode picks a new one.
     */
    private BlockPos digNextPos;
    private int digMineTicks;

    /**
     * A value of -1 means unlit; startSpecialMovementEffects sets it to TNT_FUSE_TICKS, and any
     * negative value makes tickTntBehavior do nothing.
     */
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

    /**
     * Caches rebuilt lazily from the synched id; Integer.MIN_VALUE marks an id that was never
     * read, so the first comparison always misses.
     */
    private transient BlockState cachedBlockState;
    private transient int cachedBlockStateId = Integer.MIN_VALUE;
    private transient int cachedBehaviorStateId = Integer.MIN_VALUE;
    private transient long cachedBehaviorFlags = 0L;
    private transient String cachedBlockPath = "";
    /**
     * Block entity rebuilt from BLOCK_ENTITY_DATA for the dispenser, dropper, hopper, chest and
     * jukebox logic; it is reused while both the state id and the tag hash match.
     */
    private transient BlockEntity cachedStoredBlockEntity;
    private transient int cachedStoredBlockEntityStateId = Integer.MIN_VALUE;
    private transient int cachedStoredBlockEntityDataHash = 0;

    /**
     * UUIDs of sheep already handled this trip, so each adult sheep yields at most one lamb per
     * trip; setTarget clears the set.
     */
    private final Set<UUID> endRodProcessedSheep = new HashSet<>();

    /**
     * Above zero while a carved pumpkin chews the torch at pumpkinTorchPos; pumpkinSpeedBoost
     * turns on when chewing finishes and overrides both speed tables.
     */
    private int pumpkinChewTicks = 0;
    private boolean pumpkinSpeedBoost = false;
    private BlockPos pumpkinTorchPos;

    /**
     * Limits the sponge to one soak or one release per trip; setTarget clears it.
     */
    private boolean spongeActionComplete = false;

    // Set when movement starts while carrying a wet sponge.
    private boolean wetSpongeReleasePending = false;

    /**
     * Cell last given a temporary light block, so tickLightBlockBehavior can skip refreshes while
     * the entity stays in the same cell.
     */
    private BlockPos lastDynamicLightPos;

    /**
     * Spawn-packet constructor; it ignores the packet contents and builds the entity from the
     * registered ROLLING_BLOCK type.
     */
    public RollingBlockEntity(PlayMessages.SpawnEntity packet, Level world) {
        this(TheMangoNewAdventModModEntities.ROLLING_BLOCK.get(), world);
    }

    /**
     * Sets the parent's base values, including f_19794_ false, so a fresh entity starts with the
     * same physics settings that tryStartGroundPath applies.
     */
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

    /**
     * Empty override; nothing is registered here, and all motion comes from the mode handlers that
     * m_8119_ calls.
     */
    @Override
    protected void m_8099_() {
    }

    /**
     * Registers the synched defaults: the default state of Blocks.f_50069_, an empty block-entity
     * tag, the packed BlockPos.f_121853_ target, not moving, start tick 0 and no armor stand.
     */
    @Override
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(BLOCK_STATE, Block.m_49956_(Blocks.f_50069_.m_49966_()));
        this.f_19804_.m_135372_(BLOCK_ENTITY_DATA, new CompoundTag());
        this.f_19804_.m_135372_(TARGET_POS, BlockPos.f_121853_.m_121878_());
        this.f_19804_.m_135372_(MOVING, false);
        this.f_19804_.m_135372_(MOVE_START_TICK, 0);
        this.f_19804_.m_135372_(ARMOR_STAND_CARRIER, false);
    }

    /**
     * Writes the new id and then drops every derived cache, so the next tick recomputes the
     * behaviour flags and rebuilds the stored block entity for the new block. Mid-trip swaps by
     * the cauldron, sponge, composter, snow and pumpkin logic rely on this.
     */
    public void setBlockState(BlockState state) {
        this.f_19804_.m_135381_(BLOCK_STATE, Block.m_49956_(state));
        invalidateBlockStateCache();
    }

    /**
     * Decodes the synched id only when it differs from the cached one. A change from any source,
     * including a sync or NBT load, also refreshes cachedBlockPath from the registry key (empty
     * when there is no key) and drops the stored block entity built for the old state.
     */
    public BlockState getBlockState() {
        int currentId = this.f_19804_.m_135370_(BLOCK_STATE);
        if (cachedBlockState == null || cachedBlockStateId != currentId) {
            cachedBlockStateId = currentId;
            cachedBlockState = Block.m_49803_(currentId);
            ResourceLocation blockKey = ForgeRegistries.BLOCKS.getKey(cachedBlockState.m_60734_());
            cachedBlockPath = blockKey == null ? "" : blockKey.m_135815_();
            invalidateStoredBlockEntityCache();
        }
        return cachedBlockState;
    }

    /**
     * Full reset used by setBlockState and after NBT load, covering the block, its path, the
     * behaviour mask and the stored block entity.
     */
    private void invalidateBlockStateCache() {
        cachedBlockStateId = Integer.MIN_VALUE;
        cachedBlockState = null;
        cachedBlockPath = "";
        cachedBehaviorStateId = Integer.MIN_VALUE;
        cachedBehaviorFlags = 0L;
        invalidateStoredBlockEntityCache();
    }

    /**
     * Clearing the key fields as well as the instance makes createStoredBlockEntity rebuild from
     * the tag on its next call.
     */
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

    /**
     * Reads the render state rather than the stored state, so a carried redstone lamp counts only
     * during the lit half of its blink cycle.
     */
    public boolean isLightEmittingBlock() {
        return getRenderBlockState().m_60791_() > 0;
    }

    /**
     * Stores a copy of the source block's block-entity data; null stores an empty tag.
     */
    public void setBlockEntityData(CompoundTag tag) {
        // Any new data invalidates the stored block entity, because its cache key includes the tag
        // hash and the state id may be unchanged.
        this.f_19804_.m_135381_(BLOCK_ENTITY_DATA, tag == null ? new CompoundTag() : tag.m_6426_());
        invalidateStoredBlockEntityCache();
    }

    /**
     * Returns the synched tag through m_6426_, the same call setBlockEntityData uses to store its
     * copy.
     */
    public CompoundTag getBlockEntityData() {
        return this.f_19804_.m_135370_(BLOCK_ENTITY_DATA).m_6426_();
    }

    /**
     * Starts a trip. It writes target, moving flag and start tick first, then resets the per-trip
     * counters, applies start effects, gives the anvil its first jump, clears the dig state, and
     * finally chooses between a ground path and the fallback. The tntFuse, zombieFleshDropped and
     * skeletonBonemealUses values are not reset here.
     */
    public void setTarget(BlockPos target) {
        this.f_19804_.m_135381_(TARGET_POS, target.m_121878_());
        this.f_19804_.m_135381_(MOVING, true);
        this.f_19804_.m_135381_(MOVE_START_TICK, this.f_19797_);
        // Plays the opening sound at trip start; this matches the lid phase, which is open for
        // movement ages 0 to 7.
        if (isChestBlock()) playChestLidSound(true);
        spawnedBees = 0;
        leafDropDone = false;
        slimeWasOnGround = false;
        shriekerWarningCount = 0;
        wardenSummoned = false;
        // Seeds the anvil edge detector with the current ground flag from m_20096_, so a landing
        // counts only after the entity has actually left the ground.
        anvilWasOnGround = this.m_20096_();
        anvilHasJumped = false;
        endRodProcessedSheep.clear();
        pumpkinChewTicks = 0;
        pumpkinSpeedBoost = false;
        pumpkinTorchPos = null;
        spongeActionComplete = false;
        // Records whether the trip starts with the wet sponge block (Blocks.f_50057_), which
        // decides whether tickSpongeBehavior releases water or soaks it up.
        wetSpongeReleasePending = getBlockState().m_60713_(Blocks.f_50057_);
        lastDynamicLightPos = null;
        startSpecialMovementEffects();

        // Gives a carried anvil its first jump with vertical velocity ANVIL_JUMP_POWER and sets
        // anvilHasJumped, so tickAnvilBehavior treats the next landing as an impact.
        if (isAnvilBlock()) {
            Vec3 motion = this.m_20184_();
            this.m_20334_(motion.f_82479_, ANVIL_JUMP_POWER, motion.f_82481_);
            this.f_19812_ = true;
            anvilHasJumped = true;
        }

        digNextPos = null;
        digMineTicks = 0;

        // The ground path is preferred; only when no acceptable path starts does
        // startFallbackMovement choose between wall climbing and digging.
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

    /**
     * Main server tick. Behaviours run before movement, so a behaviour that removes the entity or
     * clears MOVING is caught by the m_6084_ and isMoving recheck before any mode handler moves
     * it.
     */
    @Override
    public void m_8119_() {
        super.m_8119_();

        // All logic below runs only when m_5776_ is false; particles and sounds reach players
        // through ServerLevel calls and level sound calls.
        if (this.m_9236_().m_5776_()) return;
        if (!isMoving()) return;

        // Read once per tick. This snapshot is what tickAllSpecialBlockBehaviors dispatches on,
        // even if a handler swaps the carried block partway through.
        long behaviorFlags = getBehaviorFlags();

        playRollingBreakSound();

        if ((behaviorFlags & FLAG_CHEST) != 0L) {
            tickChestBehavior();
        }
        if ((behaviorFlags & FLAG_ACTIVE_FURNACE) != 0L) {
            tickActiveFurnaceBehavior();
        }
        tickAllSpecialBlockBehaviors(behaviorFlags);

        // TNT explosions, skeleton-head and fragile-block removals, and dig dead-ends can end the
        // trip inside the behaviour calls above.
        if (!this.m_6084_() || !this.isMoving()) return;

        BlockPos targetPos = getTargetPos();
        spawnTargetParticle(targetPos);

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
            // MODE_IDLE and any unknown value fall here, for example after loading a moving entity
            // saved with mode 0. startFallbackMovement then picks wall climbing or digging without
            // first retrying a ground path.
            default -> startFallbackMovement();
        }
    }

    /**
     * Restores normal physics and asks navigation for a path to the target with accuracy 0. The
     * path is accepted only when m_77403_ holds, and the result of starting it with the
     * block-specific speed is returned.
     */
    private boolean tryStartGroundPath() {
        this.f_19794_ = false;
        this.m_20242_(false);
        this.m_21557_(false);

        Path path = this.m_21573_().m_7864_(getTargetPos(), 0);
        if (path != null && path.m_77403_()) {
            // moveMode is set before m_26536_ runs; if that call returns false, the caller's
            // fallback overwrites the mode straight away.
            moveMode = MODE_GROUND;
            return this.m_21573_().m_26536_(path, getGroundNavigationSpeed());
        }

        return false;
    }

    /**
     * Checks arrival first so the block is placed even if navigation is still running. When
     * navigation reports done through m_26571_ away from the target, it replans or falls back.
     */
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

        if (this.m_21573_().m_26571_()) {
            if (!tryStartGroundPath()) {
                startFallbackMovement();
            }
        }
    }

    /**
     * Stops navigation, then climbs only for targets at least two blocks above the entity's
     * floored Y. For example, at y 64.3 the floor is 64, so a target at y 66 tries the wall
     * approach while one at y 65 goes straight to digging.
     */
    private void startFallbackMovement() {
        this.m_21573_().m_26573_();
        BlockPos target = getTargetPos();

        // Targets clearly above the current ground level:
        // climb cylindrically around the wall first.
        if (target.m_123342_() > Mth.m_14107_(this.m_20186_()) + 1 && startWallApproach()) return;

        // Otherwise dig toward the target.
        startDigMode();
    }

    /**
     * Looks along the four axis directions from the target, up to 16 blocks out, at the entity's
     * floored Y (nudged up by 0.01). In each direction it keeps only the nearest standable cell
     * with an acceptable path. Among those four it takes the path with the smallest m_77398_; ties
     * keep the earlier direction in the order +x, -x, +z, -z.
     */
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
                    if (distance < bestDistance) {
                        bestPath = path;
                        bestDistance = distance;
                        bestPos = approach;
                    }
                    // Stops at the first reachable cell in this direction, even when a farther
                    // cell in the same direction would have a shorter path.
                    break;
                }
            }
        }

        // If no direction gave a reachable standing cell, the caller moves on to dig mode.
        if (bestPath == null || bestPos == null) return false;

        wallApproachPos = bestPos;
        moveMode = MODE_WALL_APPROACH;
        this.f_19794_ = false;
        this.m_20242_(false);
        this.m_21573_().m_26536_(bestPath, getGroundNavigationSpeed());
        return true;
    }

    /**
     * Walks the approach path with normal physics. Within the 1.0 threshold of the approach cell's
     * bottom centre it starts the climb; if navigation ends elsewhere it digs instead of
     * replanning.
     */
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
        if (dist <= 1.0D) {
            startWallClimb();
            return;
        }

        if (this.m_21573_().m_26571_()) {
            startDigMode();
        }
    }

    /**
     * Switches to scripted motion and converts the current position into polar form around the
     * target column centre. For example, an entity at (10.5, 64, 13.5) with a target at (10, 70,
     * 10) gets angle atan2(3, 0) = π/2 and radius 3, and wallY starts at 64.
     */
    private void startWallClimb() {
        this.m_21573_().m_26573_();
        this.f_19794_ = true;
        this.m_20242_(true);
        this.m_20256_(Vec3.f_82478_);

        double centerX = getTargetPos().m_123341_() + 0.5D;
        double centerZ = getTargetPos().m_123343_() + 0.5D;

        wallAngle = Math.atan2(this.m_20189_() - centerZ, this.m_20185_() - centerX);
        wallY = this.m_20186_();
        wallRadius = Math.max(1.05D, Math.sqrt(Math.pow(this.m_20185_() - centerX, 2.0D) + Math.pow(this.m_20189_() - centerZ, 2.0D)));

        moveMode = MODE_WALL_CLIMB;
    }

    /**
     * Each tick advances the angle, raises wallY toward the target Y (capped at that Y), adjusts
     * the radius and sets the position directly. Once wallY reaches the target height, the
     * finishing glide takes over.
     */
    private void tickWallClimb() {
        this.f_19794_ = true;
        this.m_20242_(true);
        this.m_20256_(Vec3.f_82478_);

        BlockPos target = getTargetPos();
        double centerX = target.m_123341_() + 0.5D;
        double centerZ = target.m_123343_() + 0.5D;
        double targetY = target.m_123342_();

        wallAngle += WALL_ANGLE_SPEED;
        wallY = Math.min(targetY, wallY + WALL_VERTICAL_SPEED * getSpecialMovementSpeedMultiplier());

        // Ease the orbit radius toward a safe distance, at most 0.12 per tick.
        double desiredRadius = findSafeWallRadius(wallAngle, wallY);
        double radiusDelta = desiredRadius - wallRadius;
        // For example, radius 3 with a safe radius of 1.05 gives a delta of -1.95, clamped to
        // -0.12, so the orbit shrinks to 2.88 this tick.
        wallRadius += Mth.m_14008_(radiusDelta, -0.12D, 0.12D);

        double x = centerX + Math.cos(wallAngle) * wallRadius;
        double z = centerZ + Math.sin(wallAngle) * wallRadius;
        this.m_6034_(x, wallY, z);

        if (this.f_19797_ % 2 == 0) {
            spawnWallTrailParticles();
        }

        if (wallY >= targetY) {
            moveMode = MODE_WALL_FINISH;
        }
    }

    /**
     * Glides horizontally at the target height toward the target centre in steps of
     * WALL_FINISH_SPEED. It snaps onto the exact centre and places the block once the remaining
     * horizontal gap is at most one step.
     */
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

        if (dist <= WALL_FINISH_SPEED) {
            this.m_6034_(tx, ty, tz);
            placeBlock(target);
            return;
        }

        double mx = dx / dist * WALL_FINISH_SPEED;
        double mz = dz / dist * WALL_FINISH_SPEED;
        this.m_6034_(this.m_20185_() + mx, ty, this.m_20189_() + mz);
    }

	/**
	 * Tries radii 1.05, 1.30 and so on up to 11.80 (44 samples) along the current angle at height
	 * y and returns the first with a free footprint. If none is free it returns the current
	 * wallRadius, so the orbit keeps its size.
	 */
	private double findSafeWallRadius(double angle, double y) {
		double centerX = getTargetPos().m_123341_() + 0.5;
		double centerZ = getTargetPos().m_123343_() + 0.5;
		for (double radius = 1.05; radius <= 12.0; radius += 0.25) {
			double testX = centerX + Math.cos(angle) * radius;
			double testZ = centerZ + Math.sin(angle) * radius;
			if (isBlockSpaceFree(testX, y, testZ)) {
				return radius;
			}
		}
		return wallRadius;
	}
	/**
	 * Samples only one horizontal layer, 0.05 above y, at the four corners ±0.45 around the point;
	 * a cell counts as free under the same rule as isFreeCell.
	 */
	private boolean isBlockSpaceFree(double x, double y, double z) {
		// Checks the four corners of the entity's footprint.
		double[] offsets = {-0.45, 0.45};
		for (double offsetX : offsets) {
			for (double offsetZ : offsets) {
				BlockPos pos = BlockPos.m_274561_(x + offsetX, y + 0.05, z + offsetZ);
				if (!isFreeCell(pos)) {
					return false;
				}
			}
		}
		return true;
	}
	/**
	 * Enters scripted motion and clears the pending step and mining progress, so the next
	 * tickDigMode picks a fresh step from the current cell.
	 */
	private void startDigMode() {
		m_21573_().m_26573_();
		f_19794_ = true;
		m_20242_(true);
		m_20256_(Vec3.f_82478_);
		moveMode = MODE_DIG;
		digNextPos = null;
		digMineTicks = 0;
	}
	/**
	 * One dig tick. It places the block on arrival; otherwise it picks a step if none is pending,
	 * mines the step cell while it is solid, and moves into it once it is free. When no step is
	 * possible it clears MOVING, which leaves the entity alive where it stopped.
	 */
	private void tickDigMode() {
		f_19794_ = true;
		m_20242_(true);
		m_20256_(Vec3.f_82478_);
		if (isAtTarget()) {
			placeBlock(getTargetPos());
			return;
		}
		if (digNextPos == null) {
			digNextPos = findNextDigPosition();
			digMineTicks = 0;
			if (digNextPos == null) {
				f_19804_.m_135381_(MOVING, false);
				return;
			}
		}
		BlockState nextState = m_9236_().m_8055_(digNextPos);
		if (!nextState.m_247087_() && !nextState.m_60795_()) {
			mineNextBlock(digNextPos, nextState);
			return;
		}
		moveIntoDigPosition();
	}
	/**
	 * Chooses one unit step from the current cell toward the target. It tries a downward move
	 * first, then x, then z, and an upward move last. For example, from (0,70,0) toward (3,65,-2)
	 * it tries (0,69,0), then (1,70,0), then (0,70,-1), and returns the first cell that is free or
	 * can be mined.
	 */
	private BlockPos findNextDigPosition() {
		BlockPos current = BlockPos.m_274561_(m_20185_(), m_20186_() + 0.05, m_20189_());
		BlockPos target = getTargetPos();
		if (current.equals(target)) {
			return target;
		}
		int dx = Integer.compare(target.m_123341_(), current.m_123341_());
		int dy = Integer.compare(target.m_123342_(), current.m_123342_());
		int dz = Integer.compare(target.m_123343_(), current.m_123343_());
		List<BlockPos> candidates = new ArrayList<>();
		if (dy < 0) {
			candidates.add(current.m_7918_(0, dy, 0));
		}
		if (dx != 0) {
			candidates.add(current.m_7918_(dx, 0, 0));
		}
		if (dz != 0) {
			candidates.add(current.m_7918_(0, 0, dz));
		}
		if (dy > 0) {
			candidates.add(current.m_7918_(0, dy, 0));
		}
		for (BlockPos candidate : candidates) {
			BlockState state = m_9236_().m_8055_(candidate);
			if (state.m_247087_() || state.m_60795_()) {
				return candidate;
			}
			if (canMineBlock(candidate, state)) {
				return candidate;
			}
		}
		return null;
	}
	/**
	 * Rejects Blocks.f_50752_, cells that BlockCommandWandWorldEvents reports as protected
	 * temporary blocks on a server level, and states whose m_60800_ value is negative.
	 */
	private boolean canMineBlock(BlockPos pos, BlockState state) {
		if (state.m_60713_(Blocks.f_50752_)) {
			return false;
		}
		if (m_9236_() instanceof ServerLevel serverLevel
				&& BlockCommandWandWorldEvents.isProtectedTemporaryBlock(serverLevel, pos)) {
			return false;
		}
		return state.m_60800_(m_9236_(), pos) >= 0.0F;
	}
	/**
	 * Advances mining by one tick on a server level. Crack stage is min(9, ticks × 10 / 8): 1 at
	 * tick 1, 5 at tick 4, 8 at tick 7. At DIG_TIME it clears the crack and breaks the block with
	 * this entity as the source. If the break fails it drops the step so the next tick picks
	 * another; if it succeeds it keeps digNextPos so the next tick moves in.
	 */
	private void mineNextBlock(BlockPos pos, BlockState state) {
		if (m_9236_() instanceof ServerLevel serverLevel) {
			digMineTicks++;
			int breakStage = Math.min(9, (int) (digMineTicks / 8.0 * 10.0));
			serverLevel.m_6801_(m_19879_(), pos, breakStage);
			if (digMineTicks % 2 == 0) {
				serverLevel.m_8767_(new BlockParticleOption(ParticleTypes.f_123794_, state),
						pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5,
						5, 0.35, 0.35, 0.35, 0.06);
			}
			if (digMineTicks < DIG_TIME) {
				return;
			}
			serverLevel.m_6801_(m_19879_(), pos, -1);
			boolean destroyed = serverLevel.m_46953_(pos, true, this);
			if (!destroyed) {
				digNextPos = null;
				digMineTicks = 0;
				return;
			}
			digMineTicks = 0;
		}
	}
	/**
	 * Moves straight toward the step cell's bottom centre at 0.16 times the special multiplier and
	 * snaps when within one step. With honey (0.45) each step is 0.072, so crossing one block
	 * takes about 14 ticks.
	 */
	private void moveIntoDigPosition() {
		double targetX = digNextPos.m_123341_() + 0.5;
		double targetY = digNextPos.m_123342_();
		double targetZ = digNextPos.m_123343_() + 0.5;
		Vec3 difference = new Vec3(targetX - m_20185_(), targetY - m_20186_(), targetZ - m_20189_());
		double distance = difference.m_82553_();
		double digSpeed = 0.16 * getSpecialMovementSpeedMultiplier();
		if (distance <= digSpeed) {
			m_6034_(targetX, targetY, targetZ);
			digNextPos = null;
			digMineTicks = 0;
			return;
		}
		Vec3 movement = difference.m_82541_().m_82490_(digSpeed);
		m_6034_(m_20185_() + movement.f_82479_, m_20186_() + movement.f_82480_, m_20189_() + movement.f_82481_);
	}
	/**
	 * A cell is standable when it is free and the block below has a non-empty collision shape
	 * (m_60812_ tested with m_83281_).
	 */
	private boolean canStandAt(BlockPos pos) {
		if (!isFreeCell(pos)) {
			return false;
		}
		BlockPos below = pos.m_7495_();
		BlockState support = m_9236_().m_8055_(below);
		return !support.m_60812_(m_9236_(), below).m_83281_();
	}
	/**
	 * Air and any state that reports itself replaceable both count as free, so tall grass or snow
	 * layers do not block a move.
	 */
	private boolean isFreeCell(BlockPos pos) {
		BlockState state = m_9236_().m_8055_(pos);
		return state.m_60795_() || state.m_247087_();
	}
	/**
	 * Compares m_20275_ to the target's bottom centre against 0.64; tickWallApproach uses the same
	 * call with a 1.0 threshold.
	 */
	private boolean isAtTarget() {
		BlockPos targetPos = getTargetPos();
		double targetX = targetPos.m_123341_() + 0.5;
		double targetY = targetPos.m_123342_();
		double targetZ = targetPos.m_123343_() + 0.5;
		return m_20275_(targetX, targetY, targetZ) <= 0.64;
	}
	/**
	 * Every 6 ticks plays the carried block's own break sound at half-block height. Volume is 0.35
	 * of the sound type's volume but at least 0.15, and pitch is the type's pitch times 0.85 to
	 * 1.0.
	 */
	private void playRollingBreakSound() {
		if (f_19797_ % ROLL_SOUND_INTERVAL != 0) {
			return;
		}
		BlockState movingState = getBlockState();
		SoundType soundType = movingState.m_60827_();
		m_9236_().m_6263_(null, m_20185_(), m_20186_() + 0.5, m_20189_(),
				soundType.m_56775_(), SoundSource.BLOCKS,
				Math.max(0.15F, soundType.m_56773_() * 0.35F),
				soundType.m_56774_() * (0.85F + f_19796_.m_188501_() * 0.15F));
	}
	/**
	 * Like most of the is-checks below, it matches either exact blocks or any registry path
	 * containing the token, so blocks from other namespaces whose names contain the word also
	 * match.
	 */
	private boolean isAnvilBlock() {
		BlockState state = getBlockState();
		return state.m_60713_(Blocks.f_50322_) || state.m_60713_(Blocks.f_50323_)
				|| state.m_60713_(Blocks.f_50324_) || blockPathContains("anvil");
	}
	private boolean isStonecutterBlock() {
		return getBlockState().m_60713_(Blocks.f_50679_) || blockPathContains("stonecutter");
	}
	private boolean isGrindstoneBlock() {
		return getBlockState().m_60713_(Blocks.f_50623_) || blockPathContains("grindstone");
	}
	private boolean isShulkerBoxBlock() {
		return getBlockState().m_60734_() instanceof ShulkerBoxBlock || blockPathContains("shulker_box");
	}
	private boolean isBuddingAmethystBlock() {
		return getBlockState().m_60713_(Blocks.f_152491_) || blockPathContains("budding_amethyst");
	}
	private boolean isLodestoneBlock() {
		return getBlockState().m_60713_(Blocks.f_50729_) || blockPathContains("lodestone");
	}
	private boolean isPiglinHeadBlock() {
		BlockState state = getBlockState();
		return state.m_60713_(Blocks.f_260630_) || state.m_60713_(Blocks.f_260585_)
				|| blockPathContains("piglin_head");
	}
	private boolean isZombieHeadBlock() {
		BlockState state = getBlockState();
		return state.m_60713_(Blocks.f_50314_) || state.m_60713_(Blocks.f_50315_) || blockPathContains("zombie_head");
	}
	/**
	 * Because && binds tighter than ||, the wither exclusion applies only to the path test; the
	 * two exact blocks match regardless.
	 */
	private boolean isSkeletonHeadBlock() {
		BlockState state = getBlockState();
		return state.m_60713_(Blocks.f_50310_) || state.m_60713_(Blocks.f_50311_)
				|| blockPathContains("skeleton_skull") && !blockPathContains("wither");
	}
	private boolean isPlayerHeadBlock() {
		BlockState state = getBlockState();
		return state.m_60713_(Blocks.f_50316_) || state.m_60713_(Blocks.f_50317_) || blockPathContains("player_head");
	}
	private boolean isWitherSkeletonHeadBlock() {
		BlockState state = getBlockState();
		return state.m_60713_(Blocks.f_50312_) || state.m_60713_(Blocks.f_50313_)
				|| blockPathContains("wither_skeleton_skull");
	}
	public boolean isDragonHeadCarrier() {
		BlockState state = getBlockState();
		return state.m_60713_(Blocks.f_50320_) || state.m_60713_(Blocks.f_50321_) || blockPathContains("dragon_head");
	}
	private boolean isCreeperHeadBlock() {
		BlockState state = getBlockState();
		return state.m_60713_(Blocks.f_50318_) || state.m_60713_(Blocks.f_50319_) || blockPathContains("creeper_head");
	}
	private boolean isConduitBlock() {
		return getBlockState().m_60713_(Blocks.f_50569_) || blockPathContains("conduit");
	}
	/**
	 * Two tokens are accepted, so paths containing either lightning_rod or copper_rod enable the
	 * lightning behaviour.
	 */
	private boolean isLightningRodBlock() {
		return getBlockState().m_60713_(Blocks.f_152587_) || blockPathContains("lightning_rod")
				|| blockPathContains("copper_rod");
	}
	/**
	 * Used only by placeBlock, which shatters the pot at the target instead of placing it.
	 */
	private boolean isDecoratedPotBlock() {
		return getBlockState().m_60713_(Blocks.f_271197_) || blockPathContains("decorated_pot");
	}
	private boolean isSculkCatalystBlock() {
		return getBlockState().m_60713_(Blocks.f_220857_) || blockPathContains("sculk_catalyst");
	}
	private boolean isMelonBlock() {
		return getBlockState().m_60713_(Blocks.f_50186_) || blockPathContains("melon_block");
	}
	/**
	 * Only the two exact blocks count; tickCauldronBehavior handles each of them in its own
	 * branch.
	 */
	private boolean isFluidCauldronBlock() {
		BlockState state = getBlockState();
		return state.m_60713_(Blocks.f_152476_) || state.m_60713_(Blocks.f_152477_);
	}
	private boolean isEndRodBlock() {
		return getBlockState().m_60713_(Blocks.f_50489_);
	}
	private boolean isSpongeBlock() {
		BlockState state = getBlockState();
		return state.m_60713_(Blocks.f_50056_) || state.m_60713_(Blocks.f_50057_);
	}
	/**
	 * Fragile eggs are never placed; placeBlock breaks them at the target and removes the entity.
	 */
	private boolean isFragileEggBlock() {
		BlockState state = getBlockState();
		return state.m_60713_(Blocks.f_50578_) || state.m_60713_(Blocks.f_276643_);
	}
	private boolean isComposterBlock() {
		return getBlockState().m_60713_(Blocks.f_50715_);
	}
	/**
	 * Matches only the exact layered block; a full stack of layers changes the carried block to
	 * the one isSnowBlock tests.
	 */
	private boolean isSnowLayerCarrier() {
		return getBlockState().m_60713_(Blocks.f_50125_);
	}
	private boolean isPumpkinBlock() {
		BlockState state = getBlockState();
		return state.m_60713_(Blocks.f_50133_) || state.m_60713_(Blocks.f_50143_);
	}
	// Behavior flags are cached until the carried block state id changes.
	private long getBehaviorFlags() {
		BlockState state = getBlockState();
		int stateId = cachedBlockStateId;
		if (cachedBehaviorStateId == stateId) {
			return cachedBehaviorFlags;
		}
		long flags = 0L;
		if (isTntBlock()) {
			flags |= FLAG_TNT;
		}
		if (isBellBlock()) {
			flags |= FLAG_BELL;
		}
		if (isJukeboxBlock()) {
			flags |= FLAG_JUKEBOX;
		}
		if (isBeehiveBlock()) {
			flags |= FLAG_BEEHIVE;
		}
		if (isIceBlock()) {
			flags |= FLAG_ICE;
		}
		if (isMagmaBlock()) {
			flags |= FLAG_MAGMA;
		}
		if (isSoulBlock()) {
			flags |= FLAG_SOUL;
		}
		if (isSlimeBlock()) {
			flags |= FLAG_SLIME;
		}
		if (isHoneyBlock()) {
			flags |= FLAG_HONEY;
		}
		if (isDispenserBlock()) {
			flags |= FLAG_DISPENSER;
		}
		if (isDropperBlock()) {
			flags |= FLAG_DROPPER;
		}
		if (isHopperBlock()) {
			flags |= FLAG_HOPPER;
		}
		if (isPistonBlock()) {
			flags |= FLAG_PISTON;
		}
		if (isObserverBlock()) {
			flags |= FLAG_OBSERVER;
		}
		if (isRedstoneLampBlock()) {
			flags |= FLAG_REDSTONE_LAMP;
		}
		if (isSandOrGravelBlock()) {
			flags |= FLAG_SAND;
		}
		if (isLeavesBlock()) {
			flags |= FLAG_LEAVES;
		}
		if (isSnowBlock()) {
			flags |= FLAG_SNOW_BLOCK;
		}
		if (isCactusBlock()) {
			flags |= FLAG_CACTUS;
		}
		if (isSculkSensorBlock() || isSculkShriekerBlock()) {
			flags |= FLAG_SCULK;
		}
		if (isSculkCatalystBlock()) {
			flags |= FLAG_SCULK_CATALYST;
		}
		if (isEnchantingTableBlock()) {
			flags |= FLAG_ENCHANTING;
		}
		if (isEnderChestBlock()) {
			flags |= FLAG_ENDER_CHEST;
		}
		if (isRespawnAnchorBlock()) {
			flags |= FLAG_RESPAWN_ANCHOR;
		}
		if (isBeaconBlock()) {
			flags |= FLAG_BEACON;
		}
		if (isAnvilBlock()) {
			flags |= FLAG_ANVIL;
		}
		if (isStonecutterBlock()) {
			flags |= FLAG_STONECUTTER;
		}
		if (isGrindstoneBlock()) {
			flags |= FLAG_GRINDSTONE;
		}
		if (isShulkerBoxBlock()) {
			flags |= FLAG_SHULKER;
		}
		if (isBuddingAmethystBlock()) {
			flags |= FLAG_AMETHYST;
		}
		if (isLodestoneBlock()) {
			flags |= FLAG_LODESTONE;
		}
		if (isPiglinHeadBlock()) {
			flags |= FLAG_PIGLIN_HEAD;
		}
		if (isCreeperHeadBlock()) {
			flags |= FLAG_CREEPER_HEAD;
		}
		if (isConduitBlock()) {
			flags |= FLAG_CONDUIT;
		}
		if (isLightningRodBlock()) {
			flags |= FLAG_LIGHTNING_ROD;
		}
		// Uses the stored state's m_60791_, not the blinking render state, so the light flag is
		// fixed for as long as the id stays the same.
		if (state.m_60791_() > 0) {
			flags |= FLAG_LIGHT;
		}
		if (isFluidCauldronBlock()) {
			flags |= FLAG_CAULDRON;
		}
		if (isEndRodBlock()) {
			flags |= FLAG_END_ROD;
		}
		if (isSpongeBlock()) {
			flags |= FLAG_SPONGE;
		}
		if (isFragileEggBlock()) {
			flags |= FLAG_FRAGILE_EGG;
		}
		if (isComposterBlock()) {
			flags |= FLAG_COMPOSTER;
		}
		if (isSnowLayerCarrier()) {
			flags |= FLAG_SNOW_LAYER;
		}
		if (isPumpkinBlock()) {
			flags |= FLAG_PUMPKIN;
		}
		if (isChestBlock()) {
			flags |= FLAG_CHEST;
		}
		if (isActiveFurnace()) {
			flags |= FLAG_ACTIVE_FURNACE;
		}
		if (isZombieHeadBlock()) {
			flags |= FLAG_ZOMBIE_HEAD;
		}
		if (isSkeletonHeadBlock()) {
			flags |= FLAG_SKELETON_HEAD;
		}
		if (isPlayerHeadBlock()) {
			flags |= FLAG_PLAYER_HEAD;
		}
		if (isWitherSkeletonHeadBlock()) {
			flags |= FLAG_WITHER_SKELETON_HEAD;
		}
		if (isDragonHeadCarrier()) {
			flags |= FLAG_DRAGON_HEAD;
		}
		cachedBehaviorStateId = stateId;
		cachedBehaviorFlags = flags;
		return flags;
	}
	private boolean hasBehavior(long flag) {
		return (getBehaviorFlags() & flag) != 0L;
	}
	/**
	 * Runs on every setTarget, so a carried TNT relights at full fuse with the priming sound at
	 * the start of each trip; a jukebox rechecks its stored record.
	 */
	private void startSpecialMovementEffects() {
		if (isTntBlock()) {
			tntFuse = TNT_FUSE_TICKS;
			m_9236_().m_6263_(null, m_20185_(), m_20186_() + 0.5, m_20189_(),
					SoundEvents.f_12512_, SoundSource.BLOCKS, 1.0F, 1.0F);
		}
		if (isJukeboxBlock()) {
			startJukeboxMusic();
		}
	}
	/**
	 * Dispatches in a fixed order on the snapshot from the start of the tick. A handler that calls
	 * setBlockState does not stop later handlers chosen by the old mask in the same tick, apart
	 * from those that recheck with their own is method. Armor-stand posing is keyed on the synched
	 * carrier flag rather than a bit.
	 */
	private void tickAllSpecialBlockBehaviors(long flags) {
		if ((flags & FLAG_TNT) != 0L) tickTntBehavior();
		if ((flags & FLAG_BELL) != 0L) tickBellBehavior();
		if ((flags & FLAG_JUKEBOX) != 0L) tickJukeboxBehavior();
		if ((flags & FLAG_BEEHIVE) != 0L) tickBeehiveBehavior();
		if ((flags & FLAG_ICE) != 0L) tickIceBehavior();
		if ((flags & FLAG_MAGMA) != 0L) tickMagmaBehavior();
		if ((flags & FLAG_SOUL) != 0L) tickSoulBehavior();
		if ((flags & FLAG_SLIME) != 0L) tickSlimeBehavior();
		if ((flags & FLAG_HONEY) != 0L) tickHoneyBehavior();
		if ((flags & FLAG_DISPENSER) != 0L) tickDispenserBehavior();
		if ((flags & FLAG_DROPPER) != 0L) tickDropperBehavior();
		if ((flags & FLAG_HOPPER) != 0L) tickHopperBehavior();
		if ((flags & FLAG_PISTON) != 0L) tickPistonBehavior();
		if ((flags & FLAG_OBSERVER) != 0L) tickObserverBehavior();
		if ((flags & FLAG_REDSTONE_LAMP) != 0L) tickRedstoneLampBehavior();
		if ((flags & FLAG_SAND) != 0L) tickSandAndGravelBehavior();
		if ((flags & FLAG_LEAVES) != 0L) tickLeavesBehavior();
		if ((flags & FLAG_SNOW_BLOCK) != 0L) tickSnowBehavior();
		if ((flags & FLAG_CACTUS) != 0L) tickCactusBehavior();
		if ((flags & FLAG_SCULK) != 0L) tickSculkBehavior();
		if ((flags & FLAG_SCULK_CATALYST) != 0L) tickSculkCatalystBehavior();
		if ((flags & FLAG_ENCHANTING) != 0L) tickEnchantingTableBehavior();
		if ((flags & FLAG_ENDER_CHEST) != 0L) tickEnderChestBehavior();
		if ((flags & FLAG_RESPAWN_ANCHOR) != 0L) tickRespawnAnchorBehavior();
		if ((flags & FLAG_BEACON) != 0L) tickBeaconBehavior();
		if ((flags & FLAG_ANVIL) != 0L) tickAnvilBehavior();
		if ((flags & FLAG_STONECUTTER) != 0L) tickStonecutterBehavior();
		if ((flags & FLAG_GRINDSTONE) != 0L) tickGrindstoneBehavior();
		if ((flags & FLAG_SHULKER) != 0L) tickShulkerBoxBehavior();
		if ((flags & FLAG_AMETHYST) != 0L) tickBuddingAmethystBehavior();
		if ((flags & FLAG_LODESTONE) != 0L) tickLodestoneBehavior();
		if ((flags & FLAG_PIGLIN_HEAD) != 0L) tickPiglinHeadBehavior();
		if ((flags & FLAG_ZOMBIE_HEAD) != 0L) tickZombieHeadBehavior();
		if ((flags & FLAG_SKELETON_HEAD) != 0L) tickSkeletonHeadBehavior();
		if ((flags & FLAG_PLAYER_HEAD) != 0L) tickPlayerHeadBehavior();
		if ((flags & FLAG_WITHER_SKELETON_HEAD) != 0L) tickWitherSkeletonHeadBehavior();
		if ((flags & FLAG_DRAGON_HEAD) != 0L) tickDragonHeadBehavior();
		if ((flags & FLAG_CREEPER_HEAD) != 0L) tickCreeperHeadBehavior();
		if ((flags & FLAG_CONDUIT) != 0L) tickConduitBehavior();
		if ((flags & FLAG_LIGHTNING_ROD) != 0L) tickLightningRodBehavior();
		if ((flags & FLAG_LIGHT) != 0L) tickLightBlockBehavior();
		if (isArmorStandCarrier()) tickArmorStandBehavior();
		if ((flags & FLAG_CAULDRON) != 0L) tickCauldronBehavior();
		if ((flags & FLAG_END_ROD) != 0L) tickEndRodSheepBehavior();
		if ((flags & FLAG_SPONGE) != 0L) tickSpongeBehavior();
		if ((flags & FLAG_COMPOSTER) != 0L) tickComposterBehavior();
		if ((flags & FLAG_SNOW_LAYER) != 0L) tickSnowLayerAbsorbBehavior();
		if ((flags & FLAG_PUMPKIN) != 0L) tickPumpkinBehavior();
	}

	/**
	 * Blinks a carried lamp that has the f_61443_ property: it is true for trip ages 0 to 4, false
	 * for 5 to 9, true again from 10, and so on. Other blocks return unchanged.
	 */
	public BlockState getRenderBlockState() {
		BlockState state = this.getBlockState();
		if (this.isRedstoneLampBlock() && state.m_61138_(BlockStateProperties.f_61443_)) {
			int elapsed = Math.max(0, this.f_19797_ - this.f_19804_.m_135370_(MOVE_START_TICK));
			boolean lit = (elapsed / 5) % 2 == 0;
			return state.m_61124_(BlockStateProperties.f_61443_, lit);
		}
		return state;
	}

	/**
	 * The pumpkin boost beats every flag. Among the flags the checks run in order FLAG_ICE,
	 * FLAG_HONEY, FLAG_SOUL, so when several bits are set the first one matched decides, e.g.
	 * FLAG_ICE with FLAG_SOUL gives 1.65.
	 */
	private double getGroundNavigationSpeed() {
		if (this.pumpkinSpeedBoost)
			return 3.25D;
		long flags = getBehaviorFlags();
		if ((flags & FLAG_ICE) != 0L)
			return 1.65D;
		if ((flags & FLAG_HONEY) != 0L)
			return 0.48D;
		if ((flags & FLAG_SOUL) != 0L)
			return 0.72D;
		return 1.0D;
	}

	/**
	 * Scales scripted speeds: the climb rise in tickWallClimb and each step in
	 * moveIntoDigPosition. It uses the same precedence as getGroundNavigationSpeed; an ice block
	 * climbing rises 0.08 × 1.45 = 0.116 per tick.
	 */
	private double getSpecialMovementSpeedMultiplier() {
		if (this.pumpkinSpeedBoost)
			return 2.8D;
		long flags = getBehaviorFlags();
		if ((flags & FLAG_ICE) != 0L)
			return 1.45D;
		if ((flags & FLAG_HONEY) != 0L)
			return 0.45D;
		if ((flags & FLAG_SOUL) != 0L)
			return 0.72D;
		return 1.0D;
	}

	private String getBlockPath() {
		// getBlockState() keeps cachedBlockPath current
		this.getBlockState();
		return this.cachedBlockPath;
	}

	/**
	 * Substring test on the cached registry path; when a block has no key the path is empty, so no
	 * token matches.
	 */
	private boolean blockPathContains(String token) {
		return this.getBlockPath().contains(token);
	}

	private boolean isTntBlock() {
		// Token tnt matches any registry path containing those three letters.
		return this.getBlockState().m_60713_(Blocks.f_50077_) || this.blockPathContains("tnt");
	}

	private boolean isBellBlock() {
		return this.getBlockState().m_60734_() instanceof BellBlock || this.blockPathContains("bell");
	}

	private boolean isJukeboxBlock() {
		return this.getBlockState().m_60713_(Blocks.f_50131_) || this.blockPathContains("jukebox");
	}

	private boolean isBeehiveBlock() {
		return this.getBlockState().m_60713_(Blocks.f_50718_) || this.getBlockState().m_60713_(Blocks.f_50717_)
				|| this.blockPathContains("beehive") || this.blockPathContains("bee_nest");
	}

	private boolean isIceBlock() {
		return this.getBlockState().m_60713_(Blocks.f_50126_) || this.getBlockState().m_60713_(Blocks.f_50354_)
				|| this.getBlockState().m_60713_(Blocks.f_50568_) || this.blockPathContains("ice");
	}

	/**
	 * Subset of isIceBlock that turns on the per-tick freezing and damage in tickIceBehavior.
	 */
	private boolean isBlueIceBlock() {
		return this.getBlockState().m_60713_(Blocks.f_50568_) || this.blockPathContains("blue_ice");
	}

	private boolean isMagmaBlock() {
		return this.getBlockState().m_60713_(Blocks.f_50450_) || this.blockPathContains("magma");
	}

	/**
	 * No path test here, so only these two exact blocks get the slowing effect and the speed
	 * changes.
	 */
	private boolean isSoulBlock() {
		return this.getBlockState().m_60713_(Blocks.f_50135_) || this.getBlockState().m_60713_(Blocks.f_50136_);
	}

	private boolean isSlimeBlock() {
		return this.getBlockState().m_60713_(Blocks.f_50374_) || this.blockPathContains("slime_block");
	}

	private boolean isHoneyBlock() {
		return this.getBlockState().m_60713_(Blocks.f_50719_) || this.blockPathContains("honey_block");
	}

	private boolean isDispenserBlock() {
		return this.getBlockState().m_60713_(Blocks.f_50061_) || this.blockPathContains("dispenser");
	}

	private boolean isDropperBlock() {
		return this.getBlockState().m_60713_(Blocks.f_50286_) || this.blockPathContains("dropper");
	}

	private boolean isHopperBlock() {
		return this.getBlockState().m_60713_(Blocks.f_50332_) || this.blockPathContains("hopper");
	}

	private boolean isPistonBlock() {
		return this.getBlockState().m_60713_(Blocks.f_50039_) || this.getBlockState().m_60713_(Blocks.f_50032_)
				|| this.blockPathContains("piston");
	}

	/**
	 * Chooses the pulling and mounting branch of tickPistonBehavior; every other piston match
	 * pushes instead.
	 */
	private boolean isStickyPistonBlock() {
		return this.getBlockState().m_60713_(Blocks.f_50032_) || this.blockPathContains("sticky_piston");
	}

	private boolean isObserverBlock() {
		return this.getBlockState().m_60713_(Blocks.f_50455_) || this.blockPathContains("observer");
	}

	private boolean isRedstoneLampBlock() {
		return this.getBlockState().m_60713_(Blocks.f_50261_) || this.blockPathContains("redstone_lamp");
	}

	private boolean isSandOrGravelBlock() {
		return this.getBlockState().m_60713_(Blocks.f_49992_) || this.getBlockState().m_60713_(Blocks.f_49993_)
				|| this.getBlockState().m_60713_(Blocks.f_49994_) || this.blockPathContains("sand")
				|| this.blockPathContains("gravel");
	}

	private boolean isLeavesBlock() {
		return this.getBlockState().m_60734_() instanceof LeavesBlock || this.blockPathContains("leaves");
	}

	private boolean isSnowBlock() {
		return this.getBlockState().m_60713_(Blocks.f_50127_) || this.blockPathContains("snow_block");
	}

	private boolean isCactusBlock() {
		return this.getBlockState().m_60713_(Blocks.f_50128_) || this.blockPathContains("cactus");
	}

	private boolean isSculkSensorBlock() {
		return this.getBlockState().m_60713_(Blocks.f_152500_) || this.blockPathContains("sculk_sensor");
	}

	private boolean isSculkShriekerBlock() {
		return this.getBlockState().m_60713_(Blocks.f_220858_) || this.blockPathContains("sculk_shrieker");
	}

	private boolean isEnchantingTableBlock() {
		return this.getBlockState().m_60713_(Blocks.f_50201_) || this.blockPathContains("enchanting_table");
	}

	private boolean isEnderChestBlock() {
		return this.getBlockState().m_60713_(Blocks.f_50265_) || this.blockPathContains("ender_chest");
	}

	private boolean isRespawnAnchorBlock() {
		return this.getBlockState().m_60713_(Blocks.f_50724_) || this.blockPathContains("respawn_anchor");
	}

	private boolean isBeaconBlock() {
		return this.getBlockState().m_60713_(Blocks.f_50273_) || this.blockPathContains("beacon");
	}

	/**
	 * Counts down only while the fuse is not negative; the fuse reaches 0 on the 80th moving tick
	 * after it was lit. It then causes a power-4 explosion half a block up, with this entity as
	 * the source and the TNT interaction mode, and removes the entity with m_146870_.
	 */
	private void tickTntBehavior() {
		if (!this.isTntBlock() || this.tntFuse < 0)
			return;
		--this.tntFuse;
		if (this.m_9236_() instanceof ServerLevel sl) {
			sl.m_8767_(ParticleTypes.f_123762_, this.m_20185_(), this.m_20186_() + 1.0D, this.m_20189_(), 2, 0.15D,
					0.15D, 0.15D, 0.01D);
		}
		if (this.tntFuse <= 0) {
			this.m_9236_().m_254849_(this, this.m_20185_(), this.m_20186_() + 0.5D, this.m_20189_(),
					4.0f, Level.ExplosionInteraction.TNT);
			this.m_146870_();
		}
	}

	/**
	 * Every 10 ticks plays the bell sound at volume 0.9 with a random pitch from 0.85 to 1.15.
	 */
	private void tickBellBehavior() {
		if (!this.isBellBlock() || this.f_19797_ % 10 != 0)
			return;
		this.playRegistrySound("minecraft:block.bell.use", 0.9f, 0.85f + this.f_19796_.m_188501_() * 0.3f);
		this.spawnSimpleParticles(ParticleTypes.f_123758_, 3, 0.35D, 0.45D);
	}

	/**
	 * Sets only the flag, which is true when a RecordItem is stored; other code reads the record
	 * through the public getJukeboxRecordForSound, and restartPlacedJukebox uses it on placement.
	 */
	private void startJukeboxMusic() {
		ItemStack record = this.getStoredJukeboxRecord();
		if (!record.m_41619_() && record.m_41720_() instanceof RecordItem)
			this.jukeboxStarted = true;
		else
			this.jukeboxStarted = false;
	}

	/**
	 * While no record has been found, it retries on every tick, so data that arrives later still
	 * sets the flag.
	 */
	private void tickJukeboxBehavior() {
		if (!this.isJukeboxBlock())
			return;
		if (!this.jukeboxStarted)
			this.startJukeboxMusic();
		if (this.f_19797_ % 8 == 0)
			this.spawnSimpleParticles(ParticleTypes.f_123758_, 2, 0.35D, 0.65D);
	}

	public boolean isJukeboxCarrier() {
		return this.isJukeboxBlock();
	}

	public ItemStack getJukeboxRecordForSound() {
		return this.getStoredJukeboxRecord();
	}

	/**
	 * Prefers a RecordItem compound in the stored tag. Otherwise it builds the stored block entity
	 * and asks a JukeboxBlockEntity for its record, and returns the empty stack when neither gives
	 * one.
	 */
	private ItemStack getStoredJukeboxRecord() {
		CompoundTag tag = this.getBlockEntityData();
		if (tag.m_128441_("RecordItem"))
			return ItemStack.m_41712_(tag.m_128469_("RecordItem"));
		BlockEntity be = this.createStoredBlockEntity();
		if (be instanceof JukeboxBlockEntity jukebox)
			return jukebox.m_272036_();
		return ItemStack.f_41583_;
	}

	/**
	 * Sheds particles every 6 ticks and releases up to three bees per trip, one on each tick
	 * counter multiple of 28. Each bee starts half a block either way around the entity with a
	 * small random push and is handed the nearest player within 16 blocks through m_6710_.
	 */
	private void tickBeehiveBehavior() {
		if (!this.isBeehiveBlock())
			return;
		if (this.f_19797_ % 6 == 0)
			this.spawnBlockParticles(4, 0.28D, 0.45D);
		if (this.spawnedBees >= 3)
			return;
		if (this.f_19797_ % BEE_SPAWN_INTERVAL != 0 || !(this.m_9236_() instanceof ServerLevel sl))
			return;
		Bee bee = EntityType.f_20550_.m_20615_((net.minecraft.world.level.Level) sl);
		if (bee == null)
			return;
		bee.m_6034_(this.m_20185_() + (this.f_19796_.m_188500_() - 0.5D), this.m_20186_() + 0.7D,
				this.m_20189_() + (this.f_19796_.m_188500_() - 0.5D));
		bee.m_20334_((this.f_19796_.m_188500_() - 0.5D) * 0.35D, 0.15D, (this.f_19796_.m_188500_() - 0.5D) * 0.35D);
		Player near = sl.m_45930_((LivingEntity) this, 16.0D);
		if (near != null)
			bee.m_6710_((LivingEntity) near);
		sl.m_7967_(bee);
		++this.spawnedBees;
		this.playRegistrySound("minecraft:block.beehive.exit", 0.7f, 1.0f);
	}

	/**
	 * Every tick, blue ice raises each nearby living entity's freeze value to max(current + 100,
	 * 240) and deals BLUE_ICE_FREEZE_DAMAGE to it. For example, a value of 0 becomes 240 and 300
	 * becomes 400. Every 6 ticks any ice match also turns water under the previous position's 3×3
	 * area into Blocks.f_50449_ and schedules a block tick 60 to 100 ticks later.
	 */
	private void tickIceBehavior() {
		if (!this.isIceBlock())
			return;
		if (this.f_19797_ % 3 == 0)
			this.spawnSimpleParticles(ParticleTypes.f_175821_, 4, 0.35D, 0.25D);
		if (this.isBlueIceBlock()) {
			for (LivingEntity livingEntity : this.m_9236_().m_45976_(LivingEntity.class, this.m_20191_().m_82400_(0.95D))) {
				if (livingEntity == this)
					continue;
				int ftt = Math.max(livingEntity.m_146891_() + 100, 240);
				livingEntity.m_146917_(ftt);
				livingEntity.m_6469_(this.m_269291_().m_269109_(), BLUE_ICE_FREEZE_DAMAGE);
			}
		}
		if (this.f_19797_ % 6 == 0 && this.m_9236_() instanceof ServerLevel sl) {
			// Uses the previous-tick coordinates (f_19854_, f_19855_, f_19856_) 0.2 below, so the
			// freezing lands where the entity has just passed.
			BlockPos center = BlockPos.m_274561_(this.f_19854_, this.f_19855_ - 0.2D,
					this.f_19856_);
			for (int x = -1; x <= 1; ++x) {
				for (int z = -1; z <= 1; ++z) {
					BlockPos p = center.m_7918_(x, 0, z);
					if (!sl.m_8055_(p).m_60713_(Blocks.f_49990_))
						continue;
					sl.m_7731_(p, Blocks.f_50449_.m_49966_(), 3);
					sl.m_186460_(p, Blocks.f_50449_, 60 + this.f_19796_.m_188503_(41));
				}
			}
		}
	}

	/**
	 * Embers every 3 ticks; every 10 ticks, 1 point of damage from m_269047_ to each other living
	 * entity within an inflation of 1.0.
	 */
	private void tickMagmaBehavior() {
		if (!this.isMagmaBlock())
			return;
		if (this.f_19797_ % 3 == 0) {
			this.spawnSimpleParticles(ParticleTypes.f_123744_, 3, 0.35D, 0.25D);
			this.spawnSimpleParticles(ParticleTypes.f_123756_, 1, 0.25D, 0.2D);
		}
		if (this.f_19797_ % 10 != 0)
			return;
		for (LivingEntity livingEntity : this.m_9236_().m_45976_(LivingEntity.class, this.m_20191_().m_82400_(1.0D))) {
			if (livingEntity == this)
				continue;
			livingEntity.m_6469_(this.m_269291_().m_269047_(), 1.0f);
		}
	}

	/**
	 * Every 10 ticks, gives living entities within 1.4 a 30-tick f_19597_ effect at amplifier 0
	 * with hidden particles. With Blocks.f_50135_, skeletons within 1.15 are also converted
	 * through m_21406_ to EntityType.f_20497_.
	 */
	private void tickSoulBehavior() {
		if (!this.isSoulBlock())
			return;
		if (this.f_19797_ % 4 == 0) {
			this.spawnSimpleParticles(ParticleTypes.f_123746_, 3, 0.45D, 0.4D);
			this.spawnSimpleParticles(ParticleTypes.f_123745_, 2, 0.3D, 0.2D);
		}
		if (this.f_19797_ % 10 != 0)
			return;
		for (LivingEntity livingEntity : this.m_9236_().m_45976_(LivingEntity.class, this.m_20191_().m_82400_(1.4D))) {
			if (livingEntity == this)
				continue;
			livingEntity.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 30, 0, false, false));
		}
		if (this.getBlockState().m_60713_(Blocks.f_50135_)
				&& this.m_9236_() instanceof ServerLevel) {
			for (Skeleton skeleton : this.m_9236_().m_45976_(Skeleton.class, this.m_20191_().m_82400_(1.15D))) {
				skeleton.m_21406_(EntityType.f_20497_, true);
				this.spawnSimpleParticles(ParticleTypes.f_123745_, 8, 0.45D, 0.8D);
			}
		}
	}

	/**
	 * Bounces only in ground and wall-approach modes, on the tick the ground flag turns from false
	 * to true, by setting vertical velocity to 0.46. Every 8 ticks it also flings nearby living
	 * entities 0.5 along the movement direction and 0.3 upward.
	 */
	private void tickSlimeBehavior() {
		if (!this.isSlimeBlock())
			return;
		if (this.f_19797_ % 4 == 0)
			this.spawnBlockParticles(5, 0.35D, 0.25D);
		boolean onGround = this.m_20096_();
		if ((this.moveMode == MODE_GROUND || this.moveMode == MODE_WALL_APPROACH) && onGround && !this.slimeWasOnGround) {
			Vec3 v = this.m_20184_();
			this.m_20334_(v.f_82479_, 0.46D, v.f_82481_);
			this.f_19812_ = true;
			this.playRegistrySound("minecraft:block.slime_block.fall", 0.65f, 0.9f + this.f_19796_.m_188501_() * 0.2f);
		}
		this.slimeWasOnGround = onGround;
		if (this.f_19797_ % 8 != 0)
			return;
		Vec3 dir = this.getMovementDirection();
		for (LivingEntity livingEntity : this.m_9236_().m_45976_(LivingEntity.class, this.m_20191_().m_82400_(1.1D))) {
			if (livingEntity == this)
				continue;
			livingEntity.m_5997_(dir.f_82479_ * 0.50D, 0.30D, dir.f_82481_ * 0.50D);
		}
	}

	/**
	 * Particles every 4 ticks and a lingering cloud every 10, which leaves a trail of slowing
	 * patches behind the block.
	 */
	private void tickHoneyBehavior() {
		if (!this.isHoneyBlock())
			return;
		if (this.f_19797_ % 4 == 0)
			this.spawnBlockParticles(4, 0.3D, 0.2D);
		if (this.f_19797_ % 10 == 0)
			this.spawnHoneyTrailCloud();
	}

	/**
	 * Places the cloud at the previous-tick position and gives it a 35-tick f_19597_ effect at
	 * amplifier 1, one level above what the soul blocks apply.
	 */
	private void spawnHoneyTrailCloud() {
		if (!(this.m_9236_() instanceof ServerLevel))
			return;
		AreaEffectCloud cloud = new AreaEffectCloud(
				this.m_9236_(),
				this.f_19854_,
				this.f_19855_ + 0.05D,
				this.f_19856_);
		cloud.m_19734_(100);
		cloud.m_19740_(0);
		cloud.m_19712_(0.8f);
		cloud.m_19738_(-0.004f);
		cloud.m_19724_(new BlockParticleOption(ParticleTypes.f_123794_,
				Blocks.f_50719_.m_49966_()));
		cloud.m_19716_(new MobEffectInstance(MobEffects.f_19597_, 35, 1, false, false));
		this.m_9236_().m_7967_(cloud);
	}

	private void tickDispenserBehavior() {
		if (!this.isDispenserBlock() || this.f_19797_ % DISPENSER_INTERVAL != 0)
			return;
		this.fireOneStoredProjectile();
	}

	/**
	 * Walks the slots in order, and the first non-empty slot decides the action. Water and lava
	 * buckets are poured when a free cell lies ahead; arrows and snowballs are fired toward the
	 * target; anything else is tossed one item at a time. If a bucket cannot be poured, it falls
	 * through to the generic toss. Each successful action saves the container back into the
	 * synched tag.
	 */
	private void fireOneStoredProjectile() {
		BlockEntity be = this.createStoredBlockEntity();
		if (!(be instanceof Container container))
			return;
		for (int slot = 0; slot < container.m_6643_(); ++slot) {
			ItemStack st = container.m_8020_(slot);
			if (st.m_41619_())
				continue;
			Vec3 dir = this.getDirectTargetDirection();
			if ((st.m_150930_(Items.f_42447_) || st.m_150930_(Items.f_42448_)) && this.pourStoredFluid(be, container, slot, st, dir))
				return;
			if (st.m_41720_() instanceof ArrowItem) {
				ItemStack one = container.m_7407_(slot, 1);
				if (one.m_41619_())
					return;
				// Spawns the arrow 0.55 up with horizontal speed 1.45 along the direct target
				// direction and a small 0.06 lift.
				Arrow arrow = new Arrow(this.m_9236_(), this.m_20185_(), this.m_20186_() + 0.55D,
						this.m_20189_());
				arrow.m_20334_(dir.f_82479_ * 1.45D, 0.06D, dir.f_82481_ * 1.45D);
				this.m_9236_().m_7967_(arrow);
				this.saveChangedContainer(be);
				this.playRegistrySound("minecraft:block.dispenser.launch", 0.8f, 1.0f);
				return;
			}
			if (st.m_41720_() instanceof SnowballItem) {
				ItemStack one = container.m_7407_(slot, 1);
				if (one.m_41619_())
					return;
				Snowball snowball = new Snowball(this.m_9236_(), (LivingEntity) this);
				snowball.m_6034_(this.m_20185_(), this.m_20186_() + 0.55D, this.m_20189_());
				snowball.m_20334_(dir.f_82479_ * 1.25D, 0.08D, dir.f_82481_ * 1.25D);
				this.m_9236_().m_7967_(snowball);
				this.saveChangedContainer(be);
				this.playRegistrySound("minecraft:block.dispenser.launch", 0.8f, 1.0f);
				return;
			}
			// A slot that gives nothing on removal is skipped, so the scan moves to the next slot
			// instead of ending the tick.
			ItemStack one = container.m_7407_(slot, 1);
			if (one.m_41619_())
				continue;
			this.launchGenericDispenserItem(one, dir);
			this.saveChangedContainer(be);
			this.playRegistrySound("minecraft:block.dispenser.dispense", 0.85f, 0.9f + this.f_19796_.m_188501_() * 0.2f);
			return;
		}
	}

	/**
	 * Works only on a server level and only when the cell 1.4 blocks ahead at +0.1 Y is
	 * replaceable. It takes one bucket and puts an Items.f_42446_ stack back into the emptied
	 * slot, or inserts it elsewhere if the slot still holds buckets. It then places the fluid
	 * block and schedules a fluid tick 1 tick later.
	 */
	private boolean pourStoredFluid(BlockEntity be, Container container, int slot, ItemStack bucket, Vec3 dir) {
		if (!(this.m_9236_() instanceof ServerLevel sl))
			return false;
		BlockPos pos = BlockPos.m_274561_(this.m_20185_() + dir.f_82479_ * 1.4D, this.m_20186_() + 0.1D,
				this.m_20189_() + dir.f_82481_ * 1.4D);
		BlockState state = sl.m_8055_(pos);
		if (!state.m_247087_())
			return false;
		boolean water = bucket.m_150930_(Items.f_42447_);
		container.m_7407_(slot, 1);
		if (container.m_8020_(slot).m_41619_())
			container.m_6836_(slot, new ItemStack(Items.f_42446_));
		else
			this.insertIntoContainer(container, new ItemStack(Items.f_42446_));
		sl.m_7731_(pos, water ? Blocks.f_49990_.m_49966_() : Blocks.f_49991_.m_49966_(), 3);
		sl.m_186469_(pos, water ? Fluids.f_76193_ : Fluids.f_76195_, 1);
		this.saveStoredBlockEntity(be);
		this.m_9236_().m_5594_(null, pos, water ? SoundEvents.f_11778_ : SoundEvents.f_11780_, SoundSource.BLOCKS,
				0.9f, 0.9f + this.f_19796_.m_188501_() * 0.2f);
		this.spawnSimpleParticles(water ? ParticleTypes.f_123769_ : ParticleTypes.f_123756_, 8, 0.45D, 0.35D);
		return true;
	}

	/**
	 * Throws the stack from 0.65 ahead and 0.62 up at speed 1.05 along the direction, with ±0.04
	 * horizontal jitter and a 0.12 to 0.20 upward lift.
	 */
	private void launchGenericDispenserItem(ItemStack stack, Vec3 dir) {
		ItemEntity item = new ItemEntity(this.m_9236_(), this.m_20185_() + dir.f_82479_ * 0.65D,
				this.m_20186_() + 0.62D, this.m_20189_() + dir.f_82481_ * 0.65D, stack);
		item.m_20334_(dir.f_82479_ * 1.05D + (this.f_19796_.m_188500_() - 0.5D) * 0.08D, 0.12D + this.f_19796_.m_188500_() * 0.08D,
				dir.f_82481_ * 1.05D + (this.f_19796_.m_188500_() - 0.5D) * 0.08D);
		item.m_32010_(20);
		this.m_9236_().m_7967_(item);
	}

	private void saveChangedContainer(BlockEntity be) {
		this.saveStoredBlockEntity(be);
	}

    private void tickDropperBehavior() {
        if (!isDropperBlock()) {
            return;
        }

        if (f_19797_ % DROPPER_INTERVAL != 0) {
            return;
        }

        dropOneStoredItem();
    }

    /**
     * Takes a single item from the first non-empty slot and saves the container before the item
     * leaves, then throws it backward through spawnDroppedStack.
     */
    private void dropOneStoredItem() {
        BlockEntity blockEntity = createStoredBlockEntity();

        if (!(blockEntity instanceof Container container)) {
            return;
        }

        for (int slot = 0; slot < container.m_6643_(); slot++) {
            if (container.m_8020_(slot).m_41619_()) {
                continue;
            }

            ItemStack dropped = container.m_7407_(slot, 1);

            if (dropped.m_41619_()) {
                continue;
            }

            saveStoredBlockEntity(blockEntity);
            spawnDroppedStack(dropped);

            playRegistrySound("minecraft:block.dispenser.dispense", 0.7F, 0.9F + f_19796_.m_188501_() * 0.2F);
            return;
        }
    }

    /**
     * Every 5 ticks, tries to absorb item entities within 1.4 into the stored container. The first
     * entity that is at least partly absorbed is shrunk or removed, the container is saved, and
     * the scan stops there.
     */
    private void tickHopperBehavior() {
        if (!isHopperBlock()) {
            return;
        }

        if (f_19797_ % HOPPER_INTERVAL != 0) {
            return;
        }

        BlockEntity blockEntity = createStoredBlockEntity();

        if (!(blockEntity instanceof Container container)) {
            return;
        }

        List<ItemEntity> items = m_9236_().m_45976_(ItemEntity.class, m_20191_().m_82400_(1.4D));

        for (ItemEntity itemEntity : items) {
            ItemStack remainder = insertIntoContainer(container, itemEntity.m_32055_().m_41777_());

            // Skips entities that nothing could be absorbed from, judged by comparing the
            // remainder's count to the entity's current count.
            if (remainder.m_41613_() == itemEntity.m_32055_().m_41613_()) {
                continue;
            }

            if (remainder.m_41619_()) {
                itemEntity.m_146870_();
            } else {
                itemEntity.m_32045_(remainder);
            }

            saveStoredBlockEntity(blockEntity);

            playRegistrySound("minecraft:entity.item.pickup", 0.35F, 1.2F);
            return;
        }
    }

    /**
     * Works on a copy and fills slots in index order. An empty slot takes up to the item's
     * m_41741_ limit, while a matching partial stack takes up to the smaller of that limit and
     * container.m_6893_. An empty slot that comes before a matching partial stack is filled first.
     * For example, if both limits are 64, a partial stack of 50 has room for 14. Returns the empty
     * stack when everything fits, otherwise the leftover.
     */
    private ItemStack insertIntoContainer(Container container, ItemStack incoming) {
        ItemStack remaining = incoming.m_41777_();

        for (int slot = 0; slot < container.m_6643_(); slot++) {
            ItemStack existing = container.m_8020_(slot);

            if (existing.m_41619_()) {
                int moveCount = Math.min(remaining.m_41613_(), remaining.m_41741_());

                ItemStack placed = remaining.m_41777_();
                placed.m_41764_(moveCount);

                container.m_6836_(slot, placed);

                remaining.m_41774_(moveCount);

                if (remaining.m_41619_()) {
                    return ItemStack.f_41583_;
                }

                continue;
            }

            if (!ItemStack.m_150942_(existing, remaining)) {
                continue;
            }

            int room = Math.min(existing.m_41741_(), container.m_6893_()) - existing.m_41613_();

            if (room <= 0) {
                continue;
            }

            int moveCount = Math.min(room, remaining.m_41613_());

            existing.m_41769_(moveCount);
            remaining.m_41774_(moveCount);

            if (remaining.m_41619_()) {
                return ItemStack.f_41583_;
            }
        }

        return remaining;
    }

    /**
     * Runs every 6 ticks. A sticky piston pulls other living entities within 2.2 toward itself at
     * 0.28 plus a 0.08 lift, skipping those for which m_20159_ holds, and mounts any within 1.7
     * while fewer than four passengers ride. Any other piston pushes every entity within 1.0 along
     * the movement direction at 0.70 with a 0.12 lift.
     */
    private void tickPistonBehavior() {
        if (!isPistonBlock()) {
            return;
        }

        if (f_19797_ % PISTON_INTERVAL != 0) {
            return;
        }

        if (isStickyPistonBlock()) {
            List<LivingEntity> mobs = m_9236_().m_45976_(LivingEntity.class, m_20191_().m_82400_(2.2D));

            for (LivingEntity living : mobs) {
                if (living == this || living.m_20159_()) {
                    continue;
                }

                Vec3 pull = m_20182_().m_82546_(living.m_20182_());

                if (pull.m_82556_() > 0.01D) {
                    Vec3 motion = pull.m_82541_().m_82490_(0.28D);

                    living.m_20256_(living.m_20184_().m_82520_(motion.f_82479_, 0.08D, motion.f_82481_));
                }

                // m_20280_ is compared with 1.7 squared, matching the squared form of its result.
                if (living.m_20280_(this) <= 1.7D * 1.7D && m_20197_().size() < 4) {
                    living.m_7998_(this, true);
                }
            }

            playRegistrySound("minecraft:block.piston.contract", 0.45F, 1.0F);
        } else {
            Vec3 direction = getMovementDirection();

            List<Entity> entities = m_9236_().m_45933_(this, m_20191_().m_82400_(1.0D));

            for (Entity entity : entities) {
                entity.m_5997_(direction.f_82479_ * 0.70D, 0.12D, direction.f_82481_ * 0.70D);
            }

            playRegistrySound("minecraft:block.piston.extend", 0.45F, 1.0F);
        }
    }

    private void tickObserverBehavior() {
        if (!isObserverBlock()) {
            return;
        }

        if (f_19797_ % OBSERVER_INTERVAL != 0) {
            return;
        }

        playRegistrySound("minecraft:block.stone_button.click_on", 0.45F, 1.4F);
        spawnSimpleParticles(ParticleTypes.f_175830_, 4, 0.35D, 0.35D);
    }

    private void tickRedstoneLampBehavior() {
        if (!isRedstoneLampBlock()) {
            return;
        }

        if (f_19797_ % 5 != 0) {
            return;
        }

        spawnSimpleParticles(ParticleTypes.f_175830_, 2, 0.35D, 0.45D);
    }

    private void tickSandAndGravelBehavior() {
        if (!isSandOrGravelBlock()) {
            return;
        }

        if (f_19797_ % 2 != 0) {
            return;
        }

        spawnBlockParticles(5, 0.45D, 0.15D);
    }

    /**
     * Drops one Blocks.f_50746_ item per trip once the tick counter reaches 30, with a 1-in-80
     * chance on each tick after that.
     */
    private void tickLeavesBehavior() {
        if (!isLeavesBlock()) {
            return;
        }

        if (f_19797_ % 3 == 0) {
            spawnBlockParticles(5, 0.50D, 0.45D);
        }

        if (!leafDropDone && f_19797_ >= 30 && f_19796_.m_188503_(80) == 0) {
            leafDropDone = true;
            spawnDroppedStack(new ItemStack(Blocks.f_50746_));
        }
    }

    /**
     * Every 10 ticks, lays Blocks.f_50125_ on top of the first solid block found below the
     * previous position. It only does so when that cell is air and the state's m_60710_ check
     * accepts it.
     */
    private void tickSnowBehavior() {
        if (!isSnowBlock()) {
            return;
        }

        if (f_19797_ % 3 == 0) {
            spawnSimpleParticles(ParticleTypes.f_175821_, 5, 0.45D, 0.35D);
        }

        if (f_19797_ % 10 != 0 || !(m_9236_() instanceof ServerLevel serverLevel)) {
            return;
        }

        BlockPos supportPos = findGroundSupportBehind();

        if (supportPos == null) {
            return;
        }

        BlockPos snowPos = supportPos.m_7494_();

        if (serverLevel.m_8055_(snowPos).m_60795_() && Blocks.f_50125_.m_49966_().m_60710_(serverLevel, snowPos)) {
            serverLevel.m_7731_(snowPos, Blocks.f_50125_.m_49966_(), 3);
        }
    }

    /**
     * Every 5 ticks, 2 points of m_269325_ damage to each other living entity within 0.8.
     */
    private void tickCactusBehavior() {
        if (!isCactusBlock()) {
            return;
        }

        if (f_19797_ % 5 != 0) {
            return;
        }

        List<LivingEntity> living = m_9236_().m_45976_(LivingEntity.class, m_20191_().m_82400_(0.80D));

        for (LivingEntity target : living) {
            if (target == this) {
                continue;
            }

            target.m_6469_(m_269291_().m_269325_(), 2.0F);
        }
    }

    /**
     * A sensor match ends the handler, so a block matching both tokens behaves only as a sensor. A
     * shrieker shrieks on every tick counter multiple of 20, warns players, and on the third
     * shriek summons a warden unless one has already come this trip.
     */
    private void tickSculkBehavior() {
        if (isSculkSensorBlock()) {
            if (f_19797_ % 12 == 0) {
                spawnSimpleParticles(ParticleTypes.f_235900_, 5, 0.40D, 0.45D);
                playRegistrySound("minecraft:block.sculk_sensor.clicking", 0.7F, 1.0F);
            }

            return;
        }

        if (isSculkShriekerBlock()) {
            if (f_19797_ % SCULK_SHRIEK_INTERVAL != 0) {
                return;
            }

            spawnSculkShriekerParticles();
            spawnSimpleParticles(ParticleTypes.f_235898_, 12, 0.55D, 0.90D);

            m_9236_().m_6263_(
                    null,
                    m_20185_(),
                    m_20186_() + 0.5D,
                    m_20189_(),
                    SoundEvents.f_215750_,
                    SoundSource.BLOCKS,
                    1.0F,
                    1.0F
            );

            shriekerWarningCount++;

            warnPlayersAboutWarden();

            if (shriekerWarningCount >= SCULK_SHRIEKS_BEFORE_WARDEN && !wardenSummoned) {
                summonMovingWarden();
            }
        }
    }

    /**
     * Sends four shriek particles with the arguments 0, 5, 10 and 15, each at a random horizontal
     * offset within ±0.225, 0.85 above the entity.
     */
    private void spawnSculkShriekerParticles() {
        if (!(m_9236_() instanceof ServerLevel serverLevel)) {
            return;
        }

        for (int index = 0; index < 4; index++) {
            serverLevel.m_8767_(
                    new ShriekParticleOption(index * 5),
                    m_20185_() + ((f_19796_.m_188500_() - 0.5D) * 0.45D),
                    m_20186_() + 0.85D,
                    m_20189_() + ((f_19796_.m_188500_() - 0.5D) * 0.45D),
                    1,
                    0.0D,
                    0.0D,
                    0.0D,
                    0.0D
            );
        }
    }

    /**
     * Sends the message to every player within 32 blocks (squared comparison). Counts 1 to 3 get
     * the awakening text; from the fourth shriek on, after the summon, they get the awakened text.
     */
    private void warnPlayersAboutWarden() {
        if (!(m_9236_() instanceof ServerLevel serverLevel)) {
            return;
        }

        Component warning;

        if (shriekerWarningCount >= 4) {
            warning = Component.m_237113_("A Warden has awakened!")
                    .m_130940_(ChatFormatting.DARK_AQUA);
        } else {
            warning = Component.m_237113_("The moving shrieker is awakening something...")
                    .m_130940_(ChatFormatting.DARK_AQUA);
        }

        for (ServerPlayer player : serverLevel.m_6907_()) {
            if (player.m_20280_(this) <= 32.0D * 32.0D) {
                player.m_5661_(warning, true);
            }
        }
    }

    /**
     * Builds 17 candidate columns: the entity's own block, then ±1 to ±4 along x and z, in order
     * of growing radius. It spawns at the first one that has a valid standing spot, and as a last
     * resort tries the entity's own block without any surface check.
     */
    private void summonMovingWarden() {
        if (!(m_9236_() instanceof ServerLevel serverLevel) || wardenSummoned) {
            return;
        }

        BlockPos origin = BlockPos.m_274561_(m_20185_(), m_20186_(), m_20189_());
        List<BlockPos> candidates = new ArrayList<>();

        for (int radius = 0; radius <= 4; radius++) {
            if (radius == 0) {
                candidates.add(origin);
            } else {
                candidates.add(origin.m_7918_(radius, 0, 0));
                candidates.add(origin.m_7918_(-radius, 0, 0));
                candidates.add(origin.m_7918_(0, 0, radius));
                candidates.add(origin.m_7918_(0, 0, -radius));
            }
        }

        for (BlockPos candidate : candidates) {
            BlockPos spawnPos = findWardenSpawnSurface(serverLevel, candidate);

            if (spawnPos == null) {
                continue;
            }

            if (spawnEncounterWarden(serverLevel, spawnPos)) {
                return;
            }
        }

        spawnEncounterWarden(serverLevel, origin);
    }

    /**
     * Scans from 3 above to 4 below and returns the highest cell where the feet and head cells
     * have empty collision shapes and the block beneath does not.
     */
    private BlockPos findWardenSpawnSurface(ServerLevel serverLevel, BlockPos origin) {
        for (int offset = 3; offset >= -4; offset--) {
            BlockPos feetPos = origin.m_7918_(0, offset, 0);
            BlockPos below = feetPos.m_7495_();

            boolean feetClear = serverLevel.m_8055_(feetPos).m_60812_(serverLevel, feetPos).m_83281_();
            boolean headClear = serverLevel.m_8055_(feetPos.m_7494_()).m_60812_(serverLevel, feetPos.m_7494_()).m_83281_();
            boolean solidBelow = !serverLevel.m_8055_(below).m_60812_(serverLevel, below).m_83281_();

            if (feetClear && headClear && solidBelow) {
                return feetPos;
            }
        }

        return null;
    }

    /**
     * Centres the warden on the cell with a random yaw, puts it in the EMERGING pose, and writes
     * BlockCommandWand tags into its persistent data, including an emerge-until time 60 ticks
     * after the current game time. wardenSummoned is set only after the level accepts the entity,
     * so a rejected spawn lets the caller try the next candidate.
     */
    private boolean spawnEncounterWarden(ServerLevel serverLevel, BlockPos spawnPos) {
        Warden warden = EntityType.f_217015_.m_20615_(serverLevel);

        if (warden == null) {
            return false;
        }

        warden.m_7678_(
                spawnPos.m_123341_() + 0.5D,
                spawnPos.m_123342_(),
                spawnPos.m_123343_() + 0.5D,
                f_19796_.m_188501_() * 360.0F,
                0.0F
        );

        warden.m_21530_();
        warden.m_20124_(Pose.EMERGING);

        warden.m_21557_(true);
        warden.m_20331_(true);
        warden.m_20256_(Vec3.f_82478_);

        long gameTime = serverLevel.m_46467_();
        CompoundTag persistentData = warden.getPersistentData();

        persistentData.m_128379_("BlockCommandWandEncounter", true);
        persistentData.m_128356_("BlockCommandWandEmergeUntil", gameTime + 60L);
        persistentData.m_128356_("BlockCommandWandEscapeAt", 0L);
        persistentData.m_128356_("BlockCommandWandRemoveAt", 0L);

        if (!serverLevel.m_7967_(warden)) {
            return false;
        }

        wardenSummoned = true;

        serverLevel.m_5594_(
                null,
                spawnPos,
                SoundEvents.f_215781_,
                SoundSource.HOSTILE,
                1.0F,
                1.0F
        );

        spawnSculkShriekerParticles();

        for (ServerPlayer player : serverLevel.m_6907_()) {
            if (player.m_20280_(warden) <= 48.0D * 48.0D) {
                player.m_5661_(
                        Component.m_237113_("A Warden is emerging...").m_130940_(ChatFormatting.DARK_RED),
                        true
                );
            }
        }

        return true;
    }

    /**
     * Every 5 ticks, turns the support block behind into Blocks.f_220855_ and each horizontal
     * neighbour of it with a 50% chance, all for TEMPORARY_SCULK_DURATION. It also lays veins on
     * top of the support and in the four cells beside it.
     */
    private void tickSculkCatalystBehavior() {
        if (!isSculkCatalystBlock()) {
            return;
        }

        if (f_19797_ % 5 != 0 || !(m_9236_() instanceof ServerLevel serverLevel)) {
            return;
        }

        BlockPos supportPos = findGroundSupportBehind();

        if (supportPos == null) {
            return;
        }

        convertTemporarySculkBlock(serverLevel, supportPos);

        for (Direction direction : Direction.Plane.HORIZONTAL) {
            if (f_19796_.m_188499_()) {
                continue;
            }

            BlockPos nearbySupport = supportPos.m_121945_(direction);
            convertTemporarySculkBlock(serverLevel, nearbySupport);
        }

        placeTemporarySculkVein(serverLevel, supportPos.m_7494_(), Direction.DOWN);

        for (Direction direction : Direction.Plane.HORIZONTAL) {
            BlockPos veinPos = supportPos.m_121945_(direction);
            // The attachment face is the opposite of the step direction, so each side vein faces
            // back toward the support block.
            placeTemporarySculkVein(serverLevel, veinPos, direction.m_122424_());
        }
    }

    /**
     * Leaves alone air, Blocks.f_50752_, cells already converted, states with a negative m_60800_
     * value, and any cell that has a block entity, so containers keep their contents.
     */
    private void convertTemporarySculkBlock(ServerLevel serverLevel, BlockPos pos) {
        BlockState currentState = serverLevel.m_8055_(pos);

        if (currentState.m_60795_()
                || currentState.m_60713_(Blocks.f_50752_)
                || currentState.m_60713_(Blocks.f_220855_)) {
            return;
        }

        if (currentState.m_60800_(serverLevel, pos) < 0.0F) {
            return;
        }

        if (serverLevel.m_7702_(pos) != null) {
            return;
        }

        BlockCommandWandWorldEvents.replaceTemporarily(
                serverLevel,
                pos,
                Blocks.f_220855_.m_49966_(),
                TEMPORARY_SCULK_DURATION,
                false
        );
    }

    /**
     * Only places into free cells, using the vein state with the given face set, and only if that
     * state's m_60710_ accepts the position.
     */
    private void placeTemporarySculkVein(ServerLevel serverLevel, BlockPos pos, Direction attachmentFace) {
        BlockState currentState = serverLevel.m_8055_(pos);

        if (!currentState.m_247087_() && !currentState.m_60795_()) {
            return;
        }

        BlockState veinState = Blocks.f_220856_.m_49966_()
                .m_61124_(MultifaceBlock.m_153933_(attachmentFace), true);

        if (!veinState.m_60710_(serverLevel, pos)) {
            return;
        }

        BlockCommandWandWorldEvents.replaceTemporarily(
                serverLevel,
                pos,
                veinState,
                TEMPORARY_SCULK_DURATION,
                false
        );
    }

    private void tickEnchantingTableBehavior() {
        if (!isEnchantingTableBlock()) {
            return;
        }

        if (f_19797_ % 2 != 0) {
            return;
        }

        spawnSimpleParticles(ParticleTypes.f_123809_, 6, 0.65D, 0.70D);
    }

    /**
     * Every 20 ticks, hops horizontally toward the target while keeping Y. It tries the longest
     * hop first, which is the smaller of 3.5 and the gap minus 0.75. For example, a gap of 6 tries
     * 3.5, 3.0 … 1.0; a gap of 2 tries only 1.25; a gap of 1.5 gives 0.75, which is below 1.0, so
     * it does not hop at all.
     */
    private void tickEnderChestBehavior() {
        if (!isEnderChestBlock()) {
            return;
        }

        if (f_19797_ % 3 == 0) {
            spawnSimpleParticles(ParticleTypes.f_123760_, 8, 0.55D, 0.65D);
        }

        if (f_19797_ % 20 != 0) {
            return;
        }

        BlockPos targetPos = getTargetPos();
        double targetX = targetPos.m_123341_() + 0.5D;
        double targetZ = targetPos.m_123343_() + 0.5D;

        double dx = targetX - m_20185_();
        double dz = targetZ - m_20189_();
        double horizontalDistance = Math.sqrt(dx * dx + dz * dz);

        if (horizontalDistance <= 1.25D) {
            return;
        }

        Vec3 direction = new Vec3(dx / horizontalDistance, 0.0D, dz / horizontalDistance);
        double maximumDistance = Math.min(3.5D, horizontalDistance - 0.75D);

        double oldX = m_20185_();
        double oldY = m_20186_();
        double oldZ = m_20189_();

        // Try the longest free hop first, shrinking by half a block until one fits
        for (double distance = maximumDistance; distance >= 1.0D; distance -= 0.5D) {
            double nextX = oldX + direction.f_82479_ * distance;
            double nextZ = oldZ + direction.f_82481_ * distance;

            if (!isBlockSpaceFree(nextX, oldY, nextZ)) {
                continue;
            }

            // The outline is drawn at the old position before moving, leaving an afterimage where
            // the block stood.
            spawnEnderChestAfterimage(oldX, oldY, oldZ);

            m_21573_().m_26573_();

            m_6034_(nextX, oldY, nextZ);
            m_20256_(Vec3.f_82478_);

            spawnSimpleParticles(ParticleTypes.f_123760_, 16, 0.65D, 0.80D);

            playRegistrySound("minecraft:entity.enderman.teleport", 0.7F, 1.15F);

            // Navigation was stopped for the hop, so the route is rebuilt from the new spot, or
            // the block is placed if the hop landed on the target.
            recalculateMovementAfterTeleport();
            return;
        }
    }

    /**
     * Outlines a 0.96 × 0.68 box with 90 particles on the edges of the bottom, middle and lid
     * levels plus 28 on the four vertical edges, 118 in total.
     */
    private void spawnEnderChestAfterimage(double centerX, double baseY, double centerZ) {
        if (!(m_9236_() instanceof ServerLevel serverLevel)) {
            return;
        }

        double halfX = 0.48D;
        double halfZ = 0.34D;
        double bottomY = baseY + 0.08D;
        double middleY = baseY + 0.58D;
        double lidY = baseY + 0.82D;

        for (int step = 0; step <= 8; step++) {
            double progress = step / 8.0D;
            double x = centerX - halfX + progress * halfX * 2.0D;
            double z = centerZ - halfZ + progress * halfZ * 2.0D;

            sendEnderOutlineParticle(serverLevel, x, bottomY, centerZ - halfZ);
            sendEnderOutlineParticle(serverLevel, x, bottomY, centerZ + halfZ);

            sendEnderOutlineParticle(serverLevel, x, middleY, centerZ - halfZ);
            sendEnderOutlineParticle(serverLevel, x, middleY, centerZ + halfZ);

            sendEnderOutlineParticle(serverLevel, centerX - halfX, bottomY, z);
            sendEnderOutlineParticle(serverLevel, centerX + halfX, bottomY, z);

            sendEnderOutlineParticle(serverLevel, centerX - halfX, middleY, z);
            sendEnderOutlineParticle(serverLevel, centerX + halfX, middleY, z);

            sendEnderOutlineParticle(serverLevel, x, lidY, centerZ - halfZ);
            sendEnderOutlineParticle(serverLevel, x, lidY, centerZ + halfZ);
        }

        for (int step = 0; step <= 6; step++) {
            double progress = step / 6.0D;
            double y = bottomY + progress * (middleY - bottomY);

            sendEnderOutlineParticle(serverLevel, centerX - halfX, y, centerZ - halfZ);
            sendEnderOutlineParticle(serverLevel, centerX + halfX, y, centerZ - halfZ);
            sendEnderOutlineParticle(serverLevel, centerX - halfX, y, centerZ + halfZ);
            sendEnderOutlineParticle(serverLevel, centerX + halfX, y, centerZ + halfZ);
        }
    }

    private void sendEnderOutlineParticle(ServerLevel serverLevel, double x, double y, double z) {
        serverLevel.m_8767_(
                ParticleTypes.f_123789_,
                x,
                y,
                z,
                1,
                0.01D,
                0.01D,
                0.01D,
                0.0D
        );
    }

    private void recalculateMovementAfterTeleport() {
        if (isAtTarget()) {
            placeBlock(getTargetPos());
            return;
        }

        if (!tryStartGroundPath()) {
            startFallbackMovement();
        }
    }

    /**
     * Particles every 3 ticks and an ambient sound every 24.
     */
    private void tickRespawnAnchorBehavior() {
        if (!isRespawnAnchorBlock()) {
            return;
        }

        if (f_19797_ % 3 == 0) {
            spawnSimpleParticles(ParticleTypes.f_123789_, 5, 0.45D, 0.55D);
        }

        if (f_19797_ % 24 == 0) {
            playRegistrySound("minecraft:block.respawn_anchor.ambient", 0.65F, 1.0F);
        }
    }

    /**
     * Every 2 ticks, draws 14 particles on a ring of radius 1.10 ± 0.12 that rotates 0.18 radians
     * per tick and ripples vertically. Every 20 ticks, gives each other living entity within 4.5
     * its own random effect for 40 ticks, so the effects overlap and do not lapse while the entity
     * stays in range.
     */
    private void tickBeaconBehavior() {
        if (!isBeaconBlock() || !(m_9236_() instanceof ServerLevel serverLevel)) {
            return;
        }

        if (f_19797_ % 2 == 0) {
            double baseAngle = f_19797_ * 0.18D;

            for (int index = 0; index < 14; index++) {
                double angle = baseAngle + Math.PI * 2.0D * index / 14.0D;
                double radius = 1.10D + 0.12D * Math.sin(baseAngle * 0.7D + index);

                double particleX = m_20185_() + Math.cos(angle) * radius;
                double particleY = m_20186_() + 0.55D + Math.sin(angle * 2.0D + baseAngle) * 0.28D;
                double particleZ = m_20189_() + Math.sin(angle) * radius;

                serverLevel.m_8767_(
                        ParticleTypes.f_123810_,
                        particleX,
                        particleY,
                        particleZ,
                        1,
                        0.01D,
                        0.01D,
                        0.01D,
                        0.0D
                );
            }
        }

        if (f_19797_ % BEACON_EFFECT_INTERVAL != 0) {
            return;
        }

        List<LivingEntity> livingEntities = serverLevel.m_45976_(LivingEntity.class, m_20191_().m_82400_(4.5D));

        for (LivingEntity living : livingEntities) {
            if (living == this) {
                continue;
            }

            living.m_7292_(new MobEffectInstance(
                    getRandomBeaconEffect(),
                    BEACON_EFFECT_DURATION,
                    0,
                    true,
                    true
            ));
        }
    }

	/**
	 * Picks uniformly among six effects for each entity.
	 */
	private MobEffect getRandomBeaconEffect() {
		MobEffect[] choices = {
				MobEffects.f_19596_,
				MobEffects.f_19598_,
				MobEffects.f_19606_,
				MobEffects.f_19603_,
				MobEffects.f_19600_,
				MobEffects.f_19605_
		};
		return choices[this.f_19796_.m_188503_(choices.length)];
	}

	/**
	 * Unit horizontal vector from the entity to the target centre; it falls back to +Z when the
	 * entity is within 0.001 of the centre horizontally.
	 */
	private Vec3 getDirectTargetDirection() {
		BlockPos target = this.getTargetPos();
		double dx = (double)target.m_123341_() + 0.5D - this.m_20185_();
		double dz = (double)target.m_123343_() + 0.5D - this.m_20189_();
		double horizontal = Math.sqrt(dx * dx + dz * dz);
		if (horizontal <= 0.001D) {
			return new Vec3(0.0D, 0.0D, 1.0D);
		}
		return new Vec3(dx / horizontal, 0.0D, dz / horizontal);
	}

	/**
	 * Prefers the direction actually moved since the previous tick. If the entity barely moved, it
	 * uses the target direction, and finally +Z.
	 */
	private Vec3 getMovementDirection() {
		double dx = this.m_20185_() - this.f_19854_;
		double dz = this.m_20189_() - this.f_19856_;
		double horizontal = Math.sqrt(dx * dx + dz * dz);
		if (horizontal > 0.001D) {
			return new Vec3(dx / horizontal, 0.0D, dz / horizontal);
		}
		BlockPos target = this.getTargetPos();
		dx = (double)target.m_123341_() + 0.5D - this.m_20185_();
		dz = (double)target.m_123343_() + 0.5D - this.m_20189_();
		horizontal = Math.sqrt(dx * dx + dz * dz);
		if (horizontal <= 0.001D) {
			return new Vec3(0.0D, 0.0D, 1.0D);
		}
		return new Vec3(dx / horizontal, 0.0D, dz / horizontal);
	}

	/**
	 * Searches from the previous-tick position plus 0.25 down through six cells, returning the
	 * first with a non-empty collision shape, or null if all six are empty.
	 */
	private BlockPos findGroundSupportBehind() {
		BlockPos origin = BlockPos.m_274561_(this.f_19854_, this.f_19855_ + 0.25D, this.f_19856_);
		for (int depth = 0; depth <= 5; depth++) {
			BlockPos support = origin.m_6625_(depth);
			if (!this.m_9236_().m_8055_(support).m_60812_(this.m_9236_(), support).m_83281_()) {
				return support;
			}
		}
		return null;
	}

	/**
	 * Server only; vertical spread is half the horizontal spread and particle speed is fixed at
	 * 0.02.
	 */
	private void spawnSimpleParticles(ParticleOptions option, int count, double spread, double y) {
		if (!(this.m_9236_() instanceof ServerLevel serverLevel)) {
			return;
		}
		serverLevel.m_8767_(option, this.m_20185_(), this.m_20186_() + y, this.m_20189_(), count, spread, spread * 0.5D, spread, 0.02D);
	}

	/**
	 * Uses the carried block's own state for the particle texture; vertical spread is 0.35 of the
	 * horizontal spread.
	 */
	private void spawnBlockParticles(int count, double spread, double y) {
		if (!(this.m_9236_() instanceof ServerLevel serverLevel)) {
			return;
		}
		serverLevel.m_8767_(new BlockParticleOption(ParticleTypes.f_123794_, this.getBlockState()), this.m_20185_(), this.m_20186_() + y, this.m_20189_(), count,
				spread, spread * 0.35D, spread, 0.04D);
	}

	/**
	 * Looks the sound up by id each call and stays silent when the registry has no such sound,
	 * instead of failing.
	 */
	private void playRegistrySound(String id, float volume, float pitch) {
		SoundEvent sound = ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation(id));
		if (sound == null) {
			return;
		}
		this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_() + 0.5D, this.m_20189_(), sound, SoundSource.BLOCKS, volume, pitch);
	}

	/**
	 * anvilHasJumped stays true for the rest of the trip, so each landing crushes again and
	 * bounces the anvil back up, which keeps it hopping until the trip ends.
	 */
	private void tickAnvilBehavior() {
		if (!this.isAnvilBlock()) {
			return;
		}
		boolean grounded = this.m_20096_();
		// Landing after a jump crushes nearby entities and bounces the anvil back up.
		if (grounded && !this.anvilWasOnGround && this.anvilHasJumped) {
			// The crush box is 2 wide, 1.3 tall and 2 deep around the entity; the entity itself
			// and its own passengers, whose m_20202_ is this entity, are excluded.
			for (LivingEntity living : this.m_9236_().m_45976_(LivingEntity.class,
					new AABB(this.m_20185_() - 1.0D, this.m_20186_() - 0.5D, this.m_20189_() - 1.0D,
							this.m_20185_() + 1.0D, this.m_20186_() + 0.8D, this.m_20189_() + 1.0D))) {
				if (living != this && living.m_20202_() != this) {
					living.m_6469_(this.m_269291_().m_269264_(), ANVIL_CRUSH_DAMAGE);
				}
			}
			this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), SoundEvents.f_11668_,
					SoundSource.BLOCKS, 1.15F, 0.72F + this.f_19796_.m_188501_() * 0.12F);
			this.spawnAnvilImpactRing();
			this.shakeNearbyPlayers(10.0D, 0.09D);
			Vec3 velocity = this.m_20184_();
			this.m_20334_(velocity.f_82479_, ANVIL_JUMP_POWER, velocity.f_82481_);
			this.f_19812_ = true;
		}
		this.anvilWasOnGround = grounded;
	}

	/**
	 * Draws 18 particles at radius 0.75 and 30 at radius 1.45, textured with the block underfoot,
	 * or with the carried block when the block underfoot is air.
	 */
	private void spawnAnvilImpactRing() {
		if (!(this.m_9236_() instanceof ServerLevel serverLevel)) {
			return;
		}
		BlockState impactState = serverLevel.m_8055_(this.m_20183_().m_7495_());
		if (impactState.m_60795_()) {
			impactState = this.getBlockState();
		}
		for (int ring = 0; ring < 2; ring++) {
			double radius = ring == 0 ? 0.75D : 1.45D;
			int points = ring == 0 ? 18 : 30;
			for (int i = 0; i < points; i++) {
				double angle = Math.PI * 2.0D * i / (double)points;
				serverLevel.m_8767_(
						new BlockParticleOption(ParticleTypes.f_123794_, impactState),
						this.m_20185_() + Math.cos(angle) * radius,
						this.m_20186_() + 0.08D,
						this.m_20189_() + Math.sin(angle) * radius,
						1,
						0.02D,
						0.02D,
						0.02D,
						0.02D
				);
			}
		}
	}

	/**
	 * Nudges each player within the radius by a random horizontal amount within ±power/2 and 0.55
	 * × power upward, then sets f_19864_ on that player, as tickDragonHeadBehavior does for mobs.
	 */
	private void shakeNearbyPlayers(double radius, double power) {
		if (!(this.m_9236_() instanceof ServerLevel serverLevel)) {
			return;
		}
		double radiusSq = radius * radius;
		for (ServerPlayer player : serverLevel.m_6907_()) {
			if (player.m_20280_(this) > radiusSq) {
				continue;
			}
			player.m_5997_(
					(this.f_19796_.m_188500_() - 0.5D) * power,
					power * 0.55D,
					(this.f_19796_.m_188500_() - 0.5D) * power
			);
			player.f_19864_ = true;
		}
	}

	/**
	 * Every 5 ticks, cuts a Blocks.f_50186_ found up to two blocks ahead into Blocks.f_50016_ with
	 * a melon burst. Dust every 2 ticks; every 10 ticks, 0.5 damage to living entities within 1.3
	 * that lie in front.
	 */
	private void tickStonecutterBehavior() {
		if (!this.isStonecutterBlock()) {
			return;
		}
		if (this.f_19797_ % 5 == 0 && this.m_9236_() instanceof ServerLevel serverLevel) {
			BlockPos target = this.findBlockAhead(Blocks.f_50186_, 2);
			if (target != null) {
				serverLevel.m_7731_(target, Blocks.f_50016_.m_49966_(), 3);
				this.createHarmlessMelonBurst(target);
			}
		}
		if (this.f_19797_ % 2 == 0 && this.m_9236_() instanceof ServerLevel serverLevel) {
			Vec3 ahead = this.getDirectTargetDirection();
			serverLevel.m_8767_(DustParticleOptions.f_123656_,
					this.m_20185_() + ahead.f_82479_ * 0.65D, this.m_20186_() + 0.48D,
					this.m_20189_() + ahead.f_82481_ * 0.65D, 3, 0.18D, 0.18D, 0.18D, 0.0D);
		}
		if (this.f_19797_ % STONECUTTER_DAMAGE_INTERVAL != 0) {
			return;
		}
		for (LivingEntity victim : this.m_9236_().m_45976_(LivingEntity.class, this.m_20191_().m_82400_(1.3D))) {
			if (victim == this || !this.isEntityInFront(victim, 0.05D)) {
				continue;
			}
			victim.m_6469_(this.m_269291_().m_269264_(), 0.5F);
		}
	}

	/**
	 * Checks nearest distance first and, at each distance, from one block below to one above,
	 * returning the first match.
	 */
	private BlockPos findBlockAhead(Block block, int maxDistance) {
		Vec3 ahead = this.getDirectTargetDirection();
		for (int distance = 1; distance <= maxDistance; distance++) {
			for (int y = -1; y <= 1; y++) {
				BlockPos check = BlockPos.m_274561_(this.m_20185_() + ahead.f_82479_ * distance, this.m_20186_() + y, this.m_20189_() + ahead.f_82481_ * distance);
				if (this.m_9236_().m_8055_(check).m_60713_(block)) {
					return check;
				}
			}
		}
		return null;
	}

	/**
	 * Every 10 ticks, removes the Enchantments and StoredEnchantments keys from item entities
	 * within 2.4 in front. It writes each changed stack back through m_32045_ and plays a sound
	 * for each item it changes.
	 */
	private void tickGrindstoneBehavior() {
		if (!this.isGrindstoneBlock() || this.f_19797_ % GRINDSTONE_INTERVAL != 0) {
			return;
		}
		for (ItemEntity item : this.m_9236_().m_45976_(ItemEntity.class, this.m_20191_().m_82400_(2.4D))) {
			if (!this.isEntityInFront(item, 0.1D)) {
				continue;
			}
			ItemStack stack = item.m_32055_();
			CompoundTag tag = stack.m_41783_();
			if (tag == null) {
				continue;
			}
			boolean changed = false;
			if (tag.m_128441_("Enchantments")) {
				tag.m_128473_("Enchantments");
				changed = true;
			}
			if (tag.m_128441_("StoredEnchantments")) {
				tag.m_128473_("StoredEnchantments");
				changed = true;
			}
			if (!changed) {
				continue;
			}
			item.m_32045_(stack);
			this.playRegistrySound("minecraft:block.grindstone.use", 0.8F, 1.0F);
			this.spawnSimpleParticles(ParticleTypes.f_123809_, 8, 0.35D, 0.45D);
		}
	}

	/**
	 * Open during even 10-tick phases of trip age, starting open at age 0; false whenever the
	 * block is not moving or is not a shulker box.
	 */
	public boolean isShulkerLidOpen() {
		if (!this.isMoving() || !this.isShulkerBoxBlock()) {
			return false;
		}
		int ticksMoving = Math.max(0, this.f_19797_ - this.f_19804_.m_135370_(MOVE_START_TICK));
		return (ticksMoving / SHULKER_LID_INTERVAL) % 2 == 0;
	}

	/**
	 * Plays the lid sound at each 10-tick boundary, chosen by the new phase. Every 24 ticks of
	 * trip age it fires a shulker bullet with a random axis at one random living entity within 12,
	 * other than itself or its passengers.
	 */
	private void tickShulkerBoxBehavior() {
		if (!this.isShulkerBoxBlock()) {
			return;
		}
		int ticksMoving = Math.max(0, this.f_19797_ - this.f_19804_.m_135370_(MOVE_START_TICK));
		if (ticksMoving > 0 && ticksMoving % SHULKER_LID_INTERVAL == 0) {
			this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_() + 0.5D, this.m_20189_(),
					this.isShulkerLidOpen() ? SoundEvents.f_12416_ : SoundEvents.f_12412_,
					SoundSource.BLOCKS, 0.8F, 0.9F + this.f_19796_.m_188501_() * 0.2F);
		}
		if (ticksMoving <= 0 || ticksMoving % SHULKER_SHOOT_INTERVAL != 0 || !(this.m_9236_() instanceof ServerLevel serverLevel)) {
			return;
		}
		List<LivingEntity> targets = serverLevel.m_6443_(LivingEntity.class, this.m_20191_().m_82400_(12.0D),
				entity -> entity != this && entity.m_20202_() != this);
		if (targets.isEmpty()) {
			return;
		}
		LivingEntity target = targets.get(this.f_19796_.m_188503_(targets.size()));
		Direction.Axis[] axes = Direction.Axis.values();
		ShulkerBullet bullet = new ShulkerBullet(serverLevel, this, target, axes[this.f_19796_.m_188503_(axes.length)]);
		bullet.m_6034_(this.m_20185_(), this.m_20186_() + 0.7D, this.m_20189_());
		serverLevel.m_7967_(bullet);
		this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_() + 0.5D, this.m_20189_(),
				SoundEvents.f_12417_, SoundSource.HOSTILE, 0.9F, 0.9F + this.f_19796_.m_188501_() * 0.2F);
	}

	/**
	 * Every 20 ticks, grows a bud on the replaceable cell above the support behind. Farther from
	 * the target it grows a larger stage. For example, 8 blocks out (the square root of m_123331_)
	 * picks Blocks.f_152494_, more than 12 picks Blocks.f_152495_, and 5 or less picks
	 * Blocks.f_152493_.
	 */
	private void tickBuddingAmethystBehavior() {
		if (!this.isBuddingAmethystBlock() || this.f_19797_ % AMETHYST_GROW_INTERVAL != 0 || !(this.m_9236_() instanceof ServerLevel serverLevel)) {
			return;
		}
		BlockPos support = this.findGroundSupportBehind();
		if (support == null) {
			return;
		}
		BlockPos above = support.m_7494_();
		if (!serverLevel.m_8055_(above).m_247087_()) {
			return;
		}
		double distance = Math.sqrt(this.m_20183_().m_123331_(this.getTargetPos()));
		BlockState grown;
		if (distance > 12.0D) {
			grown = Blocks.f_152495_.m_49966_();
		} else if (distance > 5.0D) {
			grown = Blocks.f_152494_.m_49966_();
		} else {
			grown = Blocks.f_152493_.m_49966_();
		}
		if (grown.m_61138_(BlockStateProperties.f_61372_)) {
			grown = grown.m_61124_(BlockStateProperties.f_61372_, Direction.UP);
		}
		if (!grown.m_60710_(serverLevel, above)) {
			return;
		}
		serverLevel.m_7731_(above, grown, 3);
		this.playRegistrySound("minecraft:block.amethyst_block.chime", 0.45F, 1.1F + this.f_19796_.m_188501_() * 0.25F);
	}

	/**
	 * Every 2 ticks, pulls item entities within 7 toward a point 0.45 above the entity with
	 * strength 0.22/d clamped to 0.025 to 0.16. At d = 1 that is 0.16, at d = 4 it is 0.055, and
	 * at d = 10 it is 0.025; items within 0.15 are left still.
	 */
	private void tickLodestoneBehavior() {
		if (!this.isLodestoneBlock() || this.f_19797_ % LODESTONE_PULL_INTERVAL != 0) {
			return;
		}
		for (ItemEntity item : this.m_9236_().m_45976_(ItemEntity.class, this.m_20191_().m_82400_(7.0D))) {
			Vec3 pull = this.m_20182_().m_82520_(0.0D, 0.45D, 0.0D).m_82546_(item.m_20182_());
			double distance = pull.m_82553_();
			if (distance <= 0.15D) {
				continue;
			}
			double strength = Mth.m_14008_(0.22D / distance, 0.025D, 0.16D);
			item.m_20256_(item.m_20184_().m_82549_(pull.m_82541_().m_82490_(strength)));
		}
	}

	/**
	 * Every 20 ticks, finds the nearest player within 18 who is excluded by neither m_7500_ nor
	 * m_5833_. It points every AbstractPiglin within 16 at that player through two 600-tick
	 * memories and its target, then stores the end time under a BlockCommandWand key.
	 */
	private void tickPiglinHeadBehavior() {
		if (this.f_19797_ % HEAD_EFFECT_INTERVAL != 0 || !(this.m_9236_() instanceof ServerLevel serverLevel)) {
			return;
		}
		Player nearestPlayer = serverLevel.m_45930_(this, 18.0D);
		if (nearestPlayer == null || nearestPlayer.m_7500_() || nearestPlayer.m_5833_()) {
			return;
		}
		long until = serverLevel.m_46467_() + 600L;
		for (AbstractPiglin piglin : serverLevel.m_45976_(AbstractPiglin.class, this.m_20191_().m_82400_(16.0D))) {
			piglin.m_6274_().m_21882_(MemoryModuleType.f_26334_, nearestPlayer.m_20148_(), 600L);
			piglin.m_6274_().m_21882_(MemoryModuleType.f_26372_, nearestPlayer, 600L);
			piglin.m_6710_(nearestPlayer);
			piglin.m_21561_(true);
			piglin.getPersistentData().m_128356_("BlockCommandWandPiglinHeadAngerUntil", until);
		}
		this.playRegistrySound("minecraft:entity.piglin.angry", 0.8F, 0.9F + this.f_19796_.m_188501_() * 0.2F);
	}

	/**
	 * Scatters one Items.f_42583_ every 20 ticks until four have dropped over the entity's
	 * lifetime.
	 */
	private void tickZombieHeadBehavior() {
		if (this.f_19797_ % HEAD_EFFECT_INTERVAL != 0 || this.zombieFleshDropped >= ZOMBIE_FLESH_LIMIT) {
			return;
		}
		this.spawnScatteredStack(new ItemStack(Items.f_42583_));
		this.zombieFleshDropped++;
		this.playRegistrySound("minecraft:entity.zombie.ambient", 0.45F, 0.9F + this.f_19796_.m_188501_() * 0.15F);
	}

	/**
	 * A use counts only when some block was actually grown. At four uses the skull crumbles with
	 * particles and a sound, and the entity is removed.
	 */
	private void tickSkeletonHeadBehavior() {
		if (this.f_19797_ % HEAD_EFFECT_INTERVAL != 0 || this.skeletonBonemealUses >= SKELETON_BONEMEAL_LIMIT || !(this.m_9236_() instanceof ServerLevel serverLevel)) {
			return;
		}
		if (!this.applySkeletonBonemeal(serverLevel)) {
			return;
		}
		this.skeletonBonemealUses++;
		if (this.skeletonBonemealUses >= 4) {
			serverLevel.m_8767_(new BlockParticleOption(ParticleTypes.f_123794_, this.getBlockState()), this.m_20185_(), this.m_20186_() + 0.45D,
					this.m_20189_(), 20, 0.4D, 0.35D, 0.4D, 0.09D);
			this.playRegistrySound("minecraft:entity.skeleton.death", 0.9F, 1.0F);
			this.m_146870_();
		}
	}

	/**
	 * Checks a 3×3×3 cube around the cell just below the entity, y-major then x then z, and
	 * applies one growth to the first bonemealable block that reports it can grow and passes its
	 * success roll.
	 */
	private boolean applySkeletonBonemeal(ServerLevel serverLevel) {
		BlockPos center = BlockPos.m_274561_(this.m_20185_(), this.m_20186_() - 0.15D, this.m_20189_());
		for (int y = -1; y <= 1; y++) {
			for (int x = -1; x <= 1; x++) {
				for (int z = -1; z <= 1; z++) {
					BlockPos pos = center.m_7918_(x, y, z);
					BlockState state = serverLevel.m_8055_(pos);
					if (state.m_60734_() instanceof BonemealableBlock bonemealable && bonemealable.m_7370_(serverLevel, pos, state, false)
							&& bonemealable.m_214167_(serverLevel, this.f_19796_, pos, state)) {
						bonemealable.m_214148_(serverLevel, this.f_19796_, pos, state);
						serverLevel.m_46796_(1505, pos, 0);
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Every 20 ticks, 1 point of m_269264_ damage to each player within 2.5 who is excluded by
	 * neither m_7500_ nor m_5833_.
	 */
	private void tickPlayerHeadBehavior() {
		if (this.f_19797_ % HEAD_EFFECT_INTERVAL != 0) {
			return;
		}
		for (Player player : this.m_9236_().m_45976_(Player.class, this.m_20191_().m_82400_(2.5D))) {
			if (player.m_7500_() || player.m_5833_()) {
				continue;
			}
			player.m_6469_(this.m_269291_().m_269264_(), 1.0F);
		}
	}

	/**
	 * Every 20 ticks, leaves at the previous position a 40-tick cloud carrying a 40-tick f_19615_
	 * effect.
	 */
	private void tickWitherSkeletonHeadBehavior() {
		if (this.f_19797_ % HEAD_EFFECT_INTERVAL != 0 || !(this.m_9236_() instanceof ServerLevel serverLevel)) {
			return;
		}
		AreaEffectCloud cloud = new AreaEffectCloud(serverLevel, this.f_19854_, this.f_19855_ + 0.08D, this.f_19856_);
		cloud.m_19734_(40);
		cloud.m_19740_(0);
		cloud.m_19712_(0.9F);
		cloud.m_19738_(-0.018F);
		cloud.m_19724_(ParticleTypes.f_123762_);
		cloud.m_19716_(new MobEffectInstance(MobEffects.f_19615_, 40, 0, false, true));
		serverLevel.m_7967_(cloud);
	}

	/**
	 * Growls with particles every 60 ticks. Every 10 ticks, up to 16 living mobs within 8 lose
	 * their target and are sent 7 blocks straight away from the entity at speed 1.35 with a small
	 * push; a mob on the exact spot gets a random direction.
	 */
	private void tickDragonHeadBehavior() {
		if (!(this.m_9236_() instanceof ServerLevel serverLevel)) {
			return;
		}
		if (this.f_19797_ % DRAGON_ROAR_INTERVAL == 0) {
			this.playRegistrySound("minecraft:entity.ender_dragon.growl", 1.2F, 0.9F + this.f_19796_.m_188501_() * 0.12F);
			serverLevel.m_8767_(ParticleTypes.f_123799_, this.m_20185_(), this.m_20186_() + 0.55D, this.m_20189_(), 12, 0.45D, 0.35D, 0.45D, 0.03D);
		}
		if (this.f_19797_ % DRAGON_FLEE_INTERVAL != 0) {
			return;
		}
		int affected = 0;
		for (Mob mob : serverLevel.m_45976_(Mob.class, this.m_20191_().m_82400_(8.0D))) {
			if (mob == this || !mob.m_6084_()) {
				continue;
			}
			Vec3 away = mob.m_20182_().m_82546_(this.m_20182_());
			if (away.m_82556_() < 0.01D) {
				away = new Vec3(this.f_19796_.m_188500_() - 0.5D, 0.0D, this.f_19796_.m_188500_() - 0.5D);
			}
			Vec3 flat = new Vec3(away.f_82479_, 0.0D, away.f_82481_).m_82541_();
			mob.m_6710_(null);
			mob.m_21573_().m_26519_(mob.m_20185_() + flat.f_82479_ * 7.0D, mob.m_20186_(), mob.m_20189_() + flat.f_82481_ * 7.0D, 1.35D);
			mob.m_5997_(flat.f_82479_ * 0.12D, 0.04D, flat.f_82481_ * 0.12D);
			mob.f_19864_ = true;
			affected++;
			if (affected >= 16) {
				break;
			}
		}
	}

	/**
	 * A zombie head is never placed: it bursts into particles at the target and the entity is
	 * removed.
	 */
	private void breakZombieHeadAtTarget(BlockPos target) {
		if (this.m_9236_() instanceof ServerLevel serverLevel) {
			serverLevel.m_8767_(new BlockParticleOption(ParticleTypes.f_123794_, this.getBlockState()), target.m_123341_() + 0.5D, target.m_123342_() + 0.4D,
					target.m_123343_() + 0.5D, 22, 0.42D, 0.35D, 0.42D, 0.1D);
		}
		this.playRegistrySound("minecraft:entity.zombie.death", 0.9F, 0.92F);
		this.m_146870_();
	}

	private void tickCreeperHeadBehavior() {
		// Checks its own block too, so this handler stops as soon as the carried block no longer
		// matches, even with the old mask.
		if (this.isCreeperHeadBlock() && this.f_19797_ % 24 == 0) {
			this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_() + 0.5, this.m_20189_(), SoundEvents.f_11837_, SoundSource.HOSTILE, 0.7F, 0.85F + this.f_19796_.m_188501_() * 0.2F);
			this.spawnSimpleParticles(ParticleTypes.f_123762_, 3, 0.28, 0.55);
		}
	}

	private void tickConduitBehavior() {
		if (!this.isConduitBlock()) {
			return;
		}
		if (this.f_19797_ % 40 == 0) {
			this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_() + 0.5, this.m_20189_(), SoundEvents.f_11768_, SoundSource.BLOCKS, 0.7F, 1.0F);
		}
	}

	/**
	 * Spawns the bolt one block above the entity when the 1-in-LIGHTNING_ROD_CHANCE roll hits on a
	 * server level.
	 */
	private void tickLightningRodBehavior() {
		if (this.isLightningRodBlock() && this.f_19796_.m_188503_(LIGHTNING_ROD_CHANCE) == 0 && this.m_9236_() instanceof ServerLevel serverLevel) {
			LightningBolt lightning = EntityType.f_20465_.m_20615_(serverLevel);
			if (lightning == null) {
				return;
			}
			lightning.m_6034_(this.m_20185_(), this.m_20186_() + 1.0, this.m_20189_());
			serverLevel.m_7967_(lightning);
		}
	}

	/**
	 * Refreshes the temporary light when the entity enters a new cell, and every third tick while
	 * it stays. It writes only over air, an existing light block or replaceable states.
	 */
	private void tickLightBlockBehavior() {
		if (!(this.m_9236_() instanceof ServerLevel serverLevel)) {
			return;
		}
		BlockPos lightPos = BlockPos.m_274561_(this.m_20185_(), this.m_20186_() + 0.6, this.m_20189_());
		if (lightPos.equals(this.lastDynamicLightPos) && this.f_19797_ % 3 != 0) {
			return;
		}
		BlockState currentState = serverLevel.m_8055_(lightPos);
		if ((currentState.m_60795_() || currentState.m_60713_(Blocks.f_152480_) || currentState.m_247087_())) {
			// Short-lived full-brightness light block that follows the entity
			BlockState lightState = Blocks.f_152480_.m_49966_().m_61124_(LightBlock.f_153657_, 15);
			BlockCommandWandWorldEvents.replaceTemporarily(serverLevel, lightPos, lightState, 8, false);
			this.lastDynamicLightPos = lightPos;
		}
	}

	@Override
	protected void m_19956_(Entity passenger, Entity.MoveFunction moveFunction) {
		// A carried armor stand is positioned at the entity's own coordinates, 0.04 lower, so it
		// sits inside the block instead of on the parent's default seat; other passengers use the
		// parent logic.
		if (this.isArmorStandCarrier() && passenger instanceof ArmorStand) {
			moveFunction.m_20372_(passenger, this.m_20185_(), this.m_20186_() - 0.04, this.m_20189_());
			return;
		}
		super.m_19956_(passenger, moveFunction);
	}

	/**
	 * Cycles through eight scripted poses, each held for 10 ticks, so tick 35 shows pose 3. The
	 * last four poses mix in two oscillating factors from Mth at 0.28 and 0.22 per tick. Each tick
	 * the stand's yaw is set to this entity's m_146908_ plus 7.5 times the tick counter.
	 */
	private void tickArmorStandBehavior() {
		if (!this.isArmorStandCarrier()) {
			return;
		}
		int poseIndex = this.f_19797_ / 10 % 8;
		float wave = Mth.m_14031_(this.f_19797_ * 0.28F);
		float twist = Mth.m_14089_(this.f_19797_ * 0.22F);
		for (Entity passenger : this.m_20197_()) {
			if (!(passenger instanceof ArmorStand armorStand)) {
				continue;
			}
			armorStand.m_31675_(true);
			armorStand.m_20242_(true);
			switch (poseIndex) {
				case 0 -> {
					armorStand.m_31597_(new Rotations(-35.0F, 25.0F * twist, 12.0F));
					armorStand.m_31616_(new Rotations(65.0F, 0.0F, 0.0F));
					armorStand.m_31623_(new Rotations(-145.0F, 0.0F, -35.0F));
					armorStand.m_31628_(new Rotations(-145.0F, 0.0F, 35.0F));
					armorStand.m_31639_(new Rotations(35.0F, 0.0F, -18.0F));
					armorStand.m_31651_(new Rotations(-55.0F, 0.0F, 18.0F));
				}
				case 1 -> {
					armorStand.m_31597_(new Rotations(20.0F, -35.0F, -20.0F));
					armorStand.m_31616_(new Rotations(0.0F, 0.0F, 82.0F));
					armorStand.m_31623_(new Rotations(0.0F, 0.0F, -175.0F));
					armorStand.m_31628_(new Rotations(0.0F, 0.0F, 175.0F));
					armorStand.m_31639_(new Rotations(-70.0F, 0.0F, -55.0F));
					armorStand.m_31651_(new Rotations(70.0F, 0.0F, 55.0F));
				}
				case 2 -> {
					armorStand.m_31597_(new Rotations(-10.0F, 0.0F, 0.0F));
					armorStand.m_31616_(new Rotations(-72.0F, 0.0F, 0.0F));
					armorStand.m_31623_(new Rotations(35.0F, 0.0F, -115.0F));
					armorStand.m_31628_(new Rotations(35.0F, 0.0F, 115.0F));
					armorStand.m_31639_(new Rotations(105.0F, 0.0F, -12.0F));
					armorStand.m_31651_(new Rotations(105.0F, 0.0F, 12.0F));
				}
				case 3 -> {
					armorStand.m_31597_(new Rotations(15.0F, 45.0F * wave, 25.0F));
					armorStand.m_31616_(new Rotations(25.0F, 55.0F * twist, -40.0F));
					armorStand.m_31623_(new Rotations(-30.0F, 0.0F, -150.0F));
					armorStand.m_31628_(new Rotations(120.0F, 0.0F, 55.0F));
					armorStand.m_31639_(new Rotations(-95.0F, 0.0F, -45.0F));
					armorStand.m_31651_(new Rotations(35.0F, 0.0F, 70.0F));
				}
				case 4 -> {
					armorStand.m_31597_(new Rotations(0.0F, 0.0F, 0.0F));
					armorStand.m_31616_(new Rotations(0.0F, 0.0F, 0.0F));
					armorStand.m_31623_(new Rotations(-15.0F, 0.0F, -90.0F));
					armorStand.m_31628_(new Rotations(-15.0F, 0.0F, 90.0F));
					armorStand.m_31639_(new Rotations(0.0F, 0.0F, -82.0F));
					armorStand.m_31651_(new Rotations(0.0F, 0.0F, 82.0F));
				}
				case 5 -> {
					armorStand.m_31597_(new Rotations(30.0F, -30.0F, 15.0F));
					armorStand.m_31616_(new Rotations(85.0F, 0.0F, 35.0F));
					armorStand.m_31623_(new Rotations(165.0F, 0.0F, -25.0F));
					armorStand.m_31628_(new Rotations(165.0F, 0.0F, 25.0F));
					armorStand.m_31639_(new Rotations(-125.0F, 0.0F, -20.0F));
					armorStand.m_31651_(new Rotations(45.0F, 0.0F, 20.0F));
				}
				case 6 -> {
					armorStand.m_31597_(new Rotations(-20.0F, 70.0F * twist, -30.0F));
					armorStand.m_31616_(new Rotations(20.0F, 90.0F * wave, 55.0F));
					armorStand.m_31623_(new Rotations(-120.0F, 0.0F, -70.0F));
					armorStand.m_31628_(new Rotations(55.0F, 0.0F, 145.0F));
					armorStand.m_31639_(new Rotations(65.0F, 0.0F, -65.0F));
					armorStand.m_31651_(new Rotations(-65.0F, 0.0F, 65.0F));
				}
				default -> {
					armorStand.m_31597_(new Rotations(10.0F * wave, 35.0F * twist, 0.0F));
					armorStand.m_31616_(new Rotations(15.0F * wave, 0.0F, 20.0F * twist));
					armorStand.m_31623_(new Rotations(-95.0F + 25.0F * wave, 0.0F, -45.0F));
					armorStand.m_31628_(new Rotations(-95.0F - 25.0F * wave, 0.0F, 45.0F));
					armorStand.m_31639_(new Rotations(55.0F * wave, 0.0F, -22.0F));
					armorStand.m_31651_(new Rotations(-55.0F * wave, 0.0F, 22.0F));
				}
			}
			armorStand.m_146922_(this.m_146908_() + this.f_19797_ * 7.5F);
		}
	}

	/**
	 * Compares the horizontal unit offset to the target direction. A threshold of 0.05 admits
	 * nearly the whole forward half-plane (about 87° either side). Entities directly above or
	 * below always count as in front.
	 */
	private boolean isEntityInFront(Entity entity, double minimumDot) {
		Vec3 direction = this.getDirectTargetDirection();
		Vec3 offset = entity.m_20182_().m_82546_(this.m_20182_());
		double horizontalLength = Math.sqrt(offset.f_82479_ * offset.f_82479_ + offset.f_82481_ * offset.f_82481_);
		if (horizontalLength <= 0.001) {
			return true;
		}
		double dot = direction.f_82479_ * (offset.f_82479_ / horizontalLength) + direction.f_82481_ * (offset.f_82481_ / horizontalLength);
		return dot >= minimumDot;
	}

	/**
	 * Every 12 ticks, pours into the first free cell up to two ahead. Blocks.f_152476_ gives water
	 * and loses one level, turning into Blocks.f_50256_ after level 1, so a level-3 cauldron
	 * sprays three times. Blocks.f_152477_ gives lava once and turns into f_50256_ straight away.
	 */
	private void tickCauldronBehavior() {
		if (this.f_19797_ % CAULDRON_SPRAY_INTERVAL != 0 || !(this.m_9236_() instanceof ServerLevel serverLevel)) {
			return;
		}
		BlockState state = this.getBlockState();
		BlockPos fluidPos = this.findReplaceablePositionAhead(2);
		if (fluidPos == null) {
			return;
		}
		if (state.m_60713_(Blocks.f_152476_)) {
			int level = state.m_61143_(LayeredCauldronBlock.f_153514_);
			serverLevel.m_7731_(fluidPos, Blocks.f_49990_.m_49966_(), 3);
			this.setBlockState(level > 1 ? state.m_61124_(LayeredCauldronBlock.f_153514_, level - 1) : Blocks.f_50256_.m_49966_());
			this.m_9236_().m_5594_(null, fluidPos, SoundEvents.f_11778_, SoundSource.BLOCKS, 0.85F, 1.0F);
		} else if (state.m_60713_(Blocks.f_152477_)) {
			serverLevel.m_7731_(fluidPos, Blocks.f_49991_.m_49966_(), 3);
			this.setBlockState(Blocks.f_50256_.m_49966_());
			this.m_9236_().m_5594_(null, fluidPos, SoundEvents.f_11780_, SoundSource.BLOCKS, 0.85F, 1.0F);
		}
	}

	/**
	 * Each sheep within 1.35 that m_6162_ excludes gets marked in endRodProcessedSheep before the
	 * lamb is created, so a failed creation still uses up that sheep for the trip. The lamb copies
	 * the parent's m_29874_ value.
	 */
	private void tickEndRodSheepBehavior() {
		if (this.f_19797_ % END_ROD_SHEEP_INTERVAL != 0 || !(this.m_9236_() instanceof ServerLevel serverLevel)) {
			return;
		}
		for (Sheep sheep : serverLevel.m_45976_(Sheep.class, this.m_20191_().m_82400_(1.35))) {
			if (sheep.m_6162_() || !this.endRodProcessedSheep.add(sheep.m_20148_())) {
				continue;
			}
			Sheep baby = EntityType.f_20520_.m_20615_(serverLevel);
			if (baby == null) {
				continue;
			}
			baby.m_6863_(true);
			baby.m_29855_(sheep.m_29874_());
			baby.m_7678_(sheep.m_20185_() + (this.f_19796_.m_188500_() - 0.5) * 0.8, sheep.m_20186_(), sheep.m_20189_() + (this.f_19796_.m_188500_() - 0.5) * 0.8, this.f_19796_.m_188501_() * 360.0F, 0.0F);
			serverLevel.m_7967_(baby);
			serverLevel.m_8767_(ParticleTypes.f_123750_, sheep.m_20185_(), sheep.m_20186_() + 1.0, sheep.m_20189_(), 7, 0.45, 0.45, 0.45, 0.03);
		}
	}

	/**
	 * Does one thing per trip, every 8 ticks. A sponge that started the trip wet releases water
	 * one block ahead and becomes dry; otherwise it soaks nearby water and becomes wet only if at
	 * least one cell was drained.
	 */
	private void tickSpongeBehavior() {
		if (this.spongeActionComplete || !(this.m_9236_() instanceof ServerLevel serverLevel) || this.f_19797_ % SPONGE_INTERVAL != 0) {
			return;
		}
		if (this.wetSpongeReleasePending) {
			BlockPos waterPos = this.findReplaceablePositionAhead(1);
			if (waterPos == null) {
				return;
			}
			serverLevel.m_7731_(waterPos, Blocks.f_49990_.m_49966_(), 3);
			this.setBlockState(Blocks.f_50056_.m_49966_());
			this.wetSpongeReleasePending = false;
			this.spongeActionComplete = true;
			this.m_9236_().m_5594_(null, waterPos, SoundEvents.f_11778_, SoundSource.BLOCKS, 0.8F, 0.85F);
			return;
		}
		int absorbed = this.absorbNearbyWater(serverLevel);
		if (absorbed > 0) {
			this.setBlockState(Blocks.f_50057_.m_49966_());
			this.spongeActionComplete = true;
			this.m_9236_().m_5594_(null, this.m_20183_(), SoundEvents.f_11781_, SoundSource.BLOCKS, 1.0F, 1.0F);
		}
	}

	/**
	 * Scans a 5×3×5 box around the entity, y first, and stops as soon as 24 cells have been
	 * drained, so a larger body of water is only partly cleared.
	 */
	private int absorbNearbyWater(ServerLevel serverLevel) {
		int absorbed = 0;
		BlockPos center = this.m_20183_();
		for (int y = -1; y <= 1 && absorbed < 24; y++) {
			for (int x = -2; x <= 2 && absorbed < 24; x++) {
				for (int z = -2; z <= 2 && absorbed < 24; z++) {
					BlockPos pos = center.m_7918_(x, y, z);
					BlockState state = serverLevel.m_8055_(pos);
					if (!state.m_60819_().m_205070_(FluidTags.f_13131_)) {
						continue;
					}
					// Waterlogged blocks are drained instead of removed
					if (state.m_61138_(BlockStateProperties.f_61362_) && state.m_61143_(BlockStateProperties.f_61362_)) {
						serverLevel.m_7731_(pos, state.m_61124_(BlockStateProperties.f_61362_, false), 3);
					} else {
						serverLevel.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
					}
					absorbed++;
				}
			}
		}
		return absorbed;
	}

	/**
	 * Picks the break sound by egg type, shows shell particles on a server level, and removes the
	 * entity on either side without placing anything.
	 */
	private void breakFragileEggAtTarget(BlockPos targetPos) {
		if (this.m_9236_() instanceof ServerLevel serverLevel) {
			BlockState eggState = this.getBlockState();
			serverLevel.m_8767_(new BlockParticleOption(ParticleTypes.f_123794_, eggState), targetPos.m_123341_() + 0.5, targetPos.m_123342_() + 0.35, targetPos.m_123343_() + 0.5, 24, 0.45, 0.3, 0.45, 0.1);
			this.playRegistrySound(eggState.m_60713_(Blocks.f_50578_) ? "minecraft:entity.turtle.egg_break" : "minecraft:block.sniffer_egg.crack", 0.95F, 1.0F);
			this.m_146870_();
		} else {
			this.m_146870_();
		}
	}

	/**
	 * Every 8 ticks while the level is above 0, sprays particles and grows one block ahead, then
	 * lowers the carried level by one whether or not anything grew, so a level-8 composter gives
	 * eight sprays.
	 */
	private void tickComposterBehavior() {
		if (this.f_19797_ % COMPOSTER_SPRAY_INTERVAL != 0 || !(this.m_9236_() instanceof ServerLevel serverLevel)) {
			return;
		}
		BlockState state = this.getBlockState();
		int level = state.m_61143_(ComposterBlock.f_51913_);
		if (level <= 0) {
			return;
		}
		Vec3 direction = this.getDirectTargetDirection();
		serverLevel.m_8767_(new ItemParticleOption(ParticleTypes.f_123752_, new ItemStack(Items.f_42499_)), this.m_20185_() + direction.f_82479_ * 0.8, this.m_20186_() + 0.65, this.m_20189_() + direction.f_82481_ * 0.8, 6, 0.2, 0.2, 0.2, 0.08);
		this.growBonemealableBlockAhead(serverLevel, direction);
		this.setBlockState(state.m_61124_(ComposterBlock.f_51913_, level - 1));
		this.playRegistrySound("minecraft:block.composter.empty", 0.65F, 1.1F);
	}

	/**
	 * Checks the 3×3×3 cube centred 1.5 ahead and applies one growth to the first block that can
	 * grow and passes its roll.
	 */
	private void growBonemealableBlockAhead(ServerLevel serverLevel, Vec3 direction) {
		BlockPos center = BlockPos.m_274561_(this.m_20185_() + direction.f_82479_ * 1.5, this.m_20186_(), this.m_20189_() + direction.f_82481_ * 1.5);
		for (int y = -1; y <= 1; y++) {
			for (int x = -1; x <= 1; x++) {
				for (int z = -1; z <= 1; z++) {
					BlockPos pos = center.m_7918_(x, y, z);
					BlockState state = serverLevel.m_8055_(pos);
					if (!(state.m_60734_() instanceof BonemealableBlock bonemealable)) {
						continue;
					}
					if (bonemealable.m_7370_(serverLevel, pos, state, false) && bonemealable.m_214167_(serverLevel, this.f_19796_, pos, state)) {
						bonemealable.m_214148_(serverLevel, this.f_19796_, pos, state);
						// Level event 1505: bone meal growth particles
						serverLevel.m_46796_(1505, pos, 0);
						return;
					}
				}
			}
		}
	}

	/**
	 * Every 5 ticks while under 8 layers, takes from the first layered snow found in the 3×3×3
	 * area around the previous position. For example, carrying 3 and finding 7 takes 5 and leaves
	 * 2. At 8 layers the carried block becomes Blocks.f_50127_, and on the next tick the
	 * snow-block behaviour takes over.
	 */
	private void tickSnowLayerAbsorbBehavior() {
		if (this.f_19797_ % SNOW_ABSORB_INTERVAL != 0 || !(this.m_9236_() instanceof ServerLevel serverLevel)) {
			return;
		}
		BlockState carriedState = this.getBlockState();
		int carriedLayers = carriedState.m_61143_(SnowLayerBlock.f_56581_);
		if (carriedLayers >= 8) {
			return;
		}
		BlockPos center = BlockPos.m_274561_(this.f_19854_, this.f_19855_, this.f_19856_);
		for (int y = -1; y <= 1; y++) {
			for (int x = -1; x <= 1; x++) {
				for (int z = -1; z <= 1; z++) {
					BlockPos pos = center.m_7918_(x, y, z);
					BlockState snowState = serverLevel.m_8055_(pos);
					if (!snowState.m_60713_(Blocks.f_50125_)) {
						continue;
					}
					int available = snowState.m_61143_(SnowLayerBlock.f_56581_);
					int taken = Math.min(8 - carriedLayers, available);
					int remaining = available - taken;
					serverLevel.m_7731_(pos, remaining <= 0 ? Blocks.f_50016_.m_49966_() : snowState.m_61124_(SnowLayerBlock.f_56581_, remaining), 3);
					carriedLayers += taken;
					this.setBlockState(carriedLayers >= 8 ? Blocks.f_50127_.m_49966_() : Blocks.f_50125_.m_49966_().m_61124_(SnowLayerBlock.f_56581_, carriedLayers));
					this.spawnSimpleParticles(ParticleTypes.f_175821_, 6, 0.45, 0.3);
					return;
				}
			}
		}
	}

	/**
	 * An uncarved pumpkin (Blocks.f_50133_) looks for a stonecutter every 5 ticks and gets carved
	 * there. A carved one (Blocks.f_50143_) keeps chewing if chewing is under way; otherwise every
	 * 5 ticks it looks for a torch up to two ahead, and on finding one starts chewing and stops
	 * moving.
	 */
	private void tickPumpkinBehavior() {
		if (!(this.m_9236_() instanceof ServerLevel serverLevel)) {
			return;
		}
		BlockState pumpkinState = this.getBlockState();
		if (pumpkinState.m_60713_(Blocks.f_50133_)) {
			if (this.f_19797_ % PUMPKIN_CHECK_INTERVAL == 0) {
				BlockPos stonecutterPos = this.findNearbyStonecutter();
				if (stonecutterPos != null) {
					this.carvePumpkinAtStonecutter(serverLevel, stonecutterPos);
				}
			}
			return;
		}
		if (!pumpkinState.m_60713_(Blocks.f_50143_)) {
			return;
		}
		if (this.pumpkinChewTicks > 0) {
			this.tickPumpkinTorchGrinding(serverLevel);
			return;
		}
		if (this.f_19797_ % PUMPKIN_CHECK_INTERVAL != 0) {
			return;
		}
		BlockPos torchPos = this.findTorchAhead(PUMPKIN_TORCH_SEARCH_DISTANCE);
		if (torchPos == null) {
			return;
		}
		this.pumpkinTorchPos = torchPos.m_7949_();
		this.pumpkinChewTicks = PUMPKIN_CHEW_DURATION;
		this.m_21573_().m_26573_();
		this.m_20256_(Vec3.f_82478_);
	}

	/**
	 * Checks the 3×3×3 cube around a point 0.55 ahead and 0.25 up for Blocks.f_50679_.
	 */
	private BlockPos findNearbyStonecutter() {
		Vec3 direction = this.getDirectTargetDirection();
		BlockPos center = BlockPos.m_274561_(this.m_20185_() + direction.f_82479_ * 0.55, this.m_20186_() + 0.25, this.m_20189_() + direction.f_82481_ * 0.55);
		for (int yOffset = -1; yOffset <= 1; yOffset++) {
			for (int xOffset = -1; xOffset <= 1; xOffset++) {
				for (int zOffset = -1; zOffset <= 1; zOffset++) {
					BlockPos pos = center.m_7918_(xOffset, yOffset, zOffset);
					if (this.m_9236_().m_8055_(pos).m_60713_(Blocks.f_50679_)) {
						return pos;
					}
				}
			}
		}
		return null;
	}

	/**
	 * Replaces the carried block with the carved pumpkin facing the dominant movement axis; the
	 * stonecutter block itself is left unchanged.
	 */
	private void carvePumpkinAtStonecutter(ServerLevel serverLevel, BlockPos stonecutterPos) {
		Direction facing = getHorizontalMovementDirection();
		setBlockState(Blocks.f_50143_.m_49966_().m_61124_(BlockStateProperties.f_61374_, facing));
		serverLevel.m_8767_(new BlockParticleOption(ParticleTypes.f_123794_, Blocks.f_50133_.m_49966_()), m_20185_(), m_20186_() + 0.55, m_20189_(), 18, 0.38, 0.35, 0.38, 0.11);
		playRegistrySound("minecraft:block.pumpkin.carve", 1.0F, 0.92F);
		serverLevel.m_8767_(ParticleTypes.f_123797_, stonecutterPos.m_123341_() + 0.5, stonecutterPos.m_123342_() + 0.75, stonecutterPos.m_123343_() + 0.5, 8, 0.25, 0.18, 0.25, 0.08);
	}

	/**
	 * Cancels if the torch is gone. Otherwise it shows crack stage elapsed × 10 / 80, capped at 9:
	 * a remaining count of 80 shows stage 0, 40 shows 5, and 1 shows 9. When the count runs out,
	 * it clears the crack, removes the torch if still there, turns the carried block into
	 * Blocks.f_50144_ facing the movement, turns on the speed boost for the rest of the trip, and
	 * replans.
	 */
	private void tickPumpkinTorchGrinding(ServerLevel serverLevel) {
		m_21573_().m_26573_();
		m_20256_(Vec3.f_82478_);
		if (pumpkinTorchPos == null) {
			cancelPumpkinTorchGrinding(serverLevel);
			return;
		}
		BlockState torchState = serverLevel.m_8055_(pumpkinTorchPos);
		if (!isTorchState(torchState)) {
			cancelPumpkinTorchGrinding(serverLevel);
			return;
		}
		// Chewing lasts 80 ticks; map progress onto break stages 0-9
		int elapsedTicks = PUMPKIN_CHEW_DURATION - pumpkinChewTicks;
		int breakStage = Math.min(9, elapsedTicks * 10 / PUMPKIN_CHEW_DURATION);
		serverLevel.m_6801_(m_19879_(), pumpkinTorchPos, breakStage);
		if (pumpkinChewTicks % 5 == 0) {
			playRegistrySound("minecraft:block.grindstone.use", 0.7F, 0.82F + f_19796_.m_188501_() * 0.12F);
			m_9236_().m_6263_(null, m_20185_(), m_20186_() + 0.5, m_20189_(), SoundEvents.f_11912_, SoundSource.BLOCKS, 0.65F, 0.85F + f_19796_.m_188501_() * 0.12F);
			serverLevel.m_8767_(new BlockParticleOption(ParticleTypes.f_123794_, torchState), pumpkinTorchPos.m_123341_() + 0.5, pumpkinTorchPos.m_123342_() + 0.55, pumpkinTorchPos.m_123343_() + 0.5, 7, 0.22, 0.28, 0.22, 0.08);
			serverLevel.m_8767_(ParticleTypes.f_123744_, pumpkinTorchPos.m_123341_() + 0.5, pumpkinTorchPos.m_123342_() + 0.65, pumpkinTorchPos.m_123343_() + 0.5, 3, 0.12, 0.18, 0.12, 0.01);
		}
		pumpkinChewTicks--;
		if (pumpkinChewTicks > 0) {
			return;
		}
		serverLevel.m_6801_(m_19879_(), pumpkinTorchPos, -1);
		if (isTorchState(serverLevel.m_8055_(pumpkinTorchPos))) {
			serverLevel.m_7731_(pumpkinTorchPos, Blocks.f_50016_.m_49966_(), 3);
		}
		pumpkinTorchPos = null;
		setBlockState(Blocks.f_50144_.m_49966_().m_61124_(BlockStateProperties.f_61374_, getHorizontalMovementDirection()));
		pumpkinSpeedBoost = true;
		serverLevel.m_8767_(ParticleTypes.f_123744_, m_20185_(), m_20186_() + 0.55, m_20189_(), 16, 0.35, 0.35, 0.35, 0.04);
		playRegistrySound("minecraft:block.lantern.place", 1.0F, 1.15F);
		if (!tryStartGroundPath()) {
			startFallbackMovement();
		}
	}

	/**
	 * Clears the crack shown on the torch cell, drops the chewing state, and restarts movement
	 * from the current spot.
	 */
	private void cancelPumpkinTorchGrinding(ServerLevel serverLevel) {
		if (pumpkinTorchPos != null) {
			serverLevel.m_6801_(m_19879_(), pumpkinTorchPos, -1);
		}
		pumpkinTorchPos = null;
		pumpkinChewTicks = 0;
		if (!tryStartGroundPath()) {
			startFallbackMovement();
		}
	}

	private boolean isTorchState(BlockState state) {
		return state.m_60713_(Blocks.f_50081_) || state.m_60713_(Blocks.f_50082_);
	}

	/**
	 * Checks the same cells as findBlockAhead for either torch state.
	 */
	private BlockPos findTorchAhead(int maximumDistance) {
		Vec3 direction = getDirectTargetDirection();
		for (int distance = 1; distance <= maximumDistance; distance++) {
			for (int yOffset = -1; yOffset <= 1; yOffset++) {
				BlockPos pos = BlockPos.m_274561_(m_20185_() + direction.f_82479_ * distance, m_20186_() + yOffset, m_20189_() + direction.f_82481_ * distance);
				if (isTorchState(m_9236_().m_8055_(pos))) {
					return pos;
				}
			}
		}
		return null;
	}

	/**
	 * Picks the dominant horizontal axis of the target direction, and ties go to z. For example,
	 * (0.6, -0.8) gives NORTH and (0.8, -0.6) gives EAST.
	 */
	private Direction getHorizontalMovementDirection() {
		Vec3 direction = getDirectTargetDirection();
		if (Math.abs(direction.f_82479_) > Math.abs(direction.f_82481_)) {
			return direction.f_82479_ >= 0.0 ? Direction.EAST : Direction.WEST;
		}
		return direction.f_82481_ >= 0.0 ? Direction.SOUTH : Direction.NORTH;
	}

	/**
	 * Checks distance 1 upward to the maximum; at each distance it tries the entity's level before
	 * the one below and returns the first free cell.
	 */
	private BlockPos findReplaceablePositionAhead(int maximumDistance) {
		Vec3 direction = getDirectTargetDirection();
		for (int distance = 1; distance <= maximumDistance; distance++) {
			for (int yOffset = 0; yOffset >= -1; yOffset--) {
				BlockPos pos = BlockPos.m_274561_(m_20185_() + direction.f_82479_ * distance, m_20186_() + yOffset, m_20189_() + direction.f_82481_ * distance);
				BlockState state = m_9236_().m_8055_(pos);
				if (state.m_60795_() || state.m_247087_()) {
					return pos;
				}
			}
		}
		return null;
	}

	/**
	 * Covers every ChestBlock, Blocks.f_50618_, and any path containing barrel.
	 */
	private boolean isChestBlock() {
		return getBlockState().m_60734_() instanceof ChestBlock || getBlockState().m_60713_(Blocks.f_50618_) || blockPathContains("barrel");
	}

	/**
	 * Lid state is worked out from synched values alone, so any caller can get the same phase from
	 * the start tick.
	 */
	public boolean isChestLidOpen() {
		if (!isMoving() || !isChestBlock()) {
			return false;
		}
		// The lid toggles every 8 ticks while moving
		int movementAge = Math.max(0, f_19797_ - f_19804_.m_135370_(MOVE_START_TICK));
		return movementAge / CHEST_LID_INTERVAL % 2 == 0;
	}

	/**
	 * At each 8-tick boundary of trip age, plays the sound for the new lid state; every 4 ticks,
	 * spills one stack. For example, age 4 spills, and age 8 plays the closing sound and spills
	 * again.
	 */
	private void tickChestBehavior() {
		if (!isChestBlock()) {
			return;
		}
		int movementAge = Math.max(0, f_19797_ - f_19804_.m_135370_(MOVE_START_TICK));
		if (movementAge > 0 && movementAge % CHEST_LID_INTERVAL == 0) {
			playChestLidSound(isChestLidOpen());
		}
		if (movementAge > 0 && movementAge % CHEST_SPILL_INTERVAL == 0) {
			spillOneStoredStack();
		}
	}

	private void playChestLidSound(boolean opening) {
		SoundEvent sound = getChestLidSound(opening);
		m_9236_().m_6263_(null, m_20185_(), m_20186_() + 0.5, m_20189_(), sound, SoundSource.BLOCKS, 0.9F, 0.9F + f_19796_.m_188501_() * 0.15F);
	}

	/**
	 * Barrel sounds take priority. Next, a copper_chest path in the mod's own namespace uses its
	 * registered open and close sounds if present. Everything else falls back to the standard
	 * chest sounds.
	 */
	private SoundEvent getChestLidSound(boolean opening) {
		ResourceLocation blockId = ForgeRegistries.BLOCKS.getKey(getBlockState().m_60734_());
		if (getBlockState().m_60713_(Blocks.f_50618_) || blockPathContains("barrel")) {
			return opening ? SoundEvents.f_11725_ : SoundEvents.f_11724_;
		}
		if (blockId != null && blockId.m_135827_().equals("the_mango_new_advent_mod") && blockId.m_135815_().contains("copper_chest")) {
			ResourceLocation soundId = new ResourceLocation("the_mango_new_advent_mod", opening ? "copper_chest_open" : "copper_chest_close");
			SoundEvent customSound = ForgeRegistries.SOUND_EVENTS.getValue(soundId);
			if (customSound != null) {
				return customSound;
			}
		}
		return opening ? SoundEvents.f_11749_ : SoundEvents.f_11747_;
	}

	/**
	 * A furnace-type block counts as active only when its f_61443_ property exists and is true;
	 * the result is fixed in the mask for that state id.
	 */
	private boolean isActiveFurnace() {
		BlockState state = getBlockState();
		if (!(state.m_60734_() instanceof AbstractFurnaceBlock)) {
			return false;
		}
		return state.m_61138_(BlockStateProperties.f_61443_) && state.m_61143_(BlockStateProperties.f_61443_);
	}

	/**
	 * Calls m_20095_ every moving tick, sends smoke and flame particles every 2 ticks, tries to
	 * set fire behind every 8, and plays a sound every 20.
	 */
	private void tickActiveFurnaceBehavior() {
		if (!isActiveFurnace()) {
			return;
		}
		m_20095_();
		if (f_19797_ % FURNACE_SMOKE_INTERVAL == 0) {
			spawnFurnaceTrailParticles();
		}
		if (f_19797_ % FURNACE_FIRE_INTERVAL == 0) {
			igniteTrailBehind();
		}
		if (f_19797_ % FURNACE_SOUND_INTERVAL == 0) {
			m_9236_().m_6263_(null, m_20185_(), m_20186_() + 0.5, m_20189_(), SoundEvents.f_11936_, SoundSource.BLOCKS, 0.45F, 0.85F + f_19796_.m_188501_() * 0.25F);
		}
	}

	private void spawnFurnaceTrailParticles() {
		if (!(m_9236_() instanceof ServerLevel serverLevel)) {
			return;
		}
		serverLevel.m_8767_(ParticleTypes.f_123755_, m_20185_(), m_20186_() + 0.9, m_20189_(), 2, 0.22, 0.12, 0.22, 0.02);
		serverLevel.m_8767_(ParticleTypes.f_123762_, m_20185_(), m_20186_() + 0.65, m_20189_(), 3, 0.28, 0.18, 0.28, 0.03);
		serverLevel.m_8767_(ParticleTypes.f_123744_, m_20185_(), m_20186_() + 0.35, m_20189_(), 2, 0.24, 0.12, 0.24, 0.02);
	}

	/**
	 * Stops at the first solid block found going down. If the cell above it is not air, or fire
	 * cannot survive there, it gives up instead of searching deeper.
	 */
	private void igniteTrailBehind() {
		if (!(m_9236_() instanceof ServerLevel serverLevel)) {
			return;
		}
		// Search downward from the previous position for a solid block to set fire on
		BlockPos searchStart = BlockPos.m_274561_(f_19854_, f_19855_ + 0.2, f_19856_);
		for (int depth = 0; depth <= 5; depth++) {
			BlockPos supportPos = searchStart.m_6625_(depth);
			BlockState supportState = serverLevel.m_8055_(supportPos);
			if (supportState.m_60812_(serverLevel, supportPos).m_83281_()) {
				continue;
			}
			BlockPos firePos = supportPos.m_7494_();
			if (!serverLevel.m_8055_(firePos).m_60795_()) {
				return;
			}
			BlockState fireState = Blocks.f_50083_.m_49966_();
			if (!fireState.m_60710_(serverLevel, firePos)) {
				return;
			}
			serverLevel.m_7731_(firePos, fireState, 3);
			serverLevel.m_8767_(ParticleTypes.f_123744_, firePos.m_123341_() + 0.5, firePos.m_123342_() + 0.2, firePos.m_123343_() + 0.5, 4, 0.25, 0.12, 0.25, 0.03);
			return;
		}
	}

	/**
	 * Returns null when no data is stored. Otherwise it reuses the cached instance while the state
	 * id and tag hash still match. On a miss it loads a copy with the entity's block coordinates
	 * written in and attaches the level, so container calls edit this instance until
	 * saveStoredBlockEntity writes it back.
	 */
	private BlockEntity createStoredBlockEntity() {
		CompoundTag storedData = f_19804_.m_135370_(BLOCK_ENTITY_DATA);
		if (storedData.m_128456_()) {
			return null;
		}
		int stateId = f_19804_.m_135370_(BLOCK_STATE);
		int dataHash = storedData.hashCode();
		if (cachedStoredBlockEntity != null && cachedStoredBlockEntityStateId == stateId && cachedStoredBlockEntityDataHash == dataHash) {
			return cachedStoredBlockEntity;
		}
		BlockPos temporaryPos = m_20183_();
		CompoundTag data = storedData.m_6426_();
		data.m_128405_("x", temporaryPos.m_123341_());
		data.m_128405_("y", temporaryPos.m_123342_());
		data.m_128405_("z", temporaryPos.m_123343_());
		BlockEntity blockEntity = BlockEntity.m_155241_(temporaryPos, getBlockState(), data);
		if (blockEntity != null) {
			blockEntity.m_142339_(m_9236_());
		}
		cachedStoredBlockEntity = blockEntity;
		cachedStoredBlockEntityStateId = stateId;
		cachedStoredBlockEntityDataHash = dataHash;
		return blockEntity;
	}

	/**
	 * Requires a non-null block entity. It serialises through m_187480_, stores a copy in synched
	 * data, and updates the cache keys so the same edited instance stays valid and is not rebuilt
	 * from the tag.
	 */
	private void saveStoredBlockEntity(BlockEntity blockEntity) {
		blockEntity.m_6596_();
		CompoundTag data = blockEntity.m_187480_();
		f_19804_.m_135381_(BLOCK_ENTITY_DATA, data.m_6426_());
		cachedStoredBlockEntity = blockEntity;
		cachedStoredBlockEntityStateId = f_19804_.m_135370_(BLOCK_STATE);
		cachedStoredBlockEntityDataHash = data.hashCode();
	}

	/**
	 * Starts at a random slot and wraps around, taking the whole first non-empty stack. It saves
	 * before the stack leaves, and a filled mob bucket is released as a live mob when possible.
	 */
	private void spillOneStoredStack() {
		BlockEntity blockEntity = createStoredBlockEntity();
		if (!(blockEntity instanceof Container container)) {
			return;
		}
		int size = container.m_6643_();
		if (size <= 0) {
			return;
		}
		int start = f_19796_.m_188503_(size);
		for (int offset = 0; offset < size; offset++) {
			int slot = (start + offset) % size;
			if (container.m_8020_(slot).m_41619_()) {
				continue;
			}
			ItemStack dropped = container.m_8016_(slot);
			if (dropped.m_41619_()) {
				continue;
			}
			saveStoredBlockEntity(blockEntity);
			if (!releaseMobBucket(dropped)) {
				spawnScatteredStack(dropped);
			}
			return;
		}
	}

	/**
	 * Empties every slot and saves once at the end; placeBlock calls this before placing, so the
	 * placed container gets the emptied data.
	 */
	private void spillAllStoredItems() {
		BlockEntity blockEntity = createStoredBlockEntity();
		if (!(blockEntity instanceof Container container)) {
			return;
		}
		for (int slot = 0; slot < container.m_6643_(); slot++) {
			ItemStack dropped = container.m_8016_(slot);
			if (dropped.m_41619_()) {
				continue;
			}
			if (!releaseMobBucket(dropped)) {
				spawnScatteredStack(dropped);
			}
		}
		saveStoredBlockEntity(blockEntity);
	}

	/**
	 * Only for the six bucket items listed in getMobBucketEntityType, on a server level, and only
	 * with a free cell up to two ahead. It places Blocks.f_49990_ there, spawns the mob and drops
	 * an Items.f_42446_. It returns true even when the mob could not be created, so the caller
	 * does not drop the bucket.
	 */
	private boolean releaseMobBucket(ItemStack stack) {
		if (!(m_9236_() instanceof ServerLevel serverLevel)) {
			return false;
		}
		EntityType<? extends Mob> entityType = getMobBucketEntityType(stack);
		if (entityType == null) {
			return false;
		}
		BlockPos waterPos = findReplaceablePositionAhead(2);
		if (waterPos == null) {
			return false;
		}
		serverLevel.m_7731_(waterPos, Blocks.f_49990_.m_49966_(), 3);
		Mob mob = (Mob) entityType.m_20615_(serverLevel);
		if (mob != null) {
			mob.m_7678_(waterPos.m_123341_() + 0.5, waterPos.m_123342_() + 0.2, waterPos.m_123343_() + 0.5, f_19796_.m_188501_() * 360.0F, 0.0F);
			mob.m_21530_();
			serverLevel.m_7967_(mob);
		}
		spawnScatteredStack(new ItemStack(Items.f_42446_));
		m_9236_().m_5594_(null, waterPos, SoundEvents.f_11779_, SoundSource.BLOCKS, 0.9F, 1.0F);
		return true;
	}

	private EntityType<? extends Mob> getMobBucketEntityType(ItemStack stack) {
		if (stack.m_150930_(Items.f_42458_)) {
			return EntityType.f_20556_;
		}
		if (stack.m_150930_(Items.f_42457_)) {
			return EntityType.f_20519_;
		}
		if (stack.m_150930_(Items.f_42456_)) {
			return EntityType.f_20516_;
		}
		if (stack.m_150930_(Items.f_42459_)) {
			return EntityType.f_20489_;
		}
		if (stack.m_150930_(Items.f_151057_)) {
			return EntityType.f_147039_;
		}
		if (stack.m_150930_(Items.f_220210_)) {
			return EntityType.f_217013_;
		}
		return null;
	}

	/**
	 * Throws in a random horizontal direction at 0.22 to 0.56 with a 0.20 to 0.48 lift from 0.72
	 * up, then registers the item with BlockCommandWandWorldEvents.trackPlantableSeed.
	 */
	private void spawnScatteredStack(ItemStack stack) {
		if (stack.m_41619_()) {
			return;
		}
		double angle = f_19796_.m_188500_() * Math.PI * 2.0;
		double speed = 0.22 + f_19796_.m_188500_() * 0.34;
		ItemEntity itemEntity = new ItemEntity(m_9236_(), m_20185_(), m_20186_() + 0.72, m_20189_(), stack);
		itemEntity.m_20334_(Math.cos(angle) * speed, 0.20 + f_19796_.m_188500_() * 0.28, Math.sin(angle) * speed);
		itemEntity.m_32010_(20);
		m_9236_().m_7967_(itemEntity);
		if (m_9236_() instanceof ServerLevel serverLevel) {
			BlockCommandWandWorldEvents.trackPlantableSeed(serverLevel, itemEntity);
		}
	}

	/**
	 * Throws opposite the last tick's movement at 0.22 with ±0.09 jitter and a 0.18 to 0.34 lift;
	 * a block that did not move gives only the jitter.
	 */
	private void spawnDroppedStack(ItemStack stack) {
		if (stack.m_41619_()) {
			return;
		}
		double moveX = m_20185_() - f_19854_;
		double moveZ = m_20189_() - f_19856_;
		double length = Math.sqrt(moveX * moveX + moveZ * moveZ);
		double backX = 0.0;
		double backZ = 0.0;
		if (length > 0.001) {
			backX = -moveX / length;
			backZ = -moveZ / length;
		}
		ItemEntity itemEntity = new ItemEntity(m_9236_(), m_20185_(), m_20186_() + 0.65, m_20189_(), stack);
		itemEntity.m_20334_(backX * 0.22 + (f_19796_.m_188500_() - 0.5) * 0.18, 0.18 + f_19796_.m_188500_() * 0.16, backZ * 0.22 + (f_19796_.m_188500_() - 0.5) * 0.18);
		itemEntity.m_32010_(20);
		m_9236_().m_7967_(itemEntity);
	}

	/**
	 * Marks the target's bottom centre every 6 ticks with the mod's BLOCK_POINT particle.
	 */
	private void spawnTargetParticle(BlockPos targetPos) {
		if (!(m_9236_() instanceof ServerLevel serverLevel)) {
			return;
		}
		if (f_19797_ % 6 != 0) {
			return;
		}
		serverLevel.m_8767_(TheMangoNewAdventModModParticleTypes.BLOCK_POINT.get(), targetPos.m_123341_() + 0.5, targetPos.m_123342_() + 0.01, targetPos.m_123343_() + 0.5, 1, 0.0, 0.0, 0.0, 0.0);
	}

	/**
	 * Uses the block 0.05 below the feet for texture and skips air, so nothing shows while
	 * airborne.
	 */
	private void spawnGroundParticles() {
		if (!(m_9236_() instanceof ServerLevel serverLevel)) {
			return;
		}
		BlockPos groundPos = BlockPos.m_274561_(m_20185_(), m_20186_() - 0.05, m_20189_());
		BlockState groundState = serverLevel.m_8055_(groundPos);
		if (groundState.m_60795_()) {
			return;
		}
		serverLevel.m_8767_(new BlockParticleOption(ParticleTypes.f_123794_, groundState), m_20185_(), m_20186_() + 0.05, m_20189_(), 5, 0.28, 0.05, 0.28, 0.04);
	}

	/**
	 * Sends four particles at random offsets within ±0.25, 0.3 up, with count 0, a downward y
	 * value between -0.08 and -0.16, and speed 1.0.
	 */
	private void spawnWallTrailParticles() {
		if (!(m_9236_() instanceof ServerLevel serverLevel)) {
			return;
		}
		BlockParticleOption particle = new BlockParticleOption(ParticleTypes.f_123794_, getBlockState());
		for (int i = 0; i < 4; i++) {
			double px = m_20185_() + (f_19796_.m_188500_() - 0.5) * 0.5;
			double pz = m_20189_() + (f_19796_.m_188500_() - 0.5) * 0.5;
			serverLevel.m_8767_(particle, px, m_20186_() + 0.3, pz, 0, 0.0, -0.08 - f_19796_.m_188500_() * 0.08, 0.0, 1.0);
		}
	}

	private static final int BURST_DESPAWN_TICKS = 20;

	/**
	 * If the target is not replaceable, the trip ends without placing: MOVING is cleared, the mode
	 * goes idle and passengers are released through m_20153_, while the entity stays alive with
	 * its block. Breakable carriers are broken instead of placed. Otherwise, in order: the
	 * contents spill, a pending warden is summoned, the block is set, the saved data is restored,
	 * a jukebox is restarted, the place sound plays and the entity is removed.
	 */
	private void placeBlock(BlockPos targetPos) {
		BlockState targetState = this.m_9236_().m_8055_(targetPos);
		if (!targetState.m_247087_()) {
			this.f_19804_.m_135381_(MOVING, false);
			this.moveMode = MODE_IDLE;
			this.m_20153_();
			return;
		}
		if (this.isFragileEggBlock()) {
			this.breakFragileEggAtTarget(targetPos);
		} else if (this.isZombieHeadBlock()) {
			this.breakZombieHeadAtTarget(targetPos);
		} else if (this.isMelonBlock()) {
			this.burstMelonAtTarget(targetPos);
		} else if (this.isArmorStandCarrier()) {
			this.placeArmorStandAtTarget(targetPos);
		} else if (this.isDecoratedPotBlock()) {
			this.breakDecoratedPotAtTarget(targetPos);
		} else {
			// The state and its sound type are read before anything else, so placement uses the
			// block as carried at arrival.
			BlockState placedState = this.getBlockState();
			if (this.isChestBlock()) {
				this.spillAllStoredItems();
				this.playChestLidSound(false);
			}
			if (this.isSculkShriekerBlock() && !this.wardenSummoned) {
				this.summonMovingWarden();
			}
			this.m_20153_();
			SoundType soundType = placedState.m_60827_();
			this.m_9236_().m_7731_(targetPos, placedState, 3);
			this.restoreBlockEntityData(targetPos, placedState);
			if (this.isJukeboxBlock()) {
				this.restartPlacedJukebox(targetPos);
			}
			this.m_9236_().m_5594_(null, targetPos, soundType.m_56777_(), SoundSource.BLOCKS, 1.0F,
					0.9F + this.f_19796_.m_188501_() * 0.2F);
			this.m_146870_();
		}
	}

	/**
	 * Releases the first ArmorStand passenger, resets its pose and m_20242_ value, and moves it to
	 * the target's bottom centre, keeping its rotation.
	 */
	private void placeArmorStandAtTarget(BlockPos targetPos) {
		ArmorStand carriedArmorStand = null;
		for (Entity passenger : this.m_20197_())
			if (passenger instanceof ArmorStand armorStand) {
				carriedArmorStand = armorStand;
				break;
			}
		this.m_20153_();
		if (carriedArmorStand != null) {
			carriedArmorStand.m_31675_(true);
			carriedArmorStand.m_31597_(new Rotations(0.0F, 0.0F, 0.0F));
			carriedArmorStand.m_31616_(new Rotations(0.0F, 0.0F, 0.0F));
			carriedArmorStand.m_31623_(new Rotations(-10.0F, 0.0F, -10.0F));
			carriedArmorStand.m_31628_(new Rotations(-15.0F, 0.0F, 10.0F));
			carriedArmorStand.m_31639_(new Rotations(-1.0F, 0.0F, -1.0F));
			carriedArmorStand.m_31651_(new Rotations(1.0F, 0.0F, 1.0F));
			carriedArmorStand.m_20242_(false);
			carriedArmorStand.m_7678_(targetPos.m_123341_() + 0.5, targetPos.m_123342_(),
					targetPos.m_123343_() + 0.5, carriedArmorStand.m_146908_(), carriedArmorStand.m_146909_());
		}
		this.playRegistrySound("minecraft:entity.armor_stand.place", 0.8F, 1.0F);
		this.m_146870_();
	}

	private void burstMelonAtTarget(BlockPos targetPos) {
		this.createHarmlessMelonBurst(targetPos);
		this.m_146870_();
	}

	/**
	 * On a server level only: one f_123812_ particle, 28 melon particles, a sound, a shake within
	 * 12 blocks, then 8 Items.f_42575_ and 4 to 8 Items.f_42578_ thrown out; no blocks or entities
	 * are damaged.
	 */
	private void createHarmlessMelonBurst(BlockPos burstPos) {
		if (!(this.m_9236_() instanceof ServerLevel serverLevel))
			return;
		double centerX = burstPos.m_123341_() + 0.5;
		double centerY = burstPos.m_123342_() + 0.45;
		double centerZ = burstPos.m_123343_() + 0.5;
		serverLevel.m_8767_(ParticleTypes.f_123812_, centerX, centerY, centerZ, 1, 0.0, 0.0, 0.0, 0.0);
		serverLevel.m_8767_(
				new BlockParticleOption(ParticleTypes.f_123794_, Blocks.f_50186_.m_49966_()),
				centerX, centerY, centerZ, 28, 0.65, 0.45, 0.65, 0.16);
		serverLevel.m_5594_(null, burstPos, SoundEvents.f_11913_, SoundSource.BLOCKS, 0.9F, 1.3F);
		this.shakeNearbyPlayers(12.0, 0.12);
		for (int index = 0; index < 8; index++)
			this.spawnBurstItem(new ItemStack(Items.f_42575_), centerX, centerY, centerZ, 0.35, 0.7);
		int seedCount = 4 + this.f_19796_.m_188503_(5);
		for (int index = 0; index < seedCount; index++)
			this.spawnBurstItem(new ItemStack(Items.f_42578_), centerX, centerY, centerZ, 0.25, 0.6);
	}

	/**
	 * Speed is uniform between the minimum and maximum, in a random horizontal direction, with a
	 * 0.25 to 0.60 lift.
	 */
	private void spawnBurstItem(ItemStack stack, double x, double y, double z, double minimumSpeed,
			double maximumSpeed) {
		double angle = this.f_19796_.m_188500_() * Math.PI * 2.0;
		double speed = minimumSpeed + this.f_19796_.m_188500_() * (maximumSpeed - minimumSpeed);
		ItemEntity itemEntity = new ItemEntity(this.m_9236_(), x, y, z, stack);
		itemEntity.m_20334_(Math.cos(angle) * speed, 0.25 + this.f_19796_.m_188500_() * 0.35,
				Math.sin(angle) * speed);
		itemEntity.m_32010_(BURST_DESPAWN_TICKS);
		this.m_9236_().m_7967_(itemEntity);
	}

	/**
	 * Shows shards and plays the shatter sound, then with a 25% chance drops one random item from
	 * a list of five, and removes the entity.
	 */
	private void breakDecoratedPotAtTarget(BlockPos targetPos) {
		if (this.m_9236_() instanceof ServerLevel serverLevel)
			serverLevel.m_8767_(new BlockParticleOption(ParticleTypes.f_123794_, this.getBlockState()),
					targetPos.m_123341_() + 0.5, targetPos.m_123342_() + 0.5, targetPos.m_123343_() + 0.5, 24, 0.45,
					0.45, 0.45, 0.12);
		this.playRegistrySound("minecraft:block.decorated_pot.shatter", 1.0F,
				0.9F + this.f_19796_.m_188501_() * 0.2F);
		if (this.f_19796_.m_188501_() < 0.25F) {
			Item[] junk = { Items.f_42398_, Items.f_42399_, Items.f_42583_, Items.f_42675_, Items.f_41866_ };
			ItemStack junkStack = new ItemStack(junk[this.f_19796_.m_188503_(junk.length)], 1);
			ItemEntity itemEntity = new ItemEntity(this.m_9236_(), targetPos.m_123341_() + 0.5,
					targetPos.m_123342_() + 0.35, targetPos.m_123343_() + 0.5, junkStack);
			itemEntity.m_20334_((this.f_19796_.m_188500_() - 0.5) * 0.25, 0.2,
					(this.f_19796_.m_188500_() - 0.5) * 0.25);
			this.m_9236_().m_7967_(itemEntity);
		}
		this.m_146870_();
	}

	/**
	 * Sends level event 1010 at the target with the record item's numeric id from
	 * BuiltInRegistries.f_257033_ as the data; nothing happens without a RecordItem.
	 */
	private void restartPlacedJukebox(BlockPos targetPos) {
		if (!(this.m_9236_() instanceof ServerLevel serverLevel))
			return;
		ItemStack record = this.getStoredJukeboxRecord();
		if (record.m_41619_() || !(record.m_41720_() instanceof RecordItem))
			return;
		int itemId = BuiltInRegistries.f_257033_.m_7447_(record.m_41720_());
		serverLevel.m_5898_(null, 1010, targetPos, itemId);
	}

	/**
	 * Needs a block entity at the target after placement. It loads a copy of the stored data with
	 * the target coordinates written in, marks it changed, and pushes an update with flag 3.
	 */
	private void restoreBlockEntityData(BlockPos targetPos, BlockState placedState) {
		CompoundTag storedData = this.getBlockEntityData();
		if (storedData.m_128456_())
			return;
		BlockEntity blockEntity = this.m_9236_().m_7702_(targetPos);
		if (blockEntity == null)
			return;
		CompoundTag data = storedData.m_6426_();
		data.m_128405_("x", targetPos.m_123341_());
		data.m_128405_("y", targetPos.m_123342_());
		data.m_128405_("z", targetPos.m_123343_());
		blockEntity.m_142466_(data);
		blockEntity.m_6596_();
		this.m_9236_().m_7260_(targetPos, placedState, placedState, 3);
	}

	/**
	 * Synched values are read only when their keys exist, so missing ones keep their defaults.
	 * Plain fields are read without presence checks. The caches are invalidated at the end because
	 * the block id was written directly, not through setBlockState.
	 */
	@Override
	public void m_7378_(CompoundTag tag) {
		super.m_7378_(tag);
		if (tag.m_128441_("BlockState"))
			this.f_19804_.m_135381_(BLOCK_STATE, tag.m_128451_("BlockState"));
		if (tag.m_128441_("StoredBlockEntity"))
			this.f_19804_.m_135381_(BLOCK_ENTITY_DATA, tag.m_128469_("StoredBlockEntity"));
		if (tag.m_128441_("TargetPos"))
			this.f_19804_.m_135381_(TARGET_POS, tag.m_128454_("TargetPos"));
		if (tag.m_128441_("Moving"))
			this.f_19804_.m_135381_(MOVING, tag.m_128471_("Moving"));
		if (tag.m_128441_("MoveStartTick"))
			this.f_19804_.m_135381_(MOVE_START_TICK, tag.m_128451_("MoveStartTick"));
		this.moveMode = tag.m_128451_("MoveMode");
		this.wallApproachPos = BlockPos.m_122022_(tag.m_128454_("WallApproachPos"));
		this.wallAngle = tag.m_128459_("WallAngle");
		this.wallY = tag.m_128459_("WallY");
		this.wallRadius = tag.m_128459_("WallRadius");
		if (tag.m_128441_("DigNextPos"))
			this.digNextPos = BlockPos.m_122022_(tag.m_128454_("DigNextPos"));
		this.digMineTicks = tag.m_128451_("DigMineTicks");
		this.tntFuse = tag.m_128451_("TntFuse");
		this.spawnedBees = tag.m_128451_("SpawnedBees");
		this.leafDropDone = tag.m_128471_("LeafDropDone");
		this.jukeboxStarted = tag.m_128471_("JukeboxStarted");
		this.slimeWasOnGround = tag.m_128471_("SlimeWasOnGround");
		this.shriekerWarningCount = tag.m_128451_("ShriekerWarningCount");
		this.wardenSummoned = tag.m_128471_("WardenSummoned");
		if (tag.m_128441_("ArmorStandCarrier"))
			this.f_19804_.m_135381_(ARMOR_STAND_CARRIER, tag.m_128471_("ArmorStandCarrier"));
		this.anvilWasOnGround = tag.m_128471_("AnvilWasOnGround");
		this.anvilHasJumped = tag.m_128471_("AnvilHasJumped");
		this.zombieFleshDropped = tag.m_128451_("ZombieFleshDropped");
		this.skeletonBonemealUses = tag.m_128451_("SkeletonBonemealUses");
		this.pumpkinChewTicks = tag.m_128451_("PumpkinChewTicks");
		this.pumpkinSpeedBoost = tag.m_128471_("PumpkinSpeedBoost");
		this.pumpkinTorchPos = tag.m_128441_("PumpkinTorchPos") ? BlockPos.m_122022_(tag.m_128454_("PumpkinTorchPos")) : null;
		this.spongeActionComplete = tag.m_128471_("SpongeActionComplete");
		this.wetSpongeReleasePending = tag.m_128471_("WetSpongeReleasePending");
		this.invalidateBlockStateCache();
	}

	/**
	 * Writes StoredBlockEntity only when not empty, and DigNextPos and PumpkinTorchPos only when
	 * set, matching the reader's presence checks. The sheep set and the last light cell are not
	 * saved, so after a reload they start fresh.
	 */
	@Override
	public void m_7380_(CompoundTag tag) {
		super.m_7380_(tag);
		tag.m_128405_("BlockState", this.f_19804_.m_135370_(BLOCK_STATE));
		CompoundTag blockEntityData = this.f_19804_.m_135370_(BLOCK_ENTITY_DATA);
		if (!blockEntityData.m_128456_())
			tag.m_128365_("StoredBlockEntity", blockEntityData.m_6426_());
		tag.m_128356_("TargetPos", this.f_19804_.m_135370_(TARGET_POS));
		tag.m_128379_("Moving", this.f_19804_.m_135370_(MOVING));
		tag.m_128405_("MoveStartTick", this.f_19804_.m_135370_(MOVE_START_TICK));
		tag.m_128405_("MoveMode", this.moveMode);
		tag.m_128356_("WallApproachPos", this.wallApproachPos.m_121878_());
		tag.m_128347_("WallAngle", this.wallAngle);
		tag.m_128347_("WallY", this.wallY);
		tag.m_128347_("WallRadius", this.wallRadius);
		if (this.digNextPos != null)
			tag.m_128356_("DigNextPos", this.digNextPos.m_121878_());
		tag.m_128405_("DigMineTicks", this.digMineTicks);
		tag.m_128405_("TntFuse", this.tntFuse);
		tag.m_128405_("SpawnedBees", this.spawnedBees);
		tag.m_128379_("LeafDropDone", this.leafDropDone);
		tag.m_128379_("JukeboxStarted", this.jukeboxStarted);
		tag.m_128379_("SlimeWasOnGround", this.slimeWasOnGround);
		tag.m_128405_("ShriekerWarningCount", this.shriekerWarningCount);
		tag.m_128379_("WardenSummoned", this.wardenSummoned);
		tag.m_128379_("ArmorStandCarrier", this.f_19804_.m_135370_(ARMOR_STAND_CARRIER));
		tag.m_128379_("AnvilWasOnGround", this.anvilWasOnGround);
		tag.m_128379_("AnvilHasJumped", this.anvilHasJumped);
		tag.m_128405_("ZombieFleshDropped", this.zombieFleshDropped);
		tag.m_128405_("SkeletonBonemealUses", this.skeletonBonemealUses);
		tag.m_128405_("PumpkinChewTicks", this.pumpkinChewTicks);
		tag.m_128379_("PumpkinSpeedBoost", this.pumpkinSpeedBoost);
		if (this.pumpkinTorchPos != null)
			tag.m_128356_("PumpkinTorchPos", this.pumpkinTorchPos.m_121878_());
		tag.m_128379_("SpongeActionComplete", this.spongeActionComplete);
		tag.m_128379_("WetSpongeReleasePending", this.wetSpongeReleasePending);
	}

	@Override
	public MobType m_6336_() {
		return MobType.f_21640_;
	}

	/**
	 * Uses NetworkHooks for the spawn packet; that packet pairs with the PlayMessages.SpawnEntity
	 * constructor above.
	 */
	@Override
	public Packet<ClientGamePacketListener> m_5654_() {
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	public static void init() {
	}

	/**
	 * Starts from Mob.m_21552_ and overrides five attributes with 0.3, 1.0, 0.0, 0.0 and 32.0.
	 */
	public static AttributeSupplier.Builder createAttributes() {
		AttributeSupplier.Builder builder = Mob.m_21552_();
		builder = builder.m_22268_(Attributes.f_22279_, 0.3);
		builder = builder.m_22268_(Attributes.f_22276_, 1.0);
		builder = builder.m_22268_(Attributes.f_22284_, 0.0);
		builder = builder.m_22268_(Attributes.f_22281_, 0.0);
		builder = builder.m_22268_(Attributes.f_22277_, 32.0);
		return builder;
	}

}
