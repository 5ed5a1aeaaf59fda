/*
 * Maps the purple flame entity to the purple_fire animation and geometry files for GeckoLib, with
 * the texture named by the entity itself.
 */
package net.mcreator.themangonewadventmod.entity.model;

import net.mcreator.themangonewadventmod.entity.PurpleFlameEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class PurpleFlameModel extends GeoModel<PurpleFlameEntity> {
	@Override
	public ResourceLocation getAnimationResource(PurpleFlameEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/purple_fire.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(PurpleFlameEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/purple_fire.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(PurpleFlameEntity entity) {
		// The texture path is rebuilt on each call from getTexture(), so a value of "purple_fire"
		// resolves to textures/entities/purple_fire.png.
		return new ResourceLocation("the_mango_new_advent_mod", "textures/entities/" + entity.getTexture() + ".png");
	}

}
