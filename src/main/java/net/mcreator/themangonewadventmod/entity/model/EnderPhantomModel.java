/*
 * Points GeckoLib at the geometry, animation and texture files that render EnderPhantomEntity, all
 * in the the_mango_new_advent_mod namespace.
 */
package net.mcreator.themangonewadventmod.entity.model;

import net.mcreator.themangonewadventmod.entity.EnderPhantomEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model for the ender phantom; both resource files use the ender_phantom base name.
 */
public class EnderPhantomModel extends GeoModel<EnderPhantomEntity> {
	/**
	 * The path is fixed, so every instance shares one animation file whatever its state.
	 */
	@Override
	public ResourceLocation getAnimationResource(EnderPhantomEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/ender_phantom.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(EnderPhantomEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/ender_phantom.geo.json");
	}

	/**
	 * The texture is the only per-entity part: getTexture() is read on each call, so a value of
	 * abc gives textures/entities/abc.png.
	 */
	@Override
	public ResourceLocation getTextureResource(EnderPhantomEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "textures/entities/" + entity.getTexture() + ".png");
	}
}
