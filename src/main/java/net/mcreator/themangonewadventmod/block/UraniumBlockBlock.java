/*
 * Plain block whose behaviour is fixed by the constructor's property chain and by two overrides
 * that return constants.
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
 * Storage block: nine of its material packed into one block.
 * It gives off a faint light (level 7).
 */
public class UraniumBlockBlock extends Block {
	public UraniumBlockBlock() {
		// The same chain as the metal storage blocks with one more call; its lambda ignores the
		// state, so every state gets 7.
		super(BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56743_).m_60913_(5f, 6f).m_60999_().m_60953_(s -> 7));
	}

	/**
	 * Answers 15 for every state and position; the world and pos arguments are never read.
	 */
	@Override
	public int m_7753_(BlockState state, BlockGetter worldIn, BlockPos pos) {
		return 15;
	}

	/**
	 * Builds a new one-item stack from the block held by URANIUM_BLOCK on each call.
	 */
	@Override
	public ItemStack getCloneItemStack(BlockState state, HitResult target, BlockGetter world, BlockPos pos, Player player) {
		return new ItemStack(TheMangoNewAdventModModBlocks.URANIUM_BLOCK.get());
	}
}
