/*
 * Resolves GeckoLib resources for the plagued mango boy entity: fixed animation and geometry
 * paths, plus a texture path built from the entity's getTexture() value.
 */
package net.mcreator.themangonewadventmod.entity.model;

import net.mcreator.themangonewadventmod.entity.PlaguedMangoBoyEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class PlaguedMangoBoyModel extends GeoModel<PlaguedMangoBoyEntity> {
	@Override
	public ResourceLocation getAnimationResource(PlaguedMangoBoyEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/plagued_mango_boy.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(PlaguedMangoBoyEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/plagued_mango_boy.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(PlaguedMangoBoyEntity entity) {
		// The texture is looked up per entity, so one set of geometry and animations can carry
		// several skins, e.g. "plagued_mango_boy" maps to textures/entities/plagued_mango_boy.png.
		return new ResourceLocation("the_mango_new_advent_mod", "textures/entities/" + entity.getTexture() + ".png");
	}

}
