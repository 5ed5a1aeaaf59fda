/*
 * Resolves the testmob's GeckoLib files; animation and geometry are the same for every instance,
 * and the texture is read from the entity.
 */
package net.mcreator.themangonewadventmod.entity.model;

import net.mcreator.themangonewadventmod.entity.TestmobEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model for the testmob; both resource files use the testmob base name.
 */
public class TestmobModel extends GeoModel<TestmobEntity> {
	@Override
	public ResourceLocation getAnimationResource(TestmobEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/testmob.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(TestmobEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/testmob.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(TestmobEntity entity) {
		// getTexture() is called on each request, so the returned location follows any change to
		// the entity's texture name.
		return new ResourceLocation("the_mango_new_advent_mod", "textures/entities/" + entity.getTexture() + ".png");
	}
}
