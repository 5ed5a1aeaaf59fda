/*
 * While the quarter view is active and f_91080_ is null, replaces the vanilla crosshair with a
 * bracket cursor at the manager's cursor position. The hovered entity is refreshed just before the
 * cursor is drawn. A centered banner names the wheel mode while its message timer is above zero.
 */
package net.mcreator.themangonewadventmod.mixins;

import net.mcreator.themangonewadventmod.client.QuarterViewManager;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.phys.EntityHitResult;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Gui.class)
public abstract class GuiMixin {
	@Inject(method = "renderCrosshair", at = @At("HEAD"), cancellable = true)
	private void quarterview$cursor(GuiGraphics graphics, CallbackInfo ci) {
		Minecraft mc = Minecraft.m_91087_();
		if (!QuarterViewManager.isActive || mc.f_91080_ != null)
			return;
		// Cancelling here also stops the vanilla crosshair from drawing.
		ci.cancel();
		if (mc.f_91073_ != null && mc.f_91074_ != null) {
			EntityHitResult hovered = QuarterViewManager.findEntityUnderCursor(mc);
			if (hovered != null) {
				QuarterViewManager.setHoveredEntity(mc, hovered);
				// f_91076_ is set or cleared here as well, so it follows the hover check made at
				// draw time.
				mc.f_91076_ = hovered.m_82443_();
			} else {
				QuarterViewManager.clearHoveredEntity();
				mc.f_91076_ = null;
			}
		}
		int x = (int) Math.round(QuarterViewManager.cursorX);
		int y = (int) Math.round(QuarterViewManager.cursorY);
		boolean attackableTarget = QuarterViewManager.isHoveringAttackableEntity();
		// Red over an attackable entity, white otherwise.
		int primary = attackableTarget ? 0xFFFF2020 : 0xFFFFFFFF;
		int shadow = attackableTarget ? 0xAA550000 : 0x55000000;
		// Eight strips one pixel thick form four corner brackets around the cursor, each arm five
		// pixels long.
		graphics.m_280509_(x - 8, y - 7, x - 3, y - 6, primary);
		graphics.m_280509_(x - 8, y - 7, x - 7, y - 2, primary);
		graphics.m_280509_(x + 4, y - 7, x + 9, y - 6, primary);
		graphics.m_280509_(x + 8, y - 7, x + 9, y - 2, primary);
		graphics.m_280509_(x - 8, y + 6, x - 3, y + 7, primary);
		graphics.m_280509_(x - 8, y + 2, x - 7, y + 7, primary);
		graphics.m_280509_(x + 4, y + 6, x + 9, y + 7, primary);
		graphics.m_280509_(x + 8, y + 2, x + 9, y + 7, primary);
		// A translucent 3x3 square behind a single center pixel marks the exact cursor point.
		graphics.m_280509_(x - 1, y - 1, x + 2, y + 2, shadow);
		graphics.m_280509_(x, y, x + 1, y + 1, primary);

		if (QuarterViewManager.modeMessageTicks > 0.0F) {
			String message = QuarterViewManager.wheelMode == QuarterViewManager.WheelMode.ZOOM
					? "Wheel: ZOOM" : "Wheel: ROTATE";
			int width = mc.f_91062_.m_92895_(message);
			// The background box extends 5 pixels past the text on each side and spans y 10 to 24.
			graphics.m_280509_((mc.m_91268_().m_85445_() - width) / 2 - 5, 10,
					(mc.m_91268_().m_85445_() + width) / 2 + 5, 24, 0x99000000);
			graphics.m_280056_(mc.f_91062_, message, (mc.m_91268_().m_85445_() - width) / 2, 13, 0xFFFFFFFF, false);
		}
	}
}
