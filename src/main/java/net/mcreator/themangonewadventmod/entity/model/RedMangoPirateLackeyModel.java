/*
 * Resolves the red mango pirate lackey's GeckoLib resources: animation and geometry paths are
 * constant, while the texture path is built from the entity.
 */
package net.mcreator.themangonewadventmod.entity.model;

import net.mcreator.themangonewadventmod.entity.RedMangoPirateLackeyEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model for the red mango pirate lackey; both resource files use the red_mango_pirate_lackey base name.
 */
public class RedMangoPirateLackeyModel extends GeoModel<RedMangoPirateLackeyEntity> {
	@Override
	public ResourceLocation getAnimationResource(RedMangoPirateLackeyEntity entity) {
		// The entity argument is ignored, so every lackey shares this one animation file.
		return new ResourceLocation("the_mango_new_advent_mod", "animations/red_mango_pirate_lackey.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(RedMangoPirateLackeyEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/red_mango_pirate_lackey.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(RedMangoPirateLackeyEntity entity) {
		// A new ResourceLocation is made per call from the entity's texture name plus ".png".
		return new ResourceLocation("the_mango_new_advent_mod", "textures/entities/" + entity.getTexture() + ".png");
	}
}
