/*
 * Renders the gnome catcher with GeckoLib and adds one extra render layer on top of the base
 * model. MangoGnomeCatcherModel supplies the model, and the render type is built from the entity's
 * texture.
 */
package net.mcreator.themangonewadventmod.client.renderer;

import net.mcreator.themangonewadventmod.entity.MangoGnomeCatcherEntity;
import net.mcreator.themangonewadventmod.entity.layer.MangoGnomeCatcherLayer;
import net.mcreator.themangonewadventmod.entity.model.MangoGnomeCatcherModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class MangoGnomeCatcherRenderer extends GeoEntityRenderer<MangoGnomeCatcherEntity> {
	public MangoGnomeCatcherRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new MangoGnomeCatcherModel());
		// Set after super() so this 0.5 replaces whatever value the parent constructor gave
		// f_114477_.
		this.f_114477_ = 0.5f;
		// The layer receives this renderer, so it is bound to this catcher renderer's model and
		// drawing.
		this.addRenderLayer(new MangoGnomeCatcherLayer(this));
	}

	@Override
	public RenderType getRenderType(MangoGnomeCatcherEntity animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
		// It takes the location m_5478_ gives for this catcher and wraps it with
		// RenderType.m_110473_.
		return RenderType.m_110473_(m_5478_(animatable));
	}
}
