/*
 * Draws NpcTestMob3Entity through GeckoLib's GeoEntityRenderer with a new NpcTestMob3Model,
 * overriding only the f_114477_ value and the choice of render type.
 */
package net.mcreator.themangonewadventmod.client.renderer;

import net.mcreator.themangonewadventmod.entity.NpcTestMob3Entity;
import net.mcreator.themangonewadventmod.entity.model.NpcTestMob3Model;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class NpcTestMob3Renderer extends GeoEntityRenderer<NpcTestMob3Entity> {
	public NpcTestMob3Renderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new NpcTestMob3Model());
		// This runs after super returns, so 0.5 replaces whatever the superclass constructor left
		// in f_114477_.
		this.f_114477_ = 0.5f;
	}

	@Override
	public RenderType getRenderType(NpcTestMob3Entity animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
		// The texture parameter is ignored; the render type is always built by
		// RenderType.m_110473_ from what m_5478_ gives for this animatable.
		return RenderType.m_110473_(m_5478_(animatable));
	}
}
