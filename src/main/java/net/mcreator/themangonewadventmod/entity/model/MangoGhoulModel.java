/*
 * Points GeckoLib at the geometry, animation and texture files that render MangoGhoulEntity, all
 * in the the_mango_new_advent_mod namespace.
 */
package net.mcreator.themangonewadventmod.entity.model;

import net.mcreator.themangonewadventmod.entity.MangoGhoulEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model for the mango ghoul; both resource files use the mango_ghoul base name.
 */
public class MangoGhoulModel extends GeoModel<MangoGhoulEntity> {
	/**
	 * The path is fixed, so every instance shares one animation file whatever its state.
	 */
	@Override
	public ResourceLocation getAnimationResource(MangoGhoulEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/mango_ghoul.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(MangoGhoulEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/mango_ghoul.geo.json");
	}

	/**
	 * The texture is the only per-entity part: getTexture() is read on each call, so a value of
	 * abc gives textures/entities/abc.png.
	 */
	@Override
	public ResourceLocation getTextureResource(MangoGhoulEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "textures/entities/" + entity.getTexture() + ".png");
	}
}
