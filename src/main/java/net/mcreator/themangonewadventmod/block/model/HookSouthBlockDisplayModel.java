/*
 * Returns the same hook_south_block animation and geometry and the hook_block texture for the
 * display item as the block model does, keeping the item's look in step with the placed block.
 */
package net.mcreator.themangonewadventmod.block.model;

import net.mcreator.themangonewadventmod.block.display.HookSouthBlockDisplayItem;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class HookSouthBlockDisplayModel extends GeoModel<HookSouthBlockDisplayItem> {
	@Override
	public ResourceLocation getAnimationResource(HookSouthBlockDisplayItem animatable) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/hook_south_block.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(HookSouthBlockDisplayItem animatable) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/hook_south_block.geo.json");
	}

	/**
	 * Like the other getters, this ignores the item passed in, so the texture cannot vary per
	 * stack.
	 */
	@Override
	public ResourceLocation getTextureResource(HookSouthBlockDisplayItem entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "textures/block/hook_block.png");
	}
}
