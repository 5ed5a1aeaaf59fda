/*
 * Renders the south hook block's tile entity with GeckoLib's block renderer, using a
 * HookSouthBlockBlockModel created once in the constructor.
 */
package net.mcreator.themangonewadventmod.block.renderer;

import net.mcreator.themangonewadventmod.block.entity.HookSouthBlockTileEntity;
import net.mcreator.themangonewadventmod.block.model.HookSouthBlockBlockModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoBlockRenderer;

public class HookSouthBlockTileRenderer extends GeoBlockRenderer<HookSouthBlockTileEntity> {
	public HookSouthBlockTileRenderer() {
		super(new HookSouthBlockBlockModel());
	}

	@Override
	public RenderType getRenderType(HookSouthBlockTileEntity animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
		// Ignores the texture parameter and derives the render type from
		// getTextureLocation(animatable); the buffer and partial tick are not used.
		return RenderType.m_110473_(getTextureLocation(animatable));
	}
}
