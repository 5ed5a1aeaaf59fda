/*
 * Tells GeckoLib where the geometry, animation and texture of a MangoMinerEntity live under
 * the_mango_new_advent_mod; only the texture is chosen per entity.
 */
package net.mcreator.themangonewadventmod.entity.model;

import net.mcreator.themangonewadventmod.entity.MangoMinerEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model for the mango miner; both resource files use the mango_miner base name.
 */
public class MangoMinerModel extends GeoModel<MangoMinerEntity> {
	/**
	 * Ignores the entity, so all instances share one animation file.
	 */
	@Override
	public ResourceLocation getAnimationResource(MangoMinerEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/mango_miner.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(MangoMinerEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/mango_miner.geo.json");
	}

	/**
	 * Reads getTexture() each time it is asked, so a value of mango_miner resolves to
	 * textures/entities/mango_miner.png.
	 */
	@Override
	public ResourceLocation getTextureResource(MangoMinerEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "textures/entities/" + entity.getTexture() + ".png");
	}
}
