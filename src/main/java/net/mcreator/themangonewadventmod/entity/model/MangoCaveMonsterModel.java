/*
 * Points GeckoLib at the geometry, animation and texture files that render MangoCaveMonsterEntity,
 * all in the the_mango_new_advent_mod namespace.
 */
package net.mcreator.themangonewadventmod.entity.model;

import net.mcreator.themangonewadventmod.entity.MangoCaveMonsterEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model for the mango cave monster; both resource files use the mango_cave_monster base name.
 */
public class MangoCaveMonsterModel extends GeoModel<MangoCaveMonsterEntity> {
	/**
	 * The path is fixed, so every instance shares one animation file whatever its state.
	 */
	@Override
	public ResourceLocation getAnimationResource(MangoCaveMonsterEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/mango_cave_monster.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(MangoCaveMonsterEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/mango_cave_monster.geo.json");
	}

	/**
	 * The texture is the only per-entity part: getTexture() is read on each call, so a value of
	 * abc gives textures/entities/abc.png.
	 */
	@Override
	public ResourceLocation getTextureResource(MangoCaveMonsterEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "textures/entities/" + entity.getTexture() + ".png");
	}
}
