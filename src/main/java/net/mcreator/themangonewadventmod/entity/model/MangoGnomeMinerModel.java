/*
 * Resolves the GeckoLib geometry, animation and texture files for MangoGnomeMinerEntity within the
 * the_mango_new_advent_mod namespace; the texture alone varies by instance.
 */
package net.mcreator.themangonewadventmod.entity.model;

import net.mcreator.themangonewadventmod.entity.MangoGnomeMinerEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model for the mango gnome miner; both resource files use the mango_gnome_miner base name.
 */
public class MangoGnomeMinerModel extends GeoModel<MangoGnomeMinerEntity> {
	/**
	 * Ignores the entity, so all miners share one animation file.
	 */
	@Override
	public ResourceLocation getAnimationResource(MangoGnomeMinerEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/mango_gnome_miner.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(MangoGnomeMinerEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/mango_gnome_miner.geo.json");
	}

	/**
	 * The texture name comes from getTexture() on each call; for example mango_gnome_miner becomes
	 * textures/entities/mango_gnome_miner.png.
	 */
	@Override
	public ResourceLocation getTextureResource(MangoGnomeMinerEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "textures/entities/" + entity.getTexture() + ".png");
	}
}
