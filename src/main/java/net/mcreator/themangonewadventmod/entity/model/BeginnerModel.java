/*
 * Gives GeckoLib the beginner's animation, geometry and texture locations, creating each
 * ResourceLocation anew per call.
 */
package net.mcreator.themangonewadventmod.entity.model;

import net.mcreator.themangonewadventmod.entity.BeginnerEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model for the beginner; both resource files use the beginner base name.
 */
public class BeginnerModel extends GeoModel<BeginnerEntity> {
	@Override
	public ResourceLocation getAnimationResource(BeginnerEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/beginner.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(BeginnerEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/beginner.geo.json");
	}

	/**
	 * The texture is whatever entity.getTexture() returns now, so "beginner" becomes
	 * textures/entities/beginner.png.
	 */
	@Override
	public ResourceLocation getTextureResource(BeginnerEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "textures/entities/" + entity.getTexture() + ".png");
	}
}
