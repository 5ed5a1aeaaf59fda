/*
 * Supplies the display item with the hook_wast_block animation and geometry and the shared
 * hook_block texture, matching the block model so both forms render alike.
 */
package net.mcreator.themangonewadventmod.block.model;

import net.mcreator.themangonewadventmod.block.display.HookWastBlockDisplayItem;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class HookWastBlockDisplayModel extends GeoModel<HookWastBlockDisplayItem> {
	@Override
	public ResourceLocation getAnimationResource(HookWastBlockDisplayItem animatable) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/hook_wast_block.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(HookWastBlockDisplayItem animatable) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/hook_wast_block.geo.json");
	}

	/**
	 * Every hook model here, block or display, returns this same texture path, so one image backs
	 * all ten.
	 */
	@Override
	public ResourceLocation getTextureResource(HookWastBlockDisplayItem entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "textures/block/hook_block.png");
	}
}
