/*
 * Resolves GeckoLib geometry, animation and texture for MangoSwampCrawlingEntity. The two JSON
 * paths are constant mango_swamp_crawling files, and the texture comes from the entity.
 */
package net.mcreator.themangonewadventmod.entity.model;

import net.mcreator.themangonewadventmod.entity.MangoSwampCrawlingEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class MangoSwampCrawlingModel extends GeoModel<MangoSwampCrawlingEntity> {
	@Override
	public ResourceLocation getAnimationResource(MangoSwampCrawlingEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/mango_swamp_crawling.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(MangoSwampCrawlingEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/mango_swamp_crawling.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(MangoSwampCrawlingEntity entity) {
		// Each call builds a fresh ResourceLocation from the current texture name, so a change in
		// that name takes effect on the next lookup.
		return new ResourceLocation("the_mango_new_advent_mod", "textures/entities/" + entity.getTexture() + ".png");
	}
}
