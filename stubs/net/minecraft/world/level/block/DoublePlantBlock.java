// Stand-in for net.minecraft.world.level.block.DoublePlantBlock: members the mod calls, written from its calls.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.EnumProperty;

/** A two-high plant. */
public class DoublePlantBlock extends BushBlock {
    public static final EnumProperty<DoubleBlockHalf> HALF = BlockStateProperties.f_61401_;

    public DoublePlantBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(HALF);
    }

    /** The upper half stands on its lower half; the lower half on ground. */
    @Override
    public boolean m_7898_(BlockState state, net.minecraft.world.level.LevelReader level, BlockPos pos) {
        if (state.m_61143_(HALF) == DoubleBlockHalf.UPPER) {
            BlockState below = level.m_8055_(pos.m_7495_());
            return below.m_60713_(this) && below.m_61143_(HALF) == DoubleBlockHalf.LOWER;
        }
        return super.m_7898_(state, level, pos);
    }

    /** Places both halves of state at pos and above. */
    public static void m_153173_(LevelAccessor level, BlockState state, BlockPos pos, int flags) {
        BlockPos above = pos.m_7494_();
        // Unlike Minecraft, water already at either spot is not kept as waterlogging.
        level.m_7731_(pos, state.m_61124_(HALF, DoubleBlockHalf.LOWER), flags);
        level.m_7731_(above, state.m_61124_(HALF, DoubleBlockHalf.UPPER), flags);
    }

    public static void placeAt(LevelAccessor level, BlockState state, BlockPos pos, int flags) {
        m_153173_(level, state, pos, flags);
    }
}
