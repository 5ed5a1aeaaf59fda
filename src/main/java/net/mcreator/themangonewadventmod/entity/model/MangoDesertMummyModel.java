/*
 * Points GeckoLib at the geometry, animation and texture files that render MangoDesertMummyEntity,
 * all in the the_mango_new_advent_mod namespace.
 */
package net.mcreator.themangonewadventmod.entity.model;

import net.mcreator.themangonewadventmod.entity.MangoDesertMummyEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model for the mango desert mummy; both resource files use the mango_desert_mummy base name.
 */
public class MangoDesertMummyModel extends GeoModel<MangoDesertMummyEntity> {
	/**
	 * The path is fixed, so every instance shares one animation file whatever its state.
	 */
	@Override
	public ResourceLocation getAnimationResource(MangoDesertMummyEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/mango_desert_mummy.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(MangoDesertMummyEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/mango_desert_mummy.geo.json");
	}

	/**
	 * The texture is the only per-entity part: getTexture() is read on each call, so a value of
	 * abc gives textures/entities/abc.png.
	 */
	@Override
	public ResourceLocation getTextureResource(MangoDesertMummyEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "textures/entities/" + entity.getTexture() + ".png");
	}
}
