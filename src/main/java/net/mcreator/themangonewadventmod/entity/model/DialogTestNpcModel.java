/*
 * Points GeckoLib at the geometry, animation and texture files that render DialogTestNpcEntity,
 * all in the the_mango_new_advent_mod namespace.
 */
package net.mcreator.themangonewadventmod.entity.model;

import net.mcreator.themangonewadventmod.entity.DialogTestNpcEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model for the dialog test npc; both resource files use the dialog_test_npc base name.
 */
public class DialogTestNpcModel extends GeoModel<DialogTestNpcEntity> {
	/**
	 * The path is fixed, so every instance shares one animation file whatever its state.
	 */
	@Override
	public ResourceLocation getAnimationResource(DialogTestNpcEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/dialog_test_npc.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(DialogTestNpcEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/dialog_test_npc.geo.json");
	}

	/**
	 * The texture is the only per-entity part: getTexture() is read on each call, so a value of
	 * abc gives textures/entities/abc.png.
	 */
	@Override
	public ResourceLocation getTextureResource(DialogTestNpcEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "textures/entities/" + entity.getTexture() + ".png");
	}
}
