/*
 * Offsets and rotates the first-person hands and held item by pushing a pose onto the PoseStack at
 * the start of renderHandsWithItems and popping it at its return. The push happens only when
 * GunCameraHandler.shouldTransformFirstPerson allows it, after updateFrame has refreshed the
 * weapon values. The instance flag records the push, so the end hook pops exactly once for each
 * push and leaves the stack balanced.
 */
package net.mcreator.themangonewadventmod.mixins;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.mcreator.themangonewadventmod.client.GunCameraHandler;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.MultiBufferSource;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ItemInHandRenderer.class)
public abstract class GunFirstPersonSwayMixin {
	/**
	 * True only between a matched push and pop; without it, the RETURN hook could pop a pose this
	 * mixin never pushed.
	 */
	@Unique
	private boolean mango$gunTransformApplied;

	@Inject(method = "renderHandsWithItems", at = @At("HEAD"))
	private void mango$beginGunSway(float partialTick, PoseStack poseStack, MultiBufferSource.BufferSource bufferSource, LocalPlayer player, int packedLight, CallbackInfo ci) {
		if (!GunCameraHandler.shouldTransformFirstPerson(player)) return;
		GunCameraHandler.updateFrame(player);
		mango$gunTransformApplied = true;
		poseStack.m_85836_();
		// The translation goes first, so the roll, yaw and pitch rotations that follow turn the
		// hands about the shifted origin instead of moving the offset.
		poseStack.m_252880_(GunCameraHandler.getWeaponX(), GunCameraHandler.getWeaponY(), GunCameraHandler.getWeaponZ());
		poseStack.m_252781_(Axis.f_252403_.m_252977_(GunCameraHandler.getWeaponRoll()));
		poseStack.m_252781_(Axis.f_252436_.m_252977_(GunCameraHandler.getWeaponYaw()));
		poseStack.m_252781_(Axis.f_252529_.m_252977_(GunCameraHandler.getWeaponPitch()));
	}

	@Inject(method = "renderHandsWithItems", at = @At("RETURN"))
	private void mango$endGunSway(float partialTick, PoseStack poseStack, MultiBufferSource.BufferSource bufferSource, LocalPlayer player, int packedLight, CallbackInfo ci) {
		if (!mango$gunTransformApplied) return;
		poseStack.m_85849_();
		mango$gunTransformApplied = false;
	}
}
