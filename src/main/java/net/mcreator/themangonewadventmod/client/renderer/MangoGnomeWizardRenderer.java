/*
 * Renders the gnome wizard with GeckoLib and adds one extra render layer over the base model.
 * MangoGnomeWizardModel supplies the model, and the render type comes from the wizard's texture.
 */
package net.mcreator.themangonewadventmod.client.renderer;

import net.mcreator.themangonewadventmod.entity.MangoGnomeWizardEntity;
import net.mcreator.themangonewadventmod.entity.layer.MangoGnomeWizardLayer;
import net.mcreator.themangonewadventmod.entity.model.MangoGnomeWizardModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class MangoGnomeWizardRenderer extends GeoEntityRenderer<MangoGnomeWizardEntity> {
	public MangoGnomeWizardRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new MangoGnomeWizardModel());
		// This is set after super() so the 0.5 overrides whatever value the parent constructor put
		// in f_114477_.
		this.f_114477_ = 0.5f;
		// The layer is given this renderer, so it draws as part of this wizard renderer's output.
		this.addRenderLayer(new MangoGnomeWizardLayer(this));
	}

	@Override
	public RenderType getRenderType(MangoGnomeWizardEntity animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
		// It takes the location m_5478_ returns for this wizard and wraps it with
		// RenderType.m_110473_.
		return RenderType.m_110473_(m_5478_(animatable));
	}
}
