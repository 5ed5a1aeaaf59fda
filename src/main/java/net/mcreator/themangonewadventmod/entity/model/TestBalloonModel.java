/*
 * Tells GeckoLib where the test balloon's animation and geometry files are, and builds its texture
 * location from the name the entity reports.
 */
package net.mcreator.themangonewadventmod.entity.model;

import net.mcreator.themangonewadventmod.entity.TestBalloonEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class TestBalloonModel extends GeoModel<TestBalloonEntity> {
	@Override
	public ResourceLocation getAnimationResource(TestBalloonEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/test_balloon.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(TestBalloonEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/test_balloon.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(TestBalloonEntity entity) {
		// Only the texture is decided per entity: getTexture() returning "test_balloon" loads
		// textures/entities/test_balloon.png, while the animation and geometry paths stay
		// constant.
		return new ResourceLocation("the_mango_new_advent_mod", "textures/entities/" + entity.getTexture() + ".png");
	}

}
