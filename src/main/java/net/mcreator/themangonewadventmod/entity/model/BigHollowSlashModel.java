/*
 * Supplies GeckoLib with the big hollow slash's animation, geometry and texture paths in the mod's
 * namespace, newly built on each request.
 */
package net.mcreator.themangonewadventmod.entity.model;

import net.mcreator.themangonewadventmod.entity.BigHollowSlashEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model for the big hollow slash; both resource files use the big_hollow_slash base name.
 */
public class BigHollowSlashModel extends GeoModel<BigHollowSlashEntity> {
	@Override
	public ResourceLocation getAnimationResource(BigHollowSlashEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/big_hollow_slash.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(BigHollowSlashEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/big_hollow_slash.geo.json");
	}

	/**
	 * The texture name comes from entity.getTexture() per call, so "big_hollow_slash" maps to
	 * textures/entities/big_hollow_slash.png.
	 */
	@Override
	public ResourceLocation getTextureResource(BigHollowSlashEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "textures/entities/" + entity.getTexture() + ".png");
	}
}
