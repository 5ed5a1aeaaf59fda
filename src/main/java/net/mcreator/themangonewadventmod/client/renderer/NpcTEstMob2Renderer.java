/*
 * Renders the NpcTEstMob2 entity through GeckoLib, with a fresh NpcTEstMob2Model and a render type
 * taken from the entity's texture.
 */
package net.mcreator.themangonewadventmod.client.renderer;

import net.mcreator.themangonewadventmod.entity.NpcTEstMob2Entity;
import net.mcreator.themangonewadventmod.entity.model.NpcTEstMob2Model;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class NpcTEstMob2Renderer extends GeoEntityRenderer<NpcTEstMob2Entity> {
	public NpcTEstMob2Renderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new NpcTEstMob2Model());
		// Set right after the base constructor, fixing f_114477_ at 0.5f for every entity this
		// renderer draws.
		this.f_114477_ = 0.5f;
	}

	@Override
	public RenderType getRenderType(NpcTEstMob2Entity animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
		// The render type wraps m_5478_(animatable) through RenderType.m_110473_ on each call.
		return RenderType.m_110473_(m_5478_(animatable));
	}
}
