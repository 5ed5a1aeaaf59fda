/*
 * Points GeckoLib at the geometry, animation and texture of MangoPirateShooterEntity under
 * the_mango_new_advent_mod, fixing the first two and picking the texture per entity.
 */
package net.mcreator.themangonewadventmod.entity.model;

import net.mcreator.themangonewadventmod.entity.MangoPirateShooterEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model for the mango pirate shooter; both resource files use the mango_pirate_shooter base name.
 */
public class MangoPirateShooterModel extends GeoModel<MangoPirateShooterEntity> {
	/**
	 * Ignores the entity, so one animation file serves all instances.
	 */
	@Override
	public ResourceLocation getAnimationResource(MangoPirateShooterEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/mango_pirate_shooter.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(MangoPirateShooterEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/mango_pirate_shooter.geo.json");
	}

	/**
	 * The texture path is rebuilt from getTexture() each time, so instances can differ;
	 * mango_pirate_shooter maps to textures/entities/mango_pirate_shooter.png.
	 */
	@Override
	public ResourceLocation getTextureResource(MangoPirateShooterEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "textures/entities/" + entity.getTexture() + ".png");
	}
}
