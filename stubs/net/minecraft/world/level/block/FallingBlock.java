// Stand-in for net.minecraft.world.level.block.FallingBlock: members the mod calls, written from its calls.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/** A block that falls when the block below is air (it moves down at once in the stand-in). */
public class FallingBlock extends Block {
    public FallingBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean moving) {
        level.m_186460_(pos, this, 2);
    }

    @Override
    public BlockState m_7417_(BlockState state, Direction dir, BlockState neighbour, LevelAccessor level, BlockPos pos, BlockPos neighbourPos) {
        level.m_186460_(pos, this, 2);
        return state;
    }

    @Override
    public void m_6861_(BlockState state, Level level, BlockPos pos, Block neighbourBlock, BlockPos neighbourPos, boolean moving) {
        level.m_186460_(pos, this, 2);
    }

    @Override
    public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // Unlike Minecraft, which spawns a falling block entity, this tick moves the block
        // straight down to the lowest free position and lands it at once.
        BlockPos p = pos;
        while (p.m_123342_() > level.m_141937_() && level.m_8055_(p.m_7495_()).m_247087_()) p = p.m_7495_();
        if (p.equals(pos)) return;
        level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
        level.m_7731_(p, state, 3);
    }
}
