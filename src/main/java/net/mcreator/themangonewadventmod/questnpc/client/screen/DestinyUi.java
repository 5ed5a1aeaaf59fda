/*
 * Shared drawing kit for the quest NPC screens: a palette of ARGB colours, texture locations with
 * flat-fill fallbacks, easing and colour-mixing maths, UI sounds, and text helpers that trim,
 * scale, centre or wrap strings to a box. Each textured draw first asks the resource manager
 * whether its texture exists. If it does not, the draw fills rectangles from the palette instead,
 * so screens still render fully without any assets. Drawing methods take a GuiGraphics and a pixel
 * rectangle and keep no state between calls. Translucency comes from withAlpha, which scales a
 * colour's own alpha byte rather than replacing it.
 */
package net.mcreator.themangonewadventmod.questnpc.client.screen;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.util.Mth;

final class DestinyUi {
	/**
	 * Colours are packed ARGB with alpha in the top byte. The PANEL and CARD shades carry partial
	 * alpha (0xE7, 0xB5 and so on), so whatever is behind them shows through.
	 */
	static final int TEXT = 0xFFF4F6FB;
	static final int MUTED = 0xFFAFB8C9;
	static final int DIM = 0xFF7F899C;
	static final int ACCENT = 0xFF9ECFFF;
	static final int ACCENT_STRONG = 0xFFCAEDFF;
	static final int PANEL = 0xE7131822;
	static final int PANEL_SOFT = 0xC9171D28;
	static final int CARD = 0xB51B2230;
	static final int CARD_HOVER = 0xD32A3445;
	static final int CARD_SELECTED = 0xE737455D;
	static final int LINE = 0xFF60728F;
	static final int LINE_SOFT = 0x806A7990;

	static final int SUCCESS = 0xFFA7FFD2;

	static final int WARNING = 0xFFFFD690;

	static final int ERROR = 0xFFFF9F9F;

	/**
	 * Each texture below is optional: blitStretched reports a missing one and the caller falls
	 * back to palette fills.
	 */
	private static final ResourceLocation BUTTON_NORMAL = new ResourceLocation("the_mango_new_advent_mod", "textures/gui/questnpc/button_normal.png");

	private static final ResourceLocation BUTTON_HOVER = new ResourceLocation("the_mango_new_advent_mod", "textures/gui/questnpc/button_hover.png");

	private static final ResourceLocation BUTTON_DISABLED = new ResourceLocation("the_mango_new_advent_mod", "textures/gui/questnpc/button_disabled.png");

	private static final ResourceLocation BUTTON_DANGER = new ResourceLocation("the_mango_new_advent_mod", "textures/gui/questnpc/button_danger.png");

	private static final ResourceLocation CARD_NORMAL = new ResourceLocation("the_mango_new_advent_mod", "textures/gui/questnpc/card_normal.png");

	private static final ResourceLocation CARD_HOVER_TEXTURE = new ResourceLocation("the_mango_new_advent_mod", "textures/gui/questnpc/card_hover.png");

	private static final ResourceLocation CARD_SELECTED_TEXTURE = new ResourceLocation("the_mango_new_advent_mod", "textures/gui/questnpc/card_selected.png");

	private static final ResourceLocation PANEL_BACKGROUND = new ResourceLocation("the_mango_new_advent_mod", "textures/gui/questnpc/panel_background.png");

	private static final ResourceLocation DIALOGUE_BACKGROUND = new ResourceLocation("the_mango_new_advent_mod", "textures/gui/questnpc/dialogue_background.png");

	private static final ResourceLocation QUEST_CARD_NORMAL = new ResourceLocation("the_mango_new_advent_mod", "textures/gui/questnpc/quest_card_normal.png");

	private static final ResourceLocation QUEST_CARD_HOVER = new ResourceLocation("the_mango_new_advent_mod", "textures/gui/questnpc/quest_card_hover.png");

