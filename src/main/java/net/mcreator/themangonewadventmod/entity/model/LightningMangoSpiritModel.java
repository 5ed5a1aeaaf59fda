/*
 * Points GeckoLib at the geometry, animation and texture files that render
 * LightningMangoSpiritEntity, all in the the_mango_new_advent_mod namespace.
 */
package net.mcreator.themangonewadventmod.entity.model;

import net.mcreator.themangonewadventmod.entity.LightningMangoSpiritEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model for the lightning mango spirit; both resource files use the lightning_mango_spirit base name.
 */
public class LightningMangoSpiritModel extends GeoModel<LightningMangoSpiritEntity> {
	/**
	 * The path is fixed, so every instance shares one animation file whatever its state.
	 */
	@Override
	public ResourceLocation getAnimationResource(LightningMangoSpiritEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/lightning_mango_spirit.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(LightningMangoSpiritEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/lightning_mango_spirit.geo.json");
	}

	/**
	 * The texture is the only per-entity part: getTexture() is read on each call, so a value of
	 * abc gives textures/entities/abc.png, and a null one gives textures/entities/null.png.
	 */
	@Override
	public ResourceLocation getTextureResource(LightningMangoSpiritEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "textures/entities/" + entity.getTexture() + ".png");
	}
}
