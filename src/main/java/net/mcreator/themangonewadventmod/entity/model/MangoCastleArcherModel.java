/*
 * Points GeckoLib at the geometry, animation and texture files that render
 * MangoCastleArcherEntity, all in the the_mango_new_advent_mod namespace.
 */
package net.mcreator.themangonewadventmod.entity.model;

import net.mcreator.themangonewadventmod.entity.MangoCastleArcherEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model for the mango castle archer; both resource files use the mango_castle_archer base name.
 */
public class MangoCastleArcherModel extends GeoModel<MangoCastleArcherEntity> {
	/**
	 * The path is fixed, so every instance shares one animation file whatever its state.
	 */
	@Override
	public ResourceLocation getAnimationResource(MangoCastleArcherEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/mango_castle_archer.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(MangoCastleArcherEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/mango_castle_archer.geo.json");
	}

	/**
	 * The texture is the only per-entity part: getTexture() is read on each call, so a value of
	 * abc gives textures/entities/abc.png, with .png appended here.
	 */
	@Override
	public ResourceLocation getTextureResource(MangoCastleArcherEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "textures/entities/" + entity.getTexture() + ".png");
	}
}
