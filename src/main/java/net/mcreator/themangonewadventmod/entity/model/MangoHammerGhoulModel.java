/*
 * Resolves GeckoLib geometry, animation and texture files for MangoHammerGhoulEntity under
 * the_mango_new_advent_mod, with only the texture varying per instance.
 */
package net.mcreator.themangonewadventmod.entity.model;

import net.mcreator.themangonewadventmod.entity.MangoHammerGhoulEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model for the mango hammer ghoul; both resource files use the mango_hammer_ghoul base name.
 */
public class MangoHammerGhoulModel extends GeoModel<MangoHammerGhoulEntity> {
	@Override
	public ResourceLocation getAnimationResource(MangoHammerGhoulEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/mango_hammer_ghoul.animation.json");
	}

	/**
	 * Returns one geometry file for every instance, without reading the entity.
	 */
	@Override
	public ResourceLocation getModelResource(MangoHammerGhoulEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/mango_hammer_ghoul.geo.json");
	}

	/**
	 * Built from getTexture() on each request; a value of mango_hammer_ghoul gives
	 * textures/entities/mango_hammer_ghoul.png, and another value picks another skin.
	 */
	@Override
	public ResourceLocation getTextureResource(MangoHammerGhoulEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "textures/entities/" + entity.getTexture() + ".png");
	}
}
