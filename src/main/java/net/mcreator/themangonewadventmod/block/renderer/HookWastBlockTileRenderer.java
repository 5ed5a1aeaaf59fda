/*
 * Renders the HookWast block's tile entity through GeckoLib's block renderer, with a
 * HookWastBlockBlockModel built once in the constructor.
 */
package net.mcreator.themangonewadventmod.block.renderer;

import net.mcreator.themangonewadventmod.block.entity.HookWastBlockTileEntity;
import net.mcreator.themangonewadventmod.block.model.HookWastBlockBlockModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.renderer.GeoBlockRenderer;

public class HookWastBlockTileRenderer extends GeoBlockRenderer<HookWastBlockTileEntity> {
	public HookWastBlockTileRenderer() {
		super(new HookWastBlockBlockModel());
	}

	@Override
	public RenderType getRenderType(HookWastBlockTileEntity animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
		// Uses the texture looked up from the animatable rather than the texture passed in; buffer
		// source and partial tick are not consulted.
		return RenderType.m_110473_(getTextureLocation(animatable));
	}
}
