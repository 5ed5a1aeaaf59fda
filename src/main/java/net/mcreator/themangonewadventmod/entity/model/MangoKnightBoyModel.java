/*
 * Connects MangoKnightBoyEntity to fixed GeckoLib geometry and animation assets and to a texture
 * path that the entity decides.
 */
package net.mcreator.themangonewadventmod.entity.model;

import net.mcreator.themangonewadventmod.entity.MangoKnightBoyEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class MangoKnightBoyModel extends GeoModel<MangoKnightBoyEntity> {
	@Override
	public ResourceLocation getAnimationResource(MangoKnightBoyEntity entity) {
		// The files are named mango_boy_knight, with the word order reversed from the class name,
		// so searching the assets by class name will not find them.
		return new ResourceLocation("the_mango_new_advent_mod", "animations/mango_boy_knight.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(MangoKnightBoyEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/mango_boy_knight.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(MangoKnightBoyEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "textures/entities/" + entity.getTexture() + ".png");
	}
}
