/*
 * Builds a TrapDoorBlock whose settings are all fixed by one properties chain and one BlockSetType
 * at construction. Its only overrides return fixed fire numbers and a clone stack taken from the
 * PALE_OAK_TRAPDOOR entry.
 */
package net.mcreator.themangonewadventmod.block;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.TrapDoorBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.HitResult;

/**
 * Wooden trapdoor; opens by hand and by redstone.
 */
public class PaleOakTrapdoorBlock extends TrapDoorBlock {
	public PaleOakTrapdoorBlock() {
		// The lambda is a predicate that answers false for any state, getter and position. The
		// BlockSetType is passed to TrapDoorBlock alongside the properties.
		super(BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56736_).m_60978_(3f).m_60955_().m_280606_().m_278166_(PushReaction.DESTROY).m_60924_((bs, br, bp) -> false), BlockSetType.f_271479_);
	}

	@Override
	public int getFlammability(BlockState state, BlockGetter world, BlockPos pos, Direction face) {
		// Neither fire number reads its four arguments, so every state, position and face gives 5
		// and 20.
		return 5;
	}

	@Override
	public int getFireSpreadSpeed(BlockState state, BlockGetter world, BlockPos pos, Direction face) {
		return 20;
	}

	@Override
	public ItemStack getCloneItemStack(BlockState state, HitResult target, BlockGetter world, BlockPos pos, Player player) {
		return new ItemStack(TheMangoNewAdventModModBlocks.PALE_OAK_TRAPDOOR.get());
	}
}
