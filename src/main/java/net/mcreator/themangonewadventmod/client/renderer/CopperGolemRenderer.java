/*
 * Renders CopperGolemEntity with GeckoLib's GeoEntityRenderer and a CopperGolemModel, registers a
 * CopperGolemHeldItemLayer, and sets f_114477_ to 0.5f.
 */
package net.mcreator.themangonewadventmod.client.renderer;

import net.mcreator.themangonewadventmod.client.renderer.layer.CopperGolemHeldItemLayer;
import net.mcreator.themangonewadventmod.entity.CopperGolemEntity;
import net.mcreator.themangonewadventmod.entity.model.CopperGolemModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class CopperGolemRenderer extends GeoEntityRenderer<CopperGolemEntity> {
	public CopperGolemRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new CopperGolemModel());
		this.f_114477_ = 0.5f;
		// The layer receives this renderer as its parent and is registered once, at construction.
		this.addRenderLayer(new CopperGolemHeldItemLayer(this));
	}

	@Override
	public RenderType getRenderType(CopperGolemEntity animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
		// Built from m_5478_(animatable), not from the texture argument.
		return RenderType.m_110473_(m_5478_(animatable));
	}
}
