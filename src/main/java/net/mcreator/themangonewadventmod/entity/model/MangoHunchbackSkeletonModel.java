/*
 * Tells GeckoLib where to find the geometry, animation and texture of a
 * MangoHunchbackSkeletonEntity in the the_mango_new_advent_mod namespace; only the texture is
 * chosen per entity.
 */
package net.mcreator.themangonewadventmod.entity.model;

import net.mcreator.themangonewadventmod.entity.MangoHunchbackSkeletonEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model for the mango hunchback skeleton; both resource files use the mango_hunchback_skeleton base name.
 */
public class MangoHunchbackSkeletonModel extends GeoModel<MangoHunchbackSkeletonEntity> {
	/**
	 * Every instance shares this animation file, since the entity is not read.
	 */
	@Override
	public ResourceLocation getAnimationResource(MangoHunchbackSkeletonEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/mango_hunchback_skeleton.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(MangoHunchbackSkeletonEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/mango_hunchback_skeleton.geo.json");
	}

	/**
	 * Reads getTexture() on every call and frames it as textures/entities/<value>.png, so
	 * mango_hunchback_skeleton resolves to textures/entities/mango_hunchback_skeleton.png.
	 */
	@Override
	public ResourceLocation getTextureResource(MangoHunchbackSkeletonEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "textures/entities/" + entity.getTexture() + ".png");
	}
}
