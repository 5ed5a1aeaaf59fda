/*
 * Draws the coconut block's tile entity with GeckoLib's block renderer, taking its geometry from a
 * CoconutblockBlockModel built once per renderer.
 */
package net.mcreator.themangonewadventmod.block.renderer;

import net.mcreator.themangonewadventmod.block.entity.CoconutblockTileEntity;
import net.mcreator.themangonewadventmod.block.model.CoconutblockBlockModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoBlockRenderer;

public class CoconutblockTileRenderer extends GeoBlockRenderer<CoconutblockTileEntity> {
	public CoconutblockTileRenderer() {
		super(new CoconutblockBlockModel());
	}

	@Override
	public RenderType getRenderType(CoconutblockTileEntity animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
		// The texture argument is ignored; the texture is looked up again from the animatable
		// through getTextureLocation, and buffer source and partial tick play no part.
		return RenderType.m_110473_(getTextureLocation(animatable));
	}
}
