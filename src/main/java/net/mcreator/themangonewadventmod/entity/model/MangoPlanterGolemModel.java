/*
 * Maps MangoPlanterGolemEntity onto its GeckoLib resources: mango_planter_golem geometry and
 * animation that never change, and a texture picked from the entity each time.
 */
package net.mcreator.themangonewadventmod.entity.model;

import net.mcreator.themangonewadventmod.entity.MangoPlanterGolemEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class MangoPlanterGolemModel extends GeoModel<MangoPlanterGolemEntity> {
	@Override
	public ResourceLocation getAnimationResource(MangoPlanterGolemEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/mango_planter_golem.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(MangoPlanterGolemEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/mango_planter_golem.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(MangoPlanterGolemEntity entity) {
		// The namespace here must equal the one the texture is packaged under. A mismatch shows up
		// as a missing texture at run time, not as a compile error.
		return new ResourceLocation("the_mango_new_advent_mod", "textures/entities/" + entity.getTexture() + ".png");
	}
}
