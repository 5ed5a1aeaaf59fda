/*
 * Returns to GeckoLib the animation, geometry and texture paths for the bule mango pirate lackey,
 * each built fresh in the mod's namespace.
 */
package net.mcreator.themangonewadventmod.entity.model;

import net.mcreator.themangonewadventmod.entity.BuleMangoPirateLackeyEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model for the bule mango pirate lackey; both resource files use the bule_mango_pirate_lackey base name.
 */
public class BuleMangoPirateLackeyModel extends GeoModel<BuleMangoPirateLackeyEntity> {
	@Override
	public ResourceLocation getAnimationResource(BuleMangoPirateLackeyEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/bule_mango_pirate_lackey.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(BuleMangoPirateLackeyEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/bule_mango_pirate_lackey.geo.json");
	}

	/**
	 * The texture path is read from entity.getTexture() on every call, so
	 * "bule_mango_pirate_lackey" becomes textures/entities/bule_mango_pirate_lackey.png.
	 */
	@Override
	public ResourceLocation getTextureResource(BuleMangoPirateLackeyEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "textures/entities/" + entity.getTexture() + ".png");
	}
}
