/*
 * Points GeckoLib at the geometry, animation and texture files that render
 * LongCastlemangoKnightEntity, all in the the_mango_new_advent_mod namespace.
 */
package net.mcreator.themangonewadventmod.entity.model;

import net.mcreator.themangonewadventmod.entity.LongCastlemangoKnightEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model for the long castlemango knight; both resource files use the long_castlemango_knight base name.
 */
public class LongCastlemangoKnightModel extends GeoModel<LongCastlemangoKnightEntity> {
	/**
	 * The path is fixed, so every instance shares one animation file whatever its state.
	 */
	@Override
	public ResourceLocation getAnimationResource(LongCastlemangoKnightEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/long_castlemango_knight.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(LongCastlemangoKnightEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/long_castlemango_knight.geo.json");
	}

	/**
	 * The texture is the only per-entity part: getTexture() is read on each call, so a value of
	 * abc gives textures/entities/abc.png, and a null one gives textures/entities/null.png.
	 */
	@Override
	public ResourceLocation getTextureResource(LongCastlemangoKnightEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "textures/entities/" + entity.getTexture() + ".png");
	}
}
