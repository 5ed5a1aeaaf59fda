/*
 * Points GeckoLib at the geometry, animation and texture files that render
 * ExpertMountaineerEntity, all in the the_mango_new_advent_mod namespace.
 */
package net.mcreator.themangonewadventmod.entity.model;

import net.mcreator.themangonewadventmod.entity.ExpertMountaineerEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model for the expert mountaineer; both resource files use the expert_mountaineer base name.
 */
public class ExpertMountaineerModel extends GeoModel<ExpertMountaineerEntity> {
	/**
	 * The path is fixed, so every instance shares one animation file whatever its state.
	 */
	@Override
	public ResourceLocation getAnimationResource(ExpertMountaineerEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/expert_mountaineer.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(ExpertMountaineerEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/expert_mountaineer.geo.json");
	}

	/**
	 * The texture is the only per-entity part: getTexture() is read on each call, so a value of
	 * abc gives textures/entities/abc.png, with .png appended here.
	 */
	@Override
	public ResourceLocation getTextureResource(ExpertMountaineerEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "textures/entities/" + entity.getTexture() + ".png");
	}
}
