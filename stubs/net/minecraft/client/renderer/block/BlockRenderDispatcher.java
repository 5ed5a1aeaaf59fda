// Stand-in for net.minecraft.client.renderer.block.BlockRenderDispatcher: members the mod calls, written from its calls.
package net.minecraft.client.renderer.block;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.SimpleEmptyModel;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.block.state.BlockState;

/** Renders block states; no models are loaded here. */
public class BlockRenderDispatcher {
    private final ModelBlockRenderer modelRenderer = new ModelBlockRenderer();

    /**
     * Always the empty model here, whatever the state; Minecraft looks up the state's baked model.
     */
    public BakedModel m_110910_(BlockState state) {
        return SimpleEmptyModel.INSTANCE;
    }

    public ModelBlockRenderer m_110937_() {
        return modelRenderer;
    }

    public void m_110912_(BlockState state, PoseStack poseStack, MultiBufferSource buffers, int packedLight, int packedOverlay) {
    }

    public void m_234355_(BlockState state, BlockPos pos, BlockAndTintGetter level, PoseStack poseStack,
            VertexConsumer buffer, boolean checkSides, RandomSource random) {
    }

}
