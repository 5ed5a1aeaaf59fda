/*
 * Tells GeckoLib where to find the rag mango head spider's animation, geometry and texture; only
 * the texture path depends on the entity instance.
 */
package net.mcreator.themangonewadventmod.entity.model;

import net.mcreator.themangonewadventmod.entity.RagMangoHeadSpiderEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model for the rag mango head spider; both resource files use the rag_mango_head_spider base name.
 */
public class RagMangoHeadSpiderModel extends GeoModel<RagMangoHeadSpiderEntity> {
	@Override
	public ResourceLocation getAnimationResource(RagMangoHeadSpiderEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/rag_mango_head_spider.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(RagMangoHeadSpiderEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/rag_mango_head_spider.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(RagMangoHeadSpiderEntity entity) {
		// Each call builds a fresh location from entity.getTexture(), which must name a PNG under
		// textures/entities in this mod's namespace.
		return new ResourceLocation("the_mango_new_advent_mod", "textures/entities/" + entity.getTexture() + ".png");
	}
}
