/*
 * Supplies GeckoLib with the fixed animation and geometry files for the descending dark effect
 * entity. The texture is chosen per entity by its getTexture() name.
 */
package net.mcreator.themangonewadventmod.entity.model;

import net.mcreator.themangonewadventmod.entity.DescendingDarkEffectEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class DescendingDarkEffectModel extends GeoModel<DescendingDarkEffectEntity> {
	@Override
	public ResourceLocation getAnimationResource(DescendingDarkEffectEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/descending_dark_effect.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(DescendingDarkEffectEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/descending_dark_effect.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(DescendingDarkEffectEntity entity) {
		// A getTexture() value of "foo" resolves to textures/entities/foo.png in
		// the_mango_new_advent_mod, so this effect can show different textures per entity.
		return new ResourceLocation("the_mango_new_advent_mod", "textures/entities/" + entity.getTexture() + ".png");
	}
}
