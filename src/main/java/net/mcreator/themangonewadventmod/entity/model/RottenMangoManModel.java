/*
 * Gives GeckoLib the rotten mango man's animation, geometry and texture locations; the first two
 * are fixed, and the texture follows the entity.
 */
package net.mcreator.themangonewadventmod.entity.model;

import net.mcreator.themangonewadventmod.entity.RottenMangoManEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model for the rotten mango man; both resource files use the rotten_mango_man base name.
 */
public class RottenMangoManModel extends GeoModel<RottenMangoManEntity> {
	@Override
	public ResourceLocation getAnimationResource(RottenMangoManEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/rotten_mango_man.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(RottenMangoManEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/rotten_mango_man.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(RottenMangoManEntity entity) {
		// The name is read from the entity each time, so changing it on the entity changes the
		// returned texture without any change to this model.
		return new ResourceLocation("the_mango_new_advent_mod", "textures/entities/" + entity.getTexture() + ".png");
	}
}
