/*
 * Draws the gnome heal effect entity through GeckoLib with a GnomeHealEffectModel, sets f_114477_
 * to 0.5f and registers a GnomeHealEffectLayer, so each frame draws the base model and then that
 * layer.
 */
package net.mcreator.themangonewadventmod.client.renderer;

import net.mcreator.themangonewadventmod.entity.GnomeHealEffectEntity;
import net.mcreator.themangonewadventmod.entity.layer.GnomeHealEffectLayer;
import net.mcreator.themangonewadventmod.entity.model.GnomeHealEffectModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class GnomeHealEffectRenderer extends GeoEntityRenderer<GnomeHealEffectEntity> {
	public GnomeHealEffectRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new GnomeHealEffectModel());
		this.f_114477_ = 0.5f;
		// Added once at construction with this renderer instance, so every heal effect drawn here
		// carries the layer.
		this.addRenderLayer(new GnomeHealEffectLayer(this));
	}

	@Override
	public RenderType getRenderType(GnomeHealEffectEntity animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
		// The passed texture is ignored; the type wraps m_5478_(animatable) in
		// RenderType.m_110473_.
		return RenderType.m_110473_(m_5478_(animatable));
	}
}
