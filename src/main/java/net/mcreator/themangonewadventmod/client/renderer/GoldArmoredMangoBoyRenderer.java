/*
 * Renders the gold armored mango boy through GeckoLib with a GoldArmoredMangoBoyModel, sets
 * f_114477_ to 0.5f and adds a GoldArmoredMangoBoyLayer, so each frame draws the base model
 * followed by that layer.
 */
package net.mcreator.themangonewadventmod.client.renderer;

import net.mcreator.themangonewadventmod.entity.GoldArmoredMangoBoyEntity;
import net.mcreator.themangonewadventmod.entity.layer.GoldArmoredMangoBoyLayer;
import net.mcreator.themangonewadventmod.entity.model.GoldArmoredMangoBoyModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class GoldArmoredMangoBoyRenderer extends GeoEntityRenderer<GoldArmoredMangoBoyEntity> {
	public GoldArmoredMangoBoyRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new GoldArmoredMangoBoyModel());
		this.f_114477_ = 0.5f;
		// The layer gets this renderer instance and is registered once, so it applies to every
		// entity of this type.
		this.addRenderLayer(new GoldArmoredMangoBoyLayer(this));
	}

	@Override
	public RenderType getRenderType(GoldArmoredMangoBoyEntity animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
		// Ignores the texture argument; m_5478_(animatable) is looked up again and wrapped in
		// RenderType.m_110473_, so texture changes belong in m_5478_.
		return RenderType.m_110473_(m_5478_(animatable));
	}
}
