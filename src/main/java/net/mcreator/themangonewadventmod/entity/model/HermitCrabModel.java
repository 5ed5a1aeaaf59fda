/*
 * Resolves GeckoLib resources for HermitCrabEntity, using constant hermit_crab geometry and
 * animation files and a texture that the entity chooses when asked.
 */
package net.mcreator.themangonewadventmod.entity.model;

import net.mcreator.themangonewadventmod.entity.HermitCrabEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class HermitCrabModel extends GeoModel<HermitCrabEntity> {
	@Override
	public ResourceLocation getAnimationResource(HermitCrabEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/hermit_crab.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(HermitCrabEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/hermit_crab.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(HermitCrabEntity entity) {
		// A new ResourceLocation is built on every call. A getTexture() result of "hermit_crab"
		// would give textures/entities/hermit_crab.png.
		return new ResourceLocation("the_mango_new_advent_mod", "textures/entities/" + entity.getTexture() + ".png");
	}
}
