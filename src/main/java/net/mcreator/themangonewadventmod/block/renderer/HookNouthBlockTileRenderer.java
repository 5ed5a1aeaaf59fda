/*
 * Draws the HookNouth block's tile entity through GeckoLib's block renderer, with a single
 * HookNouthBlockBlockModel created when the renderer is constructed.
 */
package net.mcreator.themangonewadventmod.block.renderer;

import net.mcreator.themangonewadventmod.block.entity.HookNouthBlockTileEntity;
import net.mcreator.themangonewadventmod.block.model.HookNouthBlockBlockModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoBlockRenderer;

public class HookNouthBlockTileRenderer extends GeoBlockRenderer<HookNouthBlockTileEntity> {
	public HookNouthBlockTileRenderer() {
		super(new HookNouthBlockBlockModel());
	}

	@Override
	public RenderType getRenderType(HookNouthBlockTileEntity animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
		// The passed texture, buffer source and partial tick are unused; the render type comes
		// from the texture the model reports for this animatable.
		return RenderType.m_110473_(getTextureLocation(animatable));
	}
}
