/*
 * Points GeckoLib at the geometry, animation and texture files that render
 * LittleEnderPhantomEntity, all in the the_mango_new_advent_mod namespace.
 */
package net.mcreator.themangonewadventmod.entity.model;

import net.mcreator.themangonewadventmod.entity.LittleEnderPhantomEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model for the little ender phantom; both resource files use the little_ender_phantom base name.
 */
public class LittleEnderPhantomModel extends GeoModel<LittleEnderPhantomEntity> {
	/**
	 * The path is fixed, so every instance shares one animation file whatever its state.
	 */
	@Override
	public ResourceLocation getAnimationResource(LittleEnderPhantomEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/little_ender_phantom.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(LittleEnderPhantomEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/little_ender_phantom.geo.json");
	}

	/**
	 * The texture is the only per-entity part: getTexture() is read on each call, so a value of
	 * abc gives textures/entities/abc.png, with .png appended here.
	 */
	@Override
	public ResourceLocation getTextureResource(LittleEnderPhantomEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "textures/entities/" + entity.getTexture() + ".png");
	}
}
