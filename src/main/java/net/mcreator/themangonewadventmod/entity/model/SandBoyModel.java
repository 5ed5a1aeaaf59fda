/*
 * Points GeckoLib at the sand boy's fixed animation and geometry files and at a texture named by
 * each entity.
 */
package net.mcreator.themangonewadventmod.entity.model;

import net.mcreator.themangonewadventmod.entity.SandBoyEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model for the sand boy; both resource files use the sand_boy base name.
 */
public class SandBoyModel extends GeoModel<SandBoyEntity> {
	@Override
	public ResourceLocation getAnimationResource(SandBoyEntity entity) {
		// The entity is unused here, so the path is the same for every sand boy.
		return new ResourceLocation("the_mango_new_advent_mod", "animations/sand_boy.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(SandBoyEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/sand_boy.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(SandBoyEntity entity) {
		// The path is "textures/entities/" plus getTexture() plus ".png"; a name of "sand_boy"
		// would give textures/entities/sand_boy.png.
		return new ResourceLocation("the_mango_new_advent_mod", "textures/entities/" + entity.getTexture() + ".png");
	}
}
