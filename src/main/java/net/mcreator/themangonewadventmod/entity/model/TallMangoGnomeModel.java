/*
 * Maps a tall mango gnome to its GeckoLib animation, geometry and texture; animation and geometry
 * never vary between gnomes.
 */
package net.mcreator.themangonewadventmod.entity.model;

import net.mcreator.themangonewadventmod.entity.TallMangoGnomeEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model for the tall mango gnome; both resource files use the tall_mango_gnome base name.
 */
public class TallMangoGnomeModel extends GeoModel<TallMangoGnomeEntity> {
	@Override
	public ResourceLocation getAnimationResource(TallMangoGnomeEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/tall_mango_gnome.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(TallMangoGnomeEntity entity) {
		// The geometry is shared: every gnome uses this one geo file.
		return new ResourceLocation("the_mango_new_advent_mod", "geo/tall_mango_gnome.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(TallMangoGnomeEntity entity) {
		// The texture stem comes from the entity, so different gnomes can show different skins
		// through the same geometry.
		return new ResourceLocation("the_mango_new_advent_mod", "textures/entities/" + entity.getTexture() + ".png");
	}
}
