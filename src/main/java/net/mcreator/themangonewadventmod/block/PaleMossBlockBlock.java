/*
 * Declares a block with no state properties whose settings, constant override and pick-block item
 * are the same for every state, position and player.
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
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.HitResult;

/**
 * Moss block of the pale garden; breaks almost at once.
 */
public class PaleMossBlockBlock extends Block {
	public PaleMossBlockBlock() {
		// 0.1f is the lowest numeric setting in this package, and the MapColor constant is the
		// same one the pale oak leaves use.
		super(BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_154669_).m_60978_(0.1f).m_284180_(MapColor.f_283915_));
	}

	@Override
	public int m_7753_(BlockState state, BlockGetter worldIn, BlockPos pos) {
		// Returns 15 for every state and position.
		return 15;
	}

	@Override
	public ItemStack getCloneItemStack(BlockState state, HitResult target, BlockGetter world, BlockPos pos, Player player) {
		// Builds a fresh one-count stack of the registered PALE_MOSS_BLOCK entry on each call.
		return new ItemStack(TheMangoNewAdventModModBlocks.PALE_MOSS_BLOCK.get());
	}
}
