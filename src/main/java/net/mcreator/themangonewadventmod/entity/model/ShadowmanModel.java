/*
 * Maps each shadowman to GeckoLib resources, with constant animation and geometry paths and a
 * texture path taken from the entity.
 */
package net.mcreator.themangonewadventmod.entity.model;

import net.mcreator.themangonewadventmod.entity.ShadowmanEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model for the shadowman; both resource files use the shadowman base name.
 */
public class ShadowmanModel extends GeoModel<ShadowmanEntity> {
	@Override
	public ResourceLocation getAnimationResource(ShadowmanEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/shadowman.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(ShadowmanEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/shadowman.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(ShadowmanEntity entity) {
		// A fresh location is built on every call rather than cached, so a changed texture name
		// shows on the next call.
		return new ResourceLocation("the_mango_new_advent_mod", "textures/entities/" + entity.getTexture() + ".png");
	}
}
