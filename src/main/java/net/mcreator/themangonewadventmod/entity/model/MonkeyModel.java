/*
 * Points GeckoLib at the geometry, animation and texture of a MonkeyEntity under
 * the_mango_new_advent_mod; only the texture is picked per entity.
 */
package net.mcreator.themangonewadventmod.entity.model;

import net.mcreator.themangonewadventmod.entity.MonkeyEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model for the monkey; both resource files use the monkey base name.
 */
public class MonkeyModel extends GeoModel<MonkeyEntity> {
	/**
	 * The entity is unused, so all instances share one animation file.
	 */
	@Override
	public ResourceLocation getAnimationResource(MonkeyEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/monkey.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(MonkeyEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/monkey.geo.json");
	}

	/**
	 * Reads getTexture() per call, so a value of monkey yields textures/entities/monkey.png and
	 * another value picks another skin.
	 */
	@Override
	public ResourceLocation getTextureResource(MonkeyEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "textures/entities/" + entity.getTexture() + ".png");
	}
}
