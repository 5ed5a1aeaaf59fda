/*
 * Maps GoldArmoredMangoBoyEntity to its GeckoLib resources: one fixed animation file, one fixed
 * geometry file, and a per-entity texture under textures/entities.
 */
package net.mcreator.themangonewadventmod.entity.model;

import net.mcreator.themangonewadventmod.entity.GoldArmoredMangoBoyEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class GoldArmoredMangoBoyModel extends GeoModel<GoldArmoredMangoBoyEntity> {
	@Override
	public ResourceLocation getAnimationResource(GoldArmoredMangoBoyEntity entity) {
		// Both JSON paths use the base name golden_armored_mango_boy rather than the class name,
		// so renaming an asset file means renaming it here too.
		return new ResourceLocation("the_mango_new_advent_mod", "animations/golden_armored_mango_boy.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(GoldArmoredMangoBoyEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/golden_armored_mango_boy.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(GoldArmoredMangoBoyEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "textures/entities/" + entity.getTexture() + ".png");
	}
}
