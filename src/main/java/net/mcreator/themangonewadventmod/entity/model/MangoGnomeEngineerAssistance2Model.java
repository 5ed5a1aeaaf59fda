/*
 * Points GeckoLib at the geometry, animation and texture files that render
 * MangoGnomeEngineerAssistance2Entity, all in the the_mango_new_advent_mod namespace.
 */
package net.mcreator.themangonewadventmod.entity.model;

import net.mcreator.themangonewadventmod.entity.MangoGnomeEngineerAssistance2Entity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model for the mango gnome engineer assistance 2; both resource files use the mango_gnome_engineer_assistance_2 base name.
 */
public class MangoGnomeEngineerAssistance2Model extends GeoModel<MangoGnomeEngineerAssistance2Entity> {
	/**
	 * The path is fixed, so every instance shares one animation file whatever its state, and each
	 * call builds a new ResourceLocation.
	 */
	@Override
	public ResourceLocation getAnimationResource(MangoGnomeEngineerAssistance2Entity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/mango_gnome_engineer_assistance_2.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(MangoGnomeEngineerAssistance2Entity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/mango_gnome_engineer_assistance_2.geo.json");
	}

	/**
	 * The texture is the only per-entity part: getTexture() is read on each call, so a value of
	 * abc gives textures/entities/abc.png, and a null one gives textures/entities/null.png.
	 */
	@Override
	public ResourceLocation getTextureResource(MangoGnomeEngineerAssistance2Entity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "textures/entities/" + entity.getTexture() + ".png");
	}
}
