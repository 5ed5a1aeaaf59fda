/*
 * Draws the lightning mango spirit's layer texture over its model on every frame at a constant
 * light value, so this texture stays equally bright whatever light reaches the entity.
 */
package net.mcreator.themangonewadventmod.entity.layer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.mcreator.themangonewadventmod.entity.LightningMangoSpiritEntity;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public class LightningMangoSpiritLayer extends GeoRenderLayer<LightningMangoSpiritEntity> {

    private static final ResourceLocation LAYER =
            new ResourceLocation("the_mango_new_advent_mod", "textures/entities/lightning_mango_spirit_layer.png");

    public LightningMangoSpiritLayer(GeoRenderer<LightningMangoSpiritEntity> entityRenderer) {
        super(entityRenderer);
    }

    @Override
    public void render(PoseStack poseStack,
                       LightningMangoSpiritEntity animatable,
                       BakedGeoModel bakedModel,
                       RenderType renderType,
                       MultiBufferSource bufferSource,
                       VertexConsumer buffer,
                       float partialTick,
                       int packedLight,
                       int packedOverlay) {

        // Created each call from the layer texture with m_234338_; the renderType parameter is not
        // used.
        RenderType glowRenderType = RenderType.m_234338_(LAYER);

        // The model comes from getDefaultBakedModel, not the bakedModel parameter. Colour values
        // of 1 keep the texture unchanged and opaque, and the fixed light and constant overlay
        // take the place of packedLight and packedOverlay.
        getRenderer().reRender(
                getDefaultBakedModel(animatable),
                poseStack,
                bufferSource,
                animatable,
                glowRenderType,
                bufferSource.m_6299_(glowRenderType),
                partialTick,
                15728640, // sky light 15, block light 0
                OverlayTexture.f_118083_,
                1, 1, 1, 1
        );
    }
}
