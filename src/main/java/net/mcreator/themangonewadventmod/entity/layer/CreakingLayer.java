/*
 * Draws a pulsing glow texture over the Creaking model after the normal render. It is skipped
 * while the creaking is inactive, dead or fading out. A sine of the entity's age drives colour,
 * alpha and light together, so all three brighten and dim in step.
 */
package net.mcreator.themangonewadventmod.entity.layer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.mcreator.themangonewadventmod.entity.CreakingEntity;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public class CreakingLayer extends GeoRenderLayer<CreakingEntity> {

    private static final ResourceLocation LAYER =
            new ResourceLocation("the_mango_new_advent_mod", "textures/entities/creaking_eye.png");

    public CreakingLayer(GeoRenderer<CreakingEntity> entityRenderer) {
        super(entityRenderer);
    }

    @Override
    public void render(PoseStack poseStack,
                       CreakingEntity animatable,
                       BakedGeoModel bakedModel,
                       RenderType renderType,
                       MultiBufferSource bufferSource,
                       VertexConsumer buffer,
                       float partialTick,
                       int packedLight,
                       int packedOverlay) {

        // Skip entirely if inactive, dead, or fading out
        if (!animatable.isCreakingActive()) return;
        if (animatable.m_21224_() || animatable.f_20919_ > 0) return;

        // The tick count plus partialTick gives time that moves smoothly between ticks.
        float time = animatable.f_19797_ + partialTick;

        // pulse runs from 0 to 1 and repeats every 2π / 0.1, about 62.8 ticks.
        float pulse = (float) ((Math.sin(time * 0.1f) + 1.0) * 0.5);

        float min = 0.15f;
        float max = 1.0f;

        // At pulse 0 brightness is 0.15 and alpha 0.20; at pulse 1 both reach 1.0.
        float brightness = min + pulse * (max - min);
        float alpha = 0.20f + pulse * 0.80f;

        // Both light arguments climb from 5 at pulse 0 to 15 at pulse 1. The int cast truncates,
        // so pulse 0.57 gives 5 + 5 = 10.
        int eyeLight = LightTexture.m_109885_(
                5 + (int)(pulse * 10),
                5 + (int)(pulse * 10)
        );

        RenderType glowRenderType = RenderType.m_110473_(LAYER);

        // The renderType passed in is ignored; the default model is drawn again with the glow type
        // and the pulsed colour and alpha.
        getRenderer().reRender(
                getDefaultBakedModel(animatable),
                poseStack,
                bufferSource,
                animatable,
                glowRenderType,
                bufferSource.m_6299_(glowRenderType),
                partialTick,
                eyeLight,
                OverlayTexture.f_118083_,
                brightness,
                brightness,
                brightness,
                alpha
        );
    }
}
