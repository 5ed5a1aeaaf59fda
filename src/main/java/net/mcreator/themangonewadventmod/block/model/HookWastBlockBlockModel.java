/*
 * Binds this block entity to the hook_wast_block animation and geometry plus the shared hook_block
 * texture. Each getter returns a fixed path and ignores the instance.
 */
package net.mcreator.themangonewadventmod.block.model;

import net.mcreator.themangonewadventmod.block.entity.HookWastBlockTileEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class HookWastBlockBlockModel extends GeoModel<HookWastBlockTileEntity> {
	/**
	 * Renaming the animation asset means changing this string and the matching one in the display
	 * model, since both read it.
	 */
	@Override
	public ResourceLocation getAnimationResource(HookWastBlockTileEntity animatable) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/hook_wast_block.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(HookWastBlockTileEntity animatable) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/hook_wast_block.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(HookWastBlockTileEntity animatable) {
		return new ResourceLocation("the_mango_new_advent_mod", "textures/block/hook_block.png");
	}
}
