/*
 * Draws the test NPC's default model a second time with an outline texture over the base render,
 * at full white colour and full opacity, on every frame with no conditions.
 */
package net.mcreator.themangonewadventmod.entity.layer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.mcreator.themangonewadventmod.entity.DialogTestNpcEntity;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public class DialogTestNpcLayer extends GeoRenderLayer<DialogTestNpcEntity> {

    private static final ResourceLocation LAYER =
            new ResourceLocation("the_mango_new_advent_mod", "textures/entities/dialog_test_npc_out_line.png");

    public DialogTestNpcLayer(GeoRenderer<DialogTestNpcEntity> entityRenderer) {
        super(entityRenderer);
    }

    @Override
    public void render(PoseStack poseStack,
                       DialogTestNpcEntity animatable,
                       BakedGeoModel bakedModel,
                       RenderType renderType,
                       MultiBufferSource bufferSource,
                       VertexConsumer buffer,
                       float partialTick,
                       int packedLight,
                       int packedOverlay) {

        // Built from the layer texture on each call; the renderType and bakedModel parameters are
        // not used.
        RenderType outlineRenderType = RenderType.m_110452_(LAYER);

        // packedLight is passed straight through, so the outline darkens and brightens with the
        // entity's surroundings like the base model. The incoming packedOverlay is replaced by a
        // constant overlay value.
        getRenderer().reRender(
                getDefaultBakedModel(animatable),
                poseStack,
                bufferSource,
                animatable,
                outlineRenderType,
                bufferSource.m_6299_(outlineRenderType),
                partialTick,
                packedLight,
                OverlayTexture.f_118083_,
                1.0f, 1.0f, 1.0f, 1.0f
        );
    }
}
