/*
 * Supplies GeckoLib with the amethyst_column animation and geometry files for the player column
 * entity, and builds the texture location from the name that the entity reports.
 */
package net.mcreator.themangonewadventmod.entity.model;

import net.mcreator.themangonewadventmod.entity.PlayerAmethystColumnEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class PlayerAmethystColumnModel extends GeoModel<PlayerAmethystColumnEntity> {
	@Override
	public ResourceLocation getAnimationResource(PlayerAmethystColumnEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/amethyst_column.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(PlayerAmethystColumnEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/amethyst_column.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(PlayerAmethystColumnEntity entity) {
		// Only the texture is chosen per instance: the entity's getTexture() result is placed
		// between textures/entities/ and .png, so "amethyst_column" gives
		// textures/entities/amethyst_column.png.
		return new ResourceLocation("the_mango_new_advent_mod", "textures/entities/" + entity.getTexture() + ".png");
	}

}
