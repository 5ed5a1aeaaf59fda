/*
 * While QuarterViewManager.isActive is set, the water overlay is cancelled before it draws, so no
 * underwater screen effect appears.
 */
package net.mcreator.themangonewadventmod.mixins;

import net.mcreator.themangonewadventmod.client.QuarterViewManager;
import net.minecraft.client.renderer.ScreenEffectRenderer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ScreenEffectRenderer.class)
public class ScreenEffectRendererMixin {
	@Inject(method = "renderWaterOverlay", at = @At("HEAD"), cancellable = true)
	private static void removeWaterOverlay(CallbackInfo ci) {
		if (QuarterViewManager.isActive) {
			ci.cancel();
		}
	}
}
