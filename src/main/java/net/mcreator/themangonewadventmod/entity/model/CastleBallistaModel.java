/*
 * Tells GeckoLib which animation and geometry files the castle ballista uses. It builds the
 * texture path from the entity's getTexture() name.
 */
package net.mcreator.themangonewadventmod.entity.model;

import net.mcreator.themangonewadventmod.entity.CastleBallistaEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class CastleBallistaModel extends GeoModel<CastleBallistaEntity> {
	@Override
	public ResourceLocation getAnimationResource(CastleBallistaEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/castle_ballista.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(CastleBallistaEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/castle_ballista.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(CastleBallistaEntity entity) {
		// The texture follows getTexture() at render time. For example, "foo" maps to
		// textures/entities/foo.png in this mod's namespace.
		return new ResourceLocation("the_mango_new_advent_mod", "textures/entities/" + entity.getTexture() + ".png");
	}
}
