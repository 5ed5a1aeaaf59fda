/*
 * Renders the lightning mango spirit through GeckoLib with LightningMangoSpiritModel and adds one
 * extra render layer on top of the base model. The inherited f_114477_ field is set to 0.5 when
 * the renderer is built.
 */
package net.mcreator.themangonewadventmod.client.renderer;

import net.mcreator.themangonewadventmod.entity.LightningMangoSpiritEntity;
import net.mcreator.themangonewadventmod.entity.layer.LightningMangoSpiritLayer;
import net.mcreator.themangonewadventmod.entity.model.LightningMangoSpiritModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class LightningMangoSpiritRenderer extends GeoEntityRenderer<LightningMangoSpiritEntity> {
	public LightningMangoSpiritRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new LightningMangoSpiritModel());
		this.f_114477_ = 0.5f;
		// The layer is given this renderer and is drawn as part of each of its render passes.
		this.addRenderLayer(new LightningMangoSpiritLayer(this));
	}

	@Override
	public RenderType getRenderType(LightningMangoSpiritEntity animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
		// Builds the base render type with m_110473_ from the m_5478_ texture and ignores the
		// texture argument.
		return RenderType.m_110473_(m_5478_(animatable));
	}
}
