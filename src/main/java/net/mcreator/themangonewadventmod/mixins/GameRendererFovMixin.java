/*
 * Changes two GameRenderer results. Loading a post effect is skipped while the camera entity is
 * one of the three mountaineer types, and the returned field of view is reduced by
 * SekiroDeflectClient's deathblow zoom amount.
 */
package net.mcreator.themangonewadventmod.mixins;

import net.mcreator.themangonewadventmod.client.SekiroDeflectClient;
import net.mcreator.themangonewadventmod.entity.ExpertMountaineerEntity;
import net.mcreator.themangonewadventmod.entity.MountaineerCaptainEntity;
import net.mcreator.themangonewadventmod.entity.MountaineerEntity;
import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(GameRenderer.class)
public class GameRendererFovMixin {

	// Skip the entity post effect while the camera is on a mountaineer
	@Inject(method = "loadEffect", at = @At("HEAD"), cancellable = true)
	private void onLoadEffect(ResourceLocation location, CallbackInfo ci) {
		Minecraft mc = Minecraft.m_91087_();
		// Cancelling at HEAD means no effect is loaded for that call; any other camera entity goes
		// through the regular path.
		Entity entity = mc.m_91288_();
		if (entity instanceof MountaineerEntity || entity instanceof ExpertMountaineerEntity || entity instanceof MountaineerCaptainEntity) {
			ci.cancel();
		}
	}

	/**
	 * Zoom de ejecución de Sekiro.
	 * Reduce el FOV final durante el deathblow, con un mínimo de 15°.
	 */
	@Inject(method = "getFov", at = @At("RETURN"), cancellable = true)
	private void mango$sekiroDeathblowZoom(Camera camera, float partialTick, boolean useFovSetting, CallbackInfoReturnable<Double> cir) {
		float reduction = SekiroDeflectClient.getDeathblowZoomAmount();

		// Amounts at or below 0.001 count as no zoom and leave the vanilla value untouched.
		if (reduction <= 0.001F) {
			return;
		}

		// Injected at RETURN, so the reduction applies to the final FOV. For example, 70 with a
		// reduction of 20 gives 50, while a reduction of 60 gives 10, which is clamped to 15.
		cir.setReturnValue(Math.max(15.0D, cir.getReturnValue() - reduction));
	}
}
