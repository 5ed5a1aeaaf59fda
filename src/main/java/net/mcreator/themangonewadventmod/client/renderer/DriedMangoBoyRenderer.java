/*
 * Draws the dried mango boy through GeckoLib with a DriedMangoBoyModel; the only changes from the
 * base renderer are f_114477_ at 0.5f and the render type below.
 */
package net.mcreator.themangonewadventmod.client.renderer;

import net.mcreator.themangonewadventmod.entity.DriedMangoBoyEntity;
import net.mcreator.themangonewadventmod.entity.model.DriedMangoBoyModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class DriedMangoBoyRenderer extends GeoEntityRenderer<DriedMangoBoyEntity> {
	public DriedMangoBoyRenderer(EntityRendererProvider.Context renderManager) {
		super(renderManager, new DriedMangoBoyModel());
		this.f_114477_ = 0.5f;
	}

	@Override
	public RenderType getRenderType(DriedMangoBoyEntity animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
		// Builds the type from m_5478_(animatable) through RenderType.m_110473_ and ignores the
		// texture argument.
		return RenderType.m_110473_(m_5478_(animatable));
	}
}
