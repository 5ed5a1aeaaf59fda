/*
 * Runs a dialogue panel that steps through nodes from DialogueData. Each tick first plays the
 * opening animation, then types the current node's text a few characters at a time, pausing at
 * punctuation and playing throttled voice sounds, and then pops in up to four choice buttons one
 * after another. Rendering pushes a pose that translates to a computed origin and scales by
 * uiScale, so every layout constant lives in a 384x174 local space, and mouse input is mapped back
 * through toLocalX/toLocalY. Clicks and keys skip the typing, follow a choice or the node's
 * nextNode, or pop a history stack to go back. A choice click only records a pending node id,
 * which the tick method opens after a short press animation, and closing likewise animates before
 * the parent close runs.
 */
package net.mcreator.themangonewadventmod.dialogue;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraftforge.registries.ForgeRegistries;

import org.lwjgl.glfw.GLFW;

/**
 * Nightingale-style dialogue GUI.
 *
 * All mouse-related UI uses the same local coordinate system as rendering.
 * Mouse coordinates are converted by the actual rendered scale.
 */
public class DialogueScreen extends Screen {
	private static final String MOD_ID = "the_mango_new_advent_mod";

	/**
	 * Every layout constant below is in this local space; m_7856_ picks uiScale and an origin so
	 * that the space fits the window.
	 */
	private static final int UI_WIDTH = 384;
	private static final int UI_HEIGHT = 174;

	private static final int NAME_X = 8;
	private static final int NAME_Y = 8;
	private static final int NAME_WIDTH = 152;
	private static final int NAME_HEIGHT = 20;

	private static final int PORTRAIT_X = 12;
	private static final int PORTRAIT_Y = 44;
	private static final int PORTRAIT_SOURCE_SIZE = 88;
	private static final int PORTRAIT_DISPLAY_SIZE = 60;

	private static final int DIALOGUE_X = 0;
	private static final int DIALOGUE_Y = 28;
	/**
	 * The panel rectangle is also the click area that skips typing or advances to nextNode.
	 */
	private static final int DIALOGUE_WIDTH = 384;
	private static final int DIALOGUE_HEIGHT = 120;

	private static final int TEXT_X = 112;
	private static final int TEXT_Y = 39;
	private static final int TEXT_WIDTH = 262;
	private static final int TEXT_MAX_LINES = 7;
	private static final int TEXT_LINE_HEIGHT = 10;

	private static final int CHOICES_Y = 112;
	/**
	 * With four choices the row is 4*66 + 3*4 = 276 wide, which exactly fills the 276-wide area
	 * that getChoiceX centres within.
	 */
	private static final int CHOICE_AREA_X = 104;
	private static final int CHOICE_WIDTH = 66;
	private static final int CHOICE_HEIGHT = 28;

	// Keep equal spacing between choices, then center the whole row inside CHOICE_AREA_X/CHOICE_AREA_X + 276.
	private static final int CHOICE_GAP_X = 4;
	private static final int MAX_CHOICES = 4;
	private static final int BACK_WIDTH = CHOICE_WIDTH;
	private static final int BACK_HEIGHT = CHOICE_HEIGHT;
	/**
	 * The back button occupies local x 314..379 and y 0..27, above the panel (which starts at y
	 * 28), so the two never overlap.
	 */
	private static final int BACK_X = 314;
	private static final int BACK_Y = 0;

	private static final float MAX_UI_SCALE = 0.86F;
	/**
	 * The minimum is applied after the maximum, so on a very small window the scale stays at 0.40
	 * even if the UI no longer fits.
	 */
	private static final float MIN_UI_SCALE = 0.40F;

	/**
	 * The portrait, name and panel finish at ticks 5, 6 and 9, so 11 leaves slack. Typing, clicks
	 * and most keys wait until openingTicks reaches this value.
	 */
	private static final int OPEN_TOTAL_TICKS = 11;

	private static final int PORTRAIT_START = 0;
	private static final int PORTRAIT_DURATION = 5;

	private static final int NAME_START = 1;
	private static final int NAME_DURATION = 5;

	private static final int DIALOGUE_START = 2;
	private static final int DIALOGUE_DURATION = 7;

	private static final int CLOSE_DURATION = 8;
	/**
	 * Choice i starts popping 2*i ticks after the first and takes 4 ticks, so with four choices
	 * the last one finishes 10 ticks after the text ends.
	 */
	private static final int CHOICE_DELAY = 2;
	private static final int CHOICE_POP_DURATION = 4;
	private static final int CHOICE_PRESS_DURATION = 4;

	private static final ResourceLocation NAME_TEXTURE = texture("name_space.png");
	private static final ResourceLocation PORTRAIT_FRAME_TEXTURE = texture("portrait.png");
	private static final ResourceLocation DIALOGUE_TEXTURE = texture("dialogue_panel.png");
	private static final ResourceLocation CHOICE_TEXTURE = texture("choice.png");
	private static final ResourceLocation CHOICE_HOVER_TEXTURE = texture("choice_click.png");

	/**
	 * Typing speed counts letters and digits per tick; the voice sound is throttled separately
	 * by its own cooldown.
	 */
	private static final int CHARACTERS_PER_TICK = 2;
	private static final int COMMA_PAUSE_TICKS = 1;
	/**
	 * Pause lengths in ticks: a comma skips one tick, and sentence-ending or clause punctuation
	 * skips three.
	 */
	private static final int STRONG_PAUSE_TICKS = 3;
	private static final int VOICE_INTERVAL_TICKS = 2; // Increase this number if the voice effect is still too frequent.
	private static final float VOICE_VOLUME = 0.70F;
	private static final ResourceLocation[] VOICE_SOUNDS = {
			sound("flowery_voicenoise_1"),
			sound("flowery_voicenoise_2"),
			sound("flowery_voicenoise_3")
	};
	private static final ResourceLocation HOVER_SOUND = sound("hover");
	private static final ResourceLocation CLICK_SOUND = sound("click");
	private static final ResourceLocation PAGE_SOUND = sound("page");
	private static final ResourceLocation CLOSE_SOUND = sound("close");

