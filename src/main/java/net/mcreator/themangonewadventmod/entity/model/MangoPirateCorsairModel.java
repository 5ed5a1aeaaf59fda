/*
 * Supplies GeckoLib with the geometry, animation and texture locations for
 * MangoPirateCorsairEntity in the the_mango_new_advent_mod namespace; only the texture is chosen
 * per entity.
 */
package net.mcreator.themangonewadventmod.entity.model;

import net.mcreator.themangonewadventmod.entity.MangoPirateCorsairEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model for the mango pirate corsair; both resource files use the mango_pirate_corsair base name.
 */
public class MangoPirateCorsairModel extends GeoModel<MangoPirateCorsairEntity> {
	@Override
	public ResourceLocation getAnimationResource(MangoPirateCorsairEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/mango_pirate_corsair.animation.json");
	}

	/**
	 * Returns the same geometry file whatever entity is passed in.
	 */
	@Override
	public ResourceLocation getModelResource(MangoPirateCorsairEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/mango_pirate_corsair.geo.json");
	}

	/**
	 * Reads getTexture() on every call and frames it as textures/entities/<value>.png, so
	 * mango_pirate_corsair resolves to textures/entities/mango_pirate_corsair.png.
	 */
	@Override
	public ResourceLocation getTextureResource(MangoPirateCorsairEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "textures/entities/" + entity.getTexture() + ".png");
	}
}
