/*
 * Supplies GeckoLib with the geometry, animation and texture locations for
 * MangoMadHuntersCrossbowManEntity in the the_mango_new_advent_mod namespace; the geometry and
 * animation are fixed, the texture per entity.
 */
package net.mcreator.themangonewadventmod.entity.model;

import net.mcreator.themangonewadventmod.entity.MangoMadHuntersCrossbowManEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model for the mango mad hunters crossbow man; both resource files use the mango_mad_hunters_crossbow_man base name.
 */
public class MangoMadHuntersCrossbowManModel extends GeoModel<MangoMadHuntersCrossbowManEntity> {
	@Override
	public ResourceLocation getAnimationResource(MangoMadHuntersCrossbowManEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/mango_mad_hunters_crossbow_man.animation.json");
	}

	/**
	 * Same geometry file for every instance; the entity is not read.
	 */
	@Override
	public ResourceLocation getModelResource(MangoMadHuntersCrossbowManEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/mango_mad_hunters_crossbow_man.geo.json");
	}

	/**
	 * Asks the entity for getTexture() on each call and frames it as
	 * textures/entities/<value>.png, so mango_mad_hunters_crossbow_man gives
	 * textures/entities/mango_mad_hunters_crossbow_man.png.
	 */
	@Override
	public ResourceLocation getTextureResource(MangoMadHuntersCrossbowManEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "textures/entities/" + entity.getTexture() + ".png");
	}
}
