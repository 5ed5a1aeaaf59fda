/*
 * Supplies GeckoLib with the crawling mango ghoul's animation, geometry and texture paths, each as
 * a newly built ResourceLocation.
 */
package net.mcreator.themangonewadventmod.entity.model;

import net.mcreator.themangonewadventmod.entity.CrawlingMangoGhoulEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model for the crawling mango ghoul; both resource files use the crawling_mango_ghoul base name.
 */
public class CrawlingMangoGhoulModel extends GeoModel<CrawlingMangoGhoulEntity> {
	@Override
	public ResourceLocation getAnimationResource(CrawlingMangoGhoulEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/crawling_mango_ghoul.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(CrawlingMangoGhoulEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/crawling_mango_ghoul.geo.json");
	}

	/**
	 * The texture name is read from entity.getTexture() each time, so "crawling_mango_ghoul" maps
	 * to textures/entities/crawling_mango_ghoul.png.
	 */
	@Override
	public ResourceLocation getTextureResource(CrawlingMangoGhoulEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "textures/entities/" + entity.getTexture() + ".png");
	}
}
