/*
 * Gives the cave mango boy fixed animation and geometry files. Its texture is chosen per entity
 * through the name returned by getTexture().
 */
package net.mcreator.themangonewadventmod.entity.model;

import net.mcreator.themangonewadventmod.entity.CaveMangoBoyEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class CaveMangoBoyModel extends GeoModel<CaveMangoBoyEntity> {
	@Override
	public ResourceLocation getAnimationResource(CaveMangoBoyEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/cave_mango_boy.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(CaveMangoBoyEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/cave_mango_boy.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(CaveMangoBoyEntity entity) {
		// A getTexture() value of "foo" resolves to textures/entities/foo.png, so the entity can
		// swap skins without a new model.
		return new ResourceLocation("the_mango_new_advent_mod", "textures/entities/" + entity.getTexture() + ".png");
	}
}
