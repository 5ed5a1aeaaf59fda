/*
 * Maps this entity to the zavala animation and geometry files for GeckoLib, with the texture
 * chosen from the entity's own getTexture() value.
 */
package net.mcreator.themangonewadventmod.entity.model;

import net.mcreator.themangonewadventmod.entity.NpcTestMobEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class NpcTestMobModel extends GeoModel<NpcTestMobEntity> {
	@Override
	public ResourceLocation getAnimationResource(NpcTestMobEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/zavala.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(NpcTestMobEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/zavala.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(NpcTestMobEntity entity) {
		// Builds the texture path per call: a getTexture() value of "zavala" gives
		// the_mango_new_advent_mod:textures/entities/zavala.png.
		return new ResourceLocation("the_mango_new_advent_mod", "textures/entities/" + entity.getTexture() + ".png");
	}

}
