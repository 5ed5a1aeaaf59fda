/*
 * Routes mouse input to QuarterViewManager while its isActive flag is set and f_91080_ is null.
 * Cursor moves are always forwarded, a left press may become an attack on the hovered entity, a
 * middle press toggles wheel mode, and vertical scroll either rotates the camera with Alt held or
 * goes to handleScroll. Events the manager takes are cancelled so vanilla input handling never
 * sees them.
 */
package net.mcreator.themangonewadventmod.mixins;

import net.mcreator.themangonewadventmod.client.QuarterViewManager;
import net.minecraft.client.Minecraft;
import net.minecraft.client.MouseHandler;

import org.lwjgl.glfw.GLFW;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(MouseHandler.class)
public abstract class MouseHandlerMixin {

	@Inject(method = "onMove", at = @At("HEAD"))
	private void quarterview$cursor(long window, double xpos, double ypos, CallbackInfo ci) {
		// Forwarded on every move, before the isActive and f_91080_ checks used by the other
		// hooks.
		QuarterViewManager.onMouseMove(Minecraft.m_91087_(), xpos, ypos);
	}

	@Inject(method = "onPress", at = @At("HEAD"), cancellable = true)
	private void quarterview$middleButton(long window, int button, int action, int modifiers, CallbackInfo ci) {
		Minecraft minecraft = Minecraft.m_91087_();
		if (!QuarterViewManager.isActive || minecraft.f_91080_ != null)
			return;
		// GLFW button 0 with action 1 is a left-button press; it is swallowed only when
		// attackHoveredEntity returns true, otherwise the vanilla click proceeds.
		if (button == 0 && action == 1) {
			if (QuarterViewManager.attackHoveredEntity(minecraft))
				ci.cancel();
			return;
		}
		// Button 2 is the middle button, and its press is always consumed while quarter view is
		// active.
		if (button == 2 && action == 1) {
			QuarterViewManager.toggleWheelMode();
			ci.cancel();
		}
	}

	@Inject(method = "onScroll", at = @At("HEAD"), cancellable = true)
	private void quarterview$wheel(long window, double scrollX, double scrollY, CallbackInfo ci) {
		Minecraft minecraft = Minecraft.m_91087_();
		// scrollY of 0, a purely horizontal scroll, passes through to vanilla.
		if (!QuarterViewManager.isActive || minecraft.f_91080_ != null || scrollY == 0)
			return;
		// Either Alt key counts, read straight from GLFW for this window.
		boolean altDown = GLFW.glfwGetKey(window, GLFW.GLFW_KEY_LEFT_ALT) == GLFW.GLFW_PRESS || GLFW.glfwGetKey(window, GLFW.GLFW_KEY_RIGHT_ALT) == GLFW.GLFW_PRESS;
		if (altDown) {
			QuarterViewManager.handleCameraRotationScroll(scrollY);
			ci.cancel();
			return;
		}
		QuarterViewManager.handleScroll(scrollY);
		ci.cancel();
	}
}
