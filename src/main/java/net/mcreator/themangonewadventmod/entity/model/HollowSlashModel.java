/*
 * Binds HollowSlashEntity to the GeckoLib assets named hollow_slash_1 and to a texture whose file
 * name the entity supplies.
 */
package net.mcreator.themangonewadventmod.entity.model;

import net.mcreator.themangonewadventmod.entity.HollowSlashEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class HollowSlashModel extends GeoModel<HollowSlashEntity> {
	@Override
	public ResourceLocation getAnimationResource(HollowSlashEntity entity) {
		// The base name hollow_slash_1 is used for both the animation and geometry files. Changing
		// one without the other pairs these animations with a different model.
		return new ResourceLocation("the_mango_new_advent_mod", "animations/hollow_slash_1.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(HollowSlashEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/hollow_slash_1.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(HollowSlashEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "textures/entities/" + entity.getTexture() + ".png");
	}
}
