/*
 * Shows a short-lived custom item-name popup above the hotbar for three held items. The client
 * tick handler watches the held stack and the selected slot, and keeps a shared countdown that
 * each render handler reads. The pre-render handler cancels the vanilla name for the Frost Fist
 * and the Nightfarer's Pendant and draws its own. The Soul Lantern keeps the vanilla name, and the
 * post-render handler paints flame-coloured, clipped copies of that text over it.
 */
package net.mcreator.themangonewadventmod.client;

import java.util.List;

import net.mcreator.themangonewadventmod.item.FrostFistItem;
import net.mcreator.themangonewadventmod.item.NightfarersPendantItem;
import net.mcreator.themangonewadventmod.item.SoulLantenItem;
import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/*
 * Custom item-name popup for:
 * - Frost Fist
 * - Soul Lantern
 * - Nightfarer's Pendant
 *
 * Soul Lantern behavior:
 * - The vanilla item name is kept and overlaid with flames afterwards.
 * - At 0 souls nothing extra is drawn.
 * - Flame height grows as the soul count increases, up to full height at 20.
 * - Subtle flicker/wave movement is used so the text looks alive instead of a rigid overlay.
 * - The flames fade out during the last 10 display ticks.
 *
 * Nightfarer's Pendant behavior:
 * - Replaces the vanilla name with the pendant's tooltip name renderer.
 *
 * Frost Fist behavior:
 * - Replaces the vanilla name with a small constant tremble/glitch movement.
 *
 * Slot behavior:
 * - The popup is shown for a fixed number of ticks after the held item or selected slot changes.
 */
