/*
 * Draws a second pass of the ender phantom model with the ender_phantom_glow texture, after the
 * main GeckoLib renderer. It reuses the pose stack and buffer source it is given. It ignores the
 * incoming baked model, render type, buffer, light and overlay, and uses the default baked model
 * with its own render type instead.
 */
package net.mcreator.themangonewadventmod.entity.layer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.mcreator.themangonewadventmod.entity.EnderPhantomEntity;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

/**
 * Glow layer drawn over the base model at full brightness.
 */
public class EnderPhantomLayer extends GeoRenderLayer<EnderPhantomEntity> {
	private static final ResourceLocation LAYER = new ResourceLocation("the_mango_new_advent_mod", "textures/entities/ender_phantom_glow.png");

	public EnderPhantomLayer(GeoRenderer<EnderPhantomEntity> entityRenderer) {
		super(entityRenderer);
	}

	@Override
	public void render(PoseStack poseStack, EnderPhantomEntity animatable, BakedGeoModel bakedModel, RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer, float partialTick, int packedLight,
			int packedOverlay) {
		// A fresh buffer for this render type is taken from bufferSource. The colour arguments 1,
		// 1, 1, 1 leave the texture untinted and fully opaque.
		RenderType glowRenderType = RenderType.m_234338_(LAYER);
		// 15728640 is sky light 15 with block light 0, so the glow ignores the world light.
		getRenderer().reRender(getDefaultBakedModel(animatable), poseStack, bufferSource, animatable, glowRenderType, bufferSource.m_6299_(glowRenderType), partialTick, 15728640, OverlayTexture.f_118083_, 1, 1, 1, 1);
	}
}
