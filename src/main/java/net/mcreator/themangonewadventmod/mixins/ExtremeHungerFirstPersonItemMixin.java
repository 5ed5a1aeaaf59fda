/*
 * Cancels rendering of a first-person hand and its held item when ExtremeHungerBodyControlEvents
 * reports a body stage at which that hand is gone. Stage 1 removes the off hand, and stage 2 or
 * higher removes both.
 */
package net.mcreator.themangonewadventmod.mixins;

import com.mojang.blaze3d.vertex.PoseStack;

import net.mcreator.themangonewadventmod.event.ExtremeHungerBodyControlEvents;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ItemInHandRenderer.class)
public abstract class ExtremeHungerFirstPersonItemMixin {
	@Inject(method = "renderArmWithItem", at = @At("HEAD"), cancellable = true)
	private void theMango$hideMissingHandItem(AbstractClientPlayer player, float partialTicks, float pitch, InteractionHand hand, float swingProgress, ItemStack itemStack, float equippedProgress, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, CallbackInfo callbackInfo) {
		// Reads the stage from ExtremeHungerBodyControlEvents, while the arm mixin computes its
		// own from the attribute modifier.
		int bodyStage = ExtremeHungerBodyControlEvents.getBodyStage(player);
		// This check uses the InteractionHand, main or off, rather than a left or right arm, so it
		// does not look at m_5737_.
		boolean handIsMissing = bodyStage >= 2 || (bodyStage >= 1 && hand == InteractionHand.OFF_HAND);
		if (handIsMissing) {
			callbackInfo.cancel();
		}
	}
}
