// Stand-in for net.minecraft.world.level.block.BaseFireBlock: members the mod calls, written from its calls.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/** Fire blocks. */
public abstract class BaseFireBlock extends Block {
    protected BaseFireBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    /** The fire state to put at pos. */
    public static BlockState getState(BlockGetter level, BlockPos pos) {
        // Always plain fire here, ignoring level and pos; the game gives soul fire over soul
        // blocks.
        return Blocks.f_50083_.m_49966_();
    }
}
