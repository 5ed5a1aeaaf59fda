// Stand-in for net.minecraft.world.level.block.BellBlock: members the mod calls, written from its calls.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/** A bell. */
public class BellBlock extends BaseEntityBlock {
    public BellBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // Null here, unlike the game, which makes a BellBlockEntity.
        return null;
    }
}
