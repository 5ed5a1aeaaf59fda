/*
 * Serves the diamond armored mango boy from the armored_mango_boy animation and geometry files,
 * not from files named after the class. Its texture is taken per entity from getTexture().
 */
package net.mcreator.themangonewadventmod.entity.model;

import net.mcreator.themangonewadventmod.entity.DiamondArmoredMangoBoyEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class DiamondArmoredMangoBoyModel extends GeoModel<DiamondArmoredMangoBoyEntity> {
	@Override
	public ResourceLocation getAnimationResource(DiamondArmoredMangoBoyEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/armored_mango_boy.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(DiamondArmoredMangoBoyEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/armored_mango_boy.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(DiamondArmoredMangoBoyEntity entity) {
		// The texture still follows getTexture(). For example, "foo" maps to
		// textures/entities/foo.png, which is how this entity can look different from others
		// sharing the same files.
		return new ResourceLocation("the_mango_new_advent_mod", "textures/entities/" + entity.getTexture() + ".png");
	}
}
