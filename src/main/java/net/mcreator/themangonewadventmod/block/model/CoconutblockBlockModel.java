/*
 * Gives GeckoLib the animation, geometry and texture files for the coconut block entity. Every
 * getter ignores its argument and returns a fixed path in the mod's namespace.
 */
package net.mcreator.themangonewadventmod.block.model;

import net.mcreator.themangonewadventmod.block.entity.CoconutblockTileEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class CoconutblockBlockModel extends GeoModel<CoconutblockTileEntity> {
	/**
	 * These paths resolve under the mod's assets, so the three files must exist under exactly
	 * these names for the model to load.
	 */
	@Override
	public ResourceLocation getAnimationResource(CoconutblockTileEntity animatable) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/coconut_block.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(CoconutblockTileEntity animatable) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/coconut_block.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(CoconutblockTileEntity animatable) {
		return new ResourceLocation("the_mango_new_advent_mod", "textures/block/coconut_block.png");
	}
}
