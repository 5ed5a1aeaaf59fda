/*
 * Tells GeckoLib where the geometry, animation and texture of a MountaineerCaptainEntity live
 * under the_mango_new_advent_mod, with only the texture chosen per entity.
 */
package net.mcreator.themangonewadventmod.entity.model;

import net.mcreator.themangonewadventmod.entity.MountaineerCaptainEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model for the mountaineer captain; both resource files use the mountaineer_captain base name.
 */
public class MountaineerCaptainModel extends GeoModel<MountaineerCaptainEntity> {
	/**
	 * Ignores the entity, so every instance shares this animation file.
	 */
	@Override
	public ResourceLocation getAnimationResource(MountaineerCaptainEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/mountaineer_captain.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(MountaineerCaptainEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/mountaineer_captain.geo.json");
	}

	/**
	 * Asks for getTexture() on every call and frames it as textures/entities/<value>.png, so
	 * mountaineer_captain resolves to textures/entities/mountaineer_captain.png.
	 */
	@Override
	public ResourceLocation getTextureResource(MountaineerCaptainEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "textures/entities/" + entity.getTexture() + ".png");
	}
}
