/*
 * Gives GeckoLib the animation, geometry and texture locations for the crab entity, all in the
 * the_mango_new_advent_mod namespace, so the renderer can load them.
 */
package net.mcreator.themangonewadventmod.entity.model;

import net.mcreator.themangonewadventmod.entity.NormalCrabEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class NormalCrabModel extends GeoModel<NormalCrabEntity> {
	@Override
	public ResourceLocation getAnimationResource(NormalCrabEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/normal_crab.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(NormalCrabEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/normal_crab.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(NormalCrabEntity entity) {
		// Only the texture varies per entity: the path is built from getTexture(), so a value of
		// "normal_crab" resolves to textures/entities/normal_crab.png.
		return new ResourceLocation("the_mango_new_advent_mod", "textures/entities/" + entity.getTexture() + ".png");
	}

}
