// Stand-in for net.minecraft.world.level.block.entity.ConduitBlockEntity: members the mod calls, written from its calls.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

/** A conduit. */
public class ConduitBlockEntity extends BlockEntity {
    public ConduitBlockEntity(BlockPos pos, BlockState state) {
        // The type is null here, not Minecraft's conduit type.
        super(null, pos, state);
    }
}
