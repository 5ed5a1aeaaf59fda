/*
 * Returns fixed animation and geometry files for the dried mango boy. The texture is built from
 * the entity's getTexture() name.
 */
package net.mcreator.themangonewadventmod.entity.model;

import net.mcreator.themangonewadventmod.entity.DriedMangoBoyEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class DriedMangoBoyModel extends GeoModel<DriedMangoBoyEntity> {
	@Override
	public ResourceLocation getAnimationResource(DriedMangoBoyEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/dried_mango_boy.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(DriedMangoBoyEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/dried_mango_boy.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(DriedMangoBoyEntity entity) {
		// A getTexture() value of "foo" becomes textures/entities/foo.png. The path is recomputed
		// every time it is asked for.
		return new ResourceLocation("the_mango_new_advent_mod", "textures/entities/" + entity.getTexture() + ".png");
	}
}
