package net.mcreator.themangonewadventmod.mixins;

import net.mcreator.themangonewadventmod.client.QuarterViewManager;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.Input;
import net.minecraft.client.player.KeyboardInput;
import net.minecraft.util.Mth;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(KeyboardInput.class)
public abstract class KeyboardInputMixin extends Input {

	/**
	 * After vanilla KeyboardInput.tick() runs, remap leftImpulse/forwardImpulse
	 * from screen space to local (body-relative) space whenever quarter-view is on.
	 */
	@Inject(method = "tick", at = @At("TAIL"))
	private void quarterview$cursorRelativeMovement(boolean slowDown, float slowDownFactor, CallbackInfo ci) {
		// Skipped when quarter-view is off, with no player, or while a screen is open, leaving
		// vanilla input as is.
		Minecraft mc = Minecraft.m_91087_();
		if (!QuarterViewManager.isActive || mc.f_91074_ == null || mc.f_91080_ != null)
			return;

		float screenForward = this.f_108567_; // W=+1, S=-1
		float screenStrafe  = this.f_108566_; // A=+1, D=-1
		// With no keys held there is nothing to rotate.
		if (screenForward == 0.0F && screenStrafe == 0.0F)
			return;

		// Degrees to radians, since the sine and cosine helpers take radians.
		float camYawRad    = QuarterViewManager.getMovementYaw() * 0.017453292F;
		float playerYawRad = mc.f_91074_.m_146908_() * 0.017453292F;

		// Rotate input vector into world space (camera-relative)
		float worldX = -Mth.m_14031_(camYawRad) * screenForward + Mth.m_14089_(camYawRad) * screenStrafe;
		// Camera-relative input is turned into world X/Z using the quarter-view movement yaw.
		float worldZ =  Mth.m_14089_(camYawRad) * screenForward + Mth.m_14031_(camYawRad) * screenStrafe;

		// Rotate from world space into the player's local space.
		this.f_108566_ = worldX * Mth.m_14089_(playerYawRad) + worldZ * Mth.m_14031_(playerYawRad);
		// The inverse rotation by the player's own yaw yields body-relative impulses, so movement
		// follows the screen whatever way the player faces.
		this.f_108567_ = -worldX * Mth.m_14031_(playerYawRad) + worldZ * Mth.m_14089_(playerYawRad);
	}
}
