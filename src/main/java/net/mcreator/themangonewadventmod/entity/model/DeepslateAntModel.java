/*
 * Points GeckoLib at the geometry, animation and texture files that render DeepslateAntEntity, all
 * in the the_mango_new_advent_mod namespace.
 */
package net.mcreator.themangonewadventmod.entity.model;

import net.mcreator.themangonewadventmod.entity.DeepslateAntEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model for the deepslate ant; both resource files use the deepslate_ant base name.
 */
public class DeepslateAntModel extends GeoModel<DeepslateAntEntity> {
	/**
	 * The path is fixed, so every instance shares one animation file whatever its state.
	 */
	@Override
	public ResourceLocation getAnimationResource(DeepslateAntEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/deepslate_ant.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(DeepslateAntEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/deepslate_ant.geo.json");
	}

	/**
	 * The texture is the only per-entity part: getTexture() is read on each call, so a value of
	 * abc gives textures/entities/abc.png.
	 */
	@Override
	public ResourceLocation getTextureResource(DeepslateAntEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "textures/entities/" + entity.getTexture() + ".png");
	}
}
