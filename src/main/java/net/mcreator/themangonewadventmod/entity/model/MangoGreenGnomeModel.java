/*
 * Supplies GeckoLib with the geometry, animation and texture locations for MangoGreenGnomeEntity
 * in the the_mango_new_advent_mod namespace, with only the texture chosen per entity.
 */
package net.mcreator.themangonewadventmod.entity.model;

import net.mcreator.themangonewadventmod.entity.MangoGreenGnomeEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model for the mango green gnome; both resource files use the mango_green_gnome base name.
 */
public class MangoGreenGnomeModel extends GeoModel<MangoGreenGnomeEntity> {
	@Override
	public ResourceLocation getAnimationResource(MangoGreenGnomeEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/mango_green_gnome.animation.json");
	}

	/**
	 * The same geometry file is returned for every instance.
	 */
	@Override
	public ResourceLocation getModelResource(MangoGreenGnomeEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/mango_green_gnome.geo.json");
	}

	/**
	 * Asks the entity for getTexture() each time, so skins can differ between instances;
	 * mango_green_gnome resolves to textures/entities/mango_green_gnome.png.
	 */
	@Override
	public ResourceLocation getTextureResource(MangoGreenGnomeEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "textures/entities/" + entity.getTexture() + ".png");
	}
}
