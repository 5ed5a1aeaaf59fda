/*
 * Adds an extra render pass for the rag mango that draws its default GeckoLib model again with the
 * LAYER texture. The pass uses the entity's own packed light and no colour tint.
 */
package net.mcreator.themangonewadventmod.entity.layer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.mcreator.themangonewadventmod.entity.RagMangoEntity;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public class RagMangoLayer extends GeoRenderLayer<RagMangoEntity> {
	private static final ResourceLocation LAYER = new ResourceLocation("the_mango_new_advent_mod", "textures/entities/rag_mango_eye_layer.png");
	public RagMangoLayer(GeoRenderer<RagMangoEntity> renderer) {
		super(renderer);
	}

	@Override
	public void render(PoseStack poseStack, RagMangoEntity animatable, BakedGeoModel bakedModel, RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer, float partialTick, int packedLight, int packedOverlay) {
		// Builds a render type from LAYER for this pass alone. The renderer's renderType and
		// buffer arguments are left unused.
		RenderType mask = RenderType.m_234338_(LAYER);
		// Redraws the default baked model rather than bakedModel, with packedLight passed through
		// and colour factors of 1F.
		this.getRenderer().reRender(this.getDefaultBakedModel(animatable), poseStack, bufferSource, animatable, mask, bufferSource.m_6299_(mask), partialTick, packedLight, OverlayTexture.f_118083_, 1F, 1F, 1F, 1F);
	}
}
