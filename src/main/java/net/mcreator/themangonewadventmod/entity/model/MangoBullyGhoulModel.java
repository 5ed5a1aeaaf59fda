/*
 * Points GeckoLib at the geometry, animation and texture files that render MangoBullyGhoulEntity,
 * all in the the_mango_new_advent_mod namespace.
 */
package net.mcreator.themangonewadventmod.entity.model;

import net.mcreator.themangonewadventmod.entity.MangoBullyGhoulEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model for the mango bully ghoul; both resource files use the mango_bully_ghoul base name.
 */
public class MangoBullyGhoulModel extends GeoModel<MangoBullyGhoulEntity> {
	/**
	 * The path is fixed, so every instance shares one animation file whatever its state.
	 */
	@Override
	public ResourceLocation getAnimationResource(MangoBullyGhoulEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/mango_bully_ghoul.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(MangoBullyGhoulEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/mango_bully_ghoul.geo.json");
	}

	/**
	 * The texture is the only per-entity part: getTexture() is read on each call, so a value of
	 * abc gives textures/entities/abc.png.
	 */
	@Override
	public ResourceLocation getTextureResource(MangoBullyGhoulEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "textures/entities/" + entity.getTexture() + ".png");
	}
}
