/*
 * Tells GeckoLib where to find the geometry, animation and texture of a MangoSwampWarriorEntity
 * under the_mango_new_advent_mod, where only the texture depends on the entity.
 */
package net.mcreator.themangonewadventmod.entity.model;

import net.mcreator.themangonewadventmod.entity.MangoSwampWarriorEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model for the mango swamp warrior; both resource files use the mango_swamp_warrior base name.
 */
public class MangoSwampWarriorModel extends GeoModel<MangoSwampWarriorEntity> {
	/**
	 * The entity is not read, so every instance shares this animation file.
	 */
	@Override
	public ResourceLocation getAnimationResource(MangoSwampWarriorEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/mango_swamp_warrior.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(MangoSwampWarriorEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/mango_swamp_warrior.geo.json");
	}

	/**
	 * Asks the entity for getTexture() on every request, so skins can vary; a value of
	 * mango_swamp_warrior yields textures/entities/mango_swamp_warrior.png.
	 */
	@Override
	public ResourceLocation getTextureResource(MangoSwampWarriorEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "textures/entities/" + entity.getTexture() + ".png");
	}
}
