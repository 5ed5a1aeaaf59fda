/*
 * Mirrors the block model for the display item by returning the same hook_north_block animation
 * and geometry paths plus the shared hook_block texture, so item and block render from the same
 * files.
 */
package net.mcreator.themangonewadventmod.block.model;

import net.mcreator.themangonewadventmod.block.display.HookNouthBlockDisplayItem;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class HookNouthBlockDisplayModel extends GeoModel<HookNouthBlockDisplayItem> {
	@Override
	public ResourceLocation getAnimationResource(HookNouthBlockDisplayItem animatable) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/hook_north_block.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(HookNouthBlockDisplayItem animatable) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/hook_north_block.geo.json");
	}

	/**
	 * A change to any path here should be matched in the block model, or the item and the placed
	 * block will diverge.
	 */
	@Override
	public ResourceLocation getTextureResource(HookNouthBlockDisplayItem entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "textures/block/hook_block.png");
	}
}
