package net.mcreator.themangonewadventmod.entity;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.mcreator.themangonewadventmod.events.BlockCommandWandWorldEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Rotations;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ItemParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.entity.decoration.ArmorStand;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.ComposterBlock;
import net.minecraft.world.level.block.LayeredCauldronBlock;
import net.minecraft.world.level.block.LightBlock;
import net.minecraft.world.level.block.SnowLayerBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.Vec3;

/**
 * Monster that carries a block state and runs per-block behaviors from these tick helpers. The
 * fields hold per-entity progress for the sheep, pumpkin, sponge and dynamic-light behaviors, and
 * none of them are reset in this code.
 */
public class RollingBlockEntity extends Monster {
	private final Set<UUID> endRodProcessedSheep = new HashSet<>();
	private int pumpkinChewTicks = 0;
	private BlockPos pumpkinTorchPos;
	private boolean spongeActionComplete = false;
	private boolean wetSpongeReleasePending = false;
	private BlockPos lastDynamicLightPos;

	private void tickCreeperHeadBehavior() {
		// Sound and particles every 24 ticks.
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

	private void tickLightningRodBehavior() {
		// About a 1 in 180 chance per call, server only. The bolt spawns one block above the
		// entity.
		if (this.isLightningRodBlock() && this.f_19796_.m_188503_(180) == 0 && this.m_9236_() instanceof ServerLevel serverLevel) {
			LightningBolt lightning = EntityType.f_20465_.m_20615_(serverLevel);
			if (lightning == null) {
				return;
			}
			lightning.m_6034_(this.m_20185_(), this.m_20186_() + 1.0, this.m_20189_());
			serverLevel.m_7967_(lightning);
		}
	}

	private void tickLightBlockBehavior() {
		if (!(this.m_9236_() instanceof ServerLevel serverLevel)) {
			return;
		}
		BlockPos lightPos = BlockPos.m_274561_(this.m_20185_(), this.m_20186_() + 0.6, this.m_20189_());
		// When the light stays in the same cell, it is refreshed every 3rd tick. Moving to a new
		// cell places a light immediately.
		if (lightPos.equals(this.lastDynamicLightPos) && this.f_19797_ % 3 != 0) {
			return;
		}
		BlockState currentState = serverLevel.m_8055_(lightPos);
		// A light is only placed where the current state passes one of these checks, so other
		// blocks are left untouched and the tracked position is not updated.
		if ((currentState.m_60795_() || currentState.m_60713_(Blocks.f_152480_) || currentState.m_247087_())) {
			// Short-lived full-brightness light block that follows the entity
			BlockState lightState = Blocks.f_152480_.m_49966_().m_61124_(LightBlock.f_153657_, 15);
			BlockCommandWandWorldEvents.replaceTemporarily(serverLevel, lightPos, lightState, 8, false);
			this.lastDynamicLightPos = lightPos;
		}
	}

	@Override
	protected void m_19956_(Entity passenger, Entity.MoveFunction moveFunction) {
		if (this.isArmorStandCarrier() && passenger instanceof ArmorStand) {
			// An armor stand passenger sits 0.04 below this entity's y. Other passengers use the
			// default placement.
			moveFunction.m_20372_(passenger, this.m_20185_(), this.m_20186_() - 0.04, this.m_20189_());
			return;
		}
		super.m_19956_(passenger, moveFunction);
	}

	private void tickArmorStandBehavior() {
		if (!this.isArmorStandCarrier()) {
			return;
		}
		// Each pose is held for 10 ticks and the eight poses repeat every 80 ticks; at tick 25 the
		// index is 25 / 10 % 8 = 2.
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
			// The passenger's yaw advances 7.5 degrees per tick on top of this entity's yaw, a
			// full turn every 48 ticks.
			armorStand.m_146922_(this.m_146908_() + this.f_19797_ * 7.5F);
		}
	}

	private boolean isEntityInFront(Entity entity, double minimumDot) {
		Vec3 direction = this.getDirectTargetDirection();
		Vec3 offset = entity.m_20182_().m_82546_(this.m_20182_());
		double horizontalLength = Math.sqrt(offset.f_82479_ * offset.f_82479_ + offset.f_82481_ * offset.f_82481_);
		// An entity almost directly above or below counts as in front. This also avoids dividing
		// by a near-zero length.
		if (horizontalLength <= 0.001) {
			return true;
		}
		// The offset is normalised horizontally, so this behaves like the cosine of the angle
		// between them only when direction also has unit horizontal length.
		double dot = direction.f_82479_ * (offset.f_82479_ / horizontalLength) + direction.f_82481_ * (offset.f_82481_ / horizontalLength);
		return dot >= minimumDot;
	}

