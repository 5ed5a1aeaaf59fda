/*
 * Renders the hermit crab through GeckoLib with HermitCrabModel. The inherited f_114477_ field is
 * set to 0.5 at construction.
 */
package net.mcreator.themangonewadventmod.client.renderer;

import net.mcreator.themangonewadventmod.entity.HermitCrabEntity;
import net.mcreator.themangonewadventmod.entity.model.HermitCrabModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class HermitCrabRenderer extends GeoEntityRenderer<HermitCrabEntity> {
	public HermitCrabRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new HermitCrabModel());
		this.f_114477_ = 0.5f;
	}

	@Override
	public RenderType getRenderType(HermitCrabEntity animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
		// Ignores the texture and buffer arguments and builds the render type with m_110473_ from
		// whatever m_5478_ returns for this crab.
		return RenderType.m_110473_(m_5478_(animatable));
	}
}
