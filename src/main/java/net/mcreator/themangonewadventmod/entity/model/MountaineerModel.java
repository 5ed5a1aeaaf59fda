/*
 * Resolves the geometry, animation and texture files GeckoLib needs for MountaineerEntity in the
 * the_mango_new_advent_mod namespace; only the texture varies per instance.
 */
package net.mcreator.themangonewadventmod.entity.model;

import net.mcreator.themangonewadventmod.entity.MountaineerEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model for the mountaineer; both resource files use the mountaineer base name.
 */
public class MountaineerModel extends GeoModel<MountaineerEntity> {
	@Override
	public ResourceLocation getAnimationResource(MountaineerEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/mountaineer.animation.json");
	}

	/**
	 * One geometry file serves every instance, whatever entity is passed.
	 */
	@Override
	public ResourceLocation getModelResource(MountaineerEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/mountaineer.geo.json");
	}

	/**
	 * Uses getTexture() fresh on each call, so instances can differ; mountaineer maps to
	 * textures/entities/mountaineer.png.
	 */
	@Override
	public ResourceLocation getTextureResource(MountaineerEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "textures/entities/" + entity.getTexture() + ".png");
	}
}
