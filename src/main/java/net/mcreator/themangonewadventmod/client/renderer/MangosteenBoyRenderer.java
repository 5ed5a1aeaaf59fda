/*
 * Draws the MangosteenBoy entity with GeckoLib, using a fresh MangosteenBoyModel and a render type
 * based on the entity's texture.
 */
package net.mcreator.themangonewadventmod.client.renderer;

import net.mcreator.themangonewadventmod.entity.MangosteenBoyEntity;
import net.mcreator.themangonewadventmod.entity.model.MangosteenBoyModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class MangosteenBoyRenderer extends GeoEntityRenderer<MangosteenBoyEntity> {
	public MangosteenBoyRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new MangosteenBoyModel());
		// Applied after the base constructor, so all entities drawn here get f_114477_ of 0.5f.
		this.f_114477_ = 0.5f;
	}

	@Override
	public RenderType getRenderType(MangosteenBoyEntity animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
		// The render type wraps whatever texture m_5478_ returns for this animatable on each call.
		return RenderType.m_110473_(m_5478_(animatable));
	}
}
