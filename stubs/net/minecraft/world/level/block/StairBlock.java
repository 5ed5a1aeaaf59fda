// Stand-in for net.minecraft.world.level.block.StairBlock: members the mod calls, written from its calls.
package net.minecraft.world.level.block;

import java.util.function.Supplier;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

/** Stairs modelled on a base state. */
public class StairBlock extends Block {
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
    private final Supplier<BlockState> base;

    public StairBlock(Supplier<BlockState> base, BlockBehaviour.Properties properties) {
        super(properties);
        this.base = base;
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // Only facing and waterlogged are added here, while the game's stairs also register half
        // and shape.
        builder.m_61104_(FACING, BlockStateProperties.f_61362_);
    }

    @Override
    public float m_7325_() {
        return super.m_7325_();
    }

    @Override
    public boolean m_6724_(BlockState state) {
        return super.m_6724_(state);
    }
}
