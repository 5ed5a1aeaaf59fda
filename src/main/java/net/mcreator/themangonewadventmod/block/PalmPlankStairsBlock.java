/*
 * Defines a stair block with constructor-fixed properties, a constant 10 from m_7325_ and false
 * from m_6724_. Its clone stack is taken from the registered PALM_PLANK_STAIRS entry.
 */
package net.mcreator.themangonewadventmod.block;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModBlocks;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.HitResult;

public class PalmPlankStairsBlock extends StairBlock {
    public PalmPlankStairsBlock() {
        super(() -> Blocks.f_50016_.m_49966_(),
                BlockBehaviour.Properties.m_284310_().m_60918_(SoundType.f_56736_).m_60913_(1.5F, 10f));
    }

    @Override
    public float m_7325_() {
        return 10f;
    }

    @Override
    public boolean m_6724_(BlockState state) {
        // The state argument is ignored, so every state of this block gives false.
        return false;
    }



    @Override
    public ItemStack getCloneItemStack(BlockState state, HitResult target, BlockGetter world, BlockPos pos,
                                       Player player) {
        return new ItemStack(TheMangoNewAdventModModBlocks.PALM_PLANK_STAIRS.get());
    }
}
