// Stand-in for net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher: members the mod calls, written from its calls.
package net.minecraft.client.renderer.blockentity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.level.block.entity.BlockEntity;

/** Dispatches block entities to their renderers; none are drawn here. */
public class BlockEntityRenderDispatcher {
    /**
     * Draws nothing here, unlike Minecraft, which renders through the block entity's registered
     * renderer.
     */
    public <E extends BlockEntity> void m_112267_(E blockEntity, float partialTick, PoseStack poseStack, MultiBufferSource buffers) {
    }

    /** Draws a block entity as an item (no level needed); nothing is drawn here. */
    public <E extends BlockEntity> boolean m_112272_(E blockEntity, PoseStack poseStack, MultiBufferSource buffers, int packedLight, int packedOverlay) {
        return false;
    }
}
