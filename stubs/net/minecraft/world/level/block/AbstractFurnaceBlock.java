// Stand-in for net.minecraft.world.level.block.AbstractFurnaceBlock: members the mod calls, written from its calls.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

/** Furnace-like blocks. */
public abstract class AbstractFurnaceBlock extends BaseEntityBlock {
    protected AbstractFurnaceBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