	private static final float HOVER_VOLUME = 1.0F;
	private static final float CLICK_VOLUME = 1.0F;
	private static final float PAGE_VOLUME = 0.95F;
	private static final float CLOSE_VOLUME = 0.95F;
	/**
	 * Both tables are indexed by voiceSoundStep. The sound cycle has 8 steps and the pitch cycle
	 * has 4, so the pitch pattern repeats twice per sound cycle.
	 */
	private static final int[] VOICE_PATTERN = {0, 1, 0, 2, 0, 1, 0, 2};
	private static final float[] VOICE_PITCH_PATTERN = {1.00F, 1.01F, 0.995F, 1.005F};

	private final String npcName;
	/**
	 * Stack of nodes that were left through openNode; goBack pops from it, and the back button
	 * only appears while it is non-empty.
	 */
	private final Deque<DialogueData.Node> nodeHistory = new ArrayDeque<>();

	private DialogueData.Node currentNode;
	private DialogueTextEffects.ParsedText parsedText;

	/**
	 * Set in m_7856_ and shared by rendering and by the mouse-to-local conversion, so the two
	 * always agree.
	 */
	private float uiScale;
	private float originX;
	private float originY;

	/**
	 * animationTicks runs on every tick, including while closing, and drives wave and hover
	 * motion. openingTicks stops at OPEN_TOTAL_TICKS and is never reset when the node changes.
	 */
	private int animationTicks;
	private int openingTicks;
	private int closingTicks;
	private int choiceRevealTicks;
	private boolean closing;

	// Prevent double-sending the close packet when the screen is removed.
	private boolean focusReleaseSent;

	/**
	 * Count of characters of plainText revealed so far; the text counts as finished once this
	 * reaches the length.
	 */
	private int visibleCharacters;
	private int characterPauseTicks;
	private int voiceCooldownTicks;
	private int voiceSoundStep;

	private int hoveredChoice = -1;
	private boolean hoveredBack;
	private final float[] choiceHoverAnimation = new float[MAX_CHOICES];
	private float backHoverAnimation;

	/**
	 * A value of 0 or more means a clicked choice is animating; pendingNodeId is opened once
	 * choicePressTicks reaches CHOICE_PRESS_DURATION.
	 */
	private int pressedChoice = -1;
	private int choicePressTicks;
	private String pendingNodeId;

	/**
	 * Recomputed on every render from the close progress; drawTexture and fadedColor multiply
	 * their alpha by it.
	 */
	private float globalAlpha = 1.0F;

	public DialogueScreen(String npcName) {
		super(Component.m_237113_("Dialogue"));
		this.npcName = npcName == null || npcName.isBlank() ? "Unknown" : npcName;
		// parsedText must be built before anything reads it, so the node is set and parsed before
		// the typing state is reset.
		this.currentNode = DialogueData.getStartNode();
		refreshParsedText();
		resetTypingAndChoiceState();
	}

	@Override
	protected void m_7856_() {
		super.m_7856_();

		// Example: with f_96543_=480 and f_96544_=270, scaleX=259.2/384=0.675 and
		// scaleY=167.4/174≈0.962, so uiScale=0.675. The UI is then 259.2x117.45, originX=110.4 and
		// originY=142.55.
		float scaleX = (this.f_96543_ * 0.54F) / UI_WIDTH;
		float scaleY = (this.f_96544_ * 0.62F) / UI_HEIGHT;
		this.uiScale = Math.min(MAX_UI_SCALE, Math.min(scaleX, scaleY));
		this.uiScale = Math.max(MIN_UI_SCALE, this.uiScale);

		float scaledWidth = UI_WIDTH * this.uiScale;
		float scaledHeight = UI_HEIGHT * this.uiScale;
		this.originX = (this.f_96543_ - scaledWidth) / 2.0F;
		// The UI is horizontally centred and anchored 10 pixels above the bottom edge.
		this.originY = this.f_96544_ - scaledHeight - 10.0F;
	}

	@Override
	public void m_86600_() {
		super.m_86600_();
		animationTicks++;

		// The cooldown is decremented before revealCharacterBatch can reset it to 2. The next tick
		// brings it to 1, so no voice plays, and the tick after brings it to 0, so a voice plays
		// every second tick at most.
		if (this.voiceCooldownTicks > 0) {
			this.voiceCooldownTicks--;
		}

		// Hover easing runs before the early returns, so highlights still fade during closing and
		// press animations.
		updateHoverAnimations();

		if (closing) {
			closingTicks++;
			// The parent's close is called directly because this class's override only starts the
			// animation.
			if (closingTicks >= CLOSE_DURATION) {
				super.m_7379_();
			}
			return;
		}

		// While a press animates, typing and choice reveal are frozen. The target id is copied
		// before the fields are cleared; openNode then switches nodes or, for an unknown id,
		// starts closing.
		if (pressedChoice >= 0) {
			choicePressTicks++;
			if (choicePressTicks >= CHOICE_PRESS_DURATION) {
				String targetNodeId = pendingNodeId;
				pressedChoice = -1;
				choicePressTicks = 0;
				pendingNodeId = null;
				openNode(targetNodeId);
			}
			return;
		}

		if (openingTicks < OPEN_TOTAL_TICKS) {
			openingTicks++;
			return;
		}

		// While typing, choiceRevealTicks stays at 0 so choices pop in measured from the tick the
		// text finishes. Each pending pause tick is consumed instead of revealing anything.
		if (!isTextFinished()) {
			choiceRevealTicks = 0;
			if (characterPauseTicks > 0) {
				characterPauseTicks--;
				return;
			}
			revealCharacterBatch();
			return;
		}

		// The counter keeps growing once every choice is visible; getChoiceProgress clamps it at
		// 1.
		if (!currentNode.choices().isEmpty()) {
			choiceRevealTicks++;
		}
	}

