/*
 * Renders the second gnome engineer assistance entity with GeckoLib, using
 * MangoGnomeEngineerAssistance2Model and a render type built from its texture.
 */
package net.mcreator.themangonewadventmod.client.renderer;

import net.mcreator.themangonewadventmod.entity.MangoGnomeEngineerAssistance2Entity;
import net.mcreator.themangonewadventmod.entity.model.MangoGnomeEngineerAssistance2Model;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class MangoGnomeEngineerAssistance2Renderer extends GeoEntityRenderer<MangoGnomeEngineerAssistance2Entity> {
	public MangoGnomeEngineerAssistance2Renderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new MangoGnomeEngineerAssistance2Model());
		// Assigned after the parent constructor, so f_114477_ ends up as 0.5.
		this.f_114477_ = 0.5f;
	}

	@Override
	public RenderType getRenderType(MangoGnomeEngineerAssistance2Entity animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
		// The render type is built by passing m_5478_ for this entity into RenderType.m_110473_.
		return RenderType.m_110473_(m_5478_(animatable));
	}
}
