/*
 * A fire block that exists only on top of blocks whose identifying string contains "copper". It
 * removes itself through the neighbour-update path once that support is gone. Over a
 * "copper_lighter" block, its tick skips the inherited fire logic entirely.
 */
package net.mcreator.themangonewadventmod.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.FireBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class OxidationFireBlock extends FireBlock {
	public OxidationFireBlock() {
		super(BlockBehaviour.Properties.m_284310_().m_60910_().m_60966_().m_60953_(s -> 15).m_60918_(SoundType.f_56745_).m_222994_());
	}

	@Override
	public BlockState m_7417_(BlockState state, Direction facing, BlockState facingState, LevelAccessor world, BlockPos currentPos, BlockPos facingPos) {
		// When the block below no longer qualifies, the fire is replaced by the default state of
		// Blocks.f_50016_; otherwise the inherited handling runs.
		return m_7898_(state, world, currentPos) ? super.m_7417_(state, facing, facingState, world, currentPos, facingPos) : Blocks.f_50016_.m_49966_();
	}

	@Override
	public boolean m_7898_(BlockState state, LevelReader worldIn, BlockPos pos) {
		return isCopperBlock(worldIn.m_8055_(pos.m_7495_()));
	}

	public static boolean isCopperBlock(BlockState state) {
		// This is a substring match, so any block whose string contains "copper" anywhere
		// qualifies, including "copper_lighter".
		return state.m_60734_().m_7705_().contains("copper");
	}

	@Override
	protected boolean m_7599_(BlockState state) {
		return true;
	}
	@Override
	public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
		// Over a lighter the method returns early, so the inherited tick logic never runs for fire
		// in that spot.
		if (level.m_8055_(pos.m_7495_()).m_60734_().m_7705_().contains("copper_lighter"))
			return;
		super.m_213897_(state, level, pos, random);
	}
}
