/*
 * Resolves GeckoLib resources for MangoZombieEntity: constant mango_zombie geometry and animation
 * files and a texture that depends on the entity.
 */
package net.mcreator.themangonewadventmod.entity.model;

import net.mcreator.themangonewadventmod.entity.MangoZombieEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class MangoZombieModel extends GeoModel<MangoZombieEntity> {
	@Override
	public ResourceLocation getAnimationResource(MangoZombieEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/mango_zombie.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(MangoZombieEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/mango_zombie.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(MangoZombieEntity entity) {
		// A texture name of "mango_zombie" gives textures/entities/mango_zombie.png. A null name
		// would give textures/entities/null.png through string concatenation.
		return new ResourceLocation("the_mango_new_advent_mod", "textures/entities/" + entity.getTexture() + ".png");
	}
}
