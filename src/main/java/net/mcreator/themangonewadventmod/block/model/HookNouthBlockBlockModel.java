/*
 * Feeds GeckoLib the animation and geometry under the hook_north_block name for this block entity.
 * Each getter ignores its argument and returns a constant path.
 */
package net.mcreator.themangonewadventmod.block.model;

import net.mcreator.themangonewadventmod.block.entity.HookNouthBlockTileEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class HookNouthBlockBlockModel extends GeoModel<HookNouthBlockTileEntity> {
	/**
	 * The paths use hook_north_block rather than the class name's spelling, so the asset files
	 * must be named after these path strings.
	 */
	@Override
	public ResourceLocation getAnimationResource(HookNouthBlockTileEntity animatable) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/hook_north_block.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(HookNouthBlockTileEntity animatable) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/hook_north_block.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(HookNouthBlockTileEntity animatable) {
		return new ResourceLocation("the_mango_new_advent_mod", "textures/block/hook_block.png");
	}
}
