/*
 * Renders the gnome miner through GeckoLib, combining MangoGnomeMinerModel with a render type
 * based on the miner's texture.
 */
package net.mcreator.themangonewadventmod.client.renderer;

import net.mcreator.themangonewadventmod.entity.MangoGnomeMinerEntity;
import net.mcreator.themangonewadventmod.entity.model.MangoGnomeMinerModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class MangoGnomeMinerRenderer extends GeoEntityRenderer<MangoGnomeMinerEntity> {
	public MangoGnomeMinerRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new MangoGnomeMinerModel());
		// Assigned after super() so it overrides the parent's starting value of f_114477_.
		this.f_114477_ = 0.5f;
	}

	@Override
	public RenderType getRenderType(MangoGnomeMinerEntity animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
		// It passes the location m_5478_ gives for this miner into RenderType.m_110473_.
		return RenderType.m_110473_(m_5478_(animatable));
	}
}
