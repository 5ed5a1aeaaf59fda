/*
 * Draws the Nailsmither entity with GeckoLib, using a per-renderer NailsmitherModel and a render
 * type chosen from the entity's texture.
 */
package net.mcreator.themangonewadventmod.client.renderer;

import net.mcreator.themangonewadventmod.entity.NailsmitherEntity;
import net.mcreator.themangonewadventmod.entity.model.NailsmitherModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class NailsmitherRenderer extends GeoEntityRenderer<NailsmitherEntity> {
	public NailsmitherRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new NailsmitherModel());
		// Every entity this renderer draws gets the f_114477_ of 0.5f set here.
		this.f_114477_ = 0.5f;
	}

	@Override
	public RenderType getRenderType(NailsmitherEntity animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
		// The render type follows whatever texture m_5478_ returns for this animatable on each
		// call.
		return RenderType.m_110473_(m_5478_(animatable));
	}
}
