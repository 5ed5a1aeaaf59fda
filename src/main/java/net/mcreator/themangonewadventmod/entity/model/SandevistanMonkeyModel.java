/*
 * Resolves the sandevistan monkey's GeckoLib files: one animation and one geometry file for the
 * whole type, and a texture chosen per entity.
 */
package net.mcreator.themangonewadventmod.entity.model;

import net.mcreator.themangonewadventmod.entity.SandevistanMonkeyEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model for the sandevistan monkey; both resource files use the sandevistan_monkey base name.
 */
public class SandevistanMonkeyModel extends GeoModel<SandevistanMonkeyEntity> {
	@Override
	public ResourceLocation getAnimationResource(SandevistanMonkeyEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/sandevistan_monkey.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(SandevistanMonkeyEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/sandevistan_monkey.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(SandevistanMonkeyEntity entity) {
		// ResourceLocation checks the path's characters, so a texture name with uppercase letters
		// or spaces would throw when this location is built.
		return new ResourceLocation("the_mango_new_advent_mod", "textures/entities/" + entity.getTexture() + ".png");
	}
}
