/*
 * Tells GeckoLib where the mangosteen_boy geometry and animation live for MangosteenBoyEntity and
 * builds the texture path from the entity's chosen name.
 */
package net.mcreator.themangonewadventmod.entity.model;

import net.mcreator.themangonewadventmod.entity.MangosteenBoyEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class MangosteenBoyModel extends GeoModel<MangosteenBoyEntity> {
	@Override
	public ResourceLocation getAnimationResource(MangosteenBoyEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/mangosteen_boy.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(MangosteenBoyEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/mangosteen_boy.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(MangosteenBoyEntity entity) {
		// The texture name is read on every call, so it can change over the entity's lifetime
		// without touching this model.
		return new ResourceLocation("the_mango_new_advent_mod", "textures/entities/" + entity.getTexture() + ".png");
	}
}
