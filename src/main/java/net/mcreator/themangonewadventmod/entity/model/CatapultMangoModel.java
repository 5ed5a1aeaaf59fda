/*
 * Maps the catapult mango to its GeckoLib animation, geometry and texture files, building each
 * ResourceLocation on demand.
 */
package net.mcreator.themangonewadventmod.entity.model;

import net.mcreator.themangonewadventmod.entity.CatapultMangoEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model for the catapult mango; both resource files use the catapult_mango base name.
 */
public class CatapultMangoModel extends GeoModel<CatapultMangoEntity> {
	@Override
	public ResourceLocation getAnimationResource(CatapultMangoEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/catapult_mango.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(CatapultMangoEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/catapult_mango.geo.json");
	}

	/**
	 * The texture follows entity.getTexture() at the moment of the call, so "catapult_mango"
	 * resolves to textures/entities/catapult_mango.png.
	 */
	@Override
	public ResourceLocation getTextureResource(CatapultMangoEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "textures/entities/" + entity.getTexture() + ".png");
	}
}
