/*
 * Points GeckoLib at the assets for GnomeHealEffectEntity. The geometry and animation paths are
 * constant, while the texture path follows whatever name the entity reports.
 */
package net.mcreator.themangonewadventmod.entity.model;

import net.mcreator.themangonewadventmod.entity.GnomeHealEffectEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class GnomeHealEffectModel extends GeoModel<GnomeHealEffectEntity> {
	@Override
	public ResourceLocation getAnimationResource(GnomeHealEffectEntity entity) {
		// The animation and geometry share the base name gnome_heals, which differs from the class
		// name and must match the files on disk.
		return new ResourceLocation("the_mango_new_advent_mod", "animations/gnome_heals.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(GnomeHealEffectEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/gnome_heals.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(GnomeHealEffectEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "textures/entities/" + entity.getTexture() + ".png");
	}
}
