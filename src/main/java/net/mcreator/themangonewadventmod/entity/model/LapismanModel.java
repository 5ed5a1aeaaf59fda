/*
 * Supplies GeckoLib with fixed lapis_man geometry and animation for LapismanEntity, plus a texture
 * path that depends on the entity.
 */
package net.mcreator.themangonewadventmod.entity.model;

import net.mcreator.themangonewadventmod.entity.LapismanEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class LapismanModel extends GeoModel<LapismanEntity> {
	@Override
	public ResourceLocation getAnimationResource(LapismanEntity entity) {
		// The asset base name is lapis_man, with an underscore, unlike the class name Lapisman.
		// Both JSON paths depend on that exact spelling.
		return new ResourceLocation("the_mango_new_advent_mod", "animations/lapis_man.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(LapismanEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/lapis_man.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(LapismanEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "textures/entities/" + entity.getTexture() + ".png");
	}
}
