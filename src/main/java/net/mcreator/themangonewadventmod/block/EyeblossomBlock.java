/*
 * A closed flower that checks the clock and replaces itself with the open eyeblossom block at
 * night. Placement schedules a first check 10 ticks later. Each scheduled check runs the update
 * and, while this block is still in place, books the next one 20 to 59 ticks out. Random ticks run
 * the same update. Opening spawns rising particles and schedules early checks for
 * eyeblossom-family blocks nearby.
 */
package net.mcreator.themangonewadventmod.block;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModBlocks;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModParticleTypes;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.FlowerBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.HitResult;

public class EyeblossomBlock extends FlowerBlock {

	public EyeblossomBlock() {
		super(() -> MobEffects.f_19596_, 100, BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283915_).m_60918_(SoundType.f_56740_).m_60966_().m_60910_().m_222979_(BlockBehaviour.OffsetType.XZ).m_278166_(PushReaction.DESTROY).m_60977_());
	}

	@Override
	public int m_53522_() {
		return 100;
	}

	@Override
	public int getFlammability(BlockState state, BlockGetter world, BlockPos pos, Direction face) {
		return 100;
	}

	@Override
	public int getFireSpreadSpeed(BlockState state, BlockGetter world, BlockPos pos, Direction face) {
		return 60;
	}

	@Override
	public void m_6807_(BlockState state, Level world, BlockPos pos, BlockState oldState, boolean moving) {
		super.m_6807_(state, world, pos, oldState, moving);
		if (!world.f_46443_) {
			world.m_186460_(pos, this, 10);
		}
	}

	@Override
	public void m_213897_(BlockState state, ServerLevel world, BlockPos pos, RandomSource random) {
		super.m_213897_(state, world, pos, random);

		updateState(world, pos, random);

		// updateState may already have swapped in the open block, and then the polling stops here.
		if (world.m_8055_(pos).m_60734_() == this) {
			world.m_186460_(pos, this, 20 + random.m_188503_(40));
		}
	}

	@Override
	public void m_213898_(BlockState state, ServerLevel world, BlockPos pos, RandomSource random) {
		super.m_213898_(state, world, pos, random);
		updateState(world, pos, random);
	}

	private void updateState(ServerLevel world, BlockPos pos, RandomSource random) {
		// By day nothing changes; this method never closes the flower.
		if (!shouldBeOpen(world)) {
			return;
		}

		BlockState newState = TheMangoNewAdventModModBlocks.OPEN_EYEBLOSSOM.get().m_49966_();
		// Opening is skipped where the open block could not survive at pos.
		if (!newState.m_60710_(world, pos)) {
			return;
		}

		world.m_7731_(pos, newState, 3);
		spawnParticles(world, pos, random, TheMangoNewAdventModModParticleTypes.EYEBLOSSOM_OPEN.get());
		notifyNearby(world, pos, random);
	}

	private boolean shouldBeOpen(ServerLevel world) {
		// Day time is folded into one 24000-tick day, so 37000 becomes 13000 and counts as night;
		// the window runs from 13000 up to but not including 23000.
		long time = world.m_46468_() % 24000L;

		// Aktif hanya di malam hari berdasarkan day time.
		// Cuaca tidak mempengaruhi kondisi aktif.
		return time >= 13000L && time < 23000L;
	}

	private void spawnParticles(ServerLevel world, BlockPos pos, RandomSource random, SimpleParticleType particle) {
		for (int i = 0; i < 18; i++) {
			// Eighteen particles start within 0.175 of the centre horizontally and 0.78 to 0.98
			// above the base, drift slightly sideways, and rise at 0.085 to 0.14.
			double x = pos.m_123341_() + 0.5 + (random.m_188500_() - 0.5) * 0.35;
			double y = pos.m_123342_() + 0.78 + random.m_188500_() * 0.20;
			double z = pos.m_123343_() + 0.5 + (random.m_188500_() - 0.5) * 0.35;

			double vx = (random.m_188500_() - 0.5) * 0.025;
			double vy = 0.085 + random.m_188500_() * 0.055;
			double vz = (random.m_188500_() - 0.5) * 0.025;

			// With a count of 0, the three offsets act as the particle's motion, scaled by the
			// final 1.0.
			world.m_8767_(particle, x, y, z, 0, vx, vy, vz, 1.0D);
		}
	}

	private void notifyNearby(ServerLevel world, BlockPos pos, RandomSource random) {
		for (BlockPos blockpos : BlockPos.m_121940_(pos.m_7918_(-3, -2, -3), pos.m_7918_(3, 2, 3))) {
			BlockState blockstate = world.m_8055_(blockpos);
			if (blockstate.m_60734_() instanceof EyeblossomBlock || blockstate.m_60734_() instanceof OpenEyeblossomBlock || blockstate.m_60734_() instanceof PottedEyeblossomBlock || blockstate.m_60734_() instanceof PottedOpenEyeblossomBlock) {
				// The position is copied because the 7 by 5 by 7 box iterator reuses one mutable
				// position; the random 5 to 24 tick delay staggers the neighbours.
				world.m_186460_(blockpos.m_7949_(), blockstate.m_60734_(), 5 + random.m_188503_(20));
			}
		}
	}

	@Override
	public ItemStack getCloneItemStack(BlockState state, HitResult target, BlockGetter world, BlockPos pos, Player player) {
		return new ItemStack(TheMangoNewAdventModModBlocks.EYEBLOSSOM.get());
	}
}
