/*
 * Supplies GeckoLib with resource locations for this entity, reusing the normal_ghost animation
 * and geometry files while reading the texture name from the entity.
 */
package net.mcreator.themangonewadventmod.entity.model;

import net.mcreator.themangonewadventmod.entity.NpcTestMob3Entity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class NpcTestMob3Model extends GeoModel<NpcTestMob3Entity> {
	@Override
	public ResourceLocation getAnimationResource(NpcTestMob3Entity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/normal_ghost.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(NpcTestMob3Entity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/normal_ghost.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(NpcTestMob3Entity entity) {
		// Appends ".png" to the entity's getTexture() value under textures/entities/, so the
		// texture can change per entity while geometry and animation stay fixed.
		return new ResourceLocation("the_mango_new_advent_mod", "textures/entities/" + entity.getTexture() + ".png");
	}

}
