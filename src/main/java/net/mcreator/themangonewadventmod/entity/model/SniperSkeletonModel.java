/*
 * Resolves the sniper skeleton's GeckoLib resources; only the texture location reads anything from
 * the entity.
 */
package net.mcreator.themangonewadventmod.entity.model;

import net.mcreator.themangonewadventmod.entity.SniperSkeletonEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model for the sniper skeleton; both resource files use the sniper_skeleton base name.
 */
public class SniperSkeletonModel extends GeoModel<SniperSkeletonEntity> {
	@Override
	public ResourceLocation getAnimationResource(SniperSkeletonEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/sniper_skeleton.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(SniperSkeletonEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/sniper_skeleton.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(SniperSkeletonEntity entity) {
		// With getTexture() returning "sniper_skeleton", this yields
		// the_mango_new_advent_mod:textures/entities/sniper_skeleton.png; because the namespace is
		// fixed, a texture from another namespace cannot be named here.
		return new ResourceLocation("the_mango_new_advent_mod", "textures/entities/" + entity.getTexture() + ".png");
	}
}
