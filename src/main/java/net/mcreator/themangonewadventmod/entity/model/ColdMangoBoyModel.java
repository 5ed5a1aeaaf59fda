/*
 * Points the cold mango boy at fixed animation and geometry files. The texture is picked from the
 * entity's getTexture() name.
 */
package net.mcreator.themangonewadventmod.entity.model;

import net.mcreator.themangonewadventmod.entity.ColdMangoBoyEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class ColdMangoBoyModel extends GeoModel<ColdMangoBoyEntity> {
	@Override
	public ResourceLocation getAnimationResource(ColdMangoBoyEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/cold_mango_boy.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(ColdMangoBoyEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/cold_mango_boy.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(ColdMangoBoyEntity entity) {
		// The path is rebuilt on every call. For example, "foo" becomes textures/entities/foo.png
		// under the_mango_new_advent_mod.
		return new ResourceLocation("the_mango_new_advent_mod", "textures/entities/" + entity.getTexture() + ".png");
	}
}
