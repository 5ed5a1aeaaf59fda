/*
 * Maps the amethyst column entity to its fixed animation and geometry files. The texture comes
 * from the name the entity reports through getTexture().
 */
package net.mcreator.themangonewadventmod.entity.model;

import net.mcreator.themangonewadventmod.entity.AmethystColumnEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class AmethystColumnModel extends GeoModel<AmethystColumnEntity> {
	@Override
	public ResourceLocation getAnimationResource(AmethystColumnEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/amethyst_column.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(AmethystColumnEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/amethyst_column.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(AmethystColumnEntity entity) {
		// The texture path is rebuilt on every call, so a change in getTexture() shows up at the
		// next render. For example, "foo" resolves to textures/entities/foo.png.
		return new ResourceLocation("the_mango_new_advent_mod", "textures/entities/" + entity.getTexture() + ".png");
	}
}
