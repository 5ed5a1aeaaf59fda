/*
 * Maps the unstable mango desert mummy to GeckoLib resources: one animation file, one geometry
 * file, and a texture chosen by each entity instance.
 */
package net.mcreator.themangonewadventmod.entity.model;

import net.mcreator.themangonewadventmod.entity.UnstableMangoDesertMummyEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model for the unstable mango desert mummy; both resource files use the unstable_mango_desert_mummy base name.
 */
public class UnstableMangoDesertMummyModel extends GeoModel<UnstableMangoDesertMummyEntity> {
	@Override
	public ResourceLocation getAnimationResource(UnstableMangoDesertMummyEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/unstable_mango_desert_mummy.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(UnstableMangoDesertMummyEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/unstable_mango_desert_mummy.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(UnstableMangoDesertMummyEntity entity) {
		// The entity's texture name becomes the file stem under textures/entities; a null name
		// would give "null.png", because Java string concatenation prints null.
		return new ResourceLocation("the_mango_new_advent_mod", "textures/entities/" + entity.getTexture() + ".png");
	}
}
