/*
 * Gives GeckoLib the skeleton huntsman's animation and geometry files, shared by the whole type,
 * and a texture named by each entity.
 */
package net.mcreator.themangonewadventmod.entity.model;

import net.mcreator.themangonewadventmod.entity.SkeletonHuntsmanEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model for the skeleton huntsman; both resource files use the skeleton_huntsman base name.
 */
public class SkeletonHuntsmanModel extends GeoModel<SkeletonHuntsmanEntity> {
	@Override
	public ResourceLocation getAnimationResource(SkeletonHuntsmanEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/skeleton_huntsman.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(SkeletonHuntsmanEntity entity) {
		// This path must match a file under geo in the mod's assets for the location to resolve to
		// anything.
		return new ResourceLocation("the_mango_new_advent_mod", "geo/skeleton_huntsman.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(SkeletonHuntsmanEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "textures/entities/" + entity.getTexture() + ".png");
	}
}