	/**
	 * Each tick moves a hover value by 0.18, so a full fade in or out takes 6 ticks.
	 */
	private void updateHoverAnimations() {
		for (int i = 0; i < MAX_CHOICES; i++) {
			float target = i == hoveredChoice ? 1.0F : 0.0F;
			choiceHoverAnimation[i] = approach(choiceHoverAnimation[i], target, 0.18F);
		}
		backHoverAnimation = approach(backHoverAnimation, hoveredBack ? 1.0F : 0.0F, 0.18F);
	}

	/**
	 * Example "Hi, you": the first call reveals H and i (two letters, batch full). The next
	 * reveals the comma and sets a 1-tick pause; the next consumes that pause; the next reveals
	 * the space, y and o.
	 */
	private void revealCharacterBatch() {
		String plain = parsedText.plainText();
		if (visibleCharacters >= plain.length()) {
			return;
		}

		int voiceRelevantCharacters = 0;
		// Spaces and punctuation do not count toward the batch, so they are revealed along with
		// the letters around them.
		while (visibleCharacters < plain.length() && voiceRelevantCharacters < CHARACTERS_PER_TICK) {
			char next = plain.charAt(visibleCharacters);
			visibleCharacters++;

			if (Character.isLetterOrDigit(next)) {
				voiceRelevantCharacters++;
			}

			// The pause is set after the punctuation mark itself is shown, and the break ends the
			// batch even if fewer than two letters came out.
			if (next == ',') {
				characterPauseTicks = COMMA_PAUSE_TICKS;
				break;
			}
			if (next == '.' || next == '!' || next == '?' || next == ':' || next == ';') {
				characterPauseTicks = STRONG_PAUSE_TICKS;
				break;
			}
		}

		// Voice interval control:
		// - Each tick reveals up to CHARACTERS_PER_TICK letters or digits.
		// - Voice plays at most once every VOICE_INTERVAL_TICKS.
		// - Only letters and digits trigger voice; spaces and punctuation do not.
		if (voiceRelevantCharacters > 0 && this.voiceCooldownTicks <= 0) {
			playCharacterVoice();
			this.voiceCooldownTicks = VOICE_INTERVAL_TICKS;
		}
	}

	/**
	 * Example: at voiceSoundStep 3, VOICE_PATTERN[3]=2 selects the third sound and the pitch is
	 * VOICE_PITCH_PATTERN[3]=1.005.
	 */
	private void playCharacterVoice() {
		if (this.f_96541_ == null) {
			return;
		}

		int pattern = voiceSoundStep % VOICE_PATTERN.length;
		int soundIndex = VOICE_PATTERN[pattern];
		float pitch = VOICE_PITCH_PATTERN[voiceSoundStep % VOICE_PITCH_PATTERN.length];
		voiceSoundStep++;

		playCustomUiSound(VOICE_SOUNDS[soundIndex], pitch, VOICE_VOLUME);
	}

	@Override
	public void m_88315_(GuiGraphics gg, int mouseX, int mouseY, float partialTick) {
		// partialTick makes the fade smooth between ticks. easeInCubic starts slowly: halfway
		// through closing, alpha is 1-0.125=0.875 and the slide is 3 by 1.5.
		float closeProgress = this.closing
				? Mth.m_14036_((closingTicks + partialTick) / (float) CLOSE_DURATION, 0.0F, 1.0F)
				: 0.0F;
		this.globalAlpha = 1.0F - easeInCubic(closeProgress);
		float closeEase = easeInCubic(closeProgress);
		float closeSlideX = closeEase * 24.0F;
		float closeSlideY = closeEase * 12.0F;

		if (this.globalAlpha <= 0.01F) {
			return;
		}

		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();

		// Translate then scale, so a local point p lands at origin + slide + p*uiScale;
		// toLocalX/toLocalY invert exactly this (without the close slide).
		gg.m_280168_().m_85836_();
		gg.m_280168_().m_252880_(this.originX + closeSlideX, this.originY + closeSlideY, 0.0F);
		gg.m_280168_().m_85841_(this.uiScale, this.uiScale, 1.0F);

		// The panel is drawn before the name box, so the name box sits on top of it.
		renderDialogueArea(gg, partialTick);
		renderNameBox(gg, partialTick);
		renderBackButton(gg, mouseX, mouseY, partialTick);

		// Choices are shown only after text typing has finished.
		if (isTextFinished() && !currentNode.choices().isEmpty() && !closing) {
			renderChoices(gg, mouseX, mouseY, partialTick);
		} else {
			// Clearing the hover when choices are hidden lets their highlight animations fade out.
			hoveredChoice = -1;
		}

		// The pose is popped and the shader colour reset before the parent render, so it draws in
		// plain screen space at full colour.
		gg.m_280168_().m_85849_();
		RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
		RenderSystem.disableBlend();
		super.m_88315_(gg, mouseX, mouseY, partialTick);

		// The portrait is drawn after super.render() so it stays on top.
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		renderPortrait(gg, partialTick, closeSlideX, closeSlideY);
		RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
		RenderSystem.disableBlend();
	}

