/*
 * Changes how mobs draw held spears in ItemInHandLayer. For illagers holding a BaseSpearItem the
 * whole arm render is cancelled. For other mobs that SpearMobCombatHandler supports, just before
 * the item is drawn on the arm m_5737_ returns, the code picks an animation name and time from the
 * mob's charge or attack state. It then samples the "rightItem" pose from SpearMobAnimationSampler
 * and applies it to the pose stack.
 */
package net.mcreator.themangonewadventmod.mixins;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.mcreator.themangonewadventmod.client.SpearMobAnimationSampler;
import net.mcreator.themangonewadventmod.event.SpearMobCombatHandler;
import net.mcreator.themangonewadventmod.item.BaseSpearItem;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.layers.ItemInHandLayer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.AbstractIllager;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = ItemInHandLayer.class, remap = true)
public abstract class SpearMobItemInHandRendererMixin {

	/**
	 * Runs at the start, so nothing from renderArmWithItem is drawn for an illager's arm holding a
	 * spear.
	 */
	@Inject(method = "renderArmWithItem", at = @At("HEAD"), cancellable = true, remap = true)
	private void mango$cancelIllagerVanillaSpear(LivingEntity entity, ItemStack stack, ItemDisplayContext displayContext,
			HumanoidArm arm, PoseStack poseStack, MultiBufferSource buffer, int packedLight, CallbackInfo ci) {
		if (!(entity instanceof AbstractIllager))
			return;
		if (!(stack.m_41720_() instanceof BaseSpearItem))
			return;
		ci.cancel();
	}

	@Inject(method = "renderArmWithItem", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/renderer/ItemInHandRenderer;renderItem(Lnet/minecraft/world/entity/LivingEntity;Lnet/minecraft/world/item/ItemStack;Lnet/minecraft/world/item/ItemDisplayContext;ZLcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/MultiBufferSource;I)V", shift = At.Shift.BEFORE), remap = true)
	private void mango$animateNormalMobSpear(LivingEntity entity, ItemStack stack, ItemDisplayContext displayContext,
			HumanoidArm arm, PoseStack poseStack, MultiBufferSource buffer, int packedLight, CallbackInfo ci) {
		// Illagers are skipped because the head hook has already cancelled their spear render.
		if (entity instanceof AbstractIllager)
			return;
		if (!(entity instanceof Mob mob) || !SpearMobCombatHandler.isSupportedSpearMob(mob))
			return;
		if (!(stack.m_41720_() instanceof BaseSpearItem spear))
			return;
		// Only the arm returned by m_5737_ is animated; a spear in the other arm renders with
		// vanilla placement.
		if (arm != entity.m_5737_())
			return;

		String anim = null;
		float time = 0f;

		if (entity.m_6117_() && entity.m_21211_().m_41720_() instanceof BaseSpearItem) {
			// useTick counts up from the start of the charge: total charge ticks minus the value
			// of m_21212_.
			int useTick = spear.getTotalChargeTicks() - entity.m_21212_();
			// Three equal windows of getEngagedTicks each; with 10 engaged ticks, useTick 4 is
			// engaged at time 4, 15 is tired at time 5, and 25 is disengaged at time 5, with no
			// upper limit on that last time.
			if (useTick < spear.getEngagedTicks()) {
				anim = "spear_charge_engaged";
				time = useTick;
			} else if (useTick < spear.getEngagedTicks() * 2) {
				anim = "spear_charge_tired";
				time = useTick - spear.getEngagedTicks();
			} else {
				anim = "spear_charge_disengaged";
				time = useTick - spear.getEngagedTicks() * 2;
			}
		} else {
			// Without a charge, the attack progress at this frame's partial tick drives the stab;
			// it is scaled by 13 and clamped to 0..13, so 0.5 gives time 6.5, and 0.001 or less
			// leaves no animation.
			float partialTick = Minecraft.m_91087_().m_91296_();
			float attackProgress = entity.m_21324_(partialTick);
			if (attackProgress > 0.001f) {
				anim = "spear_stab";
				time = Mth.m_14036_(attackProgress * 13f, 0f, 13f);
			}
		}

		if (anim == null)
			return;

		// Pose.zero() is passed as the fallback pose for the sampler.
		SpearMobAnimationSampler.Pose itemPose = SpearMobAnimationSampler.sample(anim, "rightItem", time,
				SpearMobAnimationSampler.Pose.zero());

		// Mirror the sampled right-hand pose for the left arm
		boolean leftArm = arm == HumanoidArm.LEFT;
		// Mirroring the right-hand pose across the body flips x, yaw and roll, while y, z and
		// pitch stay as sampled.
		float x = leftArm ? -itemPose.x : itemPose.x;
		float yaw = leftArm ? -itemPose.yaw : itemPose.yaw;
		float roll = leftArm ? -itemPose.roll : itemPose.roll;
		// Offsets are divided by 16, so a sampled x of 8 moves the item half a block.
		poseStack.m_252880_(x / 16f, itemPose.y / 16f, itemPose.z / 16f);
		// Rotations go roll, then yaw, then pitch; changing this order changes the final pose, and
		// zero angles are skipped.
		if (roll != 0f)
			poseStack.m_252781_(Axis.f_252403_.m_252961_(roll));
		if (yaw != 0f)
			poseStack.m_252781_(Axis.f_252436_.m_252961_(yaw));
		if (itemPose.pitch != 0f)
			poseStack.m_252781_(Axis.f_252529_.m_252961_(itemPose.pitch));
	}
}
