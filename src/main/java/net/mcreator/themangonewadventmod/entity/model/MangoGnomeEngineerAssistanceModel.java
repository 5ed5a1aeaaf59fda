/*
 * Supplies GeckoLib with the geometry, animation and texture locations for
 * MangoGnomeEngineerAssistanceEntity, all in the the_mango_new_advent_mod namespace, with only the
 * texture chosen per entity.
 */
package net.mcreator.themangonewadventmod.entity.model;

import net.mcreator.themangonewadventmod.entity.MangoGnomeEngineerAssistanceEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model for the mango gnome engineer assistance; both resource files use the mango_gnome_engineer_assistance base name.
 */
public class MangoGnomeEngineerAssistanceModel extends GeoModel<MangoGnomeEngineerAssistanceEntity> {
	/**
	 * The entity argument is unused, so every instance shares this one animation file.
	 */
	@Override
	public ResourceLocation getAnimationResource(MangoGnomeEngineerAssistanceEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/mango_gnome_engineer_assistance.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(MangoGnomeEngineerAssistanceEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/mango_gnome_engineer_assistance.geo.json");
	}

	/**
	 * Calls getTexture() on each request, so instances can show different skins; a value of
	 * mango_gnome_engineer_assistance yields
	 * textures/entities/mango_gnome_engineer_assistance.png.
	 */
	@Override
	public ResourceLocation getTextureResource(MangoGnomeEngineerAssistanceEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "textures/entities/" + entity.getTexture() + ".png");
	}
}
