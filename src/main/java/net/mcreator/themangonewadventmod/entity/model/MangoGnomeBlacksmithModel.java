/*
 * Points GeckoLib at the geometry, animation and texture files that render
 * MangoGnomeBlacksmithEntity, all in the the_mango_new_advent_mod namespace.
 */
package net.mcreator.themangonewadventmod.entity.model;

import net.mcreator.themangonewadventmod.entity.MangoGnomeBlacksmithEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model for the mango gnome blacksmith; both resource files use the mango_gnome_blacksmith base name.
 */
public class MangoGnomeBlacksmithModel extends GeoModel<MangoGnomeBlacksmithEntity> {
	/**
	 * The path is fixed, so every instance shares one animation file whatever its state.
	 */
	@Override
	public ResourceLocation getAnimationResource(MangoGnomeBlacksmithEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/mango_gnome_blacksmith.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(MangoGnomeBlacksmithEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/mango_gnome_blacksmith.geo.json");
	}

	/**
	 * The texture is the only per-entity part: getTexture() is read on each call, so a value of
	 * abc gives textures/entities/abc.png, with .png appended here.
	 */
	@Override
	public ResourceLocation getTextureResource(MangoGnomeBlacksmithEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "textures/entities/" + entity.getTexture() + ".png");
	}
}
