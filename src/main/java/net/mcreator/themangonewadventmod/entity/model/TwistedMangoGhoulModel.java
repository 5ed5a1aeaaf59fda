/*
 * Gives GeckoLib the twisted mango ghoul's animation, geometry and texture locations, all within
 * the the_mango_new_advent_mod namespace.
 */
package net.mcreator.themangonewadventmod.entity.model;

import net.mcreator.themangonewadventmod.entity.TwistedMangoGhoulEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model for the twisted mango ghoul; both resource files use the twisted_mango_ghoul base name.
 */
public class TwistedMangoGhoulModel extends GeoModel<TwistedMangoGhoulEntity> {
	@Override
	public ResourceLocation getAnimationResource(TwistedMangoGhoulEntity entity) {
		// The entity is not consulted, so all ghouls share this animation file.
		return new ResourceLocation("the_mango_new_advent_mod", "animations/twisted_mango_ghoul.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(TwistedMangoGhoulEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/twisted_mango_ghoul.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(TwistedMangoGhoulEntity entity) {
		// Only this path varies per ghoul; it is built from the ghoul's texture name with ".png"
		// appended.
		return new ResourceLocation("the_mango_new_advent_mod", "textures/entities/" + entity.getTexture() + ".png");
	}
}
