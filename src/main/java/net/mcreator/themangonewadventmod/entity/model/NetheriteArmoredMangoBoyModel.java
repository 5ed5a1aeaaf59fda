/*
 * Maps NetheriteArmoredMangoBoyEntity to its GeckoLib assets: fixed netherite_armored_mango_boy
 * geometry and animation, and a per-entity texture.
 */
package net.mcreator.themangonewadventmod.entity.model;

import net.mcreator.themangonewadventmod.entity.NetheriteArmoredMangoBoyEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.model.GeoModel;

public class NetheriteArmoredMangoBoyModel extends GeoModel<NetheriteArmoredMangoBoyEntity> {
	@Override
	public ResourceLocation getAnimationResource(NetheriteArmoredMangoBoyEntity entity) {
		// Both JSON paths share the base name netherite_armored_mango_boy, so renaming the assets
		// requires editing both lines together.
		return new ResourceLocation("the_mango_new_advent_mod", "animations/netherite_armored_mango_boy.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(NetheriteArmoredMangoBoyEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/netherite_armored_mango_boy.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(NetheriteArmoredMangoBoyEntity entity) {
		// For a name "netherite_armored_mango_boy", this returns
		// textures/entities/netherite_armored_mango_boy.png. The name must stay in lowercase
		// resource-path characters.
		return new ResourceLocation("the_mango_new_advent_mod", "textures/entities/" + entity.getTexture() + ".png");
	}
}
