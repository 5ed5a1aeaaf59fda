/*
 * Supplies GeckoLib with the assets for GnomeBladeEffectEntity: a fixed geometry file, a fixed
 * animation file, and a texture path built from the entity's own texture name.
 */
package net.mcreator.themangonewadventmod.entity.model;

import net.mcreator.themangonewadventmod.entity.GnomeBladeEffectEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class GnomeBladeEffectModel extends GeoModel<GnomeBladeEffectEntity> {
	@Override
	public ResourceLocation getAnimationResource(GnomeBladeEffectEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/gnome_blade_effect.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(GnomeBladeEffectEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/gnome_blade_effect.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(GnomeBladeEffectEntity entity) {
		// If getTexture() returns "blade", this resolves to textures/entities/blade.png, so the
		// name must use only characters a resource path allows.
		return new ResourceLocation("the_mango_new_advent_mod", "textures/entities/" + entity.getTexture() + ".png");
	}
}
