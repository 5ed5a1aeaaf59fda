/*
 * Supplies GeckoLib with the geometry, animation and texture locations for MangoKiwiBirdEntity
 * under the_mango_new_advent_mod, where only the texture depends on the entity.
 */
package net.mcreator.themangonewadventmod.entity.model;

import net.mcreator.themangonewadventmod.entity.MangoKiwiBirdEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model for the mango kiwi bird; both resource files use the mango_kiwi_bird base name.
 */
public class MangoKiwiBirdModel extends GeoModel<MangoKiwiBirdEntity> {
	@Override
	public ResourceLocation getAnimationResource(MangoKiwiBirdEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/mango_kiwi_bird.animation.json");
	}

	/**
	 * Same geometry file for every instance, whatever entity is passed.
	 */
	@Override
	public ResourceLocation getModelResource(MangoKiwiBirdEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/mango_kiwi_bird.geo.json");
	}

	/**
	 * Uses getTexture() fresh on each call, so a value of mango_kiwi_bird yields
	 * textures/entities/mango_kiwi_bird.png.
	 */
	@Override
	public ResourceLocation getTextureResource(MangoKiwiBirdEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "textures/entities/" + entity.getTexture() + ".png");
	}
}
