/*
 * Flashes the whole screen white after GUI overlay rendering, with opacity taken from the local
 * player's parryFlashIntensity capability value. Nothing is drawn when there is no player, when
 * the capability is absent, or when the intensity is 0.01 or below.
 */
package net.mcreator.themangonewadventmod.client;

import com.mojang.blaze3d.systems.RenderSystem;

import net.mcreator.themangonewadventmod.network.TheMangoNewAdventModModVariables;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", value = Dist.CLIENT)
public class ParryFlashRenderer {
	@SubscribeEvent
	public static void onRenderOverlay(RenderGuiOverlayEvent.Post event) {
		Minecraft mc = Minecraft.m_91087_();
		LocalPlayer player = mc.f_91074_;
		if (player == null)
			return;

		player.getCapability(TheMangoNewAdventModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
			TheMangoNewAdventModModVariables.PlayerVariables cap = capability;
			// Skipping near-zero intensities means a fading flash stops without drawing a nearly
			// invisible rectangle.
			if (cap.parryFlashIntensity <= 0.01) return;

			GuiGraphics guiGraphics = event.getGuiGraphics();
			int screenWidth = mc.m_91268_().m_85445_();
			int screenHeight = mc.m_91268_().m_85446_();

			// Blending lets the alpha take effect, and turning off the depth test lets the fill
			// cover everything. Both settings are restored after the fill.
			RenderSystem.enableBlend();
			RenderSystem.defaultBlendFunc();
			RenderSystem.disableDepthTest();

			// An intensity of 0.5 gives alpha 127 and colour 0x7FFFFFFF. Values above 1 clamp to
			// 255.
			int alpha = Math.max(0, Math.min(255, (int) (cap.parryFlashIntensity * 255.0)));
			int color = (alpha << 24) | 0xFFFFFF;

			guiGraphics.m_280509_(0, 0, screenWidth, screenHeight, color);

			RenderSystem.disableBlend();
			RenderSystem.enableDepthTest();
		});
	}
}
