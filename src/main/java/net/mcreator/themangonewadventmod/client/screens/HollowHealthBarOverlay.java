/*
 * Draws a 128x32 health-bar texture at (1,1) on the HUD before the normal GUI is drawn. Each time
 * the GUI is about to render on the client, it sets up blending and shader state. If the display
 * procedure allows it, it checks eleven progress procedures in turn and draws the matching
 * hollow_health_bar_N texture for each one that returns true. Finally it puts the depth and blend
 * state back.
 */
package net.mcreator.themangonewadventmod.client.screens;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;

import net.mcreator.themangonewadventmod.procedures.HollowHealthProgress0Procedure;
import net.mcreator.themangonewadventmod.procedures.HollowHealthProgress10Procedure;
import net.mcreator.themangonewadventmod.procedures.HollowHealthProgress1Procedure;
import net.mcreator.themangonewadventmod.procedures.HollowHealthProgress2Procedure;
import net.mcreator.themangonewadventmod.procedures.HollowHealthProgress3Procedure;
import net.mcreator.themangonewadventmod.procedures.HollowHealthProgress4Procedure;
import net.mcreator.themangonewadventmod.procedures.HollowHealthProgress5Procedure;
import net.mcreator.themangonewadventmod.procedures.HollowHealthProgress6Procedure;
import net.mcreator.themangonewadventmod.procedures.HollowHealthProgress7Procedure;
import net.mcreator.themangonewadventmod.procedures.HollowHealthProgress8Procedure;
import net.mcreator.themangonewadventmod.procedures.HollowHealthProgress9Procedure;
import net.mcreator.themangonewadventmod.procedures.HollowHealthbarDisplayIngameProcedure;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber({Dist.CLIENT})
public class HollowHealthBarOverlay {
	@SubscribeEvent(priority = EventPriority.NORMAL)
	public static void eventHandler(RenderGuiEvent.Pre event) {
		// Every procedure below is given this same local player and decides from it alone.
		Player entity = Minecraft.m_91087_().f_91074_;
		// The depth test is off and depth writes are masked, so the bar draws over whatever is
		// already on screen and leaves the depth buffer unchanged.
		RenderSystem.disableDepthTest();
		RenderSystem.depthMask(false);
		RenderSystem.enableBlend();
		RenderSystem.setShader(GameRenderer::m_172817_);
		// Colour uses ordinary alpha blending. The written alpha is the texture's own alpha
		// (source factor ONE, destination ZERO).
		RenderSystem.blendFuncSeparate(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA, GlStateManager.SourceFactor.ONE, GlStateManager.DestFactor.ZERO);
		// A white colour with full alpha draws the textures untinted.
		RenderSystem.setShaderColor(1, 1, 1, 1);
		// This gate covers all eleven textures; when it is false, nothing is drawn and only the
		// state setup and restore run.
		if (HollowHealthbarDisplayIngameProcedure.execute(entity)) {
			// These are separate ifs, not an else-if chain. If several procedures return true,
			// every matching texture is drawn in order 0 to 10, so higher numbers end up on top.
			if (HollowHealthProgress0Procedure.execute(entity)) {
				event.getGuiGraphics().m_280163_(new ResourceLocation("the_mango_new_advent_mod:textures/screens/hollow_health_bar_0.png"), 1, 1, 0, 0, 128, 32, 128, 32);
			}
			if (HollowHealthProgress1Procedure.execute(entity)) {
				event.getGuiGraphics().m_280163_(new ResourceLocation("the_mango_new_advent_mod:textures/screens/hollow_health_bar_1.png"), 1, 1, 0, 0, 128, 32, 128, 32);
			}
			if (HollowHealthProgress2Procedure.execute(entity)) {
				event.getGuiGraphics().m_280163_(new ResourceLocation("the_mango_new_advent_mod:textures/screens/hollow_health_bar_2.png"), 1, 1, 0, 0, 128, 32, 128, 32);
			}
			if (HollowHealthProgress3Procedure.execute(entity)) {
				event.getGuiGraphics().m_280163_(new ResourceLocation("the_mango_new_advent_mod:textures/screens/hollow_health_bar_3.png"), 1, 1, 0, 0, 128, 32, 128, 32);
			}
			if (HollowHealthProgress4Procedure.execute(entity)) {
				event.getGuiGraphics().m_280163_(new ResourceLocation("the_mango_new_advent_mod:textures/screens/hollow_health_bar_4.png"), 1, 1, 0, 0, 128, 32, 128, 32);
			}
			if (HollowHealthProgress5Procedure.execute(entity)) {
				event.getGuiGraphics().m_280163_(new ResourceLocation("the_mango_new_advent_mod:textures/screens/hollow_health_bar_5.png"), 1, 1, 0, 0, 128, 32, 128, 32);
			}
			if (HollowHealthProgress6Procedure.execute(entity)) {
				event.getGuiGraphics().m_280163_(new ResourceLocation("the_mango_new_advent_mod:textures/screens/hollow_health_bar_6.png"), 1, 1, 0, 0, 128, 32, 128, 32);
			}
			if (HollowHealthProgress7Procedure.execute(entity)) {
				event.getGuiGraphics().m_280163_(new ResourceLocation("the_mango_new_advent_mod:textures/screens/hollow_health_bar_7.png"), 1, 1, 0, 0, 128, 32, 128, 32);
			}
			if (HollowHealthProgress8Procedure.execute(entity)) {
				event.getGuiGraphics().m_280163_(new ResourceLocation("the_mango_new_advent_mod:textures/screens/hollow_health_bar_8.png"), 1, 1, 0, 0, 128, 32, 128, 32);
			}
			if (HollowHealthProgress9Procedure.execute(entity)) {
				event.getGuiGraphics().m_280163_(new ResourceLocation("the_mango_new_advent_mod:textures/screens/hollow_health_bar_9.png"), 1, 1, 0, 0, 128, 32, 128, 32);
			}
			if (HollowHealthProgress10Procedure.execute(entity)) {
				event.getGuiGraphics().m_280163_(new ResourceLocation("the_mango_new_advent_mod:textures/screens/hollow_health_bar_10.png"), 1, 1, 0, 0, 128, 32, 128, 32);
			}
		}
		// Restores depth writes, the default blend function and the depth test, and turns blending
		// off. The GUI drawn after this event then starts from that state, whether or not anything
		// was drawn.
		RenderSystem.depthMask(true);
		RenderSystem.defaultBlendFunc();
		RenderSystem.enableDepthTest();
		RenderSystem.disableBlend();
		RenderSystem.setShaderColor(1, 1, 1, 1);
	}
}
