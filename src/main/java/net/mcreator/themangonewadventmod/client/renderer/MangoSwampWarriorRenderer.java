/*
 * Renders the MangoSwampWarrior entity through GeckoLib, with a MangoSwampWarriorModel made per
 * renderer and a render type tied to the entity's texture.
 */
package net.mcreator.themangonewadventmod.client.renderer;

import net.mcreator.themangonewadventmod.entity.MangoSwampWarriorEntity;
import net.mcreator.themangonewadventmod.entity.model.MangoSwampWarriorModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class MangoSwampWarriorRenderer extends GeoEntityRenderer<MangoSwampWarriorEntity> {
	public MangoSwampWarriorRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new MangoSwampWarriorModel());
		// Set directly after the base constructor; every entity drawn here gets f_114477_ of 0.5f.
		this.f_114477_ = 0.5f;
	}

	@Override
	public RenderType getRenderType(MangoSwampWarriorEntity animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
		// RenderType.m_110473_ is fed the ResourceLocation that m_5478_ gives for this animatable
		// each time.
		return RenderType.m_110473_(m_5478_(animatable));
	}
}
