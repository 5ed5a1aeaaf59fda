// Stand-in for net.minecraft.world.level.block.BasePressurePlateBlock: members the mod calls, written from its calls.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BlockSetType;

/** Pressure plates. */
public abstract class BasePressurePlateBlock extends Block {
    protected final BlockSetType type;

    protected BasePressurePlateBlock(BlockBehaviour.Properties properties, BlockSetType type) {
        super(properties);
        this.type = type;
    }
}
