/*
 * Points GeckoLib at the geometry, animation and texture files that render
 * MangoGnomeCatcherEntity, all in the the_mango_new_advent_mod namespace.
 */
package net.mcreator.themangonewadventmod.entity.model;

import net.mcreator.themangonewadventmod.entity.MangoGnomeCatcherEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model for the mango gnome catcher; both resource files use the mango_gnome_catcher base name.
 */
public class MangoGnomeCatcherModel extends GeoModel<MangoGnomeCatcherEntity> {
	/**
	 * The path is fixed, so every instance shares one animation file whatever its state.
	 */
	@Override
	public ResourceLocation getAnimationResource(MangoGnomeCatcherEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/mango_gnome_catcher.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(MangoGnomeCatcherEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/mango_gnome_catcher.geo.json");
	}

	/**
	 * The texture is the only per-entity part: getTexture() is read on each call, so a value of
	 * abc gives textures/entities/abc.png, with .png appended here.
	 */
	@Override
	public ResourceLocation getTextureResource(MangoGnomeCatcherEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "textures/entities/" + entity.getTexture() + ".png");
	}
}
