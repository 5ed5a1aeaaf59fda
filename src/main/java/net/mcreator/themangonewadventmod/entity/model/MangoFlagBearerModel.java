/*
 * Points GeckoLib at the geometry, animation and texture files that render MangoFlagBearerEntity,
 * all in the the_mango_new_advent_mod namespace.
 */
package net.mcreator.themangonewadventmod.entity.model;

import net.mcreator.themangonewadventmod.entity.MangoFlagBearerEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model for the mango flag bearer; both resource files use the mango_flag_bearer base name.
 */
public class MangoFlagBearerModel extends GeoModel<MangoFlagBearerEntity> {
	/**
	 * The path is fixed, so every instance shares one animation file whatever its state.
	 */
	@Override
	public ResourceLocation getAnimationResource(MangoFlagBearerEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/mango_flag_bearer.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(MangoFlagBearerEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/mango_flag_bearer.geo.json");
	}

	/**
	 * The texture is the only per-entity part: getTexture() is read on each call, so a value of
	 * abc gives textures/entities/abc.png.
	 */
	@Override
	public ResourceLocation getTextureResource(MangoFlagBearerEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "textures/entities/" + entity.getTexture() + ".png");
	}
}
