/*
 * Supplies GeckoLib with fixed animation and geometry files for the altar guardian, plus a texture
 * chosen by the entity. On each animation pass it turns the bone named "haed" to follow where the
 * entity is looking.
 */
package net.mcreator.themangonewadventmod.entity.model;

import net.mcreator.themangonewadventmod.entity.AltarGuardianEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.model.data.EntityModelData;

public class AltarGuardianModel extends GeoModel<AltarGuardianEntity> {
	@Override
	public ResourceLocation getAnimationResource(AltarGuardianEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/altar_guardian.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(AltarGuardianEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/altar_guardian.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(AltarGuardianEntity entity) {
		// The texture file name comes from entity.getTexture(). For example, "foo" resolves to
		// textures/entities/foo.png, so one model can show several skins.
		return new ResourceLocation("the_mango_new_advent_mod", "textures/entities/" + entity.getTexture() + ".png");
	}

	@Override
	public void setCustomAnimations(AltarGuardianEntity animatable, long instanceId, AnimationState animationState) {
		// If the geometry has no bone named "haed", getBone returns null and no head rotation is
		// applied.
		CoreGeoBone head = this.getAnimationProcessor().getBone("haed");
		if (head != null) {
			// Pitch and yaw come from the entity data stored in the animation state. Both values
			// are in degrees.
			EntityModelData entityData = (EntityModelData) animationState.getData(DataTickets.ENTITY_MODEL_DATA);
			// Converts degrees to radians. For example, a pitch of 90 becomes 90 × π/180 ≈ 1.571.
			// Yaw is converted the same way on the next line.
			head.setRotX(entityData.headPitch() * ((float) Math.PI / 180F));
			head.setRotY(entityData.netHeadYaw() * ((float) Math.PI / 180F));
		}
	}
}