	private static final ResourceLocation QUEST_CARD_SELECTED = new ResourceLocation("the_mango_new_advent_mod", "textures/gui/questnpc/quest_card_selected.png");

	private static final ResourceLocation REWARD_SLOT = new ResourceLocation("the_mango_new_advent_mod", "textures/gui/questnpc/reward_slot.png");

	private static final ResourceLocation REWARD_SLOT_HOVER = new ResourceLocation("the_mango_new_advent_mod", "textures/gui/questnpc/reward_slot_hover.png");

	private static final ResourceLocation REWARD_SLOT_CLAIMED = new ResourceLocation("the_mango_new_advent_mod", "textures/gui/questnpc/reward_slot_claimed.png");

	private static final ResourceLocation REWARD_SLOT_GOLD = new ResourceLocation("the_mango_new_advent_mod", "textures/gui/questnpc/reward_slot_gold.png");

	private static final ResourceLocation PROGRESS_TRACK = new ResourceLocation("the_mango_new_advent_mod", "textures/gui/questnpc/progress_track.png");

	private static final ResourceLocation REROLL_BAR = new ResourceLocation("the_mango_new_advent_mod", "textures/gui/questnpc/reroll_bar.png");

	private static final ResourceLocation REROLL_BAR_HOVER = new ResourceLocation("the_mango_new_advent_mod", "textures/gui/questnpc/reroll_bar_hover.png");

	private static final ResourceLocation TOOLTIP_PANEL = new ResourceLocation("the_mango_new_advent_mod", "textures/gui/questnpc/tooltip_panel.png");

	private DestinyUi() {
	}

	static int clamp(int value, int min, int max) {
		return Math.max(min, Math.min(max, value));
	}

	static float saturate(float value) {
		return Mth.m_14036_(value, 0.0F, 1.0F);
	}

	/**
	 * Starts fast and settles at 1; for example, t = 0.5 gives 1 - 0.5^3 = 0.875. Input outside
	 * 0..1 is clamped first.
	 */
	static float easeOutCubic(float t) {
		t = saturate(t);
		float inv = 1.0F - t;
		return 1.0F - inv * inv * inv;
	}

	/**
	 * Overshoots the target and comes back: t = 0 gives 0, t = 0.5 gives about 1.088, and t = 1
	 * gives exactly 1, so callers should expect values briefly above 1.
	 */
	static float easeOutBack(float t) {
		t = saturate(t);
		float c1 = 1.70158F;
		float c3 = c1 + 1.0F;
		float x = t - 1.0F;
		return 1.0F + c3 * x * x * x + c1 * x * x;
	}

	/**
	 * Scales the colour's existing alpha rather than replacing it, and keeps the RGB bits
	 * unchanged. For example, PANEL (alpha 0xE7 = 231) at alpha 0.5 becomes 115, giving
	 * 0x73131822.
	 */
	static int withAlpha(int color, float alpha) {
		// An unsigned shift keeps alpha bytes of 0x80 and above positive.
		int baseAlpha = (color >>> 24);
		int resultAlpha = clamp((int) (baseAlpha * saturate(alpha)), 0, 255);
		return (color & 0x00FFFFFF) | (resultAlpha << 24);
	}

	static Component tr(String key, Object... args) {
		return ClientTranslations.tr(key, args);
	}

	static Component text(String value) {
		return ClientTranslations.resolve(value);
	}

	/**
	 * Plays a UI sound only when a client and its sound manager both exist, so calls made before
	 * the client is ready do nothing.
	 */
	static void click() {
		Minecraft minecraft = Minecraft.m_91087_();
		if (minecraft != null && minecraft.m_91106_() != null)
			minecraft.m_91106_().m_120367_(SimpleSoundInstance.m_263171_(SoundEvents.f_12490_, 1.0F));
	}

