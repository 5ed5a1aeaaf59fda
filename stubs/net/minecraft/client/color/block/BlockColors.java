// Stand-in for net.minecraft.client.color.block.BlockColors: members the mod calls, written from its calls.
package net.minecraft.client.color.block;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/** Block tints by block; registrations are kept and answered. */
public class BlockColors {
    private final Map<Block, BlockColor> colors = new HashMap<>();

    public void m_92589_(BlockColor color, Block... blocks) {
        for (Block b : blocks) {
            colors.put(b, color);
        }
    }

    public void register(BlockColor color, Block... blocks) {
        m_92589_(color, blocks);
    }

}
