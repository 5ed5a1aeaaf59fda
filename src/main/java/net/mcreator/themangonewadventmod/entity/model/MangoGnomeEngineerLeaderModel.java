/*
 * Supplies GeckoLib with the geometry, animation and texture locations for
 * MangoGnomeEngineerLeaderEntity in the the_mango_new_advent_mod namespace, where only the texture
 * depends on the entity.
 */
package net.mcreator.themangonewadventmod.entity.model;

import net.mcreator.themangonewadventmod.entity.MangoGnomeEngineerLeaderEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model for the mango gnome engineer leader; both resource files use the mango_gnome_engineer_leader base name.
 */
public class MangoGnomeEngineerLeaderModel extends GeoModel<MangoGnomeEngineerLeaderEntity> {
	@Override
	public ResourceLocation getAnimationResource(MangoGnomeEngineerLeaderEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/mango_gnome_engineer_leader.animation.json");
	}

	/**
	 * Returns the same geometry file for every instance, whatever entity is passed.
	 */
	@Override
	public ResourceLocation getModelResource(MangoGnomeEngineerLeaderEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/mango_gnome_engineer_leader.geo.json");
	}

	/**
	 * Reads getTexture() per call and wraps it as textures/entities/<value>.png, so
	 * mango_gnome_engineer_leader resolves to textures/entities/mango_gnome_engineer_leader.png.
	 */
	@Override
	public ResourceLocation getTextureResource(MangoGnomeEngineerLeaderEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "textures/entities/" + entity.getTexture() + ".png");
	}
}
