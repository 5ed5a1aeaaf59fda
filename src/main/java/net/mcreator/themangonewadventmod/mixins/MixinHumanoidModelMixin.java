/*
 * Re-poses the main arm of a humanoid model while SpearArmPose.isHoldingSpear reports a spear in
 * hand. The code runs at the tail of setupAnim, so it overwrites whatever rotations the normal
 * animation gave that arm.
 */
package net.mcreator.themangonewadventmod.mixins;

import net.mcreator.themangonewadventmod.client.SpearArmPose;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = HumanoidModel.class, remap = true)
public abstract class MixinHumanoidModelMixin<T extends LivingEntity> {

	@Shadow @Final public ModelPart f_102811_;
	@Shadow @Final public ModelPart f_102808_;
	@Shadow protected abstract ModelPart m_102851_(HumanoidArm arm);

	@Inject(method = "setupAnim", at = @At("TAIL"), remap = true)
	private void onSetupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, CallbackInfo ci) {
		if (entity == null) return;
		if (!SpearArmPose.isHoldingSpear(entity)) return;

		HumanoidArm mainArm = entity.m_5737_();
		// The arm to re-pose is picked from the entity's m_5737_ value through m_102851_.
		ModelPart usedArm = this.m_102851_(mainArm);

		// The arm takes minus half of f_102808_'s f_104204_. For example, 0.4 becomes -0.2, so the
		// arm turns against it at half the amount.
		usedArm.f_104204_ = -0.5F * this.f_102808_.f_104204_;
		// With f_102808_.f_104203_ at 0, this gives -π/2 + 0.8, about -0.771. Any change in
		// f_102808_'s value is added on top one for one.
		usedArm.f_104203_ = -((float)Math.PI / 2F) + this.f_102808_.f_104203_ + 0.8F;
	}
}
