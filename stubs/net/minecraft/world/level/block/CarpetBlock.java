// Stand-in for net.minecraft.world.level.block.CarpetBlock (part 3-level+phys): members the mod calls, written from its calls.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

/** A carpet. */
public class CarpetBlock extends Block {
    public CarpetBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
