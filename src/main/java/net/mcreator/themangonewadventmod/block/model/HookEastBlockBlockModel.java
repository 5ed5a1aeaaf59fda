/*
 * Points GeckoLib at the hook_east_block animation and geometry for this block entity, returning
 * fixed paths regardless of the instance passed in.
 */
package net.mcreator.themangonewadventmod.block.model;

import net.mcreator.themangonewadventmod.block.entity.HookEastBlockTileEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class HookEastBlockBlockModel extends GeoModel<HookEastBlockTileEntity> {
	@Override
	public ResourceLocation getAnimationResource(HookEastBlockTileEntity animatable) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/hook_east_block.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(HookEastBlockTileEntity animatable) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/hook_east_block.geo.json");
	}

	/**
	 * This is the shared hook_block image that every hook model in this package returns, so
	 * editing it changes all hook directions at once.
	 */
	@Override
	public ResourceLocation getTextureResource(HookEastBlockTileEntity animatable) {
		return new ResourceLocation("the_mango_new_advent_mod", "textures/block/hook_block.png");
	}
}
