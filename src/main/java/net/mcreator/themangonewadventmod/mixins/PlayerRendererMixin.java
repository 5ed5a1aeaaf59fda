/*
 * Adds extra body rotation to rendered players after vanilla has set up their rotations, driven by
 * each player's BananaClientState. In phase 1 the body makes one full turn around the X axis over
 * ten ticks; in every phase but 5, a down amount then tips the body forward by up to 90 degrees.
 */
package net.mcreator.themangonewadventmod.mixins;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.mcreator.themangonewadventmod.client.BananaClientState;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = PlayerRenderer.class, priority = 500)
public abstract class PlayerRendererMixin {

	@Inject(method = "setupRotations(Lnet/minecraft/client/player/AbstractClientPlayer;Lcom/mojang/blaze3d/vertex/PoseStack;FFF)V", at = @At("TAIL"))
	private void banana$rotatePlayer(AbstractClientPlayer player, PoseStack poseStack, float ageInTicks, float bodyYaw, float partialTick, CallbackInfo callback) {
		BananaClientState.State state = BananaClientState.get(player);

		// Phase 5 gets no rotation at all.
		if (state == null || state.phase == 5)
			return;

		// Adding partialTick keeps the spin smooth between ticks; for example, phaseTick 4 with
		// partialTick 0.5 gives t 4.5, so smoothStep gets 0.45.
		float t = state.phaseTick + partialTick;

		if (state.phase == 1) {
			float spin = BananaClientState.smoothStep(t / 10.0f);
			// Moving up 0.9, rotating, then moving back makes the turn pivot about a point 0.9
			// above the origin instead of the feet.
			poseStack.m_85837_(0.0, 0.9, 0.0);
			poseStack.m_252781_(Axis.f_252529_.m_252977_(360.0f * spin));
			poseStack.m_85837_(0.0, -0.9, 0.0);
		}

		// The tilt also applies in phase 1, after the spin; a down amount of zero or less leaves
		// the pose unchanged.
		float down = BananaClientState.getDownAmount(state, partialTick);
		if (down <= 0.0f)
			return;

		// Lie the body down on the chest, shifted so it stays near the hitbox.
		poseStack.m_85837_(0.0, 0.18 * down, -0.9 * down);
		poseStack.m_252781_(Axis.f_252529_.m_252977_(90.0f * down));
	}
}