	/**
	 * The portrait position is computed in screen space because the pose is already popped. Its
	 * size comes only from displayScale (88*60/88 = 60 pixels), not from uiScale.
	 */
	private void renderPortrait(GuiGraphics gg, float partialTick, float closeSlideX, float closeSlideY) {
		float progress = getOpeningPartProgress(partialTick, PORTRAIT_START, PORTRAIT_DURATION);
		if (progress <= 0.0F) {
			return;
		}

		// Slide only inside the portrait group. Do not move the centered UI widget itself.
		float eased = easeOutCubic(progress);
		// The portrait slides in from 32 pixels to the left, decelerating to rest.
		float slideX = (1.0F - eased) * -32.0F;

		float displayScale = PORTRAIT_DISPLAY_SIZE / (float) PORTRAIT_SOURCE_SIZE;
		int portraitSheetX = Math.round(this.originX + closeSlideX + PORTRAIT_X * this.uiScale + slideX);
		int portraitSheetY = Math.round(this.originY + closeSlideY + PORTRAIT_Y * this.uiScale);

		ResourceLocation npcPortrait = texture(currentNode.portrait());

		// Use a high z-coordinate, then draw the UI frame first and the NPC portrait on top.
		gg.m_280168_().m_85836_();
		// A z of 500 lifts the frame and portrait above everything drawn earlier; the frame is
		// drawn first so the portrait covers it.
		gg.m_280168_().m_252880_(portraitSheetX, portraitSheetY, 500.0F);
		gg.m_280168_().m_85841_(displayScale, displayScale, 1.0F);
		drawTexture(gg, PORTRAIT_FRAME_TEXTURE, 0, 0, PORTRAIT_SOURCE_SIZE, PORTRAIT_SOURCE_SIZE, 1.0F);
		drawTexture(gg, npcPortrait, 0, 0, PORTRAIT_SOURCE_SIZE, PORTRAIT_SOURCE_SIZE, 1.0F);
		gg.m_280168_().m_85849_();
	}

	private void renderNameBox(GuiGraphics gg, float partialTick) {
		float progress = getOpeningPartProgress(partialTick, NAME_START, NAME_DURATION);
		if (progress <= 0.0F) {
			return;
		}

		// easeOutBack overshoots 1 near the end. At progress 0.8 it gives 1.032, so the horizontal
		// stretch briefly reaches about 1.0026 before settling.
		float eased = easeOutBack(progress);
		float slideX = (1.0F - easeOutCubic(progress)) * -36.0F;

		gg.m_280168_().m_85836_();
		gg.m_280168_().m_252880_(NAME_X + slideX, NAME_Y, 0.0F);
		gg.m_280168_().m_85841_(0.92F + 0.08F * eased, 1.0F, 1.0F);
		drawTexture(gg, NAME_TEXTURE, 0, 0, NAME_WIDTH, NAME_HEIGHT, progress);
		gg.m_280168_().m_85849_();

		// The name only appears once the box is 72% in, and it fades with the same progress;
		// fitText limits it to 138 pixels.
		if (progress >= 0.72F) {
			String displayName = fitText(this.npcName, NAME_WIDTH - 14);
			gg.m_280056_(this.f_96547_, displayName, Math.round(NAME_X + 7 + slideX), NAME_Y + 6,
					fadedColor(0xFFFFFF, progress), false);
		}
	}

	private void renderDialogueArea(GuiGraphics gg, float partialTick) {
		float progress = getOpeningPartProgress(partialTick, DIALOGUE_START, DIALOGUE_DURATION);
		if (progress <= 0.0F) {
			return;
		}

		float eased = easeOutBack(progress);
		// The panel slides in from 46 pixels to the right while its horizontal stretch settles
		// from 0.94 to 1.
		float slideX = (1.0F - easeOutCubic(progress)) * 46.0F;

		gg.m_280168_().m_85836_();
		gg.m_280168_().m_252880_(DIALOGUE_X + slideX, DIALOGUE_Y, 0.0F);
		gg.m_280168_().m_85841_(0.94F + 0.06F * eased, 1.0F, 1.0F);
		drawTexture(gg, DIALOGUE_TEXTURE, 0, 0, DIALOGUE_WIDTH, DIALOGUE_HEIGHT, progress);
		gg.m_280168_().m_85849_();

		// The text waits until the panel is 92% open, so it is never drawn over a panel that is
		// still moving.
		if (progress < 0.92F) {
			return;
		}

		renderDialogueText(gg, partialTick);
	}

	/**
	 * The whole sentence is not centered.
	 * Wrapping is greedy and left-aligned: the current line fills as much as possible,
	 * and a word is moved to the next line only when the next word cannot fit.
	 */
	private void renderDialogueText(GuiGraphics gg, float partialTick) {
		// Layout is redone from the first character on every frame. Each wrap decision measures
		// the whole next word, including letters not yet revealed, so a word never jumps to a new
		// line mid-typing.
		String plain = parsedText.plainText();
		int limit = Math.min(visibleCharacters, plain.length());

		int line = 0;
		int cursorX = 0;
		float time = animationTicks + partialTick;

		for (int i = 0; i < limit; i++) {
			char ch = plain.charAt(i);

			if (ch == '\r') {
				continue;
			}
			if (ch == '\n') {
				line++;
				cursorX = 0;
				// Lines past TEXT_MAX_LINES are not drawn.
				if (line >= TEXT_MAX_LINES) {
					return;
				}
				continue;
			}

			if (ch == ' ') {
				int spaceWidth = this.f_96547_.m_92895_(" ");
				int nextWordWidth = measureNextWord(plain, i + 1);
				// The cursorX > 0 guard stops a leading space from wrapping an empty line; a space
				// that causes a wrap takes no width.
				if (cursorX > 0 && cursorX + spaceWidth + nextWordWidth > TEXT_WIDTH) {
					line++;
					cursorX = 0;
					if (line >= TEXT_MAX_LINES) {
						return;
					}
				} else {
					cursorX += spaceWidth;
				}
				continue;
			}

			String glyph = String.valueOf(ch);
			// A minimum width of 1 guarantees the cursor always advances.
			int glyphWidth = Math.max(1, this.f_96547_.m_92895_(glyph));

			// This per-glyph wrap only matters for a single word wider than TEXT_WIDTH, which is
			// then broken mid-word.
			if (cursorX > 0 && cursorX + glyphWidth > TEXT_WIDTH) {
				line++;
				cursorX = 0;
				if (line >= TEXT_MAX_LINES) {
					return;
				}
			}

			// Styles are looked up by the same plain-text index used for visibleCharacters.
			DialogueTextEffects.GlyphStyle style = parsedText.styleAt(i);
			renderStyledGlyph(gg, glyph, TEXT_X + cursorX, TEXT_Y + line * TEXT_LINE_HEIGHT, i, style, time);
			cursorX += glyphWidth;
		}
	}

