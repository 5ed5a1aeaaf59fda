/*
 * Draws the creaking entity through GeckoLib with a CreakingModel, sets f_114477_ to 0.5f and
 * chooses a render type; it also registers a CreakingLayer, so each frame draws the base model
 * plus that layer.
 */
package net.mcreator.themangonewadventmod.client.renderer;

import net.mcreator.themangonewadventmod.entity.CreakingEntity;
import net.mcreator.themangonewadventmod.entity.layer.CreakingLayer;
import net.mcreator.themangonewadventmod.entity.model.CreakingModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class CreakingRenderer extends GeoEntityRenderer<CreakingEntity> {
	public CreakingRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new CreakingModel());
		this.f_114477_ = 0.5f;
		// The layer is given this renderer instance and is added once in the constructor, so it
		// applies to every entity this renderer draws.
		this.addRenderLayer(new CreakingLayer(this));
	}

	@Override
	public RenderType getRenderType(CreakingEntity animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
		// The passed texture goes unused; the type is built from m_5478_(animatable) through
		// RenderType.m_110473_.
		return RenderType.m_110473_(m_5478_(animatable));
	}
}
