/*
 * Tells GeckoLib where the breeze's animation, geometry and texture files live, making a new
 * ResourceLocation each time.
 */
package net.mcreator.themangonewadventmod.entity.model;

import net.mcreator.themangonewadventmod.entity.BreezeEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model for the breeze; both resource files use the breeze base name.
 */
public class BreezeModel extends GeoModel<BreezeEntity> {
	@Override
	public ResourceLocation getAnimationResource(BreezeEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/breeze.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(BreezeEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/breeze.geo.json");
	}

	/**
	 * The texture tracks entity.getTexture() when called, so "breeze" gives
	 * textures/entities/breeze.png.
	 */
	@Override
	public ResourceLocation getTextureResource(BreezeEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "textures/entities/" + entity.getTexture() + ".png");
	}
}