	/**
	 * Same guard as click, with a different sound event and 1.28F instead of 1.0F as the second
	 * argument.
	 */
	static void rerollTransition() {
		Minecraft minecraft = Minecraft.m_91087_();
		if (minecraft != null && minecraft.m_91106_() != null)
			minecraft.m_91106_().m_120367_(SimpleSoundInstance.m_119752_(SoundEvents.f_144243_, 1.28F));
	}

	/**
	 * Null or blank input yields an empty component. Values starting with message. or gui. are
	 * treated as translation keys, and anything else is shown literally.
	 */
	static Component notice(String value) {
		if (value == null || value.isBlank())
			return Component.m_237119_();
		return value.startsWith("message.") || value.startsWith("gui.") ? tr(value) : Component.m_237113_(value);
	}

	/**
	 * Approximates a gradient with at most 32 solid strips, each coloured at its own midpoint.
	 * Width 100 gives 32 strips about 3 px wide, and width 10 gives ten 1 px strips. Width is
	 * forced to at least 1 and each strip to at least 1 px, so rounding never produces an empty
	 * fill.
	 */
	static void horizontalFade(GuiGraphics graphics, int x1, int y1, int x2, int y2, int leftColor, int rightColor) {
		int width = Math.max(1, x2 - x1);
		int steps = Math.min(32, width);
		for (int i = 0; i < steps; i++) {
			float t0 = i / (float) steps;
			float t1 = (i + 1) / (float) steps;
			int sx1 = x1 + Math.round(width * t0);
			int sx2 = x1 + Math.round(width * t1);
			graphics.m_280509_(sx1, y1, Math.max(sx1 + 1, sx2), y2, mix(leftColor, rightColor, (t0 + t1) * 0.5F));
		}
	}

	/**
	 * Linear blend per channel, alpha included. For example, t = 0.5 between 0xFF000000 and
	 * 0xFFFFFFFF rounds each channel from 127.5 to 128, giving 0xFF808080.
	 */
	static int mix(int a, int b, float t) {
		t = saturate(t);
		int aa = a >>> 24;
		int ar = (a >> 16) & 0xFF;
		int ag = (a >> 8) & 0xFF;
		int ab = a & 0xFF;
		int ba = b >>> 24;
		int br = (b >> 16) & 0xFF;
		int bg = (b >> 8) & 0xFF;
		int bb = b & 0xFF;
		int ca = Math.round(aa + (ba - aa) * t);
		int cr = Math.round(ar + (br - ar) * t);
		int cg = Math.round(ag + (bg - ag) * t);
		int cb = Math.round(ab + (bb - ab) * t);
		return (ca << 24) | (cr << 16) | (cg << 8) | cb;
	}

	/**
	 * Looks the texture up in the resource manager on every call. A missing client or any thrown
	 * error counts as absent.
	 */
	private static boolean hasTexture(ResourceLocation texture) {
		Minecraft minecraft = Minecraft.m_91087_();
		if (minecraft == null)
			return false;
		try {
			return minecraft.m_91098_().m_213713_(texture).isPresent();
		} catch (Throwable ignored) {
			return false;
		}
	}

	// Returns false when the texture is missing so callers can draw a flat fallback.
	private static boolean blitStretched(GuiGraphics graphics, ResourceLocation texture, int x, int y, int width, int height, int sourceWidth, int sourceHeight) {
		if (!hasTexture(texture))
			return false;
		// The texture is drawn at its native source size inside a pushed pose scaled by
		// width/sourceWidth and height/sourceHeight. For example, a 256x48 button drawn into
		// 128x24 uses 0.5 on both axes. Popping the pose afterwards keeps the scale from leaking
		// into later draws.
		graphics.m_280168_().m_85836_();
		graphics.m_280168_().m_252880_(x, y, 0.0F);
		graphics.m_280168_().m_85841_((float) width / sourceWidth, (float) height / sourceHeight, 1.0F);
		graphics.m_280163_(texture, 0, 0, 0.0F, 0.0F, sourceWidth, sourceHeight, sourceWidth, sourceHeight);
		graphics.m_280168_().m_85849_();
		return true;
	}

