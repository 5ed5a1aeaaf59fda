/*
 * Returns the hook_up_block animation and geometry and the hook_block texture for the display
 * item, the same three paths its block model gives.
 */
package net.mcreator.themangonewadventmod.block.model;

import net.mcreator.themangonewadventmod.block.display.HookUpBlockDisplayItem;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class HookUpBlockDisplayModel extends GeoModel<HookUpBlockDisplayItem> {
	@Override
	public ResourceLocation getAnimationResource(HookUpBlockDisplayItem animatable) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/hook_up_block.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(HookUpBlockDisplayItem animatable) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/hook_up_block.geo.json");
	}

	/**
	 * The texture is shared by all hook directions, so only the geometry and animation set the up
	 * variant apart.
	 */
	@Override
	public ResourceLocation getTextureResource(HookUpBlockDisplayItem entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "textures/block/hook_block.png");
	}
}
