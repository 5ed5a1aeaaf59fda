/*
 * Points GeckoLib at the geometry, animation and texture files that render
 * MangoAmethystHostEntity, all in the the_mango_new_advent_mod namespace.
 */
package net.mcreator.themangonewadventmod.entity.model;

import net.mcreator.themangonewadventmod.entity.MangoAmethystHostEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model for the mango amethyst host; both resource files use the mango_amethyst_host base name.
 */
public class MangoAmethystHostModel extends GeoModel<MangoAmethystHostEntity> {
	/**
	 * The path is fixed, so every instance shares one animation file whatever its state.
	 */
	@Override
	public ResourceLocation getAnimationResource(MangoAmethystHostEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/mango_amethyst_host.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(MangoAmethystHostEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/mango_amethyst_host.geo.json");
	}

	/**
	 * The texture is the only per-entity part: getTexture() is read on each call, so a value of
	 * abc gives textures/entities/abc.png, with .png appended here.
	 */
	@Override
	public ResourceLocation getTextureResource(MangoAmethystHostEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "textures/entities/" + entity.getTexture() + ".png");
	}
}
