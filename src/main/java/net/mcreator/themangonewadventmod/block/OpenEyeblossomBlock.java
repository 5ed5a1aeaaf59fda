/*
 * A glowing, flammable flower that checks the time of day with self-rescheduling ticks while it is
 * placed. When the day time leaves the open window, it swaps itself for the EYEBLOSSOM block's
 * default state, sends closing particles and schedules quick ticks on nearby eyeblossom variants
 * so they check too. The first check is scheduled from the placement hook, and each later one
 * comes from the scheduled tick while the block is still this one.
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

public class OpenEyeblossomBlock extends FlowerBlock {

	public OpenEyeblossomBlock() {
		// The flower is built with an effect supplier and a duration of 100, and every state gives
		// light level 7.
		super(() -> MobEffects.f_19596_, 100, BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283915_).m_60918_(SoundType.f_56740_).m_60966_().m_60910_().m_222979_(BlockBehaviour.OffsetType.XZ).m_278166_(PushReaction.DESTROY).m_60977_()
				.m_60953_(s -> 7));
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
	public void m_6807_(BlockState blockstate, Level world, BlockPos pos, BlockState newState, boolean moving) {
		super.m_6807_(blockstate, world, pos, newState, moving);
		// Scheduling happens only when the level is not client-side, because the ticks that follow
		// need a ServerLevel.
		if (!world.f_46443_)
			world.m_186460_(pos, this, 10);
	}

	@Override
	public void m_213897_(BlockState blockstate, ServerLevel world, BlockPos pos, RandomSource random) {
		super.m_213897_(blockstate, world, pos, random);
		updateState(world, pos, random);
		// The tick is rescheduled only if the position still holds this block. If updateState
		// swapped it for the closed flower, this chain stops. The delay is 20 plus 0–39, so 20–59
		// ticks.
		if (world.m_8055_(pos).m_60734_() == this) {
			world.m_186460_(pos, this, 20 + random.m_188503_(40));
		}
	}

	@Override
	public void m_213898_(BlockState blockstate, ServerLevel world, BlockPos pos, RandomSource random) {
		super.m_213898_(blockstate, world, pos, random);
		// The other tick callback runs the same check, so the flower can also close between
		// scheduled ticks.
		updateState(world, pos, random);
	}

	private void updateState(ServerLevel world, BlockPos pos, RandomSource random) {
		// Nothing changes while the flower is in its open window. The replacement happens only if
		// the closed state can survive at this position, and flag 3 is used for the set.
		if (shouldBeOpen(world))
			return;
		BlockState newState = TheMangoNewAdventModModBlocks.EYEBLOSSOM.get().m_49966_();
		if (!newState.m_60710_(world, pos))
			return;
		world.m_7731_(pos, newState, 3);
		spawnParticles(world, pos, random, TheMangoNewAdventModModParticleTypes.EYEBLOSSOM_CLOSE.get());
		notifyNearby(world, pos, random);
	}

	// Open between ticks 13000 and 23000 of the day cycle
	private boolean shouldBeOpen(ServerLevel world) {
		// Worked example: a time of 37000 gives 37000 % 24000 = 13000, which is open. A time of
		// 47000 gives 23000, which is closed because the upper bound is exclusive.
		long time = world.m_46468_() % 24000L;
		return time >= 13000L && time < 23000L;
	}

	private void spawnParticles(ServerLevel world, BlockPos pos, RandomSource random, SimpleParticleType particle) {
		// Eighteen particles start near the top centre, spread ±0.175 in x and z at heights
		// 0.78–0.98. Each rises at 0.085–0.14 with a small sideways drift of ±0.0125.
		for (int i = 0; i < 18; i++) {
			double x = pos.m_123341_() + 0.5D + (random.m_188500_() - 0.5D) * 0.35D;
			double y = pos.m_123342_() + 0.78D + random.m_188500_() * 0.20D;
			double z = pos.m_123343_() + 0.5D + (random.m_188500_() - 0.5D) * 0.35D;
			double vx = (random.m_188500_() - 0.5D) * 0.025D;
			double vy = 0.085D + random.m_188500_() * 0.055D;
			double vz = (random.m_188500_() - 0.5D) * 0.025D;

			world.m_8767_(particle, x, y, z, 0, vx, vy, vz, 1.0D);
		}
	}

	private void notifyNearby(ServerLevel world, BlockPos pos, RandomSource random) {
		// The box runs 3 blocks each way horizontally and 2 vertically, so 7×5×7 = 245 positions,
		// including this one. Each match gets a tick 5–24 ticks later. An immutable copy is
		// scheduled because the iterator can hand out a reused mutable position.
		for (BlockPos checkPos : BlockPos.m_121940_(pos.m_7918_(-3, -2, -3), pos.m_7918_(3, 2, 3))) {
			BlockState checkState = world.m_8055_(checkPos);
			if (checkState.m_60734_() instanceof EyeblossomBlock || checkState.m_60734_() instanceof OpenEyeblossomBlock || checkState.m_60734_() instanceof PottedEyeblossomBlock
					|| checkState.m_60734_() instanceof PottedOpenEyeblossomBlock) {
				world.m_186460_(checkPos.m_7949_(), checkState.m_60734_(), 5 + random.m_188503_(20));
			}
		}
	}

	@Override
	public ItemStack getCloneItemStack(BlockState blockstate, HitResult target, BlockGetter world, BlockPos pos, Player player) {
		// Picking the block gives the OPEN_EYEBLOSSOM item.
		return new ItemStack(TheMangoNewAdventModModBlocks.OPEN_EYEBLOSSOM.get());
	}
}
