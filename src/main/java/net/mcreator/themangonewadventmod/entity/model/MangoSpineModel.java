/*
 * Gives GeckoLib the mango_spine_new geometry and animation for MangoSpineEntity, and a texture
 * found by the entity's own texture name.
 */
package net.mcreator.themangonewadventmod.entity.model;

import net.mcreator.themangonewadventmod.entity.MangoSpineEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class MangoSpineModel extends GeoModel<MangoSpineEntity> {
	@Override
	public ResourceLocation getAnimationResource(MangoSpineEntity entity) {
		// The asset base name carries a _new suffix that the class name lacks. Both JSON paths use
		// it and must match the files.
		return new ResourceLocation("the_mango_new_advent_mod", "animations/mango_spine_new.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(MangoSpineEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/mango_spine_new.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(MangoSpineEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "textures/entities/" + entity.getTexture() + ".png");
	}
}
