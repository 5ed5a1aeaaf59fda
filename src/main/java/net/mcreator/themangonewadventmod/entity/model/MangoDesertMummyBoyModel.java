/*
 * Points GeckoLib at the geometry, animation and texture files that render
 * MangoDesertMummyBoyEntity, all in the the_mango_new_advent_mod namespace.
 */
package net.mcreator.themangonewadventmod.entity.model;

import net.mcreator.themangonewadventmod.entity.MangoDesertMummyBoyEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model for the mango desert mummy boy; both resource files use the mango_desert_mummy_boy base name.
 */
public class MangoDesertMummyBoyModel extends GeoModel<MangoDesertMummyBoyEntity> {
	/**
	 * The path is fixed, so every instance shares one animation file whatever its state.
	 */
	@Override
	public ResourceLocation getAnimationResource(MangoDesertMummyBoyEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/mango_desert_mummy_boy.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(MangoDesertMummyBoyEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/mango_desert_mummy_boy.geo.json");
	}

	/**
	 * The texture is the only per-entity part: getTexture() is read on each call, so a value of
	 * abc gives textures/entities/abc.png, with .png appended here.
	 */
	@Override
	public ResourceLocation getTextureResource(MangoDesertMummyBoyEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "textures/entities/" + entity.getTexture() + ".png");
	}
}
