package net.mcreator.themangonewadventmod.mixins;

import net.mcreator.themangonewadventmod.client.QuarterViewManager;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.phys.EntityHitResult;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LocalPlayer.class)
public abstract class LocalPlayerFacingMixin {

	/**
	 * If an entity is under the cursor, store it and set mc.crosshairPickEntity
	 * to it; otherwise clear both. Then update the player's facing.
	 */
	@Inject(method = "tick", at = @At("TAIL"))
	private void quarterview$updateCursorTargetAndFacing(CallbackInfo ci) {
		Minecraft mc = Minecraft.m_91087_();
		// Clearing the hover here means a stale outline never stays when quarter-view turns off or
		// a screen opens.
		if (!QuarterViewManager.isActive || mc.f_91073_ == null || mc.f_91074_ == null || mc.f_91080_ != null) {
			QuarterViewManager.clearHoveredEntity();
			return;
		}

		// Do our own ray-cast against the cursor ray so outlines follow the mouse.
		EntityHitResult cursorHit = QuarterViewManager.findEntityUnderCursor(mc);

		// The cursor hit also replaces the crosshair pick entity, so vanilla interaction targets
		// what is under the mouse, not the screen centre.
		if (cursorHit != null) {
			QuarterViewManager.setHoveredEntity(mc, cursorHit);
			mc.f_91076_ = cursorHit.m_82443_();
		} else {
			QuarterViewManager.clearHoveredEntity();
			mc.f_91076_ = null;
		}

		// Facing is updated last, after the hover target for this tick is settled.
		QuarterViewManager.updatePlayerFacing(mc);
	}
}
