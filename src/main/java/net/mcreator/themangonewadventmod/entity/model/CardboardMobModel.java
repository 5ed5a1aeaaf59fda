/*
 * Links the cardboard mob to fixed animation and geometry files. The texture is selected per
 * entity from the name getTexture() returns.
 */
package net.mcreator.themangonewadventmod.entity.model;

import net.mcreator.themangonewadventmod.entity.CardboardMobEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class CardboardMobModel extends GeoModel<CardboardMobEntity> {
	@Override
	public ResourceLocation getAnimationResource(CardboardMobEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/cardboard_mob.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(CardboardMobEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/cardboard_mob.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(CardboardMobEntity entity) {
		// The path is built on each call. For example, "foo" from getTexture() becomes
		// textures/entities/foo.png.
		return new ResourceLocation("the_mango_new_advent_mod", "textures/entities/" + entity.getTexture() + ".png");
	}
}
