/*
 * Renders the mango amethyst host through GeckoLib with MangoAmethystHostModel and adds one extra
 * render layer over the base model. The constructor also sets the inherited f_114477_ field to
 * 0.5.
 */
package net.mcreator.themangonewadventmod.client.renderer;

import net.mcreator.themangonewadventmod.entity.MangoAmethystHostEntity;
import net.mcreator.themangonewadventmod.entity.layer.MangoAmethystHostLayer;
import net.mcreator.themangonewadventmod.entity.model.MangoAmethystHostModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class MangoAmethystHostRenderer extends GeoEntityRenderer<MangoAmethystHostEntity> {
	public MangoAmethystHostRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new MangoAmethystHostModel());
		this.f_114477_ = 0.5f;
		// The layer is built with this renderer and drawn as part of each of its render passes.
		this.addRenderLayer(new MangoAmethystHostLayer(this));
	}

	@Override
	public RenderType getRenderType(MangoAmethystHostEntity animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
		// The base render type is m_110473_ of the m_5478_ texture; the texture argument passed in
		// is not used.
		return RenderType.m_110473_(m_5478_(animatable));
	}
}
