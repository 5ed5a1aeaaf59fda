/*
 * Points GeckoLib at the annoying monkey's animation, geometry and texture files in the mod's
 * namespace, building a new ResourceLocation on every call.
 */
package net.mcreator.themangonewadventmod.entity.model;

import net.mcreator.themangonewadventmod.entity.AnnoyingMonkeyEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model for the annoying monkey; both resource files use the annoying_monkey base name.
 */
public class AnnoyingMonkeyModel extends GeoModel<AnnoyingMonkeyEntity> {
	@Override
	public ResourceLocation getAnimationResource(AnnoyingMonkeyEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/annoying_monkey.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(AnnoyingMonkeyEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/annoying_monkey.geo.json");
	}

	/**
	 * The texture follows entity.getTexture() at call time, so "annoying_monkey" resolves to
	 * textures/entities/annoying_monkey.png.
	 */
	@Override
	public ResourceLocation getTextureResource(AnnoyingMonkeyEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "textures/entities/" + entity.getTexture() + ".png");
	}
}
