/*
 * Points GeckoLib at the titan animation and geometry files for this entity, and takes the texture
 * name from the entity instance.
 */
package net.mcreator.themangonewadventmod.entity.model;

import net.mcreator.themangonewadventmod.entity.NpcTEstMob2Entity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class NpcTEstMob2Model extends GeoModel<NpcTEstMob2Entity> {
	@Override
	public ResourceLocation getAnimationResource(NpcTEstMob2Entity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/titan.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(NpcTEstMob2Entity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/titan.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(NpcTEstMob2Entity entity) {
		// The texture file name comes from the entity at render time, so one model can show
		// different skins, e.g. "titan" gives textures/entities/titan.png.
		return new ResourceLocation("the_mango_new_advent_mod", "textures/entities/" + entity.getTexture() + ".png");
	}

}
