/*
 * Tells GeckoLib which geometry, animation and texture to use for HoldmelonMangoBoyEntity. Only
 * the texture varies, and it is taken from the entity's getTexture() each time.
 */
package net.mcreator.themangonewadventmod.entity.model;

import net.mcreator.themangonewadventmod.entity.HoldmelonMangoBoyEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class HoldmelonMangoBoyModel extends GeoModel<HoldmelonMangoBoyEntity> {
	@Override
	public ResourceLocation getAnimationResource(HoldmelonMangoBoyEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/holdmelon_mango_boy.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(HoldmelonMangoBoyEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/holdmelon_mango_boy.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(HoldmelonMangoBoyEntity entity) {
		// String concatenation turns a null texture name into "null", so the path would become
		// textures/entities/null.png rather than failing here.
		return new ResourceLocation("the_mango_new_advent_mod", "textures/entities/" + entity.getTexture() + ".png");
	}
}
