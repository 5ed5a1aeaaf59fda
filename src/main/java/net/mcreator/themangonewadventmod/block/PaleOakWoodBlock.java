/*
 * Declares a RotatedPillarBlock set up entirely by its constructor, with constant fire numbers and
 * a clone stack from the PALE_OAK_WOOD entry.
 */
package net.mcreator.themangonewadventmod.block;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.HitResult;

/**
 * Log-type block: its AXIS follows the clicked face, and it burns like wood.
 */
public class PaleOakWoodBlock extends RotatedPillarBlock {
	public PaleOakWoodBlock() {
		super(BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56736_).m_60978_(2f).m_280606_());
	}

	@Override
	public int getFlammability(BlockState state, BlockGetter world, BlockPos pos, Direction face) {
		// Both fire numbers are 5 here, and neither method reads its arguments, so state, position
		// and face make no difference.
		return 5;
	}

	@Override
	public int getFireSpreadSpeed(BlockState state, BlockGetter world, BlockPos pos, Direction face) {
		return 5;
	}

	@Override
	public ItemStack getCloneItemStack(BlockState state, HitResult target, BlockGetter world, BlockPos pos, Player player) {
		// Built from the registry entry rather than from this instance, and a new one-item stack
		// on each call.
		return new ItemStack(TheMangoNewAdventModModBlocks.PALE_OAK_WOOD.get());
	}
}