	static void texturedButton(GuiGraphics graphics, int x, int y, int width, int height, boolean hovered, boolean disabled, boolean danger) {
		// Disabled takes priority over danger, and danger over hover. The fallback below follows
		// the same order and adds a left accent bar and a top hairline.
		ResourceLocation texture = disabled ? BUTTON_DISABLED : danger ? BUTTON_DANGER : hovered ? BUTTON_HOVER : BUTTON_NORMAL;
		if (!blitStretched(graphics, texture, x, y, width, height, 256, 48)) {
			int fill = disabled ? 0xFF1C2430 : danger ? hovered ? 0xFF7E3944 : 0xFF5B3038 : hovered ? 0xFF35465E : 0xFF232E3E;
			graphics.m_280509_(x, y, x + width, y + height, fill);
			graphics.m_280509_(x, y, x + 2, y + height, disabled ? DIM : danger ? ERROR : ACCENT);
			graphics.m_280509_(x + 2, y, x + width, y + 1, LINE_SOFT);
		}
	}

	static void texturedPanel(GuiGraphics graphics, int x, int y, int width, int height, boolean dialogue) {
		// Dialogue panels use a 256x128 source and plain panels a 256x256 one, so each stretches
		// from its own aspect ratio.
		if (!blitStretched(graphics, dialogue ? DIALOGUE_BACKGROUND : PANEL_BACKGROUND, x, y, width, height, 256, dialogue ? 128 : 256)) {
			graphics.m_280509_(x, y, x + width, y + height, dialogue ? 0xF20B111A : 0xEE0B1119);
			graphics.m_280509_(x, y, x + 2, y + height, 0xFFE4ECF8);
		}
	}

	static void panel(GuiGraphics graphics, int x, int y, int width, int height, float alpha) {
		graphics.m_280509_(x, y, x + width, y + height, withAlpha(PANEL, alpha));
		graphics.m_280509_(x, y, x + 1, y + height, withAlpha(0xFFDCEAFF, alpha));
		graphics.m_280509_(x + 3, y, x + 4, y + height, withAlpha(0x665E779E, alpha));
	}

	/**
	 * Alpha affects only the fallback fill and the accent bar and top line, which are drawn over
	 * the texture too. A found texture is drawn without the alpha.
	 */
	static void card(GuiGraphics graphics, int x, int y, int width, int height, boolean hovered, boolean selected, int accent, float alpha) {
		ResourceLocation texture = selected ? CARD_SELECTED_TEXTURE : hovered ? CARD_HOVER_TEXTURE : CARD_NORMAL;
		if (!blitStretched(graphics, texture, x, y, width, height, 192, 112)) {
			graphics.m_280509_(x, y, x + width, y + height, withAlpha(selected ? CARD_SELECTED : hovered ? CARD_HOVER : CARD, alpha));
		}
		graphics.m_280509_(x, y, x + 3, y + height, withAlpha(accent, alpha));
		graphics.m_280509_(x + 3, y, x + width, y + 1, withAlpha(LINE_SOFT, alpha));
	}

	/**
	 * Same layering as card, using separate textures from a 128x96 source.
	 */
	static void questCard(GuiGraphics graphics, int x, int y, int width, int height, boolean hovered, boolean selected, int accent, float alpha) {
		ResourceLocation texture = selected ? QUEST_CARD_SELECTED : hovered ? QUEST_CARD_HOVER : QUEST_CARD_NORMAL;
		if (!blitStretched(graphics, texture, x, y, width, height, 128, 96)) {
			graphics.m_280509_(x, y, x + width, y + height, withAlpha(selected ? CARD_SELECTED : hovered ? CARD_HOVER : CARD, alpha));
		}
		graphics.m_280509_(x, y, x + 3, y + height, withAlpha(accent, alpha));
		graphics.m_280509_(x + 3, y, x + width, y + 1, withAlpha(LINE_SOFT, alpha));
	}

