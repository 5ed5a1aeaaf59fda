/*
 * Renders PurpleFlameEntity through GeckoLib's GeoEntityRenderer with a new PurpleFlameModel,
 * changing only f_114477_ and the render type.
 */
package net.mcreator.themangonewadventmod.client.renderer;

import net.mcreator.themangonewadventmod.entity.PurpleFlameEntity;
import net.mcreator.themangonewadventmod.entity.model.PurpleFlameModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class PurpleFlameRenderer extends GeoEntityRenderer<PurpleFlameEntity> {
	public PurpleFlameRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new PurpleFlameModel());
		// Assigned after super returns, so this 0.5 overrides the superclass constructor's value.
		this.f_114477_ = 0.5f;
	}

	@Override
	public RenderType getRenderType(PurpleFlameEntity animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
		// The texture argument is not used; RenderType.m_110473_ always gets m_5478_ of the
		// animatable.
		return RenderType.m_110473_(m_5478_(animatable));
	}
}
