/*
 * Gives GeckoLib the animation, geometry and texture locations for the copper gravity gloves item,
 * all under the the_mango_new_advent_mod namespace.
 */
package net.mcreator.themangonewadventmod.item.model;

import net.mcreator.themangonewadventmod.item.CopperGravityGlovesItem;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model for the copper gravity gloves item; the resource files use the copper_gravity_gloves base name.
 */
public class CopperGravityGlovesItemModel extends GeoModel<CopperGravityGlovesItem> {
	/**
	 * None of the three getters reads the animatable, so every gloves instance renders from the
	 * same three files. Renaming a file on disk needs the matching path changed here.
	 */
	@Override
	public ResourceLocation getAnimationResource(CopperGravityGlovesItem animatable) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/copper_gravity_gloves.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(CopperGravityGlovesItem animatable) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/copper_gravity_gloves.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(CopperGravityGlovesItem animatable) {
		return new ResourceLocation("the_mango_new_advent_mod", "textures/item/copper_gravity_gloves.png");
	}
}
