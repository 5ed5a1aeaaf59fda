/*
 * Points GeckoLib at the fixed animation and geometry files for the frozen igloo mango boy. It
 * builds the texture path from the name the entity returns through getTexture().
 */
package net.mcreator.themangonewadventmod.entity.model;

import net.mcreator.themangonewadventmod.entity.FrozenIglooMangoBoyEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class FrozenIglooMangoBoyModel extends GeoModel<FrozenIglooMangoBoyEntity> {
	@Override
	public ResourceLocation getAnimationResource(FrozenIglooMangoBoyEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/frozen_igloo_mango_boy.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(FrozenIglooMangoBoyEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/frozen_igloo_mango_boy.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(FrozenIglooMangoBoyEntity entity) {
		// The name from getTexture() is placed between textures/entities/ and .png. For example,
		// "foo" gives textures/entities/foo.png.
		return new ResourceLocation("the_mango_new_advent_mod", "textures/entities/" + entity.getTexture() + ".png");
	}
}
