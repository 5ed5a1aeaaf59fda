/*
 * Draws the MountaineerCaptain entity with GeckoLib, pairing it with a fresh
 * MountaineerCaptainModel and deriving the render type from the entity's texture.
 */
package net.mcreator.themangonewadventmod.client.renderer;

import net.mcreator.themangonewadventmod.entity.MountaineerCaptainEntity;
import net.mcreator.themangonewadventmod.entity.model.MountaineerCaptainModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class MountaineerCaptainRenderer extends GeoEntityRenderer<MountaineerCaptainEntity> {
	public MountaineerCaptainRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new MountaineerCaptainModel());
		// Set directly after the base constructor, so all drawn entities use f_114477_ of 0.5f.
		this.f_114477_ = 0.5f;
	}

	@Override
	public RenderType getRenderType(MountaineerCaptainEntity animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
		// The render type is recomputed per call from the ResourceLocation m_5478_ returns for
		// this animatable.
		return RenderType.m_110473_(m_5478_(animatable));
	}
}
