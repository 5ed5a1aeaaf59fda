/*
 * Gives GeckoLib the igloo_mango_boy geometry and animation for IglooMangoBoyEntity and builds its
 * texture path from the entity's reported texture name.
 */
package net.mcreator.themangonewadventmod.entity.model;

import net.mcreator.themangonewadventmod.entity.IglooMangoBoyEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class IglooMangoBoyModel extends GeoModel<IglooMangoBoyEntity> {
	@Override
	public ResourceLocation getAnimationResource(IglooMangoBoyEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/igloo_mango_boy.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(IglooMangoBoyEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/igloo_mango_boy.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(IglooMangoBoyEntity entity) {
		// The returned name sits verbatim between the folder prefix and ".png", so it must leave
		// out both and use only resource-path characters.
		return new ResourceLocation("the_mango_new_advent_mod", "textures/entities/" + entity.getTexture() + ".png");
	}
}
