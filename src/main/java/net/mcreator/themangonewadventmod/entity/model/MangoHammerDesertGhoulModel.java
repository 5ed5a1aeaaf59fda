/*
 * Points GeckoLib at the geometry, animation and texture of MangoHammerDesertGhoulEntity in the
 * the_mango_new_advent_mod namespace; the first two are fixed, the texture depends on the entity.
 */
package net.mcreator.themangonewadventmod.entity.model;

import net.mcreator.themangonewadventmod.entity.MangoHammerDesertGhoulEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model for the mango hammer desert ghoul; both resource files use the mango_hammer_desert_ghoul base name.
 */
public class MangoHammerDesertGhoulModel extends GeoModel<MangoHammerDesertGhoulEntity> {
	/**
	 * The entity argument is unused, so all instances share one animation file.
	 */
	@Override
	public ResourceLocation getAnimationResource(MangoHammerDesertGhoulEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/mango_hammer_desert_ghoul.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(MangoHammerDesertGhoulEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/mango_hammer_desert_ghoul.geo.json");
	}

	/**
	 * Wraps the current getTexture() value as textures/entities/<value>.png on every call;
	 * mango_hammer_desert_ghoul becomes textures/entities/mango_hammer_desert_ghoul.png.
	 */
	@Override
	public ResourceLocation getTextureResource(MangoHammerDesertGhoulEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "textures/entities/" + entity.getTexture() + ".png");
	}
}
