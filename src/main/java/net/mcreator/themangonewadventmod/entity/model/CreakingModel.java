/*
 * Gives GeckoLib the creaking's animation, geometry and texture locations, creating each
 * ResourceLocation on every call.
 */
package net.mcreator.themangonewadventmod.entity.model;

import net.mcreator.themangonewadventmod.entity.CreakingEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model for the creaking; both resource files use the creaking base name.
 */
public class CreakingModel extends GeoModel<CreakingEntity> {
	@Override
	public ResourceLocation getAnimationResource(CreakingEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/creaking.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(CreakingEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/creaking.geo.json");
	}

	/**
	 * The texture tracks entity.getTexture() at call time, so "creaking" becomes
	 * textures/entities/creaking.png.
	 */
	@Override
	public ResourceLocation getTextureResource(CreakingEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "textures/entities/" + entity.getTexture() + ".png");
	}
}
