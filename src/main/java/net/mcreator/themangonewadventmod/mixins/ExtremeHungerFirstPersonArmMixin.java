/*
 * Hides first-person arms of a player according to a body stage read from a max-health attribute
 * modifier with a fixed UUID. Both render hooks compute the stage and cancel drawing. At stage 1
 * or more, the arm on the side opposite m_5737_ is hidden; at stage 2 or more, both arms are
 * hidden.
 */
package net.mcreator.themangonewadventmod.mixins;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.UUID;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(PlayerRenderer.class)
public abstract class ExtremeHungerFirstPersonArmMixin {
	/**
	 * The stage is found by looking up the max-health modifier with this exact UUID.
	 */
	@Unique
	private static final UUID THE_MANGO$BODY_MODIFIER_UUID = UUID.fromString("62bc58b4-df17-46ec-870a-64e7efcf8489");

	@Inject(method = "renderRightHand", at = @At("HEAD"), cancellable = true)
	private void theMango$hideRightHand(PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, AbstractClientPlayer player, CallbackInfo callbackInfo) {
		int stage = theMango$getBodyStage(player);
		// If m_5737_ reports LEFT, the right arm counts as the off side and is hidden first.
		boolean rightArmIsOffhand = player.m_5737_() == HumanoidArm.LEFT;
		// Stage 1 hides only the off-side arm; stage 2 or more hides this arm whichever side is
		// main.
		if (stage >= 2 || (stage >= 1 && rightArmIsOffhand)) {
			callbackInfo.cancel();
		}
	}

	@Inject(method = "renderLeftHand", at = @At("HEAD"), cancellable = true)
	private void theMango$hideLeftHand(PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, AbstractClientPlayer player, CallbackInfo callbackInfo) {
		int stage = theMango$getBodyStage(player);
		boolean leftArmIsOffhand = player.m_5737_() == HumanoidArm.RIGHT;
		if (stage >= 2 || (stage >= 1 && leftArmIsOffhand)) {
			callbackInfo.cancel();
		}
	}

	// Each body stage corresponds to 4 points of max health removed by the modifier, clamped to 0..5
	@Unique
	private static int theMango$getBodyStage(AbstractClientPlayer player) {
		AttributeInstance maxHealth = player.m_21051_(Attributes.f_22276_);
		// No attribute instance or no matching modifier gives stage 0, so both arms render.
		if (maxHealth == null) {
			return 0;
		}

		AttributeModifier modifier = maxHealth.m_22111_(THE_MANGO$BODY_MODIFIER_UUID);
		if (modifier == null) {
			return 0;
		}

		// The amount is negated and divided by 4: -8 gives 2, -10 gives 2.5 rounded to 3, -30
		// gives 7.5 rounded to 8 then clamped to 5, and any positive amount clamps to 0.
		int stage = (int) Math.round(-modifier.m_22218_() / 4.0D);
		return Math.max(0, Math.min(5, stage));
	}
}
