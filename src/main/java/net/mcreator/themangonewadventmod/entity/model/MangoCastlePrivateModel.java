/*
 * Points GeckoLib at the geometry, animation and texture files that render
 * MangoCastlePrivateEntity, all in the the_mango_new_advent_mod namespace.
 */
package net.mcreator.themangonewadventmod.entity.model;

import net.mcreator.themangonewadventmod.entity.MangoCastlePrivateEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model for the mango castle private; both resource files use the mango_castle_private base name.
 */
public class MangoCastlePrivateModel extends GeoModel<MangoCastlePrivateEntity> {
	/**
	 * The path is fixed, so every instance shares one animation file whatever its state.
	 */
	@Override
	public ResourceLocation getAnimationResource(MangoCastlePrivateEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/mango_castle_private.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(MangoCastlePrivateEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/mango_castle_private.geo.json");
	}

	/**
	 * The texture is the only per-entity part: getTexture() is read on each call, so a value of
	 * abc gives textures/entities/abc.png, with .png appended here.
	 */
	@Override
	public ResourceLocation getTextureResource(MangoCastlePrivateEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "textures/entities/" + entity.getTexture() + ".png");
	}
}
