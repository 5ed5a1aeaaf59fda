/*
 * A Block subclass with constructor-set properties; m_7753_ returns 15 for any input, and
 * getCloneItemStack yields a stack of the block registered as EYES.
 */
package net.mcreator.themangonewadventmod.block;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.HitResult;

/**
 * Soft flesh block covered with eyes.
 */
public class EyesBlock extends Block {
	public EyesBlock() {
		// This chain is shared with the flesh blocks and the flesh slab. Unlike the ores and
		// storage blocks, it has no m_60999_() call.
		super(BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56750_).m_60978_(1f));
	}

	@Override
	public int m_7753_(BlockState state, BlockGetter worldIn, BlockPos pos) {
		// Fixed at 15 and independent of the arguments.
		return 15;
	}

	@Override
	public ItemStack getCloneItemStack(BlockState state, HitResult target, BlockGetter world, BlockPos pos, Player player) {
		// Returns a new one-item stack on each call.
		return new ItemStack(TheMangoNewAdventModModBlocks.EYES.get());
	}
}
