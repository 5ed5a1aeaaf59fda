/*
 * Maps MangoGnomeWizardEntity to its GeckoLib geometry, animation and texture files under
 * the_mango_new_advent_mod; the geometry and animation are fixed, the texture per entity.
 */
package net.mcreator.themangonewadventmod.entity.model;

import net.mcreator.themangonewadventmod.entity.MangoGnomeWizardEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model for the mango gnome wizard; both resource files use the mango_gnome_wizard base name.
 */
public class MangoGnomeWizardModel extends GeoModel<MangoGnomeWizardEntity> {
	/**
	 * Ignores the entity, so every wizard uses the same animation file.
	 */
	@Override
	public ResourceLocation getAnimationResource(MangoGnomeWizardEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/mango_gnome_wizard.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(MangoGnomeWizardEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/mango_gnome_wizard.geo.json");
	}

	/**
	 * getTexture() is read on each call and framed as textures/entities/<value>.png, so
	 * mango_gnome_wizard gives textures/entities/mango_gnome_wizard.png.
	 */
	@Override
	public ResourceLocation getTextureResource(MangoGnomeWizardEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "textures/entities/" + entity.getTexture() + ".png");
	}
}
