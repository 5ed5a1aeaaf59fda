/*
 * Lets GeckoLib find the mango_boy model, its animations and a per-entity texture for
 * MangoBoyEntity. Each resource is looked up through these getters with the entity passed in.
 */
package net.mcreator.themangonewadventmod.entity.model;

import net.mcreator.themangonewadventmod.entity.MangoBoyEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class MangoBoyModel extends GeoModel<MangoBoyEntity> {
	@Override
	public ResourceLocation getAnimationResource(MangoBoyEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/mango_boy.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(MangoBoyEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/mango_boy.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(MangoBoyEntity entity) {
		// Because the texture is read on each call, entities of this type can render with
		// different skins when getTexture() returns different names.
		return new ResourceLocation("the_mango_new_advent_mod", "textures/entities/" + entity.getTexture() + ".png");
	}
}
