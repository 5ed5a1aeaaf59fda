/*
 * Gives the emerald mango boy fixed animation and geometry files. Its texture is chosen per entity
 * through the getTexture() name.
 */
package net.mcreator.themangonewadventmod.entity.model;

import net.mcreator.themangonewadventmod.entity.EmeraldMangoBoyEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class EmeraldMangoBoyModel extends GeoModel<EmeraldMangoBoyEntity> {
	@Override
	public ResourceLocation getAnimationResource(EmeraldMangoBoyEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/emerald_mango_boy.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(EmeraldMangoBoyEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/emerald_mango_boy.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(EmeraldMangoBoyEntity entity) {
		// The path is built on each call from getTexture(). For example, "foo" resolves to
		// textures/entities/foo.png under this mod's namespace.
		return new ResourceLocation("the_mango_new_advent_mod", "textures/entities/" + entity.getTexture() + ".png");
	}
}
