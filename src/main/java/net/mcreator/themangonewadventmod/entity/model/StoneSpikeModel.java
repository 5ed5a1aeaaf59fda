/*
 * Gives GeckoLib the stone_spike animation and geometry locations for this entity, and a texture
 * location taken from the entity's getTexture() value.
 */
package net.mcreator.themangonewadventmod.entity.model;

import net.mcreator.themangonewadventmod.entity.StoneSpikeEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class StoneSpikeModel extends GeoModel<StoneSpikeEntity> {
	@Override
	public ResourceLocation getAnimationResource(StoneSpikeEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/stone_spike.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(StoneSpikeEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/stone_spike.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(StoneSpikeEntity entity) {
		// The texture path is textures/entities/ plus the entity's texture name plus ".png", so
		// "stone_spike" gives textures/entities/stone_spike.png.
		return new ResourceLocation("the_mango_new_advent_mod", "textures/entities/" + entity.getTexture() + ".png");
	}

}
