/*
 * Gives GeckoLib fixed animation, geometry and texture locations for the mango medi gun, all under
 * the the_mango_new_advent_mod namespace.
 */
package net.mcreator.themangonewadventmod.item.model;

import net.mcreator.themangonewadventmod.item.MangoMediGunItem;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model for the mango medi gun item; the resource files use the mango_medi_gun base name.
 */
public class MangoMediGunItemModel extends GeoModel<MangoMediGunItem> {
	/**
	 * The animatable argument is never read, so every medi gun instance shares these files, and a
	 * renamed resource needs its path updated here.
	 */
	@Override
	public ResourceLocation getAnimationResource(MangoMediGunItem animatable) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/mango_medi_gun.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(MangoMediGunItem animatable) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/mango_medi_gun.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(MangoMediGunItem animatable) {
		return new ResourceLocation("the_mango_new_advent_mod", "textures/item/mango_medi_gun.png");
	}
}
