/*
 * Points GeckoLib at the geometry, animation and texture files that render ExoSkeletonEntity, all
 * in the the_mango_new_advent_mod namespace.
 */
package net.mcreator.themangonewadventmod.entity.model;

import net.mcreator.themangonewadventmod.entity.ExoSkeletonEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model for the exo skeleton; both resource files use the exo_skeleton base name.
 */
public class ExoSkeletonModel extends GeoModel<ExoSkeletonEntity> {
	/**
	 * The path is fixed, so every instance shares one animation file whatever its state.
	 */
	@Override
	public ResourceLocation getAnimationResource(ExoSkeletonEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/exo_skeleton.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(ExoSkeletonEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/exo_skeleton.geo.json");
	}

	/**
	 * The texture is the only per-entity part: getTexture() is read on each call, so a value of
	 * abc gives textures/entities/abc.png.
	 */
	@Override
	public ResourceLocation getTextureResource(ExoSkeletonEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "textures/entities/" + entity.getTexture() + ".png");
	}
}
