/*
 * Draws the crab entity through GeckoLib, with MangoCrabModel as its model and a render type taken
 * from the crab's texture.
 */
package net.mcreator.themangonewadventmod.client.renderer;

import net.mcreator.themangonewadventmod.entity.MangoCrabEntity;
import net.mcreator.themangonewadventmod.entity.model.MangoCrabModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class MangoCrabRenderer extends GeoEntityRenderer<MangoCrabEntity> {
	public MangoCrabRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new MangoCrabModel());
		// Set after super() so this 0.5 replaces the parent's value of f_114477_.
		this.f_114477_ = 0.5f;
	}

	@Override
	public RenderType getRenderType(MangoCrabEntity animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
		// It builds the render type with RenderType.m_110473_ from the location m_5478_ gives for
		// this crab.
		return RenderType.m_110473_(m_5478_(animatable));
	}
}
