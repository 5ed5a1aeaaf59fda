/*
 * Gives GeckoLib fixed animation and geometry files for the ambitious captain mango boy. It lets
 * each entity pick its own texture by name through getTexture().
 */
package net.mcreator.themangonewadventmod.entity.model;

import net.mcreator.themangonewadventmod.entity.AmbitiousCaptainMangoBoyEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class AmbitiousCaptainMangoBoyModel extends GeoModel<AmbitiousCaptainMangoBoyEntity> {
	@Override
	public ResourceLocation getAnimationResource(AmbitiousCaptainMangoBoyEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/ambitious_captain_mango_boy.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(AmbitiousCaptainMangoBoyEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/ambitious_captain_mango_boy.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(AmbitiousCaptainMangoBoyEntity entity) {
		// The name from getTexture() is placed between textures/entities/ and .png. For example,
		// "foo" becomes textures/entities/foo.png.
		return new ResourceLocation("the_mango_new_advent_mod", "textures/entities/" + entity.getTexture() + ".png");
	}
}
