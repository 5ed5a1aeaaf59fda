/*
 * Maps PillagerTyrantEntity to its GeckoLib geometry, animation and texture files under
 * the_mango_new_advent_mod, fixing the first two and picking the texture per entity.
 */
package net.mcreator.themangonewadventmod.entity.model;

import net.mcreator.themangonewadventmod.entity.PillagerTyrantEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model for the pillager tyrant; both resource files use the pillager_tyrant base name.
 */
public class PillagerTyrantModel extends GeoModel<PillagerTyrantEntity> {
	/**
	 * The entity is not read, so all instances share one animation file.
	 */
	@Override
	public ResourceLocation getAnimationResource(PillagerTyrantEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/pillager_tyrant.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(PillagerTyrantEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/pillager_tyrant.geo.json");
	}

	/**
	 * Built from getTexture() each time it is asked; a value of pillager_tyrant gives
	 * textures/entities/pillager_tyrant.png.
	 */
	@Override
	public ResourceLocation getTextureResource(PillagerTyrantEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "textures/entities/" + entity.getTexture() + ".png");
	}
}
