package net.mcreator.themangonewadventmod.mixins;

import net.mcreator.themangonewadventmod.client.SlideCameraController;
import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Camera.class)
public abstract class SlideCameraMixin {
	@Shadow private Vec3 f_90552_;

	/**
	 * Lowers the camera position while sliding. The drop amount comes from
	 * SlideCameraController.
	 *
	 * Pitch is left untouched.
	 */
	@Inject(method = "setup", at = @At("TAIL"))
	private void mango$lowerCameraWhileSliding(BlockGetter level, Entity entity,
	                                            boolean detached, boolean mirror,
	                                            float partialTick, CallbackInfo ci) {
		// Only apply to the first-person camera
		if (detached) return;

		// No camera change before a local player exists.
		Minecraft minecraft = Minecraft.m_91087_();
		if (minecraft.f_91074_ == null) return;
		// Only affect the local player's own camera.
		if (entity != minecraft.f_91074_) return;

		float dropAmount = SlideCameraController.getCameraDrop(partialTick);
		// Tiny drops are ignored so the camera is not moved by rounding noise.
		if (dropAmount <= 0.001f) return;

		// f_90552_ is the camera position.
		// Subtract from Y to bring the camera closer to the floor.
		f_90552_ = f_90552_.m_82520_(0, -dropAmount, 0);
	}
}
