/*
 * Resolves GeckoLib geometry, animation and texture files for MonkeyGuardEntity in the
 * the_mango_new_advent_mod namespace, with only the texture varying by instance.
 */
package net.mcreator.themangonewadventmod.entity.model;

import net.mcreator.themangonewadventmod.entity.MonkeyGuardEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model for the monkey guard; both resource files use the monkey_guard base name.
 */
public class MonkeyGuardModel extends GeoModel<MonkeyGuardEntity> {
	@Override
	public ResourceLocation getAnimationResource(MonkeyGuardEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/monkey_guard.animation.json");
	}

	/**
	 * Returns the same geometry file regardless of the entity.
	 */
	@Override
	public ResourceLocation getModelResource(MonkeyGuardEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/monkey_guard.geo.json");
	}

	/**
	 * Wraps getTexture() as textures/entities/<value>.png each time it is asked; monkey_guard
	 * resolves to textures/entities/monkey_guard.png.
	 */
	@Override
	public ResourceLocation getTextureResource(MonkeyGuardEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "textures/entities/" + entity.getTexture() + ".png");
	}
}
