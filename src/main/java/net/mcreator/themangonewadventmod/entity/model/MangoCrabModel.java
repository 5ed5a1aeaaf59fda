/*
 * Names the GeckoLib geometry, animation and texture for MangoCrabEntity. The first two are fixed
 * to mango_crab files, and the third is derived from the entity.
 */
package net.mcreator.themangonewadventmod.entity.model;

import net.mcreator.themangonewadventmod.entity.MangoCrabEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class MangoCrabModel extends GeoModel<MangoCrabEntity> {
	@Override
	public ResourceLocation getAnimationResource(MangoCrabEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/mango_crab.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(MangoCrabEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/mango_crab.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(MangoCrabEntity entity) {
		// The entity's texture name is placed directly under textures/entities, so any subfolder
		// would have to be part of that name.
		return new ResourceLocation("the_mango_new_advent_mod", "textures/entities/" + entity.getTexture() + ".png");
	}
}
