// Stand-in for net.minecraft.world.level.block.TrapDoorBlock: members the mod calls, written from its calls.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

/** A trapdoor, open or closed. */
public class TrapDoorBlock extends Block {
    public static final BooleanProperty f_57514_ = BlockStateProperties.f_61446_;

    public TrapDoorBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    public TrapDoorBlock(BlockBehaviour.Properties properties, net.minecraft.world.level.block.state.properties.BlockSetType type) {
        super(properties);
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // Only this one property is added, while the game's trapdoor also registers facing, half,
        // powered and waterlogged.
        builder.m_61104_(f_57514_);
    }
}
