/*
 * Draws CatapultMangoEntity with GeckoLib's GeoEntityRenderer using a CatapultMangoModel created
 * in the constructor, which also sets f_114477_ to 0.5f.
 */
package net.mcreator.themangonewadventmod.client.renderer;

import net.mcreator.themangonewadventmod.entity.CatapultMangoEntity;
import net.mcreator.themangonewadventmod.entity.model.CatapultMangoModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class CatapultMangoRenderer extends GeoEntityRenderer<CatapultMangoEntity> {
	public CatapultMangoRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new CatapultMangoModel());
		this.f_114477_ = 0.5f;
	}

	@Override
	public RenderType getRenderType(CatapultMangoEntity animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
		// Rebuilds the RenderType from m_5478_(animatable) and ignores the texture argument, so
		// callers cannot swap the texture through this method.
		return RenderType.m_110473_(m_5478_(animatable));
	}
}
