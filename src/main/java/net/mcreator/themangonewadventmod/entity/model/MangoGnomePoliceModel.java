/*
 * Gives GeckoLib fixed geometry and animation locations for MangoGnomePoliceEntity and a texture
 * location that depends on each entity, all under the_mango_new_advent_mod.
 */
package net.mcreator.themangonewadventmod.entity.model;

import net.mcreator.themangonewadventmod.entity.MangoGnomePoliceEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model for the mango gnome police; both resource files use the mango_gnome_police base name.
 */
public class MangoGnomePoliceModel extends GeoModel<MangoGnomePoliceEntity> {
	/**
	 * The entity is not consulted, so one animation file serves every instance.
	 */
	@Override
	public ResourceLocation getAnimationResource(MangoGnomePoliceEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/mango_gnome_police.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(MangoGnomePoliceEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/mango_gnome_police.geo.json");
	}

	/**
	 * Appends getTexture() between textures/entities/ and .png on every call; mango_gnome_police
	 * resolves to textures/entities/mango_gnome_police.png.
	 */
	@Override
	public ResourceLocation getTextureResource(MangoGnomePoliceEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "textures/entities/" + entity.getTexture() + ".png");
	}
}
