/*
 * Maps MangoLittleCultEntity to its GeckoLib geometry, animation and texture files in the
 * the_mango_new_advent_mod namespace, fixing the first two and choosing the texture per entity.
 */
package net.mcreator.themangonewadventmod.entity.model;

import net.mcreator.themangonewadventmod.entity.MangoLittleCultEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model for the mango little cult; both resource files use the mango_little_cult base name.
 */
public class MangoLittleCultModel extends GeoModel<MangoLittleCultEntity> {
	/**
	 * Ignores the entity, so one animation file serves every instance.
	 */
	@Override
	public ResourceLocation getAnimationResource(MangoLittleCultEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/mango_little_cult.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(MangoLittleCultEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/mango_little_cult.geo.json");
	}

	/**
	 * The texture path is rebuilt from getTexture() each time; mango_little_cult becomes
	 * textures/entities/mango_little_cult.png.
	 */
	@Override
	public ResourceLocation getTextureResource(MangoLittleCultEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "textures/entities/" + entity.getTexture() + ".png");
	}
}
