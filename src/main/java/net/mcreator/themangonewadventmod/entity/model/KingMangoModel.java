/*
 * Points GeckoLib at the geometry, animation and texture files that render KingMangoEntity, all in
 * the the_mango_new_advent_mod namespace.
 */
package net.mcreator.themangonewadventmod.entity.model;

import net.mcreator.themangonewadventmod.entity.KingMangoEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model for the king mango; both resource files use the king_mango base name.
 */
public class KingMangoModel extends GeoModel<KingMangoEntity> {
	/**
	 * The path is fixed, so every instance shares one animation file whatever its state.
	 */
	@Override
	public ResourceLocation getAnimationResource(KingMangoEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/king_mango.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(KingMangoEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/king_mango.geo.json");
	}

	/**
	 * The texture is the only per-entity part: getTexture() is read on each call, so a value of
	 * abc gives textures/entities/abc.png.
	 */
	@Override
	public ResourceLocation getTextureResource(KingMangoEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "textures/entities/" + entity.getTexture() + ".png");
	}
}
