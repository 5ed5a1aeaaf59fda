package net.mcreator.themangonewadventmod.entity;

import java.util.ArrayList;
import java.util.List;

import net.mcreator.themangonewadventmod.events.BlockCommandWandWorldEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ShulkerBoxBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class RollingBlockEntity extends Monster {
	private static final EntityDataAccessor<Boolean> MOVING = SynchedEntityData.m_135353_(RollingBlockEntity.class, EntityDataSerializers.f_135035_);
	private int moveMode = 0;
	private double wallRadius = 1.05;
	private BlockPos digNextPos;
	private int digMineTicks;
	private int tntFuse = -1;
	private transient int cachedBlockStateId = Integer.MIN_VALUE;
	private transient int cachedBehaviorStateId = Integer.MIN_VALUE;
	private transient long cachedBehaviorFlags;
	/**
	 * Walks outward from the target's block centre in 0.25 steps from 1.05 to 12.0 and returns the
	 * first radius whose footprint is free. Example: if only 1.55 clears, the result is 1.55. If
	 * none is free, the current wallRadius is kept.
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
	private boolean isBlockSpaceFree(double x, double y, double z) {
		// Checks the four corners of the entity's footprint.
		double[] offsets = {-0.45, 0.45};
		for (double offsetX : offsets) {
			for (double offsetZ : offsets) {
				// The 0.05 lift puts the sampled cell at the entity's feet rather than in the
				// block below when y sits exactly on a block boundary.
				BlockPos pos = BlockPos.m_274561_(x + offsetX, y + 0.05, z + offsetZ);
				if (!isFreeCell(pos)) {
					return false;
				}
			}
		}
		return true;
	}
	private void startDigMode() {
		m_21573_().m_26573_();
		f_19794_ = true;
		m_20242_(true);
		m_20256_(Vec3.f_82478_);
		moveMode = 5;
		digNextPos = null;
		digMineTicks = 0;
	}
	/**
	 * Runs with collision and gravity off and velocity zeroed every tick, so the entity is moved
	 * only by direct position sets and can pass through blocks it has cleared.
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
				// No reachable step means movement stops. The entity stays in dig mode but stops
				// moving.
				f_19804_.m_135381_(MOVING, false);
				return;
			}
		}
		BlockState nextState = m_9236_().m_8055_(digNextPos);
		// A solid next cell is mined over several ticks before any movement, so each tick either
		// mines or moves, never both.
		if (!nextState.m_247087_() && !nextState.m_60795_()) {
			mineNextBlock(digNextPos, nextState);
			return;
		}
		moveIntoDigPosition();
	}
	/**
	 * Steps at most one block on one axis per call. Downward moves are tried first and upward
	 * moves last, so the path descends early and climbs late. Returns null when every candidate is
	 * solid and unminable.
	 */
	private BlockPos findNextDigPosition() {
		BlockPos current = BlockPos.m_274561_(m_20185_(), m_20186_() + 0.05, m_20189_());
		BlockPos target = getTargetPos();
		// At the target the target itself is returned, so the caller walks into its centre instead
		// of stopping.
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
	private boolean canMineBlock(BlockPos pos, BlockState state) {
		// Always refused, whatever its hardness.
		if (state.m_60713_(Blocks.f_50752_)) {
			return false;
		}
		if (m_9236_() instanceof ServerLevel serverLevel
				&& BlockCommandWandWorldEvents.isProtectedTemporaryBlock(serverLevel, pos)) {
			return false;
		}
		// Negative destroy speed marks unbreakable blocks, so only states with speed 0 or more can
		// be dug.
		return state.m_60800_(m_9236_(), pos) >= 0.0F;
	}
	private void mineNextBlock(BlockPos pos, BlockState state) {
		if (m_9236_() instanceof ServerLevel serverLevel) {
			digMineTicks++;
			// Maps 8 mining ticks onto crack stages 0 to 9. Example: tick 4 gives (int)(4/8*10) =
			// 5, and tick 8 would give 10, which is capped to 9.
			int breakStage = Math.min(9, (int) (digMineTicks / 8.0 * 10.0));
			serverLevel.m_6801_(m_19879_(), pos, breakStage);
			if (digMineTicks % 2 == 0) {
				serverLevel.m_8767_(new BlockParticleOption(ParticleTypes.f_123794_, state),
						pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5,
						5, 0.35, 0.35, 0.35, 0.06);
			}
			// A block breaks after exactly 8 ticks of mining on the server. On a client this
			// method changes nothing.
			if (digMineTicks < 8) {
				return;
			}
			// Stage -1 clears the crack overlay before the break, so no crack is left on the empty
			// cell.
			serverLevel.m_6801_(m_19879_(), pos, -1);
			boolean destroyed = serverLevel.m_46953_(pos, true, this);
			// If the break fails, the dig step is dropped and a new one is chosen next tick, so
			// the same block is not mined forever.
			if (!destroyed) {
				digNextPos = null;
				digMineTicks = 0;
				return;
			}
			digMineTicks = 0;
		}
	}
	private void moveIntoDigPosition() {
		double targetX = digNextPos.m_123341_() + 0.5;
		double targetY = digNextPos.m_123342_();
		double targetZ = digNextPos.m_123343_() + 0.5;
		Vec3 difference = new Vec3(targetX - m_20185_(), targetY - m_20186_(), targetZ - m_20189_());
		double distance = difference.m_82553_();
		// Example: a multiplier of 1.0 moves the entity 0.16 blocks per tick, so a one-block step
		// takes about 7 ticks.
		double digSpeed = 0.16 * getSpecialMovementSpeedMultiplier();
		// Snapping when within one step avoids overshooting and jittering around the cell centre.
		// Clearing digNextPos makes the next tick choose a new step.
		if (distance <= digSpeed) {
			m_6034_(targetX, targetY, targetZ);
			digNextPos = null;
			digMineTicks = 0;
			return;
		}
		Vec3 movement = difference.m_82541_().m_82490_(digSpeed);
		m_6034_(m_20185_() + movement.f_82479_, m_20186_() + movement.f_82480_, m_20189_() + movement.f_82481_);
	}
	private boolean canStandAt(BlockPos pos) {
		if (!isFreeCell(pos)) {
			return false;
		}
		BlockPos below = pos.m_7495_();
		BlockState support = m_9236_().m_8055_(below);
		// The block below must have a non-empty collision shape to support the entity; air or a
		// replaceable cell fails this.
		return !support.m_60812_(m_9236_(), below).m_83281_();
	}
	private boolean isFreeCell(BlockPos pos) {
		BlockState state = m_9236_().m_8055_(pos);
		return state.m_60795_() || state.m_247087_();
	}
	private boolean isAtTarget() {
		BlockPos targetPos = getTargetPos();
		double targetX = targetPos.m_123341_() + 0.5;
		double targetY = targetPos.m_123342_();
		double targetZ = targetPos.m_123343_() + 0.5;
		// 0.64 is a squared distance, so the entity counts as arrived within 0.8 blocks of the
		// target's bottom centre.
		return m_20275_(targetX, targetY, targetZ) <= 0.64;
	}
	private void playRollingBreakSound() {
		// Plays only every sixth tick. The volume never drops below 0.15, and the pitch is
		// randomised between 85% and 100% of the block's pitch.
		if (f_19797_ % 6 != 0) {
			return;
		}
		BlockState movingState = getBlockState();
		SoundType soundType = movingState.m_60827_();
		m_9236_().m_6263_(null, m_20185_(), m_20186_() + 0.5, m_20189_(),
				soundType.m_56775_(), SoundSource.BLOCKS,
				Math.max(0.15F, soundType.m_56773_() * 0.35F),
				soundType.m_56774_() * (0.85F + f_19796_.m_188501_() * 0.15F));
	}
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
	private boolean isLightningRodBlock() {
		return getBlockState().m_60713_(Blocks.f_152587_) || blockPathContains("lightning_rod")
				|| blockPathContains("copper_rod");
	}
	private boolean isDecoratedPotBlock() {
		return getBlockState().m_60713_(Blocks.f_271197_) || blockPathContains("decorated_pot");
	}
	private boolean isSculkCatalystBlock() {
		return getBlockState().m_60713_(Blocks.f_220857_) || blockPathContains("sculk_catalyst");
	}
	private boolean isMelonBlock() {
		return getBlockState().m_60713_(Blocks.f_50186_) || blockPathContains("melon_block");
	}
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
	private boolean isFragileEggBlock() {
		BlockState state = getBlockState();
		return state.m_60713_(Blocks.f_50578_) || state.m_60713_(Blocks.f_276643_);
	}
	private boolean isComposterBlock() {
		return getBlockState().m_60713_(Blocks.f_50715_);
	}
	private boolean isSnowLayerCarrier() {
		return getBlockState().m_60713_(Blocks.f_50125_);
	}
	private boolean isPumpkinBlock() {
		BlockState state = getBlockState();
		return state.m_60713_(Blocks.f_50133_) || state.m_60713_(Blocks.f_50143_);
	}
	// Behavior flags are cached until the carried block state id changes.
	private long getBehaviorFlags() {
		// The cache key is read from cachedBlockStateId rather than computed from the state here,
		// so the flags only refresh when that field is updated elsewhere to the carried state's
		// id.
		BlockState state = getBlockState();
		int stateId = cachedBlockStateId;
		// Both ids start at Integer.MIN_VALUE, so with no id recorded yet this returns the initial
		// cachedBehaviorFlags of 0 and no behavior runs.
		if (cachedBehaviorStateId == stateId) {
			return cachedBehaviorFlags;
		}
		long flags = 0L;
		if (isTntBlock()) {
			flags |= 1L << 0;
		}
		if (isBellBlock()) {
			flags |= 1L << 1;
		}
		if (isJukeboxBlock()) {
			flags |= 1L << 2;
		}
		if (isBeehiveBlock()) {
			flags |= 1L << 3;
		}
		if (isIceBlock()) {
			flags |= 1L << 4;
		}
		if (isMagmaBlock()) {
			flags |= 1L << 5;
		}
		if (isSoulBlock()) {
			flags |= 1L << 6;
		}
		if (isSlimeBlock()) {
			flags |= 1L << 7;
		}
		if (isHoneyBlock()) {
			flags |= 1L << 8;
		}
		if (isDispenserBlock()) {
			flags |= 1L << 9;
		}
		if (isDropperBlock()) {
			flags |= 1L << 10;
		}
		if (isHopperBlock()) {
			flags |= 1L << 11;
		}
		if (isPistonBlock()) {
			flags |= 1L << 12;
		}
		if (isObserverBlock()) {
			flags |= 1L << 13;
		}
		if (isRedstoneLampBlock()) {
			flags |= 1L << 14;
		}
		if (isSandOrGravelBlock()) {
			flags |= 1L << 15;
		}
		if (isLeavesBlock()) {
			flags |= 1L << 16;
		}
		if (isSnowBlock()) {
			flags |= 1L << 17;
		}
		if (isCactusBlock()) {
			flags |= 1L << 18;
		}
		if (isSculkSensorBlock() || isSculkShriekerBlock()) {
			flags |= 1L << 19;
		}
		if (isSculkCatalystBlock()) {
			flags |= 1L << 20;
		}
		if (isEnchantingTableBlock()) {
			flags |= 1L << 21;
		}
		if (isEnderChestBlock()) {
			flags |= 1L << 22;
		}
		if (isRespawnAnchorBlock()) {
			flags |= 1L << 23;
		}
		if (isBeaconBlock()) {
			flags |= 1L << 24;
		}
		if (isAnvilBlock()) {
			flags |= 1L << 25;
		}
		if (isStonecutterBlock()) {
			flags |= 1L << 26;
		}
		if (isGrindstoneBlock()) {
			flags |= 1L << 27;
		}
		if (isShulkerBoxBlock()) {
			flags |= 1L << 28;
		}
		if (isBuddingAmethystBlock()) {
			flags |= 1L << 29;
		}
		if (isLodestoneBlock()) {
			flags |= 1L << 30;
		}
		if (isPiglinHeadBlock()) {
			flags |= 1L << 31;
		}
		if (isCreeperHeadBlock()) {
			flags |= 1L << 32;
		}
		if (isConduitBlock()) {
			flags |= 1L << 33;
		}
		if (isLightningRodBlock()) {
			flags |= 1L << 34;
		}
		// Bit 35 covers any carried state that emits light (light level above 0), not one named
		// block, so it can be set together with any other flag.
		if (state.m_60791_() > 0) {
			flags |= 1L << 35;
		}
		if (isFluidCauldronBlock()) {
			flags |= 1L << 36;
		}
		if (isEndRodBlock()) {
			flags |= 1L << 37;
		}
		if (isSpongeBlock()) {
			flags |= 1L << 38;
		}
		if (isFragileEggBlock()) {
			flags |= 1L << 39;
		}
		if (isComposterBlock()) {
			flags |= 1L << 40;
		}
		if (isSnowLayerCarrier()) {
			flags |= 1L << 41;
		}
		if (isPumpkinBlock()) {
			flags |= 1L << 42;
		}
		if (isChestBlock()) {
			flags |= 1L << 43;
		}
		if (isActiveFurnace()) {
			flags |= 1L << 44;
		}
		if (isZombieHeadBlock()) {
			flags |= 1L << 45;
		}
		if (isSkeletonHeadBlock()) {
			flags |= 1L << 46;
		}
		if (isPlayerHeadBlock()) {
			flags |= 1L << 47;
		}
		if (isWitherSkeletonHeadBlock()) {
			flags |= 1L << 48;
		}
		if (isDragonHeadCarrier()) {
			flags |= 1L << 49;
		}
		// Storing the id together with the flags means the block predicates run once per carried
		// state rather than every tick.
		cachedBehaviorStateId = stateId;
		cachedBehaviorFlags = flags;
		return flags;
	}
	/**
	 * flag must be a mask such as 1L << n; a plain bit index would test the wrong bits.
	 */
	private boolean hasBehavior(long flag) {
		return (getBehaviorFlags() & flag) != 0L;
	}
	private void startSpecialMovementEffects() {
		if (isTntBlock()) {
			// An 80-tick fuse starts whenever movement starts with TNT carried, replacing any
			// earlier fuse value. -1 means no fuse is running.
			tntFuse = 80;
			m_9236_().m_6263_(null, m_20185_(), m_20186_() + 0.5, m_20189_(),
					SoundEvents.f_12512_, SoundSource.BLOCKS, 1.0F, 1.0F);
		}
		if (isJukeboxBlock()) {
			startJukeboxMusic();
		}
	}
	private void tickAllSpecialBlockBehaviors(long flags) {
		if ((flags & (1L << 0)) != 0L) tickTntBehavior();
		if ((flags & (1L << 1)) != 0L) tickBellBehavior();
		if ((flags & (1L << 2)) != 0L) tickJukeboxBehavior();
		if ((flags & (1L << 3)) != 0L) tickBeehiveBehavior();
		if ((flags & (1L << 4)) != 0L) tickIceBehavior();
		if ((flags & (1L << 5)) != 0L) tickMagmaBehavior();
		if ((flags & (1L << 6)) != 0L) tickSoulBehavior();
		if ((flags & (1L << 7)) != 0L) tickSlimeBehavior();
		if ((flags & (1L << 8)) != 0L) tickHoneyBehavior();
		if ((flags & (1L << 9)) != 0L) tickDispenserBehavior();
		if ((flags & (1L << 10)) != 0L) tickDropperBehavior();
		if ((flags & (1L << 11)) != 0L) tickHopperBehavior();
		if ((flags & (1L << 12)) != 0L) tickPistonBehavior();
		if ((flags & (1L << 13)) != 0L) tickObserverBehavior();
		if ((flags & (1L << 14)) != 0L) tickRedstoneLampBehavior();
		if ((flags & (1L << 15)) != 0L) tickSandAndGravelBehavior();
		if ((flags & (1L << 16)) != 0L) tickLeavesBehavior();
		if ((flags & (1L << 17)) != 0L) tickSnowBehavior();
		if ((flags & (1L << 18)) != 0L) tickCactusBehavior();
		if ((flags & (1L << 19)) != 0L) tickSculkBehavior();
		if ((flags & (1L << 20)) != 0L) tickSculkCatalystBehavior();
		if ((flags & (1L << 21)) != 0L) tickEnchantingTableBehavior();
		if ((flags & (1L << 22)) != 0L) tickEnderChestBehavior();
		if ((flags & (1L << 23)) != 0L) tickRespawnAnchorBehavior();
		if ((flags & (1L << 24)) != 0L) tickBeaconBehavior();
		if ((flags & (1L << 25)) != 0L) tickAnvilBehavior();
		if ((flags & (1L << 26)) != 0L) tickStonecutterBehavior();
		if ((flags & (1L << 27)) != 0L) tickGrindstoneBehavior();
		if ((flags & (1L << 28)) != 0L) tickShulkerBoxBehavior();
		if ((flags & (1L << 29)) != 0L) tickBuddingAmethystBehavior();
		if ((flags & (1L << 30)) != 0L) tickLodestoneBehavior();
		if ((flags & (1L << 31)) != 0L) tickPiglinHeadBehavior();
		// Head bits 45 to 49 run before bit 32 here, so their order differs from the bit order;
		// any behavior that depends on another having run first must keep this order.
		if ((flags & (1L << 45)) != 0L) tickZombieHeadBehavior();
		if ((flags & (1L << 46)) != 0L) tickSkeletonHeadBehavior();
		if ((flags & (1L << 47)) != 0L) tickPlayerHeadBehavior();
		if ((flags & (1L << 48)) != 0L) tickWitherSkeletonHeadBehavior();
		if ((flags & (1L << 49)) != 0L) tickDragonHeadBehavior();
		if ((flags & (1L << 32)) != 0L) tickCreeperHeadBehavior();
		if ((flags & (1L << 33)) != 0L) tickConduitBehavior();
		if ((flags & (1L << 34)) != 0L) tickLightningRodBehavior();
		if ((flags & (1L << 35)) != 0L) tickLightBlockBehavior();
		// Armor stands have no flag bit and are checked directly every tick, outside the cache.
		if (isArmorStandCarrier()) tickArmorStandBehavior();
		if ((flags & (1L << 36)) != 0L) tickCauldronBehavior();
		if ((flags & (1L << 37)) != 0L) tickEndRodSheepBehavior();
		if ((flags & (1L << 38)) != 0L) tickSpongeBehavior();
		// Bit 39 (fragile eggs), bit 43 (chests) and bit 44 (active furnaces) are set but not
		// dispatched here, so other code reads them through hasBehavior.
		if ((flags & (1L << 40)) != 0L) tickComposterBehavior();
		if ((flags & (1L << 41)) != 0L) tickSnowLayerAbsorbBehavior();
		if ((flags & (1L << 42)) != 0L) tickPumpkinBehavior();
	}
}
