/*
 * Supplies GeckoLib with the same three coconut block files for the display item, so the item form
 * draws and animates like the placed block.
 */
package net.mcreator.themangonewadventmod.block.model;

import net.mcreator.themangonewadventmod.block.display.CoconutblockDisplayItem;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class CoconutblockDisplayModel extends GeoModel<CoconutblockDisplayItem> {
	@Override
	public ResourceLocation getAnimationResource(CoconutblockDisplayItem animatable) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/coconut_block.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(CoconutblockDisplayItem animatable) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/coconut_block.geo.json");
	}

	/**
	 * Whatever item is passed in, the texture path stays fixed and matches the one the block model
	 * returns.
	 */
	@Override
	public ResourceLocation getTextureResource(CoconutblockDisplayItem entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "textures/block/coconut_block.png");
	}
}
