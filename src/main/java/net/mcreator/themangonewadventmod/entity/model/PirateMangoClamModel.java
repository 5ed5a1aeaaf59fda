/*
 * Tells GeckoLib which animation, geometry and texture resources to use for the pirate clam
 * entity; the first two are fixed and the texture comes from the entity.
 */
package net.mcreator.themangonewadventmod.entity.model;

import net.mcreator.themangonewadventmod.entity.PirateMangoClamEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class PirateMangoClamModel extends GeoModel<PirateMangoClamEntity> {
	@Override
	public ResourceLocation getAnimationResource(PirateMangoClamEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/pirate_mango_clam.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(PirateMangoClamEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/pirate_mango_clam.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(PirateMangoClamEntity entity) {
		// The entity supplies the texture base name, so getTexture() returning "pirate_mango_clam"
		// resolves to textures/entities/pirate_mango_clam.png in this mod's namespace.
		return new ResourceLocation("the_mango_new_advent_mod", "textures/entities/" + entity.getTexture() + ".png");
	}

}