	/**
	 * Measures from startIndex up to the next whitespace (newlines included) or the end; it
	 * returns 0 when the next character is whitespace or there is none.
	 */
	private int measureNextWord(String plain, int startIndex) {
		int i = startIndex;
		while (i < plain.length()) {
			char ch = plain.charAt(i);
			if (Character.isWhitespace(ch)) {
				break;
			}
			i++;
		}
		if (i <= startIndex) {
			return 0;
		}
		return this.f_96547_.m_92895_(plain.substring(startIndex, i));
	}

	private void renderStyledGlyph(GuiGraphics gg, String glyph, int x, int y, int index,
								   DialogueTextEffects.GlyphStyle style, float time) {
		float dx = 0.0F;
		float dy = 0.0F;
		float glyphScale = 1.0F;

		// WAVE and TREMBLE use the smooth time; SHAKE uses whole animationTicks, so its offset
		// snaps once per tick. PULSE grows the glyph by up to 3.5%.
		switch (style.motion()) {
			case WAVE -> dy = (float) Math.sin(time * 0.46F + index * 0.62F) * 1.35F;
			case SHAKE -> {
				dx = deterministicJitter(index, animationTicks, 0, 1.0F);
				dy = deterministicJitter(index, animationTicks, 1, 1.0F);
			}
			case TREMBLE -> {
				dx = (float) Math.sin(time * 2.7F + index * 1.9F) * 0.75F;
				dy = (float) Math.cos(time * 2.2F + index * 1.5F) * 0.65F;
			}
			case PULSE -> glyphScale = 1.0F + 0.035F * (0.5F + 0.5F * (float) Math.sin(time * 0.32F + index * 0.23F));
			default -> {
			}
		}

		int drawX = Math.round(x + dx);
		int drawY = Math.round(y + dy);
		int color = fadedColor(style.color(), 1.0F);

		// Unscaled glyphs skip the pose push; scaled ones are scaled about their top-left corner.
		if (Math.abs(glyphScale - 1.0F) < 0.001F) {
			gg.m_280056_(this.f_96547_, glyph, drawX, drawY, color, false);
			return;
		}

		gg.m_280168_().m_85836_();
		gg.m_280168_().m_252880_(drawX, drawY, 0.0F);
		gg.m_280168_().m_85841_(glyphScale, glyphScale, 1.0F);
		gg.m_280056_(this.f_96547_, glyph, 0, 0, color, false);
		gg.m_280168_().m_85849_();
	}

	/**
	 * Shift-xor mixing of index, tick and salt. floorMod keeps the bucket in 0..2 even for a
	 * negative seed, and subtracting 1 gives -1, 0 or +1 times amount. The same inputs always give
	 * the same offset.
	 */
	private float deterministicJitter(int index, int tick, int salt, float amount) {
		int seed = index * 73471 + tick * 193 + salt * 911;
		seed ^= seed << 13;
		seed ^= seed >>> 17;
		seed ^= seed << 5;
		int bucket = Math.floorMod(seed, 3) - 1;
		return bucket * amount;
	}

	private void renderBackButton(GuiGraphics gg, int mouseX, int mouseY, float partialTick) {
		// The back button only shows once opening is done, while not closing, and when there is
		// somewhere to return to.
		if (nodeHistory.isEmpty() || closing || openingTicks < OPEN_TOTAL_TICKS) {
			hoveredBack = false;
			return;
		}

		double localMouseX = toLocalX(mouseX);
		double localMouseY = toLocalY(mouseY);
		boolean newHover = isInside(localMouseX, localMouseY, BACK_X, BACK_Y, BACK_WIDTH, BACK_HEIGHT);
		// The hover sound plays only on the transition into the button, not on every frame.
		if (newHover != hoveredBack) {
			hoveredBack = newHover;
			if (hoveredBack) {
				playHoverSound();
			}
		}

		float hover = easeOutCubic(backHoverAnimation);
		float hoverFloat = (float) Math.sin((animationTicks + partialTick) * 0.24F) * 0.45F * hover;
		float drawY = BACK_Y - 1.5F * hover + hoverFloat;
		float scale = 1.0F + 0.035F * hover;

		gg.m_280168_().m_85836_();
		// Translate to the button's centre, scale, then translate back, so the button grows around
		// its centre rather than its corner.
		gg.m_280168_().m_252880_(BACK_X + BACK_WIDTH / 2.0F, drawY + BACK_HEIGHT / 2.0F, 0.0F);
		gg.m_280168_().m_85841_(scale, scale, 1.0F);
		gg.m_280168_().m_252880_(-(BACK_X + BACK_WIDTH / 2.0F), -(drawY + BACK_HEIGHT / 2.0F), 0.0F);

		drawTexture(gg, hoveredBack ? CHOICE_HOVER_TEXTURE : CHOICE_TEXTURE, BACK_X, Math.round(drawY), BACK_WIDTH, BACK_HEIGHT, 1.0F);
		drawSmallButtonText(gg, "< BACK", BACK_X, Math.round(drawY), fadedColor(hoveredBack ? 0xFFF0B0 : 0xFFFFFF, 1.0F));
		gg.m_280168_().m_85849_();
	}

