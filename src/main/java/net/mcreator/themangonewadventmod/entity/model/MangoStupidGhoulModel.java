/*
 * Resolves the geometry, animation and texture files GeckoLib needs for MangoStupidGhoulEntity in
 * the the_mango_new_advent_mod namespace; only the texture varies per instance.
 */
package net.mcreator.themangonewadventmod.entity.model;

import net.mcreator.themangonewadventmod.entity.MangoStupidGhoulEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model for the mango stupid ghoul; both resource files use the mango_stupid_ghoul base name.
 */
public class MangoStupidGhoulModel extends GeoModel<MangoStupidGhoulEntity> {
	@Override
	public ResourceLocation getAnimationResource(MangoStupidGhoulEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/mango_stupid_ghoul.animation.json");
	}

	/**
	 * Same geometry file for every instance, without reading the entity.
	 */
	@Override
	public ResourceLocation getModelResource(MangoStupidGhoulEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/mango_stupid_ghoul.geo.json");
	}

	/**
	 * Uses getTexture() fresh on each call and wraps it as textures/entities/<value>.png;
	 * mango_stupid_ghoul becomes textures/entities/mango_stupid_ghoul.png.
	 */
	@Override
	public ResourceLocation getTextureResource(MangoStupidGhoulEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "textures/entities/" + entity.getTexture() + ".png");
	}
}
