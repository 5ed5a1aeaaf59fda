/*
 * Supplies GeckoLib with the scarab's animation, geometry and texture locations, the last of which
 * depends on the entity.
 */
package net.mcreator.themangonewadventmod.entity.model;

import net.mcreator.themangonewadventmod.entity.ScarabEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model for the scarab; both resource files use the scarab base name.
 */
public class ScarabModel extends GeoModel<ScarabEntity> {
	@Override
	public ResourceLocation getAnimationResource(ScarabEntity entity) {
		// Fixed path: every scarab reads from the same scarab.animation.json whatever its state.
		return new ResourceLocation("the_mango_new_advent_mod", "animations/scarab.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(ScarabEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/scarab.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(ScarabEntity entity) {
		// The entity's getTexture() result becomes the file stem under textures/entities.
		return new ResourceLocation("the_mango_new_advent_mod", "textures/entities/" + entity.getTexture() + ".png");
	}
}