	private void renderChoices(GuiGraphics gg, int mouseX, int mouseY, float partialTick) {
		// While a press animates, the hover is pinned to the pressed choice and the mouse is
		// ignored.
		if (pressedChoice < 0) {
			updateHoveredChoice(mouseX, mouseY);
		} else {
			hoveredChoice = pressedChoice;
		}

		List<DialogueData.Choice> choices = currentNode.choices();
		// Only the first MAX_CHOICES choices are drawn or clickable.
		int count = Math.min(MAX_CHOICES, choices.size());

		for (int i = 0; i < count; i++) {
			float progress = getChoiceProgress(i, partialTick);
			if (progress <= 0.0F) {
				continue;
			}

			float hover = easeOutCubic(choiceHoverAnimation[i]);
			float time = animationTicks + partialTick;
			float micro = (float) Math.sin(time * 0.22F + i * 0.85F) * 0.45F * hover;
			float floatY = -2.2F * hover + (float) Math.sin(time * 0.27F + i * 0.70F) * 0.55F * hover;

			float press = pressedChoice == i
					? Mth.m_14036_((choicePressTicks + partialTick) / (float) CHOICE_PRESS_DURATION, 0.0F, 1.0F)
					: 0.0F;
			// sin(pi*press) rises from 0 to 1 at mid-press and back to 0, so the button shrinks to
			// 0.88 and drops 2 pixels, then returns.
			float pressWave = (float) Math.sin(Math.PI * press);

			float popScale = 0.68F + 0.32F * easeOutBack(progress);
			float hoverScale = 1.0F + 0.045F * hover;
			float pressScale = 1.0F - 0.12F * pressWave;
			float finalScale = popScale * hoverScale * pressScale;

			int baseX = getChoiceX(i);
			int baseY = getChoiceY(i);
			float drawX = baseX + micro;
			float drawY = baseY + floatY + 2.0F * pressWave;

			gg.m_280168_().m_85836_();
			gg.m_280168_().m_252880_(drawX + CHOICE_WIDTH / 2.0F, drawY + CHOICE_HEIGHT / 2.0F, 0.0F);
			gg.m_280168_().m_85841_(finalScale, finalScale, 1.0F);
			gg.m_280168_().m_252880_(-(drawX + CHOICE_WIDTH / 2.0F), -(drawY + CHOICE_HEIGHT / 2.0F), 0.0F);

			// The highlighted texture stays while the hover animation is above 0.25, so it lingers
			// briefly after the mouse leaves.
			boolean visualHover = i == hoveredChoice || hover > 0.25F;
			ResourceLocation texture = visualHover ? CHOICE_HOVER_TEXTURE : CHOICE_TEXTURE;
			drawTexture(gg, texture, Math.round(drawX), Math.round(drawY), CHOICE_WIDTH, CHOICE_HEIGHT, progress);
			drawSmallButtonText(gg, choices.get(i).text(), Math.round(drawX), Math.round(drawY),
					fadedColor(visualHover ? 0xFFF0B0 : 0xFFFFFF, progress));
			gg.m_280168_().m_85849_();
		}
	}

	private void updateHoveredChoice(int mouseX, int mouseY) {
		int newHoveredChoice = findChoiceAt(toLocalX(mouseX), toLocalY(mouseY));
		if (newHoveredChoice == hoveredChoice) {
			return;
		}
		hoveredChoice = newHoveredChoice;
		if (hoveredChoice >= 0) {
			playHoverSound();
		}
	}

	private int findChoiceAt(double localMouseX, double localMouseY) {
		// Progress is sampled with partialTick 0 and must reach 0.90, i.e. choiceRevealTicks >= 4
		// + 2*i; choice 0 becomes clickable after 4 ticks and choice 3 after 10.
		if (!isTextFinished() || pressedChoice >= 0) {
			return -1;
		}

		int count = Math.min(MAX_CHOICES, currentNode.choices().size());
		for (int i = 0; i < count; i++) {
			float progress = getChoiceProgress(i, 0.0F);
			if (progress < 0.90F) {
				continue;
			}
			if (isInside(localMouseX, localMouseY, getChoiceX(i), getChoiceY(i), CHOICE_WIDTH, CHOICE_HEIGHT)) {
				return i;
			}
		}
		return -1;
	}

	private int getChoiceX(int index) {
		int count = Math.min(MAX_CHOICES, currentNode.choices().size());

		// Equal gaps: total width = buttons + gaps between them.
		// Then center that compact group inside the official choice area.
		int rowWidth = count * CHOICE_WIDTH + Math.max(0, count - 1) * CHOICE_GAP_X;
		// Example with two choices: rowWidth = 132+4 = 136 and the start is 104 + 140/2 = 174, so
		// choice 1 is at 174+70 = 244.
		int centeredStartX = CHOICE_AREA_X + (276 - rowWidth) / 2;

		return centeredStartX + index * (CHOICE_WIDTH + CHOICE_GAP_X);
	}

	private int getChoiceY(int index) {
		// All choices share one row, so the index is not used.
		return CHOICES_Y;
	}


	private void playHoverSound() {
		playCustomUiSound(HOVER_SOUND, 1.0F, HOVER_VOLUME);
	}

	private void playClickSound() {
		playCustomUiSound(CLICK_SOUND, 1.0F, CLICK_VOLUME);
	}

	private void playPageSound() {
		playCustomUiSound(PAGE_SOUND, 1.0F, PAGE_VOLUME);
	}

