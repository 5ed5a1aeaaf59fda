/*
 * Overrides the arm rotations of a HumanoidModel after setupAnim when a player holds a
 * WhirlwindAxeItem in both the m_21205_() and m_21206_() slots. Swing progress for each side comes
 * from WhirlwindDualAttackClientHandler. Each arm with a non-negative progress has three rotation
 * fields rewritten, replacing what setupAnim set.
 */
package net.mcreator.themangonewadventmod.mixins;

import net.mcreator.themangonewadventmod.client.WhirlwindDualAttackClientHandler;
import net.mcreator.themangonewadventmod.item.WhirlwindAxeItem;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(HumanoidModel.class)
public abstract class WhirlwindDualAttackPoseMixin {
	/**
	 * Right and left arm parts, picked per side by mangoGetArmPart.
	 */
	@Shadow
	public ModelPart f_102811_;

	@Shadow
	public ModelPart f_102812_;

	@Inject(method = "setupAnim(Lnet/minecraft/world/entity/LivingEntity;FFFFF)V", at = @At("TAIL"))
	private void mangoWhirlwindDualAttackPose(LivingEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, CallbackInfo ci) {
		// Runs at TAIL, so these values overwrite the pose setupAnim just built; non-players and
		// players without the axe in both slots keep that pose.
		if (!(entity instanceof Player player))
			return;
		if (!(player.m_21205_().m_41720_() instanceof WhirlwindAxeItem))
			return;
		if (!(player.m_21206_().m_41720_() instanceof WhirlwindAxeItem))
			return;

		// ageInTicks already includes the partial tick
		float partialTick = ageInTicks - player.f_19797_;
		float mainProgress = WhirlwindDualAttackClientHandler.getMainSwingProgress(partialTick);
		float offProgress = WhirlwindDualAttackClientHandler.getOffSwingProgress(partialTick);
		HumanoidArm mainArm = player.m_5737_();
		HumanoidArm offArm = mainArm.m_20828_();

		// A negative progress leaves that arm with setupAnim's pose.
		if (mainProgress >= 0.0F)
			applyWhirlwindAttackSwing(mangoGetArmPart(mainArm), mainProgress, mainArm);
		if (offProgress >= 0.0F)
			applyWhirlwindAttackSwing(mangoGetArmPart(offArm), offProgress, offArm);
	}

	private ModelPart mangoGetArmPart(HumanoidArm arm) {
		return arm == HumanoidArm.RIGHT ? this.f_102811_ : this.f_102812_;
	}

	private static void applyWhirlwindAttackSwing(ModelPart arm, float progress, HumanoidArm side) {
		// Both curves start from progress; swing drives the first and third rotation fields, sweep
		// drives the second.
		float swing = Mth.m_14031_(Mth.m_14116_(progress) * (float) Math.PI);
		float sweep = Mth.m_14031_(progress * (float) Math.PI);
		// The right arm gets -1 and the left +1, so the two arms' sweep and roll point opposite
		// ways.
		float sideDirection = side == HumanoidArm.RIGHT ? -1.0F : 1.0F;

		// -0.45 is the value with no swing, and each unit of swing lowers it by 1.45; e.g. swing 1
		// gives -1.9, with the third field at 0.25 toward the arm's side.
		arm.f_104203_ = -0.45F - swing * 1.45F;
		arm.f_104204_ = sideDirection * sweep * 1.1F;
		arm.f_104205_ = sideDirection * swing * 0.25F;
	}
}
