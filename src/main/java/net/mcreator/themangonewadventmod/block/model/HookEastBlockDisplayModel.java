/*
 * Gives the display item the same hook_east_block animation, geometry and texture paths as the
 * matching block model, so both render from one set of files.
 */
package net.mcreator.themangonewadventmod.block.model;

import net.mcreator.themangonewadventmod.block.display.HookEastBlockDisplayItem;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class HookEastBlockDisplayModel extends GeoModel<HookEastBlockDisplayItem> {
	@Override
	public ResourceLocation getAnimationResource(HookEastBlockDisplayItem animatable) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/hook_east_block.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(HookEastBlockDisplayItem animatable) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/hook_east_block.geo.json");
	}

	/**
	 * The hook_block texture is shared with every other hook model here, so only animation and
	 * geometry differ between directions.
	 */
	@Override
	public ResourceLocation getTextureResource(HookEastBlockDisplayItem entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "textures/block/hook_block.png");
	}
}