	private void playCloseSound() {
		playCustomUiSound(CLOSE_SOUND, 1.0F, CLOSE_VOLUME);
	}

	private void playCustomUiSound(ResourceLocation sound, float pitch, float volume) {
		if (this.f_96541_ == null) {
			return;
		}
		// When the id is not in the Forge registry, an event is built from the same id with
		// SoundEvent.m_262824_, so an unregistered name still produces a sound instance.
		SoundEvent event = ForgeRegistries.SOUND_EVENTS.getValue(sound);
		if (event == null) {
			event = SoundEvent.m_262824_(sound);
		}
		this.f_96541_.m_91106_().m_120367_(SimpleSoundInstance.m_119755_(event, pitch, volume));
	}

	@Override
	public boolean m_6375_(double mouseX, double mouseY, int button) {
		// Only the left button is handled here; other buttons go to the parent.
		if (button != 0) {
			return super.m_6375_(mouseX, mouseY, button);
		}

		// Left clicks are consumed during opening, closing or a press animation, so nothing else
		// reacts to them.
		if (closing || openingTicks < OPEN_TOTAL_TICKS || pressedChoice >= 0) {
			return true;
		}

		double localMouseX = toLocalX(mouseX);
		double localMouseY = toLocalY(mouseY);

		// Hit tests run in priority order: back, then choices, then panel. Choices sit inside the
		// panel rectangle (y 112..139), so they must be checked before the panel.
		if (!nodeHistory.isEmpty() && isInside(localMouseX, localMouseY, BACK_X, BACK_Y, BACK_WIDTH, BACK_HEIGHT)) {
			playClickSound();
			goBack();
			return true;
		}

		int clickedChoice = findChoiceAt(localMouseX, localMouseY);
		if (clickedChoice >= 0) {
			playClickSound();
			pressedChoice = clickedChoice;
			choicePressTicks = 0;
			// The target is only recorded here; the tick method opens it after
			// CHOICE_PRESS_DURATION ticks.
			pendingNodeId = currentNode.choices().get(clickedChoice).nextNode();
			return true;
		}

		if (isInside(localMouseX, localMouseY, DIALOGUE_X, DIALOGUE_Y, DIALOGUE_WIDTH, DIALOGUE_HEIGHT)) {
			handleDialogueClick();
			return true;
		}

		return super.m_6375_(mouseX, mouseY, button);
	}

	/**
	 * A first click reveals all the remaining text and drops any pause. Once finished, a node with
	 * choices waits for a choice, and a node whose nextNode is null stays open until closed.
	 */
	private void handleDialogueClick() {
		if (!isTextFinished()) {
			visibleCharacters = parsedText.plainText().length();
			characterPauseTicks = 0;
			playPageSound();
			return;
		}

		if (!currentNode.choices().isEmpty()) {
			return;
		}

		if (currentNode.nextNode() != null) {
			playPageSound();
			openNode(currentNode.nextNode());
		}
	}

