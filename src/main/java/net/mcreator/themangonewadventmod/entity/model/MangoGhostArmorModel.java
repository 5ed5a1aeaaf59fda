/*
 * Points GeckoLib at the geometry, animation and texture files that render MangoGhostArmorEntity,
 * all in the the_mango_new_advent_mod namespace.
 */
package net.mcreator.themangonewadventmod.entity.model;

import net.mcreator.themangonewadventmod.entity.MangoGhostArmorEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model for the mango ghost armor; both resource files use the mango_ghost_armor base name.
 */
public class MangoGhostArmorModel extends GeoModel<MangoGhostArmorEntity> {
	/**
	 * The path is fixed, so every instance shares one animation file whatever its state.
	 */
	@Override
	public ResourceLocation getAnimationResource(MangoGhostArmorEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/mango_ghost_armor.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(MangoGhostArmorEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/mango_ghost_armor.geo.json");
	}

	/**
	 * The texture is the only per-entity part: getTexture() is read on each call, so a value of
	 * abc gives textures/entities/abc.png.
	 */
	@Override
	public ResourceLocation getTextureResource(MangoGhostArmorEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "textures/entities/" + entity.getTexture() + ".png");
	}
}
