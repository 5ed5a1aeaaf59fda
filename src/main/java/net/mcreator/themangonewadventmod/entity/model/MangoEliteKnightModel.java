/*
 * Points GeckoLib at the geometry, animation and texture files that render MangoEliteKnightEntity,
 * all in the the_mango_new_advent_mod namespace.
 */
package net.mcreator.themangonewadventmod.entity.model;

import net.mcreator.themangonewadventmod.entity.MangoEliteKnightEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model for the mango elite knight; both resource files use the mango_elite_knight base name.
 */
public class MangoEliteKnightModel extends GeoModel<MangoEliteKnightEntity> {
	/**
	 * The path is fixed, so every instance shares one animation file whatever its state.
	 */
	@Override
	public ResourceLocation getAnimationResource(MangoEliteKnightEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/mango_elite_knight.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(MangoEliteKnightEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/mango_elite_knight.geo.json");
	}

	/**
	 * The texture is the only per-entity part: getTexture() is read on each call, so a value of
	 * abc gives textures/entities/abc.png.
	 */
	@Override
	public ResourceLocation getTextureResource(MangoEliteKnightEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "textures/entities/" + entity.getTexture() + ".png");
	}
}
