/*
 * Renders TallMangoGnomeEntity via GeckoLib's GeoEntityRenderer, pairing it with a
 * TallMangoGnomeModel created per renderer and deriving the render type from the entity's texture
 * location.
 */
package net.mcreator.themangonewadventmod.client.renderer;

import net.mcreator.themangonewadventmod.entity.TallMangoGnomeEntity;
import net.mcreator.themangonewadventmod.entity.model.TallMangoGnomeModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class TallMangoGnomeRenderer extends GeoEntityRenderer<TallMangoGnomeEntity> {
	public TallMangoGnomeRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new TallMangoGnomeModel());
		// The inherited f_114477_ is given 0.5 for all entities this renderer handles.
		this.f_114477_ = 0.5f;
	}

	@Override
	public RenderType getRenderType(TallMangoGnomeEntity animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
		// The texture parameter is not used; RenderType.m_110473_ is built from m_5478_ for the
		// entity.
		return RenderType.m_110473_(m_5478_(animatable));
	}
}
