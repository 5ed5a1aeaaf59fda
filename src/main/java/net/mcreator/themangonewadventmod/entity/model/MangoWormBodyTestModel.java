/*
 * Supplies GeckoLib with the mango_worm_body assets for MangoWormBodyTestEntity. After the base
 * animation step, it sets the X rotation of the bone named "main" from the value entity.m_5686_
 * returns, interpolated by the frame's partial tick.
 */
package net.mcreator.themangonewadventmod.entity.model;

import net.mcreator.themangonewadventmod.entity.MangoWormBodyTestEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;

public class MangoWormBodyTestModel extends GeoModel<MangoWormBodyTestEntity> {
	@Override
	public ResourceLocation getAnimationResource(MangoWormBodyTestEntity entity) {
		// The asset base name is mango_worm_body rather than the class name, for both the
		// animation and the geometry path.
		return new ResourceLocation("the_mango_new_advent_mod", "animations/mango_worm_body.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(MangoWormBodyTestEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/mango_worm_body.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(MangoWormBodyTestEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "textures/entities/" + entity.getTexture() + ".png");
	}

	@Override
	public void setCustomAnimations(MangoWormBodyTestEntity entity, long uniqueID,
			AnimationState<MangoWormBodyTestEntity> customPredicate) {
		super.setCustomAnimations(entity, uniqueID, customPredicate);
		// A geometry without a bone named "main" makes this null, and the body then keeps only its
		// base animation.
		CoreGeoBone bone = this.getAnimationProcessor().getBone("main");
		if (bone != null) {
			float partialTick = customPredicate.getPartialTick();
			float pitch = entity.m_5686_(partialTick);
			// A value of 30 gives -30 × π/180 ≈ -0.524 rad. Unlike the head model, Y rotation is
			// left untouched here.
			bone.setRotX(-pitch * ((float) Math.PI / 180F));
		}
	}

}
