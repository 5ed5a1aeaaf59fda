// Stand-in for net.minecraft.world.level.block.RotatedPillarBlock: members the mod calls, written from its calls.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.Property;

/** A log-like block along an axis. */
public class RotatedPillarBlock extends Block {
    public static final Property<Direction.Axis> f_55923_ = BlockStateProperties.f_61365_;
    public static final Property<Direction.Axis> AXIS = f_55923_;

    public RotatedPillarBlock(BlockBehaviour.Properties properties) {
        // No default state is registered here, while the game's pillar defaults its axis to Y.
        super(properties);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_55923_);
    }
}