	/**
	 * Gold takes priority over claimed, and claimed over hover, so a gold slot never shows a hover
	 * state.
	 */
	static void rewardSlot(GuiGraphics graphics, int x, int y, int size, boolean hovered, boolean claimed, boolean gold) {
		ResourceLocation texture = gold ? REWARD_SLOT_GOLD : claimed ? REWARD_SLOT_CLAIMED : hovered ? REWARD_SLOT_HOVER : REWARD_SLOT;
		if (!blitStretched(graphics, texture, x, y, size, size, 64, 64)) {
			int fill = gold ? 0xFF4D3E18 : claimed ? 0xFF19202A : hovered ? 0xFF334258 : 0xFF202A37;
			graphics.m_280509_(x, y, x + size, y + size, fill);
			graphics.m_280509_(x, y, x + 2, y + size, gold ? 0xFFFFD690 : ACCENT);
			graphics.m_280509_(x + 2, y, x + size, y + 1, LINE_SOFT);
		}
	}

	static void progressTrack(GuiGraphics graphics, int x, int y, int width, int height, float progress) {
		if (!blitStretched(graphics, PROGRESS_TRACK, x, y, width, height, 256, 16)) {
			graphics.m_280509_(x, y, x + width, y + height, 0xFF283241);
			graphics.m_280509_(x, y, x + width, y + 1, LINE_SOFT);
		}
		// The fill is inset 2 px on each side, so width 104 at progress 0.5 gives 50 px. The
		// bottom edge is at least y + 3, so very short tracks still show a bar. Progress outside
		// 0..1 is clamped.
		int fill = Math.round(Math.max(0, width - 4) * saturate(progress));
		graphics.m_280509_(x + 2, y + 2, x + 2 + fill, y + Math.max(3, height - 2), 0xFFE8F2FF);
	}

	/**
	 * There is no disabled texture. A disabled bar instead gets a translucent black overlay on top
	 * of whichever background was drawn.
	 */
	static void rerollBar(GuiGraphics graphics, int x, int y, int width, int height, boolean hovered, boolean disabled) {
		ResourceLocation texture = hovered ? REROLL_BAR_HOVER : REROLL_BAR;
		if (!blitStretched(graphics, texture, x, y, width, height, 256, 48)) {
			graphics.m_280509_(x, y, x + width, y + height, hovered ? 0xFF334258 : 0xFF202A37);
			graphics.m_280509_(x, y, x + 3, y + height, WARNING);
			graphics.m_280509_(x + 3, y, x + width, y + 1, LINE_SOFT);
		}
		if (disabled)
			graphics.m_280509_(x, y, x + width, y + height, 0x88000000);
	}

	static void tooltipPanel(GuiGraphics graphics, int x, int y, int width, int height) {
		if (!blitStretched(graphics, TOOLTIP_PANEL, x, y, width, height, 256, 192)) {
			graphics.m_280509_(x, y, x + width, y + height, 0xF20A0E14);
			graphics.m_280509_(x, y, x + 2, y + height, ACCENT);
		}
	}

	static void thinLine(GuiGraphics graphics, int x1, int y, int x2, int color, float alpha) {
		graphics.m_280509_(x1, y, x2, y + 1, withAlpha(color, alpha));
	}

	/**
	 * Widths are in unscaled font pixels. Null becomes empty, and text that fits is returned
	 * unchanged. If the box is no wider than the ellipsis, the result is empty rather than a bare
	 * ellipsis. Otherwise the longest prefix that leaves room for ... is kept.
	 */
	static String trim(Font font, String value, int width) {
		if (value == null)
			return "";
		if (font.m_92895_(value) <= width)
			return value;
		if (width <= font.m_92895_("..."))
			return "";
		return font.m_92834_(value, width - font.m_92895_("...")) + "...";
	}

