/*
 * Maps the scorpion-style mango boy entity to the scorpimango animation and geometry files, taking
 * the texture name from the entity at render time.
 */
package net.mcreator.themangonewadventmod.entity.model;

import net.mcreator.themangonewadventmod.entity.ScorpimangoBoyEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class ScorpimangoBoyModel extends GeoModel<ScorpimangoBoyEntity> {
	@Override
	public ResourceLocation getAnimationResource(ScorpimangoBoyEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/scorpimango.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(ScorpimangoBoyEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/scorpimango.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(ScorpimangoBoyEntity entity) {
		// The texture base name comes from the entity and gets ".png" appended, e.g. "scorpimango"
		// resolves to textures/entities/scorpimango.png.
		return new ResourceLocation("the_mango_new_advent_mod", "textures/entities/" + entity.getTexture() + ".png");
	}

}
