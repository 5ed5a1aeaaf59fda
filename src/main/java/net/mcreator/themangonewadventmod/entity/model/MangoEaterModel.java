/*
 * Provides GeckoLib with mango_eater geometry and animation for MangoEaterEntity and finds its
 * texture by the name the entity reports.
 */
package net.mcreator.themangonewadventmod.entity.model;

import net.mcreator.themangonewadventmod.entity.MangoEaterEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class MangoEaterModel extends GeoModel<MangoEaterEntity> {
	@Override
	public ResourceLocation getAnimationResource(MangoEaterEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/mango_eater.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(MangoEaterEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/mango_eater.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(MangoEaterEntity entity) {
		// A texture name of "mango_eater" maps to textures/entities/mango_eater.png in the mod's
		// namespace. A name with uppercase letters is not a valid resource path.
		return new ResourceLocation("the_mango_new_advent_mod", "textures/entities/" + entity.getTexture() + ".png");
	}
}
