/*
 * Cancels the held-item render for an arm that the body stage marks as missing. It uses the same
 * rule as the model mixin: stage 1 removes only the off-hand side, and stage 2 and above remove
 * both. Non-player entities and intact arms fall through to normal item rendering.
 */
package net.mcreator.themangonewadventmod.mixins;

import com.mojang.blaze3d.vertex.PoseStack;

import net.mcreator.themangonewadventmod.event.ExtremeHungerBodyControlEvents;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.layers.PlayerItemInHandLayer;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(PlayerItemInHandLayer.class)
public abstract class ExtremeHungerThirdPersonItemMixin {

	@Inject(
			method = "renderArmWithItem",
			at = @At("HEAD"),
			cancellable = true
	)
	private void theMango$hideMissingArmItem(
			LivingEntity entity,
			ItemStack itemStack,
			ItemDisplayContext displayContext,
			HumanoidArm arm,
			PoseStack poseStack,
			MultiBufferSource bufferSource,
			int packedLight,
			CallbackInfo ci
	) {
		if (!(entity instanceof Player player)) {
			return;
		}

		int bodyStage = ExtremeHungerBodyControlEvents.getBodyStage(player);

		HumanoidArm mainArm = player.m_5737_();
		// The layer is called once per arm; the arm that differs from the player's main arm is the
		// off hand.
		boolean isOffhandArm = arm != mainArm;

		boolean armIsMissing =
				bodyStage >= 2
						|| bodyStage >= 1 && isOffhandArm;

		// Cancelling at HEAD skips the item for this arm only; the other arm's call is decided
		// separately.
		if (armIsMissing) {
			ci.cancel();
		}
	}
}
