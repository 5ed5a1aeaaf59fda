package net.mcreator.themangonewadventmod.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Rotations;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.RecordItem;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.network.NetworkHooks;

public class RollingBlockEntity extends Monster {
	private static final int BURST_DESPAWN_TICKS = 20;

	private static final EntityDataAccessor<Integer> BLOCK_STATE = SynchedEntityData
			.<Integer>m_135353_(RollingBlockEntity.class, EntityDataSerializers.f_135028_);
	private static final EntityDataAccessor<CompoundTag> BLOCK_ENTITY_DATA = SynchedEntityData
			.<CompoundTag>m_135353_(RollingBlockEntity.class, EntityDataSerializers.f_135042_);
	private static final EntityDataAccessor<Long> TARGET_POS = SynchedEntityData
			.<Long>m_135353_(RollingBlockEntity.class, EntityDataSerializers.f_244073_);
	private static final EntityDataAccessor<Boolean> MOVING = SynchedEntityData
			.<Boolean>m_135353_(RollingBlockEntity.class, EntityDataSerializers.f_135035_);
	private static final EntityDataAccessor<Integer> MOVE_START_TICK = SynchedEntityData
			.<Integer>m_135353_(RollingBlockEntity.class, EntityDataSerializers.f_135028_);
	private static final EntityDataAccessor<Boolean> ARMOR_STAND_CARRIER = SynchedEntityData
			.<Boolean>m_135353_(RollingBlockEntity.class, EntityDataSerializers.f_135035_);
	private int moveMode = 0;
	private BlockPos wallApproachPos = BlockPos.f_121853_;
	private double wallAngle;
	private double wallY;
	private double wallRadius = 1.05;
	private BlockPos digNextPos;
	private int digMineTicks;
	private int tntFuse = -1;
	// Bee counter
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

	private int pumpkinChewTicks = 0;
	private boolean pumpkinSpeedBoost = false;
	private BlockPos pumpkinTorchPos;
	private boolean spongeActionComplete = false;
	private boolean wetSpongeReleasePending = false;

