/*
 * Supplies GeckoLib with the tenna's fixed animation and geometry locations and a per-entity
 * texture location.
 */
package net.mcreator.themangonewadventmod.entity.model;

import net.mcreator.themangonewadventmod.entity.TennaEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model for the tenna; both resource files use the tenna base name.
 */
public class TennaModel extends GeoModel<TennaEntity> {
	@Override
	public ResourceLocation getAnimationResource(TennaEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/tenna.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(TennaEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/tenna.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(TennaEntity entity) {
		// The ".png" suffix is added here, so the entity's texture name is only the file stem; for
		// example, "tenna" gives textures/entities/tenna.png.
		return new ResourceLocation("the_mango_new_advent_mod", "textures/entities/" + entity.getTexture() + ".png");
	}
}
