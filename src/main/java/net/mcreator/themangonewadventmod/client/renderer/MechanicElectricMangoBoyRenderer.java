/*
 * Draws the MechanicElectricMangoBoy entity with GeckoLib from its own model, then adds one extra
 * render layer on top. The render type is chosen from the entity texture, as for the plain
 * renderers.
 */
package net.mcreator.themangonewadventmod.client.renderer;

import net.mcreator.themangonewadventmod.entity.MechanicElectricMangoBoyEntity;
import net.mcreator.themangonewadventmod.entity.layer.MechanicElectricMangoBoyLayer;
import net.mcreator.themangonewadventmod.entity.model.MechanicElectricMangoBoyModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class MechanicElectricMangoBoyRenderer extends GeoEntityRenderer<MechanicElectricMangoBoyEntity> {
	public MechanicElectricMangoBoyRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new MechanicElectricMangoBoyModel());
		// Set after the base constructor, giving every entity drawn here f_114477_ of 0.5f.
		this.f_114477_ = 0.5f;
		// The layer receives this renderer, so it is bound to this instance and its model; it is
		// registered once, at construction.
		this.addRenderLayer(new MechanicElectricMangoBoyLayer(this));
	}

	@Override
	public RenderType getRenderType(MechanicElectricMangoBoyEntity animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
		// Rebuilt per call from the texture m_5478_ gives for this animatable.
		return RenderType.m_110473_(m_5478_(animatable));
	}
}