	private void tickCauldronBehavior() {
		// Checked every 12 ticks. Without a replaceable position ahead, the carried state is kept
		// unchanged.
		if (this.f_19797_ % 12 != 0 || !(this.m_9236_() instanceof ServerLevel serverLevel)) {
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
			// Each pass removes one level. The last level turns the carried state into the other
			// block instead of a zero level.
			this.setBlockState(level > 1 ? state.m_61124_(LayeredCauldronBlock.f_153514_, level - 1) : Blocks.f_50256_.m_49966_());
			this.m_9236_().m_5594_(null, fluidPos, SoundEvents.f_11778_, SoundSource.BLOCKS, 0.85F, 1.0F);
		} else if (state.m_60713_(Blocks.f_152477_)) {
			serverLevel.m_7731_(fluidPos, Blocks.f_49991_.m_49966_(), 3);
			this.setBlockState(Blocks.f_50256_.m_49966_());
			this.m_9236_().m_5594_(null, fluidPos, SoundEvents.f_11780_, SoundSource.BLOCKS, 0.85F, 1.0F);
		}
	}

	private void tickEndRodSheepBehavior() {
		if (this.f_19797_ % 10 != 0 || !(this.m_9236_() instanceof ServerLevel serverLevel)) {
			return;
		}
		for (Sheep sheep : serverLevel.m_45976_(Sheep.class, this.m_20191_().m_82400_(1.35))) {
			// Set.add returns false for a UUID already seen, so each adult sheep triggers at most
			// once for this entity. The set only grows.
			if (sheep.m_6162_() || !this.endRodProcessedSheep.add(sheep.m_20148_())) {
				continue;
			}
			Sheep baby = EntityType.f_20520_.m_20615_(serverLevel);
			if (baby == null) {
				continue;
			}
			baby.m_6863_(true);
			baby.m_29855_(sheep.m_29874_());
			// Offsets the baby by up to 0.4 blocks on each horizontal axis from the sheep, with a
			// random yaw.
			baby.m_7678_(sheep.m_20185_() + (this.f_19796_.m_188500_() - 0.5) * 0.8, sheep.m_20186_(), sheep.m_20189_() + (this.f_19796_.m_188500_() - 0.5) * 0.8, this.f_19796_.m_188501_() * 360.0F, 0.0F);
			serverLevel.m_7967_(baby);
			serverLevel.m_8767_(ParticleTypes.f_123750_, sheep.m_20185_(), sheep.m_20186_() + 1.0, sheep.m_20189_(), 7, 0.45, 0.45, 0.45, 0.03);
		}
	}

	private void tickSpongeBehavior() {
		// The sponge acts once. After spongeActionComplete is set, the method always returns here.
		if (this.spongeActionComplete || !(this.m_9236_() instanceof ServerLevel serverLevel) || this.f_19797_ % 8 != 0) {
			return;
		}
		// The pending flag stays set when no position is found, so the release is retried every
		// 8th tick.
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
		// Nothing changes when no water was found, so absorption is retried on later passes.
		if (absorbed > 0) {
			this.setBlockState(Blocks.f_50057_.m_49966_());
			this.spongeActionComplete = true;
			this.m_9236_().m_5594_(null, this.m_20183_(), SoundEvents.f_11781_, SoundSource.BLOCKS, 1.0F, 1.0F);
		}
	}

