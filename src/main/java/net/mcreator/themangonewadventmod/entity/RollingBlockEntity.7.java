package net.mcreator.themangonewadventmod.entity;

import net.mcreator.themangonewadventmod.events.BlockCommandWandWorldEvents;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModParticleTypes;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Container;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.AbstractFurnaceBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

public class RollingBlockEntity extends Monster {
	private static final EntityDataAccessor<Integer> BLOCK_STATE = SynchedEntityData.m_135353_(RollingBlockEntity.class,
			EntityDataSerializers.f_135028_);
	private static final EntityDataAccessor<CompoundTag> BLOCK_ENTITY_DATA = SynchedEntityData.m_135353_(
			RollingBlockEntity.class, EntityDataSerializers.f_135042_);
	private static final EntityDataAccessor<Integer> MOVE_START_TICK = SynchedEntityData.m_135353_(RollingBlockEntity.class,
			EntityDataSerializers.f_135028_);
	private transient BlockEntity cachedStoredBlockEntity;
	private transient int cachedStoredBlockEntityStateId = Integer.MIN_VALUE;
	private transient int cachedStoredBlockEntityDataHash;
	private int pumpkinChewTicks = 0;
	private boolean pumpkinSpeedBoost = false;
	private BlockPos pumpkinTorchPos;

