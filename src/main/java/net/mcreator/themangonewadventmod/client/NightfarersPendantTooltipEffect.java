/*
 * Replaces the first tooltip line of a Nightfarer's Pendant stack with a custom component that
 * draws the name in layered colours, with falling stars and twinkles animated around it. The
 * gather handler swaps in an empty NightfarerNameTooltip marker. ClientRegistration maps that
 * marker type to NightfarerNameClientTooltip, which does all the drawing from the fixed NAME text.
 * No animation state is stored: every pixel position and alpha is recomputed on each call from the
 * current Util time value.
 */
package net.mcreator.themangonewadventmod.client;

import com.mojang.datafixers.util.Either;

import java.util.List;

import net.mcreator.themangonewadventmod.item.NightfarersPendantItem;
import net.minecraft.Util;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterClientTooltipComponentFactoriesEvent;
import net.minecraftforge.client.event.RenderTooltipEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Matrix4f;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class NightfarersPendantTooltipEffect {
	private static final String NAME = "Nightfarer's Pendant";

	@SubscribeEvent
	public static void onGatherTooltip(RenderTooltipEvent.GatherComponents event) {
		ItemStack stack = event.getItemStack();
		if (!(stack.m_41720_() instanceof NightfarersPendantItem))
			return;
		List<Either<FormattedText, TooltipComponent>> elements = event.getTooltipElements();
		if (elements.isEmpty())
			return;
		// Index 0 holds the name line. The empty check above is needed because set on an empty
		// list throws.
		elements.set(0, Either.right(new NightfarerNameTooltip()));
	}

	public static final class NightfarerNameTooltip implements TooltipComponent {
	}

	public static final class NightfarerNameClientTooltip implements ClientTooltipComponent {
		public NightfarerNameClientTooltip(NightfarerNameTooltip tooltip) {
		}

		@Override
		public int m_142103_() {
			return 10;
		}

		@Override
		public int m_142069_(Font font) {
			return font.m_92895_(NAME);
		}

		@Override
		public void m_142440_(Font font, int x, int y, Matrix4f matrix, MultiBufferSource.BufferSource buffer) {
			// The same text is drawn three times: a dark copy shifted by 0.7 as a shadow, then the
			// light base, then a translucent tint laid over it.
			font.m_271703_(NAME, x + 0.7F, y + 0.7F, 0xFF31486E, false, matrix, buffer, Font.DisplayMode.NORMAL, 0, LightTexture.FULL_BRIGHT);
			font.m_271703_(NAME, x, y, 0xFFD8E0EE, false, matrix, buffer, Font.DisplayMode.NORMAL, 0, LightTexture.FULL_BRIGHT);
			font.m_271703_(NAME, x, y, 0xAAB8CCEA, false, matrix, buffer, Font.DisplayMode.NORMAL, 0, LightTexture.FULL_BRIGHT);
		}

		@Override
		public void m_183452_(Font font, int x, int y, GuiGraphics graphics) {
			int width = font.m_92895_(NAME);
			// A width below 3 leaves too little room for the effects, so nothing is drawn.
			if (width <= 2)
				return;

			long time = Util.m_137550_();
			int left = x;
			int right = x + width;
			int top = y - 6;
			int bottom = y + 11;

			// Falling stars.
			for (int i = 0; i < 14; i++) {
				int seed = 41 + i * 67;
				// Each star has its own speed divisor and phase, so the stars drift independently.
				// For i = 0 the divisor is 34 and the offset is 41 * 13 = 533. floorMod keeps
				// startX between left - 6 and left + width + 7.
				int startX = left - 6 + Math.floorMod((int) (time / (34L + (i % 4) * 5L) + seed * 13L), width + 14);
				int startY = top - 10 + Math.floorMod((int) (time / (18L + (i % 5) * 2L) + seed * 9L), 12);
				int length = 6 + (i % 4);

				// Each streak pixel steps one down and half a pixel right. Pixels outside the text
				// box, padded 6 above and 11 below, are skipped rather than clipped.
				for (int p = 0; p < length; p++) {
					int px = startX + p / 2;
					int py = startY + p;
					if (px < left || px >= right || py < top || py > bottom)
						continue;

					int alpha;
					int color;
					// For a length of 6, p = 5 is the bright head, p = 3 and 4 are the middle, and
					// p = 0 to 2 form the dim tail.
					if (p == length - 1) {
						alpha = 0xEB;
						color = 0xDCEBFF;
					} else if (p >= length - 3) {
						alpha = 0xAA;
						color = 0x8EB7FF;
					} else {
						alpha = 0x50;
						color = 0x3D5E9F;
					}

					graphics.m_280509_(px, py, px + 1, py + 1, (alpha << 24) | color);
				}
			}

			// Small twinkle pixels.
			for (int i = 0; i < 4; i++) {
				int seed = 103 + i * 89;
				int px = left + Math.floorMod((int) (time / (72L + i * 9L) + seed * 5L), Math.max(1, width));
				int py = y + 1 + Math.floorMod((int) (time / (91L + i * 7L) + seed * 3L), 5);
				int phase = Math.floorMod((int) (time / 55L + seed), 18);
				// This is a triangle wave over 18 phases. Alpha rises from 0x32 at phase 0 to 0xC2
				// at phase 8, stays at 0xC2 for phase 9, then falls back to 0x32 by phase 17.
				int alpha = phase < 9 ? 0x32 + phase * 18 : 0x32 + (17 - phase) * 18;
				graphics.m_280509_(px, py, px + 1, py + 1, (alpha << 24) | 0xE8F4FF);
			}
		}
	}

	@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
	public static final class ClientRegistration {
		@SubscribeEvent
		public static void registerTooltipComponents(RegisterClientTooltipComponentFactoriesEvent event) {
			// Without this mapping, the marker set in onGatherTooltip would have no client
			// component to draw it.
			event.register(NightfarerNameTooltip.class, NightfarerNameClientTooltip::new);
		}
	}
}
