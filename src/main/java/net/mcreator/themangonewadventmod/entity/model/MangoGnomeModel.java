/*
 * Tells GeckoLib where the geometry, animation and texture of a MangoGnomeEntity live in the
 * the_mango_new_advent_mod namespace; only the texture is picked per entity.
 */
package net.mcreator.themangonewadventmod.entity.model;

import net.mcreator.themangonewadventmod.entity.MangoGnomeEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model for the mango gnome; both resource files use the mango_gnome base name.
 */
public class MangoGnomeModel extends GeoModel<MangoGnomeEntity> {
	@Override
	public ResourceLocation getAnimationResource(MangoGnomeEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/mango_gnome.animation.json");
	}

	/**
	 * Same geometry file for every instance; the entity is not read.
	 */
	@Override
	public ResourceLocation getModelResource(MangoGnomeEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/mango_gnome.geo.json");
	}

	/**
	 * Builds the path from getTexture() each time it is asked, so a value of mango_gnome gives
	 * textures/entities/mango_gnome.png.
	 */
	@Override
	public ResourceLocation getTextureResource(MangoGnomeEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "textures/entities/" + entity.getTexture() + ".png");
	}
}