	private int absorbNearbyWater(ServerLevel serverLevel) {
		int absorbed = 0;
		BlockPos center = this.m_20183_();
		// The 24-block cap is checked in every loop condition, so the 3x5x5 scan of 75 cells stops
		// as soon as it is reached.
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

	private void breakFragileEggAtTarget(BlockPos targetPos) {
		if (this.m_9236_() instanceof ServerLevel serverLevel) {
			BlockState eggState = this.getBlockState();
			serverLevel.m_8767_(new BlockParticleOption(ParticleTypes.f_123794_, eggState), targetPos.m_123341_() + 0.5, targetPos.m_123342_() + 0.35, targetPos.m_123343_() + 0.5, 24, 0.45, 0.3, 0.45, 0.1);
			this.playRegistrySound(eggState.m_60713_(Blocks.f_50578_) ? "minecraft:entity.turtle.egg_break" : "minecraft:block.sniffer_egg.crack", 0.95F, 1.0F);
			// The entity is discarded on both sides. Particles and sound are only produced on the
			// server.
			this.m_146870_();
		} else {
			this.m_146870_();
		}
	}

	private void tickComposterBehavior() {
		if (this.f_19797_ % 8 != 0 || !(this.m_9236_() instanceof ServerLevel serverLevel)) {
			return;
		}
		BlockState state = this.getBlockState();
		int level = state.m_61143_(ComposterBlock.f_51913_);
		// An empty composter does nothing. Otherwise each 8-tick pass spends exactly one level,
		// even when nothing ahead could grow.
		if (level <= 0) {
			return;
		}
		Vec3 direction = this.getDirectTargetDirection();
		serverLevel.m_8767_(new ItemParticleOption(ParticleTypes.f_123752_, new ItemStack(Items.f_42499_)), this.m_20185_() + direction.f_82479_ * 0.8, this.m_20186_() + 0.65, this.m_20189_() + direction.f_82481_ * 0.8, 6, 0.2, 0.2, 0.2, 0.08);
		this.growBonemealableBlockAhead(serverLevel, direction);
		this.setBlockState(state.m_61124_(ComposterBlock.f_51913_, level - 1));
		this.playRegistrySound("minecraft:block.composter.empty", 0.65F, 1.1F);
	}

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
					// Both checks must pass before growth is performed, matching the usual bone
					// meal sequence.
					if (bonemealable.m_7370_(serverLevel, pos, state, false) && bonemealable.m_214167_(serverLevel, this.f_19796_, pos, state)) {
						bonemealable.m_214148_(serverLevel, this.f_19796_, pos, state);
						// Level event 1505: bone meal growth particles
						serverLevel.m_46796_(1505, pos, 0);
						// Growth stops after the first block that accepts it, so at most one block
						// per pass, scanned from the lowest layer up.
						return;
					}
				}
			}
		}
	}

	private void tickSnowLayerAbsorbBehavior() {
		if (this.f_19797_ % 5 != 0 || !(this.m_9236_() instanceof ServerLevel serverLevel)) {
			return;
		}
		BlockState carriedState = this.getBlockState();
		int carriedLayers = carriedState.m_61143_(SnowLayerBlock.f_56581_);
		if (carriedLayers >= 8) {
			return;
		}
		// The scan is centred on the previous-tick position fields, not the current position.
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
					// Takes only what fits under the 8-layer cap. With 5 layers carried and 6 on
					// the ground, 3 are taken, 3 stay behind, and the carried state becomes the
					// full block.
					int taken = Math.min(8 - carriedLayers, available);
					int remaining = available - taken;
					// A cell emptied completely is cleared rather than left at zero layers.
					serverLevel.m_7731_(pos, remaining <= 0 ? Blocks.f_50016_.m_49966_() : snowState.m_61124_(SnowLayerBlock.f_56581_, remaining), 3);
					carriedLayers += taken;
					this.setBlockState(carriedLayers >= 8 ? Blocks.f_50127_.m_49966_() : Blocks.f_50125_.m_49966_().m_61124_(SnowLayerBlock.f_56581_, carriedLayers));
					this.spawnSimpleParticles(ParticleTypes.f_175821_, 6, 0.45, 0.3);
					// At most one snow cell is absorbed per pass.
					return;
				}
			}
		}
	}

	private void tickPumpkinBehavior() {
		if (!(this.m_9236_() instanceof ServerLevel serverLevel)) {
			return;
		}
		BlockState pumpkinState = this.getBlockState();
		if (pumpkinState.m_60713_(Blocks.f_50133_)) {
			// The carving check runs every 5th tick, and the return below keeps the other pumpkin
			// branch from running for this state.
			if (this.f_19797_ % 5 == 0) {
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
		// While chewing, grinding runs every tick and bypasses the 5-tick gate below.
		if (this.pumpkinChewTicks > 0) {
			this.tickPumpkinTorchGrinding(serverLevel);
			return;
		}
		if (this.f_19797_ % 5 != 0) {
			return;
		}
		BlockPos torchPos = this.findTorchAhead(2);
		if (torchPos == null) {
			return;
		}
		this.pumpkinTorchPos = torchPos.m_7949_();
		// Starts an 80-tick chew at the found torch.
		this.pumpkinChewTicks = 80;
		// Stops navigation and zeroes velocity so the entity stays put while chewing.
		this.m_21573_().m_26573_();
		this.m_20256_(Vec3.f_82478_);
	}

	private BlockPos findNearbyStonecutter() {
		Vec3 direction = this.getDirectTargetDirection();
		// The 3x3x3 search is centred 0.55 blocks ahead and 0.25 up. It returns the first match in
		// y, x, z order, or null.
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
}
