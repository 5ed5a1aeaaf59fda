/*
 * Supplies GeckoLib with the three resource locations for drawing a pirate barrel man: fixed
 * animation and geometry files, and a texture picked per entity.
 */
package net.mcreator.themangonewadventmod.entity.model;

import net.mcreator.themangonewadventmod.entity.PirateBarrelManEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model for the pirate barrel man; both resource files use the pirate_barrel_man base name.
 */
public class PirateBarrelManModel extends GeoModel<PirateBarrelManEntity> {
	@Override
	public ResourceLocation getAnimationResource(PirateBarrelManEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/pirate_barrel_man.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(PirateBarrelManEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/pirate_barrel_man.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(PirateBarrelManEntity entity) {
		// The texture name comes from the entity on each call, so instances may differ; a null
		// name would yield "null.png" through string concatenation.
		return new ResourceLocation("the_mango_new_advent_mod", "textures/entities/" + entity.getTexture() + ".png");
	}
}
