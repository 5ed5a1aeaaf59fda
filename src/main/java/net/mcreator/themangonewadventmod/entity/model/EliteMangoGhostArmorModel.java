/*
 * Points GeckoLib at the geometry, animation and texture files that render
 * EliteMangoGhostArmorEntity, all in the the_mango_new_advent_mod namespace.
 */
package net.mcreator.themangonewadventmod.entity.model;

import net.mcreator.themangonewadventmod.entity.EliteMangoGhostArmorEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model for the elite mango ghost armor; both resource files use the elite_mango_ghost_armor base name.
 */
public class EliteMangoGhostArmorModel extends GeoModel<EliteMangoGhostArmorEntity> {
	/**
	 * The path is fixed, so every instance shares one animation file whatever its state.
	 */
	@Override
	public ResourceLocation getAnimationResource(EliteMangoGhostArmorEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/elite_mango_ghost_armor.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(EliteMangoGhostArmorEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/elite_mango_ghost_armor.geo.json");
	}

	/**
	 * The texture is the only per-entity part: getTexture() is read on each call, so a value of
	 * abc gives textures/entities/abc.png, and a null one gives textures/entities/null.png.
	 */
	@Override
	public ResourceLocation getTextureResource(EliteMangoGhostArmorEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "textures/entities/" + entity.getTexture() + ".png");
	}
}
