/*
 * Gives GeckoLib fixed animation and geometry locations for the ruined chest mimic, and a texture
 * location derived from the entity's getTexture() value.
 */
package net.mcreator.themangonewadventmod.entity.model;

import net.mcreator.themangonewadventmod.entity.RuinedChestMimicEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class RuinedChestMimicModel extends GeoModel<RuinedChestMimicEntity> {
	@Override
	public ResourceLocation getAnimationResource(RuinedChestMimicEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/ruined_chest_mimic.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(RuinedChestMimicEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/ruined_chest_mimic.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(RuinedChestMimicEntity entity) {
		// Because the texture name is read from the entity, instances can differ in skin while
		// sharing geometry, e.g. "ruined_chest_mimic" maps to
		// textures/entities/ruined_chest_mimic.png.
		return new ResourceLocation("the_mango_new_advent_mod", "textures/entities/" + entity.getTexture() + ".png");
	}

}
