/*
 * Renders RagMangoEntity through GeckoLib's GeoEntityRenderer with a new RagMangoModel and one
 * extra RagMangoLayer; beyond that it only sets f_114477_ and picks the render type.
 */
package net.mcreator.themangonewadventmod.client.renderer;

import net.mcreator.themangonewadventmod.entity.RagMangoEntity;
import net.mcreator.themangonewadventmod.entity.layer.RagMangoLayer;
import net.mcreator.themangonewadventmod.entity.model.RagMangoModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class RagMangoRenderer extends GeoEntityRenderer<RagMangoEntity> {
	public RagMangoRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new RagMangoModel());
		// Set after super returns, so 0.5 replaces the superclass constructor's value.
		this.f_114477_ = 0.5f;
		// The layer gets this renderer as its parent and is added once, at construction.
		this.addRenderLayer(new RagMangoLayer(this));
	}

	@Override
	public RenderType getRenderType(RagMangoEntity animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
		// The passed texture is unused; RenderType.m_110473_ takes m_5478_ of the animatable.
		return RenderType.m_110473_(m_5478_(animatable));
	}
}
