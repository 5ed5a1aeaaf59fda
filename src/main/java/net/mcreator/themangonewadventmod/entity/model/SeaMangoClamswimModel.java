/*
 * Points GeckoLib at the sea_mango_clam animation and geometry files for the swimming clam entity,
 * and builds the texture path from the entity's reported name.
 */
package net.mcreator.themangonewadventmod.entity.model;

import net.mcreator.themangonewadventmod.entity.SeaMangoClamswimEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class SeaMangoClamswimModel extends GeoModel<SeaMangoClamswimEntity> {
	@Override
	public ResourceLocation getAnimationResource(SeaMangoClamswimEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/sea_mango_clam.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(SeaMangoClamswimEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/sea_mango_clam.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(SeaMangoClamswimEntity entity) {
		// The texture is resolved per entity from getTexture(), so a value of "sea_mango_clam"
		// loads textures/entities/sea_mango_clam.png while geometry stays shared.
		return new ResourceLocation("the_mango_new_advent_mod", "textures/entities/" + entity.getTexture() + ".png");
	}

}
