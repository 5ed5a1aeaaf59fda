/*
 * Points GeckoLib at the geometry, animation and texture files that render GrabTestMobEntity, all
 * in the the_mango_new_advent_mod namespace.
 */
package net.mcreator.themangonewadventmod.entity.model;

import net.mcreator.themangonewadventmod.entity.GrabTestMobEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model for the grab test mob; both resource files use the grab_test_mob base name.
 */
public class GrabTestMobModel extends GeoModel<GrabTestMobEntity> {
	/**
	 * The path is fixed, so every instance shares one animation file whatever its state.
	 */
	@Override
	public ResourceLocation getAnimationResource(GrabTestMobEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/grab_test_mob.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(GrabTestMobEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/grab_test_mob.geo.json");
	}

	/**
	 * The texture is the only per-entity part: getTexture() is read on each call, so a value of
	 * abc gives textures/entities/abc.png.
	 */
	@Override
	public ResourceLocation getTextureResource(GrabTestMobEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "textures/entities/" + entity.getTexture() + ".png");
	}
}
