/*
 * Resolves the geometry, animation and texture files GeckoLib needs for
 * MangoMadHunterCaptainEntity under the_mango_new_advent_mod; only the texture varies between
 * instances.
 */
package net.mcreator.themangonewadventmod.entity.model;

import net.mcreator.themangonewadventmod.entity.MangoMadHunterCaptainEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model for the mango mad hunter captain; both resource files use the mango_mad_hunter_captain base name.
 */
public class MangoMadHunterCaptainModel extends GeoModel<MangoMadHunterCaptainEntity> {
	@Override
	public ResourceLocation getAnimationResource(MangoMadHunterCaptainEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/mango_mad_hunter_captain.animation.json");
	}

	/**
	 * Returns one shared geometry file regardless of the entity.
	 */
	@Override
	public ResourceLocation getModelResource(MangoMadHunterCaptainEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/mango_mad_hunter_captain.geo.json");
	}

	/**
	 * Reads getTexture() per request and wraps it as textures/entities/<value>.png, so
	 * mango_mad_hunter_captain resolves to textures/entities/mango_mad_hunter_captain.png.
	 */
	@Override
	public ResourceLocation getTextureResource(MangoMadHunterCaptainEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "textures/entities/" + entity.getTexture() + ".png");
	}
}
