/*
 * Draws the east hook block's tile entity through GeckoLib's block renderer, using one
 * HookEastBlockBlockModel made in the constructor.
 */
package net.mcreator.themangonewadventmod.block.renderer;

import net.mcreator.themangonewadventmod.block.entity.HookEastBlockTileEntity;
import net.mcreator.themangonewadventmod.block.model.HookEastBlockBlockModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoBlockRenderer;

public class HookEastBlockTileRenderer extends GeoBlockRenderer<HookEastBlockTileEntity> {
	public HookEastBlockTileRenderer() {
		super(new HookEastBlockBlockModel());
	}

	@Override
	public RenderType getRenderType(HookEastBlockTileEntity animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
		// Builds the render type from getTextureLocation(animatable), not from the texture
		// parameter; the buffer and partial tick are unused.
		return RenderType.m_110473_(getTextureLocation(animatable));
	}
}
