/*
 * Supplies GeckoLib with the geometry, animation and texture locations for MonkeyPikerEntity in
 * the the_mango_new_advent_mod namespace, where only the texture depends on the entity.
 */
package net.mcreator.themangonewadventmod.entity.model;

import net.mcreator.themangonewadventmod.entity.MonkeyPikerEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model for the monkey piker; both resource files use the monkey_piker base name.
 */
public class MonkeyPikerModel extends GeoModel<MonkeyPikerEntity> {
	@Override
	public ResourceLocation getAnimationResource(MonkeyPikerEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/monkey_piker.animation.json");
	}

	/**
	 * Same geometry file for every instance; the entity is not consulted.
	 */
	@Override
	public ResourceLocation getModelResource(MonkeyPikerEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/monkey_piker.geo.json");
	}

	/**
	 * The path is rebuilt from getTexture() on each request; monkey_piker becomes
	 * textures/entities/monkey_piker.png.
	 */
	@Override
	public ResourceLocation getTextureResource(MonkeyPikerEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "textures/entities/" + entity.getTexture() + ".png");
	}
}
