/*
 * Resolves GeckoLib geometry, animation and texture files for MangoPirateBoomEntity in the
 * the_mango_new_advent_mod namespace, varying only the texture by instance.
 */
package net.mcreator.themangonewadventmod.entity.model;

import net.mcreator.themangonewadventmod.entity.MangoPirateBoomEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model for the mango pirate boom; both resource files use the mango_pirate_boom base name.
 */
public class MangoPirateBoomModel extends GeoModel<MangoPirateBoomEntity> {
	@Override
	public ResourceLocation getAnimationResource(MangoPirateBoomEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/mango_pirate_boom.animation.json");
	}

	/**
	 * One geometry file is returned for every instance.
	 */
	@Override
	public ResourceLocation getModelResource(MangoPirateBoomEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/mango_pirate_boom.geo.json");
	}

	/**
	 * Wraps the current getTexture() value as textures/entities/<value>.png on each call;
	 * mango_pirate_boom becomes textures/entities/mango_pirate_boom.png.
	 */
	@Override
	public ResourceLocation getTextureResource(MangoPirateBoomEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "textures/entities/" + entity.getTexture() + ".png");
	}
}
