/*
 * Draws the amethyst host's layer texture over its model on every frame using the entity's own
 * light, so unlike a fixed-light layer this texture dims in dark places along with the body.
 */
package net.mcreator.themangonewadventmod.entity.layer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.mcreator.themangonewadventmod.entity.MangoAmethystHostEntity;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public class MangoAmethystHostLayer extends GeoRenderLayer<MangoAmethystHostEntity> {

    private static final ResourceLocation LAYER =
            new ResourceLocation("the_mango_new_advent_mod", "textures/entities/mango_amethyst_host_layer.png");

    public MangoAmethystHostLayer(GeoRenderer<MangoAmethystHostEntity> entityRenderer) {
        super(entityRenderer);
    }

    @Override
    public void render(PoseStack poseStack,
                       MangoAmethystHostEntity animatable,
                       BakedGeoModel bakedModel,
                       RenderType renderType,
                       MultiBufferSource bufferSource,
                       VertexConsumer buffer,
                       float partialTick,
                       int packedLight,
                       int packedOverlay) {

        // Created each call from the layer texture with m_234338_; the incoming renderType is not
        // used.
        RenderType glowRenderType = RenderType.m_234338_(LAYER);

        // packedLight is passed through while packedOverlay is replaced by a constant value. The
        // model comes from getDefaultBakedModel, and colour values of 1 leave the texture untinted
        // and opaque.
        getRenderer().reRender(
                getDefaultBakedModel(animatable),
                poseStack,
                bufferSource,
                animatable,
                glowRenderType,
                bufferSource.m_6299_(glowRenderType),
                partialTick,
                packedLight,
                OverlayTexture.f_118083_,
                1, 1, 1, 1
        );
    }
}
