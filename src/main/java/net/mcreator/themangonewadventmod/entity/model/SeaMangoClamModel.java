/*
 * Supplies GeckoLib with the mango_clam animation and geometry files for the sea clam entity, and
 * a per-entity texture location.
 */
package net.mcreator.themangonewadventmod.entity.model;

import net.mcreator.themangonewadventmod.entity.SeaMangoClamEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class SeaMangoClamModel extends GeoModel<SeaMangoClamEntity> {
	@Override
	public ResourceLocation getAnimationResource(SeaMangoClamEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/mango_clam.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(SeaMangoClamEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/mango_clam.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(SeaMangoClamEntity entity) {
		// Only the texture depends on the instance: getTexture() of "mango_clam" gives
		// the_mango_new_advent_mod:textures/entities/mango_clam.png.
		return new ResourceLocation("the_mango_new_advent_mod", "textures/entities/" + entity.getTexture() + ".png");
	}

}
