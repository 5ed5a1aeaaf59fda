/*
 * Points GeckoLib at the geometry, animation and texture of MangoMadHunterSwordManEntity in the
 * the_mango_new_advent_mod namespace, with only the texture picked per entity.
 */
package net.mcreator.themangonewadventmod.entity.model;

import net.mcreator.themangonewadventmod.entity.MangoMadHunterSwordManEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model for the mango mad hunter sword man; both resource files use the mango_mad_hunter_sword_man base name.
 */
public class MangoMadHunterSwordManModel extends GeoModel<MangoMadHunterSwordManEntity> {
	/**
	 * The entity is not consulted, so every instance shares this animation file.
	 */
	@Override
	public ResourceLocation getAnimationResource(MangoMadHunterSwordManEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/mango_mad_hunter_sword_man.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(MangoMadHunterSwordManEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/mango_mad_hunter_sword_man.geo.json");
	}

	/**
	 * Built from getTexture() on every call, so skins can differ per instance;
	 * mango_mad_hunter_sword_man maps to textures/entities/mango_mad_hunter_sword_man.png.
	 */
	@Override
	public ResourceLocation getTextureResource(MangoMadHunterSwordManEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "textures/entities/" + entity.getTexture() + ".png");
	}
}
