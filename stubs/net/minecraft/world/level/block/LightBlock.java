// Stand-in for net.minecraft.world.level.block.LightBlock: members the mod calls, written from its calls.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;

/** An invisible block giving light of its level. */
public class LightBlock extends Block {
    public static final IntegerProperty f_153657_ = BlockStateProperties.LEVEL;
    public static final IntegerProperty LEVEL = f_153657_;
    public static final BooleanProperty f_153658_ = BlockStateProperties.f_61362_;
    public static final BooleanProperty WATERLOGGED = f_153658_;

    public LightBlock(BlockBehaviour.Properties properties) {
        // The stub sets the light level from LEVEL itself and replaces any the caller gave, while
        // the game's constructor leaves light to the properties passed in.
        super(properties.m_60953_(s -> s.m_61143_(f_153657_)));
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(f_153657_, 15).m_61124_(f_153658_, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_153657_, f_153658_);
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.INVISIBLE;
    }

    /** A waterlogged light holds still water. */
    @Override
    public FluidState m_5888_(BlockState state) {
        return state.m_61143_(f_153658_) ? Fluids.f_76193_.defaultFluidState() : super.m_5888_(state);
    }
}