	private void placeBlock(BlockPos targetPos) {
		BlockState targetState = this.m_9236_().m_8055_(targetPos);
		// A target that cannot be replaced stops the motion, drops riders and keeps this entity
		// alive, so it can be retried instead of vanishing or overwriting a solid block.
		if (!targetState.m_247087_()) {
			this.f_19804_.m_135381_(MOVING, false);
			this.moveMode = 0;
			this.m_20153_();
			return;
		}
		// Only one variant branch runs; egg, zombie head, melon, armor stand and pot variants end
		// without placing their carried block.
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
			BlockState placedState = this.getBlockState();
			// Chest contents are spilled before placement, so the placed chest starts with
			// whatever the stored block entity data restores.
			if (this.isChestBlock()) {
				this.spillAllStoredItems();
				this.playChestLidSound(false);
			}
			if (this.isSculkShriekerBlock() && !this.wardenSummoned) {
				this.summonMovingWarden();
			}
			// Riders are dismounted before the block is set, so no passenger is left inside the
			// new solid block.
			this.m_20153_();
			// The sound type is read before placement, because the placement and data restore
			// below can change the world at this position.
			SoundType soundType = placedState.m_60827_();
			this.m_9236_().m_7731_(targetPos, placedState, 3);
			// This must run after the block is set, because the block entity only exists once the
			// block is placed.
			this.restoreBlockEntityData(targetPos, placedState);
			if (this.isJukeboxBlock()) {
				this.restartPlacedJukebox(targetPos);
			}
			this.m_9236_().m_5594_(null, targetPos, soundType.m_56777_(), SoundSource.BLOCKS, 1.0F,
					0.9F + this.f_19796_.m_188501_() * 0.2F);
			// The entity is discarded only after the block and its data are in the world, so
			// nothing is lost if an earlier step returns.
			this.m_146870_();
		}
	}

	/**
	 * Only the first armor stand passenger is posed and moved; any other riders are just
	 * dismounted.
	 */
	private void placeArmorStandAtTarget(BlockPos targetPos) {
		ArmorStand carriedArmorStand = null;
		for (Entity passenger : this.m_20197_())
			if (passenger instanceof ArmorStand armorStand) {
				carriedArmorStand = armorStand;
				break;
			}
		// The stand is dismounted first, because a passenger's position follows its vehicle and
		// would override the move below.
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
			// The stand is centred on the block (x + 0.5, z + 0.5) at the block's floor height and
			// keeps its own yaw and pitch.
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
	 * Only server-side particles, sound and items are produced; on a client level the method does
	 * nothing, and the caller still discards the entity.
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
		// This gives between 4 and 8 seeds, since the random bound of 5 yields 0 to 4.
		int seedCount = 4 + this.f_19796_.m_188503_(5);
		for (int index = 0; index < seedCount; index++)
			this.spawnBurstItem(new ItemStack(Items.f_42578_), centerX, centerY, centerZ, 0.25, 0.6);
	}

	private void spawnBurstItem(ItemStack stack, double x, double y, double z, double minimumSpeed,
			double maximumSpeed) {
		// The horizontal direction is uniform over a full circle, and the speed is uniform between
		// the minimum and maximum bounds; upward speed is always 0.25 to 0.6.
		double angle = this.f_19796_.m_188500_() * Math.PI * 2.0;
		double speed = minimumSpeed + this.f_19796_.m_188500_() * (maximumSpeed - minimumSpeed);
		ItemEntity itemEntity = new ItemEntity(this.m_9236_(), x, y, z, stack);
		itemEntity.m_20334_(Math.cos(angle) * speed, 0.25 + this.f_19796_.m_188500_() * 0.35,
				Math.sin(angle) * speed);
		// Burst items are given a short age so they disappear soon instead of lingering like
		// normal drops.
		itemEntity.m_32010_(BURST_DESPAWN_TICKS);
		this.m_9236_().m_7967_(itemEntity);
	}

	private void breakDecoratedPotAtTarget(BlockPos targetPos) {
		if (this.m_9236_() instanceof ServerLevel serverLevel)
			serverLevel.m_8767_(new BlockParticleOption(ParticleTypes.f_123794_, this.getBlockState()),
					targetPos.m_123341_() + 0.5, targetPos.m_123342_() + 0.5, targetPos.m_123343_() + 0.5, 24, 0.45,
					0.45, 0.45, 0.12);
		this.playRegistrySound("minecraft:block.decorated_pot.shatter", 1.0F,
				0.9F + this.f_19796_.m_188501_() * 0.2F);
		// About one break in four drops a single random junk item.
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

	private void restartPlacedJukebox(BlockPos targetPos) {
		// World events only reach players from the server side.
		if (!(this.m_9236_() instanceof ServerLevel serverLevel))
			return;
		ItemStack record = this.getStoredJukeboxRecord();
		// Nothing is replayed unless the stored record is present and is a record item.
		if (record.m_41619_() || !(record.m_41720_() instanceof RecordItem))
			return;
		int itemId = BuiltInRegistries.f_257033_.m_7447_(record.m_41720_());
		// Event 1010 takes the record item's registry id as its data value.
		serverLevel.m_5898_(null, 1010, targetPos, itemId);
	}

	private void restoreBlockEntityData(BlockPos targetPos, BlockState placedState) {
		CompoundTag storedData = this.getBlockEntityData();
		// An empty tag means the carried block had no block entity, so there is nothing to
		// restore.
		if (storedData.m_128456_())
			return;
		BlockEntity blockEntity = this.m_9236_().m_7702_(targetPos);
		if (blockEntity == null)
			return;
		// A copy is edited so the synced tag is not changed by the position keys added below.
		CompoundTag data = storedData.m_6426_();
		// The stored data may hold coordinates from its old position, so they are replaced with
		// the target's coordinates before loading.
		data.m_128405_("x", targetPos.m_123341_());
		data.m_128405_("y", targetPos.m_123342_());
		data.m_128405_("z", targetPos.m_123343_());
		blockEntity.m_142466_(data);
		blockEntity.m_6596_();
		// Sending a block update with an unchanged state pushes the restored block entity data to
		// clients.
		this.m_9236_().m_7260_(targetPos, placedState, placedState, 3);
	}

	@Override
	public void m_7378_(CompoundTag tag) {
		super.m_7378_(tag);
		// Synced values are set only when their key is present, so older or partial tags keep the
		// defaults already registered.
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
		// Plain fields read missing keys as zero or false; a missing TntFuse therefore loads as 0,
		// not the default of -1.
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
		// A missing key clears the torch position rather than reading position 0.
		this.pumpkinTorchPos = tag.m_128441_("PumpkinTorchPos") ? BlockPos.m_122022_(tag.m_128454_("PumpkinTorchPos")) : null;
		this.spongeActionComplete = tag.m_128471_("SpongeActionComplete");
		this.wetSpongeReleasePending = tag.m_128471_("WetSpongeReleasePending");
		// The cached state must be rebuilt from the newly loaded id, or it would keep reflecting
		// the block held before loading.
		this.invalidateBlockStateCache();
	}

	@Override
	public void m_7380_(CompoundTag tag) {
		super.m_7380_(tag);
		tag.m_128405_("BlockState", this.f_19804_.m_135370_(BLOCK_STATE));
		CompoundTag blockEntityData = this.f_19804_.m_135370_(BLOCK_ENTITY_DATA);
		// Empty block entity data is not written; loading then leaves the synced default in place.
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
		// Nullable positions are omitted when null, and loading keeps them null by checking the
		// key first.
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

	@Override
	public Packet<ClientGamePacketListener> m_5654_() {
		// A Forge spawn packet is used so clients can create this modded entity.
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	/**
	 * Does nothing; calling it only ensures the class is loaded.
	 */
	public static void init() {
	}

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
