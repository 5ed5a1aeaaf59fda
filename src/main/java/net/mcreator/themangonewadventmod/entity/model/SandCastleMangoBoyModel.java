/*
 * Gives GeckoLib the sand castle mango boy's fixed animation and geometry files and a texture path
 * built from the name that the entity provides.
 */
package net.mcreator.themangonewadventmod.entity.model;

import net.mcreator.themangonewadventmod.entity.SandCastleMangoBoyEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class SandCastleMangoBoyModel extends GeoModel<SandCastleMangoBoyEntity> {
	@Override
	public ResourceLocation getAnimationResource(SandCastleMangoBoyEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/sand_castle_mango_boy.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(SandCastleMangoBoyEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/sand_castle_mango_boy.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(SandCastleMangoBoyEntity entity) {
		// The entity decides its texture, so getTexture() returning "sand_castle_mango_boy" loads
		// textures/entities/sand_castle_mango_boy.png from this mod's namespace.
		return new ResourceLocation("the_mango_new_advent_mod", "textures/entities/" + entity.getTexture() + ".png");
	}

}
