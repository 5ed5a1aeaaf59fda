/*
 * Returns fixed animation and geometry files for the aqua splash entity. The texture path is built
 * from the entity's getTexture() value.
 */
package net.mcreator.themangonewadventmod.entity.model;

import net.mcreator.themangonewadventmod.entity.AquaSplashEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class AquaSplashModel extends GeoModel<AquaSplashEntity> {
	@Override
	public ResourceLocation getAnimationResource(AquaSplashEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/aqua_splash.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(AquaSplashEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/aqua_splash.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(AquaSplashEntity entity) {
		// A getTexture() value of "foo" gives textures/entities/foo.png under
		// the_mango_new_advent_mod.
		return new ResourceLocation("the_mango_new_advent_mod", "textures/entities/" + entity.getTexture() + ".png");
	}
}
