/*
 * Resolves the three GeckoLib resources for MangdrakeEntity. Geometry and animation always point
 * at the mangdrake files, and the texture at whatever name the entity returns.
 */
package net.mcreator.themangonewadventmod.entity.model;

import net.mcreator.themangonewadventmod.entity.MangdrakeEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class MangdrakeModel extends GeoModel<MangdrakeEntity> {
	@Override
	public ResourceLocation getAnimationResource(MangdrakeEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/mangdrake.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(MangdrakeEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/mangdrake.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(MangdrakeEntity entity) {
		// For a name "mangdrake" this yields
		// the_mango_new_advent_mod:textures/entities/mangdrake.png.
		return new ResourceLocation("the_mango_new_advent_mod", "textures/entities/" + entity.getTexture() + ".png");
	}
}
