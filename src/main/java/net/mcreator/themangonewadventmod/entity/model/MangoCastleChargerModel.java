/*
 * Points GeckoLib at the geometry, animation and texture files that render
 * MangoCastleChargerEntity, all in the the_mango_new_advent_mod namespace.
 */
package net.mcreator.themangonewadventmod.entity.model;

import net.mcreator.themangonewadventmod.entity.MangoCastleChargerEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model for the mango castle charger; both resource files use the mango_castle_charger base name.
 */
public class MangoCastleChargerModel extends GeoModel<MangoCastleChargerEntity> {
	/**
	 * The path is fixed, so every instance shares one animation file whatever its state.
	 */
	@Override
	public ResourceLocation getAnimationResource(MangoCastleChargerEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/mango_castle_charger.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(MangoCastleChargerEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/mango_castle_charger.geo.json");
	}

	/**
	 * The texture is the only per-entity part: getTexture() is read on each call, so a value of
	 * abc gives textures/entities/abc.png, with .png appended here.
	 */
	@Override
	public ResourceLocation getTextureResource(MangoCastleChargerEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "textures/entities/" + entity.getTexture() + ".png");
	}
}
