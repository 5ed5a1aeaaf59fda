/*
 * Supplies GeckoLib with fixed animation and geometry files for the swamp mango boy, and a texture
 * path that each entity chooses through getTexture().
 */
package net.mcreator.themangonewadventmod.entity.model;

import net.mcreator.themangonewadventmod.entity.SwampMangoBoyEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class SwampMangoBoyModel extends GeoModel<SwampMangoBoyEntity> {
	@Override
	public ResourceLocation getAnimationResource(SwampMangoBoyEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/swamp_mango_boy.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(SwampMangoBoyEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/swamp_mango_boy.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(SwampMangoBoyEntity entity) {
		// Reading the name from the entity lets instances swap skins, e.g. "swamp_mango_boy"
		// resolves to the_mango_new_advent_mod:textures/entities/swamp_mango_boy.png.
		return new ResourceLocation("the_mango_new_advent_mod", "textures/entities/" + entity.getTexture() + ".png");
	}

}
