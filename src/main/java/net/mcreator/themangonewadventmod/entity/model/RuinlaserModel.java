/*
 * Supplies GeckoLib with the ruin_altar_laser resources, then adjusts bones in setCustomAnimations
 * while GeckoLib processes animations. The "whole" bone is stretched along Z from a synced length
 * value, and the "cnetor" bone turns to follow the entity's head pitch and yaw.
 */
package net.mcreator.themangonewadventmod.entity.model;

import net.mcreator.themangonewadventmod.entity.RuinlaserEntity;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.model.data.EntityModelData;

public class RuinlaserModel extends GeoModel<RuinlaserEntity> {

	@Override
	public ResourceLocation getAnimationResource(RuinlaserEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "animations/ruin_altar_laser.animation.json");
	}

	@Override
	public ResourceLocation getModelResource(RuinlaserEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "geo/ruin_altar_laser.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(RuinlaserEntity entity) {
		return new ResourceLocation("the_mango_new_advent_mod", "textures/entities/" + entity.getTexture() + ".png");
	}

	@Override
	public void setCustomAnimations(RuinlaserEntity animatable, long instanceId, AnimationState<RuinlaserEntity> animationState) {
		CoreGeoBone head = this.getAnimationProcessor().getBone("cnetor");
		CoreGeoBone bb = this.getAnimationProcessor().getBone("whole");
		// The whole adjustment, scaling included, is skipped when the loaded geometry has no
		// "cnetor" bone.
		if (head != null) {
			EntityModelData entityData = animationState.getData(DataTickets.ENTITY_MODEL_DATA);
			bb.setScaleX(1f);
			bb.setScaleY(1f);
			// stretch the beam along Z according to the synced laser length
			bb.setScaleZ((float) ((int) animatable.m_20088_().m_135370_(RuinlaserEntity.DATA_laser_length)) / 10f);
			// Head angles arrive in degrees but bone rotations take radians, so a pitch of 90
			// becomes about 1.571.
			head.setRotX(entityData.headPitch() * ((float) Math.PI / 180F));
			head.setRotY(entityData.netHeadYaw() * ((float) Math.PI / 180F));
		}
	}

}