	@Override
	public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
		// Escape is checked before the opening and press guard, so closing works at any time.
		if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
			beginClosing();
			return true;
		}

		// Backspace goes back when there is history and no press is animating; otherwise it starts
		// closing.
		if (keyCode == GLFW.GLFW_KEY_BACKSPACE) {
			if (!nodeHistory.isEmpty() && pressedChoice < 0) {
				playClickSound();
				goBack();
			} else {
				beginClosing();
			}
			return true;
		}

		if (closing || openingTicks < OPEN_TOTAL_TICKS || pressedChoice >= 0) {
			return true;
		}

		// Space and Enter act like a click on the panel.
		if (keyCode == GLFW.GLFW_KEY_SPACE || keyCode == GLFW.GLFW_KEY_ENTER) {
			handleDialogueClick();
			return true;
		}

		return super.m_7933_(keyCode, scanCode, modifiers);
	}

	/**
	 * A null id does nothing and an unknown id starts closing. The current node is pushed before
	 * switching so goBack can return to it; the opening animation does not replay.
	 */
	private void openNode(String nodeId) {
		if (nodeId == null) {
			return;
		}
		DialogueData.Node nextNode = DialogueData.getNode(nodeId);
		if (nextNode == null) {
			beginClosing();
			return;
		}
		if (currentNode != null) {
			nodeHistory.push(currentNode);
		}
		currentNode = nextNode;
		refreshParsedText();
		resetTypingAndChoiceState();
	}

	/**
	 * Popping without pushing means there is no forward step once the user has gone back.
	 */
	private void goBack() {
		if (nodeHistory.isEmpty()) {
			return;
		}
		currentNode = nodeHistory.pop();
		refreshParsedText();
		resetTypingAndChoiceState();
	}

	private void refreshParsedText() {
		if (currentNode == null) {
			parsedText = DialogueTextEffects.parse("");
			return;
		}
		parsedText = DialogueTextEffects.parse(currentNode.text());
	}

	/**
	 * The voice step resets too, so each node's voice starts from the first pattern entry, and
	 * hover animations snap back to zero.
	 */
	private void resetTypingAndChoiceState() {
		visibleCharacters = 0;
		characterPauseTicks = 0;
		voiceCooldownTicks = 0;
		voiceSoundStep = 0;
		choiceRevealTicks = 0;
		hoveredChoice = -1;
		hoveredBack = false;
		pressedChoice = -1;
		choicePressTicks = 0;
		pendingNodeId = null;
		for (int i = 0; i < MAX_CHOICES; i++) {
			choiceHoverAnimation[i] = 0.0F;
		}
		backHoverAnimation = 0.0F;
	}

	/**
	 * Calling this again while already closing does nothing. Clearing the press state means a
	 * pending choice is never opened once closing starts.
	 */
	private void beginClosing() {
		if (closing) {
			return;
		}
		playCloseSound();
		closing = true;
		closingTicks = 0;
		hoveredChoice = -1;
		hoveredBack = false;
		pressedChoice = -1;
		pendingNodeId = null;
	}

	@Override
	public void m_7379_() {
		// Route Esc / vanilla close through the same animated close path.
		beginClosing();
	}

	@Override
	public void m_7861_() {
		super.m_7861_();

		// Tell the server the dialogue has closed, only once.
		if (!this.focusReleaseSent && this.f_96541_ != null && this.f_96541_.m_91403_() != null) {
			// The flag is set before sending, so a later call finds it already true.
			this.focusReleaseSent = true;
			DialogueNetwork.sendCloseDialogue();
		}
	}

	private boolean isTextFinished() {
		return parsedText != null && visibleCharacters >= parsedText.plainText().length();
	}

	/**
	 * Example: the name part (delay 1, duration 5) at openingTicks 3 and partialTick 0.5 gives
	 * (3.5-1)/5 = 0.5.
	 */
	private float getOpeningPartProgress(float partialTick, int delay, int duration) {
		float time = openingTicks + partialTick;
		return Mth.m_14036_((time - delay) / (float) duration, 0.0F, 1.0F);
	}

	private float getChoiceProgress(int index, float partialTick) {
		float time = choiceRevealTicks + partialTick - index * CHOICE_DELAY;
		return Mth.m_14036_(time / (float) CHOICE_POP_DURATION, 0.0F, 1.0F);
	}

	/**
	 * This inverts the render transform but ignores the close slide; mouse input is already
	 * blocked while closing.
	 */
	private double toLocalX(double mouseX) {
		return (mouseX - this.originX) / this.uiScale;
	}

	private double toLocalY(double mouseY) {
		return (mouseY - this.originY) / this.uiScale;
	}

	/**
	 * Half-open bounds: the right and bottom edges are outside, so adjacent rectangles never both
	 * match.
	 */
	private boolean isInside(double x, double y, int rectX, int rectY, int width, int height) {
		return x >= rectX && x < rectX + width && y >= rectY && y < rectY + height;
	}

	/**
	 * The full texture is drawn at its own size. The shader colour is reset afterwards so later
	 * draws are not tinted by this alpha.
	 */
	private void drawTexture(GuiGraphics gg, ResourceLocation texture, int x, int y, int width, int height, float progress) {
		float alpha = this.globalAlpha * progress;
		RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, alpha);
		gg.m_280163_(texture, x, y, 0.0F, 0.0F, width, height, width, height);
		RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
	}

	/**
	 * Example: globalAlpha 0.5 and localProgress 1 give round(127.5)=128, i.e. alpha 0x80 above
	 * the given RGB.
	 */
	private int fadedColor(int rgb, float localProgress) {
		int a = Mth.m_14045_(Math.round(255.0F * this.globalAlpha * localProgress), 0, 255);
		return (a << 24) | (rgb & 0xFFFFFF);
	}

	/**
	 * The scale aims for a 58-pixel label, clamped to 0.46..0.70. A 100-pixel string gets 0.58, a
	 * 40-pixel string is capped at 0.70, and a 200-pixel string stays at 0.46, which is still 92
	 * pixels wide.
	 */
	private void drawSmallButtonText(GuiGraphics gg, String text, int x, int y, int color) {
		int textWidth = Math.max(1, this.f_96547_.m_92895_(text));
		float textScale = Math.min(0.70F, 58.0F / textWidth);
		textScale = Math.max(0.46F, textScale);

		float centerX = x + CHOICE_WIDTH / 2.0F;
		float centerY = y + (CHOICE_HEIGHT - this.f_96547_.f_92710_ * textScale) / 2.0F;

		gg.m_280168_().m_85836_();
		gg.m_280168_().m_252880_(centerX, centerY, 0.0F);
		gg.m_280168_().m_85841_(textScale, textScale, 1.0F);
		// Drawing at minus half the width, with integer division, centres the text on the
		// translated point.
		gg.m_280056_(this.f_96547_, text, -this.f_96547_.m_92895_(text) / 2, 0, color, false);
		gg.m_280168_().m_85849_();
	}

	/**
	 * Truncation stops 12 pixels short of maxWidth so the appended "..." fits.
	 */
	private String fitText(String text, int maxWidth) {
		if (this.f_96547_.m_92895_(text) <= maxWidth) {
			return text;
		}
		String shortened = this.f_96547_.m_92834_(text, maxWidth - 12);
		return shortened + "...";
	}

	/**
	 * Steps toward the target by at most delta and never passes it.
	 */
	private static float approach(float current, float target, float delta) {
		if (current < target) {
			return Math.min(target, current + delta);
		}
		return Math.max(target, current - delta);
	}

	private static float easeOutCubic(float t) {
		float inv = 1.0F - t;
		return 1.0F - inv * inv * inv;
	}

	/**
	 * The curve gives 0 at t=0 and 1 at t=1, and rises above 1 in between before settling.
	 */
	private static float easeOutBack(float t) {
		float c1 = 1.25F;
		float c3 = c1 + 1.0F;
		float x = t - 1.0F;
		return 1.0F + c3 * x * x * x + c1 * x * x;
	}

	private static float easeInCubic(float t) {
		return t * t * t;
	}

	/**
	 * Every GUI texture, including each node's portrait name, resolves under
	 * textures/gui/dialogue/ in the mod's namespace.
	 */
	private static ResourceLocation texture(String fileName) {
		return new ResourceLocation(MOD_ID, "textures/gui/dialogue/" + fileName);
	}

	@Override
	public boolean m_7043_() {
		return false;
	}

	// Sound event ids in this mod's namespace.
	private static ResourceLocation sound(String name) {
		return new ResourceLocation(MOD_ID, name);
	}
}
