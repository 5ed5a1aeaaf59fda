/*
 * Hands GeckoLib the copper golem's animation, geometry and texture locations in the mod's
 * namespace, new on each call.
 */
package net.mcreator.themangonewadventmod.entity.model;

import net.mcreator.themangonewadventmod.entity.CopperGolemEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model for the copper golem; both resource files use the copper_golem base name.
 */
public class CopperGolemModel extends GeoModel<CopperGolemEntity> {
	@Override
	public ResourceLocation getAnimationResource(CopperGolemEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/copper_golem.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(CopperGolemEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/copper_golem.geo.json");
	}

	/**
	 * The texture is taken from entity.getTexture() per call, so "copper_golem" gives
	 * textures/entities/copper_golem.png.
	 */
	@Override
	public ResourceLocation getTextureResource(CopperGolemEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "textures/entities/" + entity.getTexture() + ".png");
	}
}