	static void drawTrimmed(GuiGraphics graphics, Font font, String value, int x, int y, int maxWidth, int color, boolean shadow) {
		graphics.m_280056_(font, trim(font, value, maxWidth), x, y, color, shadow);
	}

	/**
	 * Trims to width minus 8 (at least 8) and never starts closer than 4 px to the left edge.
	 * Over-long text is therefore left-aligned with padding rather than centred past the box.
	 */
	static void drawCenteredTrimmed(GuiGraphics graphics, Font font, Component value, int x, int y, int width, int color) {
		String shown = trim(font, value.getString(), Math.max(8, width - 8));
		int textX = x + Math.max(4, (width - font.m_92895_(shown)) / 2);
		graphics.m_280614_(font, Component.m_237113_(shown), textX, y, color, false);
	}

	/**
	 * Shrinks text to fit rather than only cutting it: scale is the smallest of maxScale, 1 and
	 * maxWidth over text width, so a 200 px string in 150 px draws at 0.75. The trim width is
	 * maxWidth divided by scale (150 / 0.75 = 200), because trimming happens in unscaled units
	 * before the pose is scaled.
	 */
	static void drawScaledTrimmed(GuiGraphics graphics, Font font, String value, int x, int y, int maxWidth, int color, float maxScale) {
		if (value == null || maxWidth <= 0)
			return;
		float scale = Math.min(maxScale, Math.min(1.0F, (float) maxWidth / Math.max(1, font.m_92895_(value))));
		String shown = value;
		int logicalWidth = Math.max(8, Math.round(maxWidth / Math.max(0.01F, scale)));
		shown = trim(font, shown, logicalWidth);
		graphics.m_280168_().m_85836_();
		graphics.m_280168_().m_252880_(x, y, 0.0F);
		graphics.m_280168_().m_85841_(scale, scale, 1.0F);
		graphics.m_280056_(font, shown, 0, 0, color, false);
		graphics.m_280168_().m_85849_();
	}

	/**
	 * Works like drawScaledTrimmed with 4 px of padding per side, then centres on the drawn
	 * (scaled) width, so the translate offset can be fractional.
	 */
	static void drawScaledCentered(GuiGraphics graphics, Font font, Component value, int x, int y, int width, int color, float maxScale) {
		String text = value == null ? "" : value.getString();
		float scale = Math.min(maxScale, Math.min(1.0F, (float) (width - 8) / Math.max(1, font.m_92895_(text))));
		int logicalWidth = Math.max(8, Math.round((width - 8) / Math.max(0.01F, scale)));
		String shown = trim(font, text, logicalWidth);
		float drawn = font.m_92895_(shown) * scale;
		graphics.m_280168_().m_85836_();
		graphics.m_280168_().m_252880_(x + (width - drawn) / 2.0F, y, 0.0F);
		graphics.m_280168_().m_85841_(scale, scale, 1.0F);
		graphics.m_280056_(font, shown, 0, 0, color, false);
		graphics.m_280168_().m_85849_();
	}

	/**
	 * Wraps to at least 20 px and draws at most maxLines lines, lineHeight apart. Any further
	 * lines are dropped without an ellipsis.
	 */
	static void drawWrapped(GuiGraphics graphics, Font font, Component text, int x, int y, int width, int maxLines, int color, int lineHeight) {
		List<FormattedCharSequence> lines = font.m_92923_(text, Math.max(20, width));
		for (int i = 0; i < Math.min(maxLines, lines.size()); i++)
			graphics.m_280649_(font, lines.get(i), x, y + i * lineHeight, color, false);
	}

	/**
	 * Left and top edges are inclusive, right and bottom exclusive, so two boxes sharing an edge
	 * never both report a hit.
	 */
	static boolean inside(double mouseX, double mouseY, int x, int y, int width, int height) {
		return mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
	}
}
