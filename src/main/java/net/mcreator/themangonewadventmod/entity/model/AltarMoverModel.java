/*
 * Points GeckoLib at fixed animation and geometry files for the altar mover. The texture is chosen
 * per entity by the name that getTexture() returns.
 */
package net.mcreator.themangonewadventmod.entity.model;

import net.mcreator.themangonewadventmod.entity.AltarMoverEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class AltarMoverModel extends GeoModel<AltarMoverEntity> {
	@Override
	public ResourceLocation getAnimationResource(AltarMoverEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/altar_mover.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(AltarMoverEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/altar_mover.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(AltarMoverEntity entity) {
		// A getTexture() value of "foo" resolves to textures/entities/foo.png in this mod's
		// namespace.
		return new ResourceLocation("the_mango_new_advent_mod", "textures/entities/" + entity.getTexture() + ".png");
	}
}
