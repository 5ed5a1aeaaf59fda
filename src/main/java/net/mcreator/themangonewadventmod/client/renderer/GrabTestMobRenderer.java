/*
 * Draws the grab test mob through GeckoLib with a GrabTestMobModel, sets f_114477_ to 0.5f and
 * registers a GrabTestMobLayer, so each frame draws the base model and then that layer.
 */
package net.mcreator.themangonewadventmod.client.renderer;

import net.mcreator.themangonewadventmod.entity.GrabTestMobEntity;
import net.mcreator.themangonewadventmod.entity.layer.GrabTestMobLayer;
import net.mcreator.themangonewadventmod.entity.model.GrabTestMobModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class GrabTestMobRenderer extends GeoEntityRenderer<GrabTestMobEntity> {
	public GrabTestMobRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new GrabTestMobModel());
		this.f_114477_ = 0.5f;
		// Added once in the constructor with this renderer instance, so every mob drawn here gets
		// the layer.
		this.addRenderLayer(new GrabTestMobLayer(this));
	}

	@Override
	public RenderType getRenderType(GrabTestMobEntity animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
		// The texture parameter is unused; m_5478_(animatable) supplies the texture that
		// RenderType.m_110473_ wraps.
		return RenderType.m_110473_(m_5478_(animatable));
	}
}
