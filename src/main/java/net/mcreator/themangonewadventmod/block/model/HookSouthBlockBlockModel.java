/*
 * Maps this block entity to the hook_south_block animation and geometry files and to the shared
 * hook_block texture, all as fixed paths in the mod's namespace.
 */
package net.mcreator.themangonewadventmod.block.model;

import net.mcreator.themangonewadventmod.block.entity.HookSouthBlockTileEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class HookSouthBlockBlockModel extends GeoModel<HookSouthBlockTileEntity> {
	/**
	 * The argument is not consulted, so every instance plays from the same animation file
	 * regardless of its state.
	 */
	@Override
	public ResourceLocation getAnimationResource(HookSouthBlockTileEntity animatable) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/hook_south_block.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(HookSouthBlockTileEntity animatable) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/hook_south_block.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(HookSouthBlockTileEntity animatable) {
		return new ResourceLocation("the_mango_new_advent_mod", "textures/block/hook_block.png");
	}
}
