/*
 * A SlabBlock subclass using the flesh blocks' property chain. m_6104_ short-circuits to true when
 * the neighbouring state belongs to this exact block and otherwise defers to SlabBlock;
 * getCloneItemStack returns a stack of the block registered as FLESH_SLAB.
 */
package net.mcreator.themangonewadventmod.block;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.HitResult;

public class FleshSlabBlock extends SlabBlock {
	public FleshSlabBlock() {
		// The same chain as FleshBlockBlock, handed to SlabBlock rather than Block.
		super(BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56750_).m_60978_(1f));
	}

	@Override
	public boolean m_6104_(BlockState state, BlockState adjacentBlockState, Direction side) {
		// The comparison is by reference against this instance, so only states of this very
		// registered slab take the true branch. Any other block, including other slabs, gets the
		// parent's answer for the given side.
		return adjacentBlockState.m_60734_() == this ? true : super.m_6104_(state, adjacentBlockState, side);
	}

	@Override
	public ItemStack getCloneItemStack(BlockState state, HitResult target, BlockGetter world, BlockPos pos, Player player) {
		// Each call returns a fresh one-item stack.
		return new ItemStack(TheMangoNewAdventModModBlocks.FLESH_SLAB.get());
	}
}
