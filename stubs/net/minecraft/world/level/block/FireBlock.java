// Stand-in for net.minecraft.world.level.block.FireBlock: members the mod calls, written from its calls.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/** Fire. */
public class FireBlock extends BaseFireBlock {
    public FireBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    protected boolean m_7599_(BlockState state) {
        // Always true in this stub; Minecraft checks the ignite odds.
        return true;
    }
}
