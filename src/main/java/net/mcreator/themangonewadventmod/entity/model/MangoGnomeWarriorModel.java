/*
 * Resolves the geometry, animation and texture files GeckoLib needs for MangoGnomeWarriorEntity in
 * the the_mango_new_advent_mod namespace, varying only the texture per entity.
 */
package net.mcreator.themangonewadventmod.entity.model;

import net.mcreator.themangonewadventmod.entity.MangoGnomeWarriorEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model for the mango gnome warrior; both resource files use the mango_gnome_warrior base name.
 */
public class MangoGnomeWarriorModel extends GeoModel<MangoGnomeWarriorEntity> {
	@Override
	public ResourceLocation getAnimationResource(MangoGnomeWarriorEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/mango_gnome_warrior.animation.json");
	}

	/**
	 * Returns one shared geometry file regardless of the entity passed in.
	 */
	@Override
	public ResourceLocation getModelResource(MangoGnomeWarriorEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/mango_gnome_warrior.geo.json");
	}

	/**
	 * Reads getTexture() per request, so each warrior can carry its own skin; a value of
	 * mango_gnome_warrior maps to textures/entities/mango_gnome_warrior.png.
	 */
	@Override
	public ResourceLocation getTextureResource(MangoGnomeWarriorEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "textures/entities/" + entity.getTexture() + ".png");
	}
}
