/*
 * Tells GeckoLib to draw this block entity with the hook_up_block animation and geometry and the
 * shared hook_block texture, using constant paths.
 */
package net.mcreator.themangonewadventmod.block.model;

import net.mcreator.themangonewadventmod.block.entity.HookUpBlockTileEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class HookUpBlockBlockModel extends GeoModel<HookUpBlockTileEntity> {
	@Override
	public ResourceLocation getAnimationResource(HookUpBlockTileEntity animatable) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/hook_up_block.animation.json");
	}

	/**
	 * The geometry path points into the geo folder, while animations and textures live in their
	 * own folders of the same namespace.
	 */
	@Override
	public ResourceLocation getModelResource(HookUpBlockTileEntity animatable) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/hook_up_block.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(HookUpBlockTileEntity animatable) {
		return new ResourceLocation("the_mango_new_advent_mod", "textures/block/hook_block.png");
	}
}
