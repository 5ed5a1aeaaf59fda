/*
 * Draws the gnome catcher's eye texture over its model on every frame, lit by the entity's own
 * light, so the eyes dim and brighten with the body instead of staying at one brightness.
 */
package net.mcreator.themangonewadventmod.entity.layer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.mcreator.themangonewadventmod.entity.MangoGnomeCatcherEntity;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public class MangoGnomeCatcherLayer extends GeoRenderLayer<MangoGnomeCatcherEntity> {

    private static final ResourceLocation LAYER =
            new ResourceLocation("the_mango_new_advent_mod", "textures/entities/mango_gnome_catcher_eye_layer.png");

    public MangoGnomeCatcherLayer(GeoRenderer<MangoGnomeCatcherEntity> entityRenderer) {
        super(entityRenderer);
    }

    @Override
    public void render(PoseStack poseStack,
                       MangoGnomeCatcherEntity animatable,
                       BakedGeoModel bakedModel,
                       RenderType renderType,
                       MultiBufferSource bufferSource,
                       VertexConsumer buffer,
                       float partialTick,
                       int packedLight,
                       int packedOverlay) {

        // Made each call from the eye texture with m_234338_; the renderType argument is not used.
        RenderType glowRenderType = RenderType.m_234338_(LAYER);

        // packedLight passes through unchanged, but packedOverlay is swapped for a constant
        // overlay value. The default baked model is drawn with colour 1 on every channel, keeping
        // the texture untinted and opaque.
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
