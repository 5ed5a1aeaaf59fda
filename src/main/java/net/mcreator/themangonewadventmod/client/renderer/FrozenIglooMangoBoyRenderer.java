/*
 * Renders the frozen igloo mango boy through GeckoLib with a FrozenIglooMangoBoyModel; the
 * subclass only fixes f_114477_ at 0.5f and overrides the render type choice.
 */
package net.mcreator.themangonewadventmod.client.renderer;

import net.mcreator.themangonewadventmod.entity.FrozenIglooMangoBoyEntity;
import net.mcreator.themangonewadventmod.entity.model.FrozenIglooMangoBoyModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class FrozenIglooMangoBoyRenderer extends GeoEntityRenderer<FrozenIglooMangoBoyEntity> {
	public FrozenIglooMangoBoyRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new FrozenIglooMangoBoyModel());
		this.f_114477_ = 0.5f;
	}

	@Override
	public RenderType getRenderType(FrozenIglooMangoBoyEntity animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
		// The texture argument goes unused; m_5478_(animatable) is fetched again and wrapped in
		// RenderType.m_110473_.
		return RenderType.m_110473_(m_5478_(animatable));
	}
}
