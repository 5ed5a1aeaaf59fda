/*
 * Maps a rag mango entity to its GeckoLib animation, geometry and texture files, all in the
 * the_mango_new_advent_mod namespace.
 */
package net.mcreator.themangonewadventmod.entity.model;

import net.mcreator.themangonewadventmod.entity.RagMangoEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model for the rag mango; both resource files use the rag_mango base name.
 */
public class RagMangoModel extends GeoModel<RagMangoEntity> {
	@Override
	public ResourceLocation getAnimationResource(RagMangoEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/rag_mango.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(RagMangoEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/rag_mango.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(RagMangoEntity entity) {
		// The file name is whatever getTexture() returns at the time of the call; ".png" is
		// appended here, so a name already ending in ".png" would become "x.png.png".
		return new ResourceLocation("the_mango_new_advent_mod", "textures/entities/" + entity.getTexture() + ".png");
	}
}