	private void carvePumpkinAtStonecutter(ServerLevel serverLevel, BlockPos stonecutterPos) {
		Direction facing = getHorizontalMovementDirection();
		setBlockState((BlockState) Blocks.f_50143_.m_49966_().m_61124_(BlockStateProperties.f_61374_, facing));
		serverLevel.m_8767_(new BlockParticleOption(ParticleTypes.f_123794_, Blocks.f_50133_.m_49966_()), m_20185_(), m_20186_() + 0.55, m_20189_(), 18, 0.38, 0.35, 0.38, 0.11);
		playRegistrySound("minecraft:block.pumpkin.carve", 1.0F, 0.92F);
		serverLevel.m_8767_(ParticleTypes.f_123797_, stonecutterPos.m_123341_() + 0.5, stonecutterPos.m_123342_() + 0.75, stonecutterPos.m_123343_() + 0.5, 8, 0.25, 0.18, 0.25, 0.08);
	}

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
		int elapsedTicks = 80 - pumpkinChewTicks;
		// Integer math maps 80 elapsed ticks to ten stages, 8 ticks per stage: elapsed 40 gives
		// 40*10/80 = 5. The clamp keeps stage 9 when elapsed reaches 80.
		int breakStage = Math.min(9, elapsedTicks * 10 / 80);
		serverLevel.m_6801_(m_19879_(), pumpkinTorchPos, breakStage);
		if (pumpkinChewTicks % 5 == 0) {
			playRegistrySound("minecraft:block.grindstone.use", 0.7F, 0.82F + f_19796_.m_188501_() * 0.12F);
			m_9236_().m_6263_(null, m_20185_(), m_20186_() + 0.5, m_20189_(), SoundEvents.f_11912_, SoundSource.BLOCKS, 0.65F, 0.85F + f_19796_.m_188501_() * 0.12F);
			serverLevel.m_8767_(new BlockParticleOption(ParticleTypes.f_123794_, torchState), pumpkinTorchPos.m_123341_() + 0.5, pumpkinTorchPos.m_123342_() + 0.55, pumpkinTorchPos.m_123343_() + 0.5, 7, 0.22, 0.28, 0.22, 0.08);
			serverLevel.m_8767_(ParticleTypes.f_123744_, pumpkinTorchPos.m_123341_() + 0.5, pumpkinTorchPos.m_123342_() + 0.65, pumpkinTorchPos.m_123343_() + 0.5, 3, 0.12, 0.18, 0.12, 0.01);
		}
		// The countdown runs after the effects, so the effects fire on the first tick (count 80)
		// and every fifth count after that, down to count 5.
		pumpkinChewTicks--;
		if (pumpkinChewTicks > 0) {
			return;
		}
		// Stage -1 clears the crack overlay shown under this entity's id before the block is
		// removed.
		serverLevel.m_6801_(m_19879_(), pumpkinTorchPos, -1);
		// The torch is checked again before it is replaced with air, so a block that took the
		// torch's place is left alone.
		if (isTorchState(serverLevel.m_8055_(pumpkinTorchPos))) {
			serverLevel.m_7731_(pumpkinTorchPos, Blocks.f_50016_.m_49966_(), 3);
		}
		pumpkinTorchPos = null;
		// The carved state takes the current movement direction so the face points the way the
		// entity heads next.
		setBlockState((BlockState) Blocks.f_50144_.m_49966_().m_61124_(BlockStateProperties.f_61374_, getHorizontalMovementDirection()));
		pumpkinSpeedBoost = true;
		serverLevel.m_8767_(ParticleTypes.f_123744_, m_20185_(), m_20186_() + 0.55, m_20189_(), 16, 0.35, 0.35, 0.35, 0.04);
		playRegistrySound("minecraft:block.lantern.place", 1.0F, 1.15F);
		if (!tryStartGroundPath()) {
			startFallbackMovement();
		}
	}

	private void cancelPumpkinTorchGrinding(ServerLevel serverLevel) {
		// The crack overlay is cleared only when there is a position, because the grinding tick
		// calls this with a null position.
		if (pumpkinTorchPos != null) {
			serverLevel.m_6801_(m_19879_(), pumpkinTorchPos, -1);
		}
		pumpkinTorchPos = null;
		pumpkinChewTicks = 0;
		// Cancelling always resumes movement, first by ground path and otherwise by fallback
		// movement, the same way a finished chew does.
		if (!tryStartGroundPath()) {
			startFallbackMovement();
		}
	}

	private boolean isTorchState(BlockState state) {
		return state.m_60713_(Blocks.f_50081_) || state.m_60713_(Blocks.f_50082_);
	}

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

	private Direction getHorizontalMovementDirection() {
		Vec3 direction = getDirectTargetDirection();
		if (Math.abs(direction.f_82479_) > Math.abs(direction.f_82481_)) {
			return direction.f_82479_ >= 0.0 ? Direction.EAST : Direction.WEST;
		}
		return direction.f_82481_ >= 0.0 ? Direction.SOUTH : Direction.NORTH;
	}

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

	private boolean isChestBlock() {
		return getBlockState().m_60734_() instanceof ChestBlock || getBlockState().m_60713_(Blocks.f_50618_) || blockPathContains("barrel");
	}

	public boolean isChestLidOpen() {
		if (!isMoving() || !isChestBlock()) {
			return false;
		}
		// The lid toggles every 8 ticks while moving
		int movementAge = Math.max(0, f_19797_ - (Integer) f_19804_.m_135370_(MOVE_START_TICK));
		// With 8 ticks per half-cycle the lid reads open for ages 0-7, closed for 8-15, open again
		// for 16-23. The Math.max clamp keeps the age from going negative when the start tick is
		// ahead of the tick count.
		return movementAge / 8 % 2 == 0;
	}

	private void tickChestBehavior() {
		if (!isChestBlock()) {
			return;
		}
		int movementAge = Math.max(0, f_19797_ - (Integer) f_19804_.m_135370_(MOVE_START_TICK));
		// The sound fires only on the tick where the lid state flips, and it is skipped at age 0,
		// which is movement start.
		if (movementAge > 0 && movementAge % 8 == 0) {
			playChestLidSound(isChestLidOpen());
		}
		// One stack spills every 4 ticks, which is twice per lid phase.
		if (movementAge > 0 && movementAge % 4 == 0) {
			spillOneStoredStack();
		}
	}

	private void playChestLidSound(boolean opening) {
		SoundEvent sound = getChestLidSound(opening);
		m_9236_().m_6263_(null, m_20185_(), m_20186_() + 0.5, m_20189_(), sound, SoundSource.BLOCKS, 0.9F, 0.9F + f_19796_.m_188501_() * 0.15F);
	}

	private SoundEvent getChestLidSound(boolean opening) {
		ResourceLocation blockId = ForgeRegistries.BLOCKS.getKey(getBlockState().m_60734_());
		if (getBlockState().m_60713_(Blocks.f_50618_) || blockPathContains("barrel")) {
			return opening ? SoundEvents.f_11725_ : SoundEvents.f_11724_;
		}
		// The custom copper sound is used only when the sound registry has it. Otherwise it falls
		// through to the plain chest sounds.
		if (blockId != null && blockId.m_135827_().equals("the_mango_new_advent_mod") && blockId.m_135815_().contains("copper_chest")) {
			ResourceLocation soundId = new ResourceLocation("the_mango_new_advent_mod", opening ? "copper_chest_open" : "copper_chest_close");
			SoundEvent customSound = (SoundEvent) ForgeRegistries.SOUND_EVENTS.getValue(soundId);
			if (customSound != null) {
				return customSound;
			}
		}
		return opening ? SoundEvents.f_11749_ : SoundEvents.f_11747_;
	}

	private boolean isActiveFurnace() {
		BlockState state = getBlockState();
		if (!(state.m_60734_() instanceof AbstractFurnaceBlock)) {
			return false;
		}
		return state.m_61138_(BlockStateProperties.f_61443_) && (Boolean) state.m_61143_(BlockStateProperties.f_61443_);
	}

	private void tickActiveFurnaceBehavior() {
		if (!isActiveFurnace()) {
			return;
		}
		m_20095_();
		if (f_19797_ % 2 == 0) {
			spawnFurnaceTrailParticles();
		}
		if (f_19797_ % 8 == 0) {
			igniteTrailBehind();
		}
		if (f_19797_ % 20 == 0) {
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

	private void igniteTrailBehind() {
		if (!(m_9236_() instanceof ServerLevel serverLevel)) {
			return;
		}
		// Search downward from the previous position for a solid block to set fire on
		BlockPos searchStart = BlockPos.m_274561_(f_19854_, f_19855_ + 0.2, f_19856_);
		for (int depth = 0; depth <= 5; depth++) {
			BlockPos supportPos = searchStart.m_6625_(depth);
			BlockState supportState = serverLevel.m_8055_(supportPos);
			// Blocks with an empty collision shape are skipped, so the search goes down through
			// air, grass and similar blocks until it reaches something with a surface.
			if (supportState.m_60812_(serverLevel, supportPos).m_83281_()) {
				continue;
			}
			BlockPos firePos = supportPos.m_7494_();
			// Only the first solid support is tried. If the space above it is occupied or fire
			// cannot survive there, the search stops instead of looking deeper.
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

	private BlockEntity createStoredBlockEntity() {
		CompoundTag storedData = (CompoundTag) f_19804_.m_135370_(BLOCK_ENTITY_DATA);
		// An empty tag means there is no stored block entity, and null is returned without
		// touching the cache.
		if (storedData.m_128456_()) {
			return null;
		}
		int stateId = (Integer) f_19804_.m_135370_(BLOCK_STATE);
		int dataHash = storedData.hashCode();
		// The cache is keyed by state id and data hash. A hash collision with an unchanged state
		// would return the old instance.
		if (cachedStoredBlockEntity != null && cachedStoredBlockEntityStateId == stateId && cachedStoredBlockEntityDataHash == dataHash) {
			return cachedStoredBlockEntity;
		}
		BlockPos temporaryPos = m_20183_();
		// The stored tag is copied before the coordinates are written, so the synced tag itself is
		// never changed. The coordinates place the block entity at the entity's current block.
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

	private void saveStoredBlockEntity(BlockEntity blockEntity) {
		// The block entity is marked changed before it is serialized. The cache is then rebuilt
		// from the same tag, so the next create call returns this instance instead of loading it
		// again.
		blockEntity.m_6596_();
		CompoundTag data = blockEntity.m_187480_();
		// A copy is stored so that later edits to the saved tag cannot change the synced value.
		f_19804_.m_135381_(BLOCK_ENTITY_DATA, data.m_6426_());
		cachedStoredBlockEntity = blockEntity;
		cachedStoredBlockEntityStateId = (Integer) f_19804_.m_135370_(BLOCK_STATE);
		cachedStoredBlockEntityDataHash = data.hashCode();
	}

	private void spillOneStoredStack() {
		BlockEntity blockEntity = createStoredBlockEntity();
		if (!(blockEntity instanceof Container container)) {
			return;
		}
		int size = container.m_6643_();
		if (size <= 0) {
			return;
		}
		// A random start slot that wraps around picks a random non-empty slot in one pass. Only
		// one stack leaves per call.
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
			// The container is saved before the stack is handled, so the removed item is not
			// spilled again even if releasing or spawning it adds more entities.
			saveStoredBlockEntity(blockEntity);
			if (!releaseMobBucket(dropped)) {
				spawnScatteredStack(dropped);
			}
			return;
		}
	}

	private void spillAllStoredItems() {
		BlockEntity blockEntity = createStoredBlockEntity();
		if (!(blockEntity instanceof Container container)) {
			return;
		}
		// Every slot is emptied first, and the container is saved once at the end.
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

	private boolean releaseMobBucket(ItemStack stack) {
		if (!(m_9236_() instanceof ServerLevel serverLevel)) {
			return false;
		}
		EntityType<? extends Mob> entityType = getMobBucketEntityType(stack);
		if (entityType == null) {
			return false;
		}
		// A bucketed mob needs a replaceable block within 2 blocks ahead, at the entity's level or
		// one below. Without one the bucket is dropped as an item instead.
		BlockPos waterPos = findReplaceablePositionAhead(2);
		if (waterPos == null) {
			return false;
		}
		// Water is placed before the mob spawns so it appears in water. The empty bucket is then
		// scattered in place of the filled one.
		serverLevel.m_7731_(waterPos, Blocks.f_49990_.m_49966_(), 3);
		Mob mob = (Mob) entityType.m_20615_(serverLevel);
		if (mob != null) {
			mob.m_7678_(waterPos.m_123341_() + 0.5, waterPos.m_123342_() + 0.2, waterPos.m_123343_() + 0.5, f_19796_.m_188501_() * 360.0F, 0.0F);
			// This is called on every released mob.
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

	private void spawnScatteredStack(ItemStack stack) {
		if (stack.m_41619_()) {
			return;
		}
		// The stack gets a random horizontal direction with speed 0.22-0.56 and an upward speed of
		// 0.20-0.48.
		double angle = f_19796_.m_188500_() * Math.PI * 2.0;
		double speed = 0.22 + f_19796_.m_188500_() * 0.34;
		ItemEntity itemEntity = new ItemEntity(m_9236_(), m_20185_(), m_20186_() + 0.72, m_20189_(), stack);
		itemEntity.m_20334_(Math.cos(angle) * speed, 0.20 + f_19796_.m_188500_() * 0.28, Math.sin(angle) * speed);
		// The 20-tick pickup delay keeps the stack from being picked up again the moment it
		// spawns.
		itemEntity.m_32010_(20);
		m_9236_().m_7967_(itemEntity);
		if (m_9236_() instanceof ServerLevel serverLevel) {
			BlockCommandWandWorldEvents.trackPlantableSeed(serverLevel, itemEntity);
		}
	}

	private void spawnDroppedStack(ItemStack stack) {
		if (stack.m_41619_()) {
			return;
		}
		double moveX = m_20185_() - f_19854_;
		double moveZ = m_20189_() - f_19856_;
		double length = Math.sqrt(moveX * moveX + moveZ * moveZ);
		double backX = 0.0;
		double backZ = 0.0;
		// When the entity did not move since last tick, the backward direction stays zero and the
		// items get only the random jitter.
		if (length > 0.001) {
			backX = -moveX / length;
			backZ = -moveZ / length;
		}
		ItemEntity itemEntity = new ItemEntity(m_9236_(), m_20185_(), m_20186_() + 0.65, m_20189_(), stack);
		itemEntity.m_20334_(backX * 0.22 + (f_19796_.m_188500_() - 0.5) * 0.18, 0.18 + f_19796_.m_188500_() * 0.16, backZ * 0.22 + (f_19796_.m_188500_() - 0.5) * 0.18);
		itemEntity.m_32010_(20);
		m_9236_().m_7967_(itemEntity);
	}

	private void spawnTargetParticle(BlockPos targetPos) {
		if (!(m_9236_() instanceof ServerLevel serverLevel)) {
			return;
		}
		// The marker is shown only every 6th tick to limit particle traffic.
		if (f_19797_ % 6 != 0) {
			return;
		}
		serverLevel.m_8767_((SimpleParticleType) TheMangoNewAdventModModParticleTypes.BLOCK_POINT.get(), targetPos.m_123341_() + 0.5, targetPos.m_123342_() + 0.01, targetPos.m_123343_() + 0.5, 1, 0.0, 0.0, 0.0, 0.0);
	}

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

	private void spawnWallTrailParticles() {
		if (!(m_9236_() instanceof ServerLevel serverLevel)) {
			return;
		}
		BlockParticleOption particle = new BlockParticleOption(ParticleTypes.f_123794_, getBlockState());
		for (int i = 0; i < 4; i++) {
			double px = m_20185_() + (f_19796_.m_188500_() - 0.5) * 0.5;
			double pz = m_20189_() + (f_19796_.m_188500_() - 0.5) * 0.5;
			// With a count of 0, the offsets act as a velocity, so each particle falls straight
			// down at a speed of 0.08-0.16.
			serverLevel.m_8767_(particle, px, m_20186_() + 0.3, pz, 0, 0.0, -0.08 - f_19796_.m_188500_() * 0.08, 0.0, 1.0);
		}
	}

}
