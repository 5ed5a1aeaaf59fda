/*
 * Points GeckoLib at the geometry, animation and texture files that render MangoDFSDummyEntity,
 * all in the the_mango_new_advent_mod namespace.
 */
package net.mcreator.themangonewadventmod.entity.model;

import net.mcreator.themangonewadventmod.entity.MangoDFSDummyEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model for the mango dfs dummy; both resource files use the mango_dfs_dummy base name.
 */
public class MangoDFSDummyModel extends GeoModel<MangoDFSDummyEntity> {
	/**
	 * The path is fixed, so every instance shares one animation file whatever its state.
	 */
	@Override
	public ResourceLocation getAnimationResource(MangoDFSDummyEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/mango_dfs_dummy.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(MangoDFSDummyEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/mango_dfs_dummy.geo.json");
	}

	/**
	 * The texture is the only per-entity part: getTexture() is read on each call, so a value of
	 * abc gives textures/entities/abc.png.
	 */
	@Override
	public ResourceLocation getTextureResource(MangoDFSDummyEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "textures/entities/" + entity.getTexture() + ".png");
	}
}