@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class SpecialHotbarItemNameRenderer {
	/**
	 * Popup lifetime in client ticks, two seconds at the normal 20 ticks per second.
	 */
	private static final int DISPLAY_TICKS = 40;
	/**
	 * Soul count at which the flame fill reaches 1.0; larger counts are clamped down to it.
	 */
	private static final int SOUL_STACK_FULL_VISUAL = 20;
	private static final float SOUL_NAME_BASE_HEIGHT = 1.0F;
	private static final float SOUL_NAME_HEIGHT_RANGE = 1.75F;

	/**
	 * Countdown shared by the tick handler and both render handlers; zero hides every custom
	 * drawing.
	 */
	private static int displayTicks = 0;
	private static int lastSlot = -1;
	private static ItemStack lastStack = ItemStack.f_41583_;

	@SubscribeEvent
	public static void onClientTick(TickEvent.ClientTickEvent event) {
		// Only the END phase counts, so the countdown drops by one per tick and not twice.
		if (event.phase != TickEvent.Phase.END)
			return;

		Minecraft minecraft = Minecraft.m_91087_();
		Player player = minecraft.f_91074_;

		// With no player loaded, all tracking is reset so that the first held item after joining
		// counts as a change.
		if (player == null) {
			displayTicks = 0;
			lastSlot = -1;
			lastStack = ItemStack.f_41583_;
			return;
		}

		ItemStack stack = player.m_21205_();
		int slot = player.m_150109_().f_35977_;
		// A copy of the last stack is compared, so a change to the held stack also restarts the
		// popup, not only a slot switch.
		boolean changed = slot != lastSlot || !ItemStack.m_150942_(stack, lastStack);

		if (changed) {
			if (getType(stack) != Type.NONE) {
				// Ordinary items zero the countdown, so a special popup never lingers after
				// switching away from it.
				displayTicks = DISPLAY_TICKS;
			} else {
				displayTicks = 0;
			}

			lastSlot = slot;
			lastStack = stack.m_41777_();
			// Returning here skips the decrement, so a fresh popup keeps its full 40 ticks for the
			// first tick.
			return;
		}

		if (displayTicks > 0) {
			displayTicks--;
		}
	}

	@SubscribeEvent
	public static void onRenderItemNamePre(RenderGuiOverlayEvent.Pre event) {
		if (event.getOverlay() != VanillaGuiOverlay.ITEM_NAME.type())
			return;

		Minecraft minecraft = Minecraft.m_91087_();
		Player player = minecraft.f_91074_;

		if (player == null)
			return;

		ItemStack stack = player.m_21205_();
		Type type = getType(stack);

		if (type == Type.NONE)
			return;

		/*
		 * Soul Lantern keeps the vanilla text; its flames are drawn in the post pass.
		 */
		if (type == Type.SOUL_LANTERN)
			return;

		/*
		 * Replace the vanilla item name and draw on top of the hotbar.
		 */
		event.setCanceled(true);

		if (displayTicks <= 0)
			return;

		GuiGraphics graphics = event.getGuiGraphics();
		Font font = minecraft.f_91062_;

		int screenWidth = event.getWindow().m_85445_();
		int y = getExactItemNameY(minecraft, event.getWindow().m_85446_());

		graphics.m_280168_().m_85836_();
		// Pushing the pose forward in depth draws the text in front of the hotbar items.
		graphics.m_280168_().m_252880_(0.0F, 0.0F, 300.0F);

		if (type == Type.NIGHTFARER) {
			renderOriginalNightfarer(graphics, font, screenWidth, y);
		} else if (type == Type.FROST_FIST) {
			renderFrostFist(graphics, font, player, stack, screenWidth, y);
		}

		// The flush sends the batched drawing before the pose is popped, while the raised depth
		// still applies.
		graphics.m_280262_();
		graphics.m_280168_().m_85849_();
	}

	@SubscribeEvent
	public static void onRenderItemNamePost(RenderGuiOverlayEvent.Post event) {
		if (event.getOverlay() != VanillaGuiOverlay.ITEM_NAME.type())
			return;

		Minecraft minecraft = Minecraft.m_91087_();
		Player player = minecraft.f_91074_;

		if (player == null)
			return;

		ItemStack stack = player.m_21205_();

		if (!(stack.m_41720_() instanceof SoulLantenItem))
			return;

		if (displayTicks <= 0)
			return;

		int souls = SoulLantenItem.getSouls(stack);
		souls = Mth.m_14045_(souls, 0, 20);

		if (souls <= 0)
			return;

		// Alpha fades over the last ten ticks: 40 ticks gives 1024, clamped to 255; 5 ticks gives
		// 128; 1 tick gives 25.
		int alpha = Mth.m_14045_((int) (displayTicks * 256.0F / 10.0F), 0, 255);

		if (alpha <= 0)
			return;

		GuiGraphics graphics = event.getGuiGraphics();
		Font font = minecraft.f_91062_;

		String text = stack.m_41786_().getString();
		int width = font.m_92895_(text);

		int screenWidth = event.getWindow().m_85445_();
		int screenHeight = event.getWindow().m_85446_();

		int x = (screenWidth - width) / 2;
		int y = getExactItemNameY(minecraft, screenHeight);

		graphics.m_280168_().m_85836_();
		// A greater depth than the pre pass places the flames above the vanilla name drawn just
		// before.
		graphics.m_280168_().m_252880_(0.0F, 0.0F, 400.0F);

		/*
		 * Do not draw the normal text as fallback.
		 * At 0 Soul Fire Stacks, this intentionally renders nothing.
		 */
		graphics.m_280262_();
		renderSoulFireName(graphics, font, text, x, y, souls, alpha);
		graphics.m_280262_();

		graphics.m_280168_().m_85849_();
	}

	private static int getExactItemNameY(Minecraft minecraft, int screenHeight) {
		int yShift = 39;
		if (minecraft.f_91065_ instanceof ForgeGui forgeGui)
			yShift = Math.max(forgeGui.leftHeight, forgeGui.rightHeight);

		// The result is never nearer the bottom than 59 pixels, even when the Forge GUI heights
		// are smaller.
		int y = screenHeight - Math.max(yShift, 59);

		if (minecraft.f_91072_ != null && !minecraft.f_91072_.m_105205_())
			y += 14;

		return y;
	}

	private static void renderSoulFireName(GuiGraphics graphics, Font font, String text, int x, int y, int soulCount, int alpha) {
		if (text.isEmpty())
			return;

		soulCount = Mth.m_14045_(soulCount, 0, SOUL_STACK_FULL_VISUAL);

		if (soulCount <= 0)
			return;

		// For example, 10 souls give a fill of 0.5 and 20 souls give 1.0.
		float fill = soulCount / (float) SOUL_STACK_FULL_VISUAL;
		// The modulo keeps the float small enough that the sine inputs stay precise.
		float time = (System.currentTimeMillis() % 1000000L) / 1000.0F;

		int textWidth = font.m_92895_(text);
		int lineTop = y;
		int lineBottom = y + font.f_92710_ + 1;

		// Each pixel column of the text gets its own flame height, so the waves move along the
		// word.
		for (int px = 0; px < textWidth; px++) {
			float wave1 = Mth.m_14031_(time * 5.2F + px * 0.72F);
			float wave2 = Mth.m_14031_(time * 8.8F - px * 0.41F);
			float wave3 = Mth.m_14031_(time * 3.1F + px * 1.31F);
			float wave4 = Mth.m_14031_(time * 12.5F + px * 0.19F);

			// The weights add up to 1.0, so the combined wave stays between -1 and 1.
			float combinedWave = wave1 * 0.48F + wave2 * 0.27F + wave3 * 0.17F + wave4 * 0.08F;

			float baseHeight = fill * (font.f_92710_ + SOUL_NAME_BASE_HEIGHT);
			float waveAmount = 0.65F + fill * SOUL_NAME_HEIGHT_RANGE;

			// With a 9-pixel line and 10 souls: base 5.0, wave amount 1.525, so heights round to
			// between 3 and 7.
			int flameHeight = Math.round(baseHeight + combinedWave * waveAmount);
			if (soulCount == SOUL_STACK_FULL_VISUAL)
				flameHeight = Math.max(flameHeight, font.f_92710_ - 1);

			flameHeight = Mth.m_14045_(flameHeight, 0, font.f_92710_ + 4);

			if (flameHeight <= 0)
				continue;

			int flameTop = lineBottom - flameHeight;

			int paleTop = flameTop;
			// For a height of 8, the bands start 0, 2, 4 and 6 pixels below the flame top.
			int lightTop = flameTop + Math.max(1, Math.round(flameHeight * 0.22F));
			int middleTop = flameTop + Math.max(1, Math.round(flameHeight * 0.50F));
			int deepTop = flameTop + Math.max(1, Math.round(flameHeight * 0.76F));

			int left = x + px;
			int right = left + 1;

			// Each band is drawn over the one before it, so the colour gets darker towards the
			// bottom of the letters.
			drawSoulMask(graphics, font, text, x, y, left, right, paleTop, lineBottom, withAlpha(0xE9FFFF, alpha));
			drawSoulMask(graphics, font, text, x, y, left, right, lightTop, lineBottom, withAlpha(0x92FFFF, alpha));
			drawSoulMask(graphics, font, text, x, y, left, right, middleTop, lineBottom, withAlpha(0x33E6FF, alpha));
			drawSoulMask(graphics, font, text, x, y, left, right, deepTop, lineBottom, withAlpha(0x009FD1, alpha));

			/*
			 * Small flame licks above the flame top from 5 souls on, taller at higher counts.
			 */
			if (soulCount >= 5) {
				float tongue = Mth.m_14031_(time * 11.0F + px * 1.63F);
				float tongue2 = Mth.m_14031_(time * 7.4F - px * 0.91F);

				// Both waves must agree, so licks appear on scattered columns and not as a steady
				// fringe.
				if (tongue > 0.58F && tongue2 > -0.15F) {
					int extra = 1;
					if (soulCount >= 10)
						extra = 2;
					if (soulCount >= 18)
						extra = 3;

					// Licks extend up to 1, 2 or 3 pixels above the flame, but never above the top
					// of the text line.
					int tongueTop = Math.max(lineTop, flameTop - extra);
					int tongueBottom = Math.min(lineBottom, flameTop + 1);
					drawSoulMask(graphics, font, text, x, y, left, right, tongueTop, tongueBottom, withAlpha(0xE9FFFF, alpha));
				}
			}
		}
	}

	/**
	 * Paints the text with the given colour, clipped to a one-column rectangle, so only the letter
	 * pixels inside it take the colour.
	 */
	private static void drawSoulMask(GuiGraphics graphics, Font font, String text, int textX, int textY, int left, int right, int top, int bottom, int color) {
		// An empty rectangle is skipped, since it would only draw nothing.
		if (right <= left || bottom <= top)
			return;

		graphics.m_280588_(left, top, right, bottom);
		graphics.m_280056_(font, text, textX, textY, color, false);
		// The flush comes before the clip is removed, so the batched text is still drawn clipped.
		graphics.m_280262_();
		graphics.m_280618_();
	}

	private static void renderOriginalNightfarer(GuiGraphics graphics, Font font, int screenWidth, int y) {
		NightfarersPendantTooltipEffect.NightfarerNameTooltip logical = new NightfarersPendantTooltipEffect.NightfarerNameTooltip();
		NightfarersPendantTooltipEffect.NightfarerNameClientTooltip renderer = new NightfarersPendantTooltipEffect.NightfarerNameClientTooltip(logical);

		int width = renderer.m_142069_(font);
		int x = (screenWidth - width) / 2;

		renderer.m_142440_(font, x, y, graphics.m_280168_().m_85850_().m_252922_(), graphics.m_280091_());

		// The flush sends the image part before the text part is drawn, so the text ends up on
		// top.
		graphics.m_280262_();

		renderer.m_183452_(font, x, y, graphics);
	}

	private static void renderFrostFist(GuiGraphics graphics, Font font, Player player, ItemStack stack, int screenWidth, int y) {
		Component name = getTooltipName(player, stack);
		int width = font.m_92852_(name);
		int x = (screenWidth - width) / 2;

		// The frame number changes every 35 ms, so the shake steps at a fixed rate and does not
		// vary with frame rate.
		long frame = Util.m_137550_() / 35L;
		int shakeX = noise(frame * 31L + 17L);
		// Different seeds keep the vertical offset from simply copying the horizontal one.
		int shakeY = noise(frame * 47L + 73L);

		graphics.m_280614_(font, name, x + shakeX, y + shakeY, getComponentColor(name), true);
	}

	private static Component getTooltipName(Player player, ItemStack stack) {
		try {
			// The first tooltip line is taken as the name; an empty list or any throwable falls
			// back to the stack name.
			List<Component> lines = stack.m_41651_(player, TooltipFlag.Default.f_256752_);
			if (!lines.isEmpty())
				return lines.get(0);
		} catch (Throwable ignored) {
		}

		return stack.m_41786_();
	}

	private static int getComponentColor(Component component) {
		if (component.m_7383_().m_131135_() != null)
			return 0xFF000000 | (component.m_7383_().m_131135_().m_131265_() & 0xFFFFFF);

		return 0xFFFFFFFF;
	}

	private static int withAlpha(int rgb, int alpha) {
		// For example, alpha 128 with 0x33E6FF gives 0x8033E6FF; alpha outside 0 to 255 is clamped
		// first.
		return (Mth.m_14045_(alpha, 0, 255) << 24) | (rgb & 0xFFFFFF);
	}

	/**
	 * Scrambles the seed with shifts and multiplies, then maps it to -1, 0 or 1, giving a pixel
	 * offset of at most one.
	 */
	private static int noise(long value) {
		value ^= value >>> 33;
		value *= 0xFF51AFD7ED558CCDL;
		value ^= value >>> 33;
		value *= 0xC4CEB9FE1A85EC53L;
		value ^= value >>> 33;

		return Math.floorMod((int) value, 3) - 1;
	}

	private static Type getType(ItemStack stack) {
		if (stack.m_41619_())
			return Type.NONE;

		if (stack.m_41720_() instanceof FrostFistItem)
			return Type.FROST_FIST;

		if (stack.m_41720_() instanceof NightfarersPendantItem)
			return Type.NIGHTFARER;

		if (stack.m_41720_() instanceof SoulLantenItem)
			return Type.SOUL_LANTERN;

		return Type.NONE;
	}

	/**
	 * NONE covers empty stacks and every other item, which keep the vanilla name popup.
	 */
	private enum Type {
		NONE,
		FROST_FIST,
		NIGHTFARER,
		SOUL_LANTERN
	}
}
