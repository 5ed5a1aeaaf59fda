/*
 * Draws an extra texture over the gnome heal effect's model on every frame at a fixed light value,
 * so this layer looks equally bright in any surroundings while the base model follows normal
 * lighting.
 */
package net.mcreator.themangonewadventmod.entity.layer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.mcreator.themangonewadventmod.entity.GnomeHealEffectEntity;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public class GnomeHealEffectLayer extends GeoRenderLayer<GnomeHealEffectEntity> {

    private static final ResourceLocation LAYER =
            new ResourceLocation("the_mango_new_advent_mod", "textures/entities/gnome_heals_eye_layer.png");

    public GnomeHealEffectLayer(GeoRenderer<GnomeHealEffectEntity> entityRenderer) {
        super(entityRenderer);
    }

    @Override
    public void render(PoseStack poseStack,
                       GnomeHealEffectEntity animatable,
                       BakedGeoModel bakedModel,
                       RenderType renderType,
                       MultiBufferSource bufferSource,
                       VertexConsumer buffer,
                       float partialTick,
                       int packedLight,
                       int packedOverlay) {

        // Made from the layer texture with m_234338_; the renderType handed to render is not used.
        RenderType glowRenderType = RenderType.m_234338_(LAYER);

        // getDefaultBakedModel replaces the bakedModel parameter. Colour multipliers of 1 leave
        // the texture untinted and opaque, and both packedLight and packedOverlay are ignored in
        // favour of constants.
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
