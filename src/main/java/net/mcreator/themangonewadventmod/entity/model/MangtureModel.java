/*
 * Supplies GeckoLib with the geometry, animation and texture locations for MangtureEntity in the
 * the_mango_new_advent_mod namespace, choosing only the texture per entity.
 */
package net.mcreator.themangonewadventmod.entity.model;

import net.mcreator.themangonewadventmod.entity.MangtureEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model for the mangture; both resource files use the mangture base name.
 */
public class MangtureModel extends GeoModel<MangtureEntity> {
	@Override
	public ResourceLocation getAnimationResource(MangtureEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/mangture.animation.json");
	}

	/**
	 * One geometry file is returned for every instance.
	 */
	@Override
	public ResourceLocation getModelResource(MangtureEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/mangture.geo.json");
	}

	/**
	 * Reads getTexture() on each call and frames it as textures/entities/<value>.png, so mangture
	 * resolves to textures/entities/mangture.png.
	 */
	@Override
	public ResourceLocation getTextureResource(MangtureEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "textures/entities/" + entity.getTexture() + ".png");
	}
}
