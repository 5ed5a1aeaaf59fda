/*
 * Maps the crying mango boy to its fixed animation and geometry files. The texture path comes from
 * the entity's getTexture() value.
 */
package net.mcreator.themangonewadventmod.entity.model;

import net.mcreator.themangonewadventmod.entity.CryingMangoBoyEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class CryingMangoBoyModel extends GeoModel<CryingMangoBoyEntity> {
	@Override
	public ResourceLocation getAnimationResource(CryingMangoBoyEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/crying_mango_boy.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(CryingMangoBoyEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/crying_mango_boy.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(CryingMangoBoyEntity entity) {
		// Built on each call, so a new getTexture() value takes effect at the next render. For
		// example, "foo" becomes textures/entities/foo.png.
		return new ResourceLocation("the_mango_new_advent_mod", "textures/entities/" + entity.getTexture() + ".png");
	}
}
