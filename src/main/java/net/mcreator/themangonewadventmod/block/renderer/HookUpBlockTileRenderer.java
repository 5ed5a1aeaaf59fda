/*
 * Renders the upward hook block's tile entity using GeckoLib's block renderer and one
 * HookUpBlockBlockModel made in the constructor.
 */
package net.mcreator.themangonewadventmod.block.renderer;

import net.mcreator.themangonewadventmod.block.entity.HookUpBlockTileEntity;
import net.mcreator.themangonewadventmod.block.model.HookUpBlockBlockModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoBlockRenderer;

public class HookUpBlockTileRenderer extends GeoBlockRenderer<HookUpBlockTileEntity> {
	public HookUpBlockTileRenderer() {
		super(new HookUpBlockBlockModel());
	}

	@Override
	public RenderType getRenderType(HookUpBlockTileEntity animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
		// The render type depends only on getTextureLocation(animatable); the texture, buffer and
		// partial tick arguments are left unused.
		return RenderType.m_110473_(getTextureLocation(animatable));
	}
}
