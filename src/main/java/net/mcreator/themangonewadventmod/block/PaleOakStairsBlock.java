/*
 * Defines a stair block whose base-state supplier and properties are fixed in the constructor. The
 * overrides below return constant values, except the neighbour check and the clone stack, which
 * points at the registered PALE_OAK_STAIRS entry.
 */
package net.mcreator.themangonewadventmod.block;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.HitResult;

public class PaleOakStairsBlock extends StairBlock {
    public PaleOakStairsBlock() {
        // m_60913_ receives 1F and 10f here; the 10 also matches what m_7325_ returns below.
        super(() -> Blocks.f_50016_.m_49966_(),
                BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56736_).m_60913_(1F, 10f));
    }

    @Override
    public float m_7325_() {
        return 10f;
    }

    @Override
    public boolean m_6724_(BlockState state) {
        return false;
    }

    @Override
    public boolean m_6104_(BlockState state, BlockState adjacentBlockState, Direction side) {
        // A neighbouring state whose block is this same instance gets true without asking the
        // parent; any other neighbour falls through to the parent's answer.
        return adjacentBlockState.m_60734_() == this ? true : super.m_6104_(state, adjacentBlockState, side);
    }



    @Override
    public ItemStack getCloneItemStack(BlockState state, HitResult target, BlockGetter world, BlockPos pos,
                                       Player player) {
        // The registry holder is read on every call rather than stored, so the lookup only happens
        // after registration.
        return new ItemStack(TheMangoNewAdventModModBlocks.PALE_OAK_STAIRS.get());
    }
}
