/*
 * Supplies GeckoLib with the mango_worm assets for MangoWarmTestheadEntity. After the base
 * animation step, it tilts the bone named "main" about X by the value entity.m_5686_ returns and
 * holds that bone's Y rotation at zero.
 */
package net.mcreator.themangonewadventmod.entity.model;

import net.mcreator.themangonewadventmod.entity.MangoWarmTestheadEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;

public class MangoWarmTestheadModel extends GeoModel<MangoWarmTestheadEntity> {
	@Override
	public ResourceLocation getAnimationResource(MangoWarmTestheadEntity entity) {
		// The asset base name is mango_worm, not the class name, for both the animation and the
		// geometry file.
		return new ResourceLocation("the_mango_new_advent_mod", "animations/mango_worm.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(MangoWarmTestheadEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/mango_worm.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(MangoWarmTestheadEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "textures/entities/" + entity.getTexture() + ".png");
	}

	@Override
	public void setCustomAnimations(MangoWarmTestheadEntity entity, long uniqueID,
			AnimationState<MangoWarmTestheadEntity> customPredicate) {
		// The base call runs first, so the rotations set below are the last ones this method
		// writes to the bone.
		super.setCustomAnimations(entity, uniqueID, customPredicate);

		// getBone returns null when the loaded geometry has no bone named "main", and then the
		// rotation step is skipped.
		CoreGeoBone bone = getAnimationProcessor().getBone("main");
		if (bone != null) {
			// The partial tick is the fraction of the current game tick already elapsed, passed on
			// so the value is read for this frame.
			float partialTicks = customPredicate.getPartialTick();
			// The result is treated as degrees: 45 becomes -45 × π/180 ≈ -0.785 rad, with the sign
			// flipped by the leading minus.
			float pitch = entity.m_5686_(partialTicks);

			// Аналог Math.toRadians() — просто умножаем на PI / 180
			bone.setRotX(-pitch * ((float) Math.PI / 180F));
			// Y rotation is forced to zero on every call, replacing whatever Y rotation the bone
			// held.
			bone.setRotY(0.0F);
		}
	}
}
