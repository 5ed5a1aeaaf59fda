/*
 * Maps MechanicElectricMangoBoyEntity to its GeckoLib geometry, animation and texture files under
 * the_mango_new_advent_mod; the geometry and animation are fixed, the texture per entity.
 */
package net.mcreator.themangonewadventmod.entity.model;

import net.mcreator.themangonewadventmod.entity.MechanicElectricMangoBoyEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model for the mechanic electric mango boy; both resource files use the mechanic_electric_mango_boy base name.
 */
public class MechanicElectricMangoBoyModel extends GeoModel<MechanicElectricMangoBoyEntity> {
	/**
	 * Ignores the entity, so every instance shares one animation file.
	 */
	@Override
	public ResourceLocation getAnimationResource(MechanicElectricMangoBoyEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/mechanic_electric_mango_boy.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(MechanicElectricMangoBoyEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/mechanic_electric_mango_boy.geo.json");
	}

	/**
	 * Built from getTexture() on every call, so each instance can show its own skin;
	 * mechanic_electric_mango_boy gives textures/entities/mechanic_electric_mango_boy.png.
	 */
	@Override
	public ResourceLocation getTextureResource(MechanicElectricMangoBoyEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "textures/entities/" + entity.getTexture() + ".png");
	}
}
