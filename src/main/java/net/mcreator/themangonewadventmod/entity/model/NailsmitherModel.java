/*
 * Gives GeckoLib the nailsmither geometry and animation for NailsmitherEntity and a texture
 * located by the name the entity returns.
 */
package net.mcreator.themangonewadventmod.entity.model;

import net.mcreator.themangonewadventmod.entity.NailsmitherEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class NailsmitherModel extends GeoModel<NailsmitherEntity> {
	@Override
	public ResourceLocation getAnimationResource(NailsmitherEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/nailsmither.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(NailsmitherEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/nailsmither.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(NailsmitherEntity entity) {
		// Only the entity's name varies here. The namespace, the folder and the .png extension are
		// fixed, so the file must sit directly in textures/entities.
		return new ResourceLocation("the_mango_new_advent_mod", "textures/entities/" + entity.getTexture() + ".png");
	}
}
