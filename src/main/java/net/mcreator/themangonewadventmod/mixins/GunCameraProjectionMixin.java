/*
 * Rolls the view while a gun is active by rotating the matrix that
 * GameRenderer.getProjectionMatrix returns, gated by the player, the camera-type check and
 * GunCameraHandler.isGunActive. updateFrame runs before the roll is read. A roll under 1.0E-4
 * degrees leaves the original result untouched.
 */
package net.mcreator.themangonewadventmod.mixins;

import net.mcreator.themangonewadventmod.client.GunCameraHandler;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;

import org.joml.Matrix4f;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(GameRenderer.class)
public abstract class GunCameraProjectionMixin {
	@Inject(method = "getProjectionMatrix", at = @At("RETURN"), cancellable = true)
	private void mango$gunCameraRoll(double fov, CallbackInfoReturnable<Matrix4f> cir) {
		Minecraft mc = Minecraft.m_91087_();
		LocalPlayer player = mc.f_91074_;
		if (player == null) return;
		if (!mc.f_91066_.m_92176_().m_90612_()) return;
		if (!GunCameraHandler.isGunActive(player)) return;
		GunCameraHandler.updateFrame(player);
		float roll = GunCameraHandler.getCameraRoll();
		if (Math.abs(roll) < 1.0E-4F) return;
		// The matrix is copied before rotating, so the original return value is not changed;
		// rotateZ takes radians, so a 5-degree roll becomes about 0.0873.
		Matrix4f matrix = new Matrix4f(cir.getReturnValue());
		matrix.rotateZ((float) Math.toRadians(roll));
		cir.setReturnValue(matrix);
	}
}
