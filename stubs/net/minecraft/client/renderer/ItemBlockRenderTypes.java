// Stand-in for net.minecraft.client.renderer.ItemBlockRenderTypes: members the mod calls, written from its calls.
package net.minecraft.client.renderer;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.level.block.Block;

/** Which render layer a block is drawn in; registrations are kept. */
public class ItemBlockRenderTypes {
    private static final Map<Block, RenderType> BLOCK_LAYERS = new HashMap<>();

    public static void setRenderLayer(Block block, RenderType type) {
        BLOCK_LAYERS.put(block, type);
    }

}
