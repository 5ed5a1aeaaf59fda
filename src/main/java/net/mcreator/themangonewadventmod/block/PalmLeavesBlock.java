/*
 * Makes a LeavesBlock from a properties chain fixed at construction, with a constant answer from
 * m_7753_, high constant fire numbers and a clone stack from PALM_LEAVES.
 */
package net.mcreator.themangonewadventmod.block;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.HitResult;

/**
 * Leaves: let light through (light block 1) and burn quickly.
 */
public class PalmLeavesBlock extends LeavesBlock {
	public PalmLeavesBlock() {
		// The lambda is a predicate that returns false for any state, getter and position. The
		// float 0.2f is the only number in the chain.
		super(BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56740_).m_60978_(0.2f).m_284180_(MapColor.f_283915_).m_60955_().m_280606_().m_278166_(PushReaction.DESTROY).m_60924_((bs, br, bp) -> false));
	}

	@Override
	public int m_7753_(BlockState state, BlockGetter worldIn, BlockPos pos) {
		return 1;
	}

	@Override
	public int getFlammability(BlockState state, BlockGetter world, BlockPos pos, Direction face) {
		// At 30 and 60, these are the highest fire numbers among these blocks: six and twelve
		// times the logs' value of 5.
		return 30;
	}

	@Override
	public int getFireSpreadSpeed(BlockState state, BlockGetter world, BlockPos pos, Direction face) {
		return 60;
	}

	@Override
	public ItemStack getCloneItemStack(BlockState state, HitResult target, BlockGetter world, BlockPos pos, Player player) {
		return new ItemStack(TheMangoNewAdventModModBlocks.PALM_LEAVES.get());
	}
}
