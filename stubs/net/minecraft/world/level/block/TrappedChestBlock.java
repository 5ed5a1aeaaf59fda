// Stand-in for net.minecraft.world.level.block.TrappedChestBlock: the vanilla trapped chest, a chest with a trapped chest entity.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.TrappedChestBlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/** A chest whose block entity is a trapped chest (no redstone output in the stand-in). */
public class TrappedChestBlock extends ChestBlock {
    public TrappedChestBlock(BlockBehaviour.Properties properties) {
        // The type supplier here gives null; Minecraft's supplies the trapped chest type.
        super(properties, () -> null);
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new TrappedChestBlockEntity(pos, state);
    }
}
