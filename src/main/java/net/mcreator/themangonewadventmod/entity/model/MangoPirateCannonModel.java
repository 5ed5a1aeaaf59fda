/*
 * Maps MangoPirateCannonEntity to its GeckoLib geometry, animation and texture files under
 * the_mango_new_advent_mod, with only the texture depending on the entity.
 */
package net.mcreator.themangonewadventmod.entity.model;

import net.mcreator.themangonewadventmod.entity.MangoPirateCannonEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model for the mango pirate cannon; both resource files use the mango_pirate_cannon base name.
 */
public class MangoPirateCannonModel extends GeoModel<MangoPirateCannonEntity> {
	/**
	 * The entity argument is unused, so every instance shares this animation file.
	 */
	@Override
	public ResourceLocation getAnimationResource(MangoPirateCannonEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/mango_pirate_cannon.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(MangoPirateCannonEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/mango_pirate_cannon.geo.json");
	}

	/**
	 * Built from getTexture() per request, so each instance can carry its own skin;
	 * mango_pirate_cannon gives textures/entities/mango_pirate_cannon.png.
	 */
	@Override
	public ResourceLocation getTextureResource(MangoPirateCannonEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "textures/entities/" + entity.getTexture() + ".png");
	}
}
