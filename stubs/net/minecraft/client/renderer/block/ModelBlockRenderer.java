// Stand-in for net.minecraft.client.renderer.block.ModelBlockRenderer: members the mod calls, written from its calls.
package net.minecraft.client.renderer.block;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.block.state.BlockState;

/** Tesselates block models into a buffer; nothing is emitted here. */
public class ModelBlockRenderer {
    /**
     * Emits no quads here; Minecraft tesselates the model into the buffer.
     */
    public void m_234379_(BlockAndTintGetter level, BakedModel model, BlockState state, BlockPos pos, PoseStack poseStack,
            VertexConsumer buffer, boolean checkSides, RandomSource random, long seed, int packedOverlay) {
    }

}
