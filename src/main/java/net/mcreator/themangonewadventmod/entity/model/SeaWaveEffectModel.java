/*
 * Maps the sea wave effect entity to the wave_effect animation and geometry files for GeckoLib,
 * with its texture named by the entity.
 */
package net.mcreator.themangonewadventmod.entity.model;

import net.mcreator.themangonewadventmod.entity.SeaWaveEffectEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class SeaWaveEffectModel extends GeoModel<SeaWaveEffectEntity> {
	@Override
	public ResourceLocation getAnimationResource(SeaWaveEffectEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/wave_effect.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(SeaWaveEffectEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/wave_effect.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(SeaWaveEffectEntity entity) {
		// Builds the texture location on each call from the entity, e.g. "wave_effect" becomes
		// textures/entities/wave_effect.png in this mod's namespace.
		return new ResourceLocation("the_mango_new_advent_mod", "textures/entities/" + entity.getTexture() + ".png");
	}

}
