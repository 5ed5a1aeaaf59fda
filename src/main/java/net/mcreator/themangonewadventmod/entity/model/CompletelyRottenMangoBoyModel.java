/*
 * Returns fixed animation and geometry files for the completely rotten mango boy. The texture is
 * resolved from whatever name the entity reports through getTexture().
 */
package net.mcreator.themangonewadventmod.entity.model;

import net.mcreator.themangonewadventmod.entity.CompletelyRottenMangoBoyEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class CompletelyRottenMangoBoyModel extends GeoModel<CompletelyRottenMangoBoyEntity> {
	@Override
	public ResourceLocation getAnimationResource(CompletelyRottenMangoBoyEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/completely_rotten_mango_boy.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(CompletelyRottenMangoBoyEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/completely_rotten_mango_boy.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(CompletelyRottenMangoBoyEntity entity) {
		// The name from getTexture() is wrapped as textures/entities/<name>.png. For example,
		// "foo" gives textures/entities/foo.png.
		return new ResourceLocation("the_mango_new_advent_mod", "textures/entities/" + entity.getTexture() + ".png");
	}
}
