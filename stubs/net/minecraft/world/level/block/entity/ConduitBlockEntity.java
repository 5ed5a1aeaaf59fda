// Stand-in for net.minecraft.world.level.block.entity.ConduitBlockEntity (part 3-level+phys): members the mod calls, written from its calls.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

/** A conduit. */
public class ConduitBlockEntity extends BlockEntity {
    public ConduitBlockEntity(BlockPos pos, BlockState state) {
        super(null, pos, state);
    }
}
