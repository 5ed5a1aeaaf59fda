/*
 * Points GeckoLib at the geometry, animation and texture files that render
 * MangoCastleStrangeKnightEntity, all in the the_mango_new_advent_mod namespace.
 */
package net.mcreator.themangonewadventmod.entity.model;

import net.mcreator.themangonewadventmod.entity.MangoCastleStrangeKnightEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model for the mango castle strange knight; both resource files use the mango_castle_strange_knight base name.
 */
public class MangoCastleStrangeKnightModel extends GeoModel<MangoCastleStrangeKnightEntity> {
	/**
	 * The path is fixed, so every instance shares one animation file whatever its state.
	 */
	@Override
	public ResourceLocation getAnimationResource(MangoCastleStrangeKnightEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/mango_castle_strange_knight.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(MangoCastleStrangeKnightEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/mango_castle_strange_knight.geo.json");
	}

	/**
	 * The texture is the only per-entity part: getTexture() is read on each call, so a value of
	 * abc gives textures/entities/abc.png, and a null one gives textures/entities/null.png.
	 */
	@Override
	public ResourceLocation getTextureResource(MangoCastleStrangeKnightEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "textures/entities/" + entity.getTexture() + ".png");
	}
}
