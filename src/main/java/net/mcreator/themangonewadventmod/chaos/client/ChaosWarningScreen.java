/*
 * Drives a client-side confirmation flow for turning chaos mode on or off, picked by the
 * ScreenMode given at construction. In enable mode, clicks move stage from 0 through three warning
 * pages to a stage-3 hold control. Holding fills holdTicks and feeds ChaosClientEffects; at 80 it
 * sends ACTIVATE_FINAL and waits until confirmActivation switches to the stage-4 epilogue, which
 * closes itself. In disable mode, a click sends DISABLE_ATTEMPT and waits for denyDisable or
 * acceptCowardEnding, which both burst shards and flash white. The tick override advances every
 * timer and shard, and rendering reads that shared state, interpolating with partialTick.
 */
package net.mcreator.themangonewadventmod.chaos.client;

import com.mojang.math.Axis;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.mcreator.themangonewadventmod.chaos.ChaosModeNetwork;
import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class ChaosWarningScreen extends Screen {

	/**
	 * Ticks of unbroken holding needed to take progress from 0 to 1.
	 */
	private static final int HOLD_TICKS_REQUIRED = 80;
	/**
	 * Epilogue length in ticks. renderEpilogue also divides by a literal 112 for its background
	 * fade, so a change here must be matched there.
	 */
	private static final int EPILOGUE_TICKS = 112;

	/**
	 * Fixed for the screen's life; every branch between the enable and disable flows checks it.
	 */
	private final ChaosModeNetwork.ScreenMode mode;
	private final RandomSource random = RandomSource.m_216327_();
	private final List<Shard> shards = new ArrayList<>();

	/**
	 * Enable flow only: 0 to 2 are the warning pages, 3 is the hold control and 4 is the epilogue.
	 */
	private int stage;
	private int age;
	/**
	 * A float because holding adds 1 per tick while releasing drains 2.5.
	 */
	private float holdTicks;
	private boolean holding;
	/**
	 * Set once the hold completes. It stops hold input and ticking and hides the bar until
	 * confirmActivation clears it.
	 */
	private boolean awaitingServer;
	private boolean activationConfirmed;
	private int epilogueTicks;

	/**
	 * disableWaiting spans the click until the reply, and disableShattered is set by either reply.
	 * cowardEnding is set only on acceptance.
	 */
	private boolean disableWaiting;
	private boolean disableShattered;
	private boolean cowardEnding;
	private int cowardTicks;
	/**
	 * Counts down from 8 after a shatter and drives renderShatterFlash.
	 */
	private int shatterFlashTicks;

	public ChaosWarningScreen(ChaosModeNetwork.ScreenMode mode) {
		super(Component.m_237113_("Chaos Mode"));
		this.mode = mode;
	}

	@Override
	protected void m_7856_() {
		super.m_7856_();
		// Sounds are skipped when there is no client or local player yet.
		if (this.f_96541_ != null && this.f_96541_.f_91074_ != null)
			this.f_96541_.f_91074_.m_5496_(SoundEvents.f_215762_, 0.65F, 0.62F);
	}

	public boolean isEnableScreen() {
		return this.mode == ChaosModeNetwork.ScreenMode.ENABLE;
	}

	public boolean isDisableScreen() {
		return this.mode == ChaosModeNetwork.ScreenMode.DISABLE;
	}

	/**
	 * Ignored on disable screens and on repeats, so the sounds and epilogue reset happen once.
	 * Jumping straight to stage 4 clears the hold state and the ritual effect before the epilogue
	 * starts.
	 */
	public void confirmActivation() {
		if (!isEnableScreen() || this.activationConfirmed)
			return;
		this.activationConfirmed = true;
		this.awaitingServer = false;
		this.holding = false;
		this.stage = 4;
		this.epilogueTicks = 0;
		ChaosClientEffects.clearRitual();
		if (this.f_96541_ != null && this.f_96541_.f_91074_ != null) {
			this.f_96541_.f_91074_.m_5496_(SoundEvents.f_12090_, 1.0F, 0.72F);
			this.f_96541_.f_91074_.m_5496_(SoundEvents.f_12513_, 1.0F, 0.65F);
		}
	}

	/**
	 * Only the first reply shatters. After this, renderDisable shows just the fixed message and
	 * mouse clicks fall through to super.
	 */
	public void denyDisable(int attempt) {
		if (!isDisableScreen() || this.disableShattered || this.cowardEnding)
			return;
		this.disableWaiting = false;
		this.disableShattered = true;
		spawnDisableShards();
		this.shatterFlashTicks = 8;
		if (this.f_96541_ != null && this.f_96541_.f_91074_ != null)
			this.f_96541_.f_91074_.m_5496_(SoundEvents.f_11983_, 0.95F, 0.75F + this.random.m_188501_() * 0.12F);
	}

	/**
	 * The guard does not check disableShattered, so this can follow denyDisable and spawn a second
	 * burst. It starts the 70-tick countdown that tick uses to close the screen.
	 */
	public void acceptCowardEnding() {
		if (!isDisableScreen() || this.cowardEnding)
			return;
		this.disableWaiting = false;
		this.disableShattered = true;
		this.cowardEnding = true;
		this.cowardTicks = 0;
		spawnDisableShards();
		this.shatterFlashTicks = 8;
		if (this.f_96541_ != null && this.f_96541_.f_91074_ != null) {
			this.f_96541_.f_91074_.m_5496_(SoundEvents.f_11983_, 0.9F, 0.7F);
			this.f_96541_.f_91074_.m_5496_(SoundEvents.f_12549_, 1.0F, 0.72F);
		}
	}

	@Override
	public void m_86600_() {
		super.m_86600_();
		// age is the shared clock for every sine-based animation in rendering.
		this.age++;
		tickShards();
		if (this.shatterFlashTicks > 0)
			this.shatterFlashTicks--;

		// Hold logic runs only on the stage-3 page and only until the final request is sent.
		if (isEnableScreen() && this.stage == 3 && !this.awaitingServer) {
			if (this.holding) {
				// Clamped so progress never exceeds 1.
				this.holdTicks = Math.min(HOLD_TICKS_REQUIRED, this.holdTicks + 1.0F);
				float progress = getHoldProgress();
				ChaosClientEffects.setRitual(progress, true);
				// Plays when the integer part of holdTicks is a multiple of 7. At progress 0.5 the
				// volume is 0.10 + 0.375 = 0.475 and the pitch is 0.98.
				if (this.f_96541_ != null && this.f_96541_.f_91074_ != null && ((int) this.holdTicks) % 7 == 0) {
					float volume = 0.10F + progress * 0.75F;
					float pitch = 0.48F + progress * 1.00F;
					this.f_96541_.f_91074_.m_5496_(SoundEvents.f_144212_, volume, pitch);
				}
				// Sends the request once: awaitingServer then blocks this whole branch, and
				// holding is cleared so a later release does nothing.
				if (this.holdTicks >= HOLD_TICKS_REQUIRED) {
					this.awaitingServer = true;
					this.holding = false;
					ChaosClientEffects.setRitual(1.0F, true);
					ChaosModeNetwork.sendAction(ChaosModeNetwork.Action.ACTIVATE_FINAL);
				}
			} else {
				// Releasing drains 2.5 per tick, so a bar at 79 empties in 32 ticks.
				this.holdTicks = Math.max(0.0F, this.holdTicks - 2.5F);
				ChaosClientEffects.setRitual(getHoldProgress(), false);
			}
		}

		if (isEnableScreen() && this.stage == 4) {
			this.epilogueTicks++;
			// After 112 epilogue ticks, it raises the banner and closes by setting no screen.
			// Without a client, the counter keeps rising and nothing closes.
			if (this.epilogueTicks >= EPILOGUE_TICKS && this.f_96541_ != null) {
				ChaosClientEffects.showActivatedBanner();
				this.f_96541_.m_91152_(null);
			}
		}

		if (this.cowardEnding) {
			this.cowardTicks++;
			// The coward ending closes the screen 70 ticks after acceptance.
			if (this.cowardTicks >= 70 && this.f_96541_ != null)
				this.f_96541_.m_91152_(null);
		}
	}

	@Override
	public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		// The epilogue draws its own fading background instead of the dim overlay.
		if (isEnableScreen() && this.stage == 4) {
			renderEpilogue(graphics, partialTick);
			return;
		}

		// The overlay alpha is 218, rising to 243 at full hold during stage 3. It is clamped to
		// 245 and shifted into the alpha byte with black RGB.
		int blackAlpha = isEnableScreen() && this.stage == 3 ? 218 + (int) (getHoldProgress() * 25.0F) : 218;
		graphics.m_280509_(0, 0, this.f_96543_, this.f_96544_, Mth.m_14045_(blackAlpha, 0, 245) << 24);
		if (isEnableScreen())
			renderEnable(graphics, mouseX, mouseY, partialTick);
		else
			renderDisable(graphics, mouseX, mouseY, partialTick);
		// Shards and the flash draw last, over either flow's content.
		renderShards(graphics, partialTick);
		renderShatterFlash(graphics, partialTick);
	}

	private void renderEnable(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		if (this.stage == 3) {
			renderFinalHold(graphics, mouseX, mouseY, partialTick);
			return;
		}

		// Title shake grows per page: 1.80 at stage 0, 2.15 at 1 and 2.50 at 2.
		float stronger = this.stage * 0.35F;
		drawShakingCentered(graphics, "WARNING", this.f_96544_ / 2 - 92, 0xFFFF3030, 1.36F, 1.80F + stronger, 1.0F, partialTick);

		if (this.stage == 0) {
			drawShakingCentered(graphics, "Enabling this feature cannot be undone.", this.f_96544_ / 2 - 42, 0xFFE8E8E8, 1.0F, 0.75F, 2.0F, partialTick);
			drawShakingCentered(graphics, "Do you still wish to activate it?", this.f_96544_ / 2 - 20, 0xFFE8E8E8, 1.0F, 0.85F, 3.0F, partialTick);
			drawShakingCentered(graphics, "DIFFICULTY: UNKNOWN", this.f_96544_ / 2 + 12, 0xFFFF2020, 1.08F, 1.45F, 4.0F, partialTick);
		} else if (this.stage == 1) {
			drawShakingCentered(graphics, "Are you truly certain?", this.f_96544_ / 2 - 46, 0xFFF0F0F0, 1.05F, 1.00F, 2.0F, partialTick);
			drawShakingCentered(graphics, "A great chaos beyond any measurable difficulty may unfold.", this.f_96544_ / 2 - 20, 0xFFD8D8D8, 0.92F, 1.05F, 3.0F, partialTick);
			drawShakingCentered(graphics, "DIFFICULTY: UNMEASURABLE", this.f_96544_ / 2 + 14, 0xFFFF1818, 1.10F, 1.75F, 4.0F, partialTick);
		} else {
			drawShakingCentered(graphics, "Are you really, truly certain?", this.f_96544_ / 2 - 46, 0xFFF0F0F0, 1.05F, 1.15F, 2.0F, partialTick);
			drawShakingCentered(graphics, "Survival will become extremely difficult.", this.f_96544_ / 2 - 18, 0xFFE1E1E1, 0.98F, 1.25F, 3.0F, partialTick);
			drawShakingCentered(graphics, "DIFFICULTY: BEYOND REASON", this.f_96544_ / 2 + 15, 0xFFFF1010, 1.12F, 2.05F, 4.0F, partialTick);
		}

		// The y offset and the ±72 x offsets must match mouseClicked, or the drawn buttons and
		// their hit areas drift apart.
		int optionY = this.f_96544_ / 2 + 72;
		boolean activateHover = isHovered(mouseX, mouseY, this.f_96543_ / 2 - 72, optionY, "ACTIVATE", 1.0F);
		boolean cancelHover = isHovered(mouseX, mouseY, this.f_96543_ / 2 + 72, optionY, "CANCEL", 1.0F);
		drawChoice(graphics, "ACTIVATE", this.f_96543_ / 2 - 72, optionY, activateHover, true, partialTick);
		drawChoice(graphics, "CANCEL", this.f_96543_ / 2 + 72, optionY, cancelHover, false, partialTick);
	}

	private void renderFinalHold(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		float p = getHoldProgress();
		// Squaring keeps early shake small. At p = 0.5, chaos is 0.25, so the title shake is 1.80
		// + 1.125 = 2.925.
		float chaos = p * p;
		drawVortexFrames(graphics, p, partialTick);
		drawShakingCentered(graphics, "FINAL CONFIRMATION", this.f_96544_ / 2 - 92, 0xFFFF2020, 1.24F + chaos * 0.07F, 1.80F + chaos * 4.50F, 5.0F, partialTick);
		drawShakingCentered(graphics, "Release the mouse to resist.", this.f_96544_ / 2 - 47, 0xFFD8D8D8, 0.92F, 0.80F + chaos * 1.80F, 6.0F, partialTick);

		int optionY = this.f_96544_ / 2 + 30;
		String label = this.awaitingServer ? "..." : "HOLD TO ACTIVATE";
		boolean hover = !this.awaitingServer && isHovered(mouseX, mouseY, this.f_96543_ / 2, optionY, label, 1.15F);
		float pulse = 1.12F + (hover ? 0.06F : 0.0F) + (float) Math.sin((this.age + partialTick) * 0.34F) * (0.025F + chaos * 0.040F);
		float rotation = (float) Math.sin((this.age + partialTick) * 0.27F) * (hover ? 2.0F : 0.7F) + (float) Math.sin((this.age + partialTick) * 1.4F) * chaos * 1.8F;
		float shakeX = (float) Math.sin((this.age + partialTick) * 3.7F) * chaos * 3.0F;
		float shakeY = (float) Math.cos((this.age + partialTick) * 4.9F) * chaos * 2.1F;
		float letterShake = 0.45F + chaos * 2.90F + (hover ? 0.55F : 0.0F);
		// Measured in bold to match the drawn label, so the scissor window covers it.
		int boldWidth = this.f_96547_.m_92852_(Component.m_237113_(label).m_130940_(ChatFormatting.BOLD));
		float renderedWidth = boldWidth * pulse;
		// The scissor reveals the red copy from left to right in proportion to p. If the bold
		// width is 100, then 112 is drawn at pulse 1.12. The window is 122 wide at p = 1 and 61
		// wide at p = 0.5.
		int scissorLeft = (int) (this.f_96543_ / 2.0F + shakeX - renderedWidth / 2.0F - 5.0F);
		int scissorRight = (int) (scissorLeft + (renderedWidth + 10.0F) * p);

		// Pose push and pop wrap the translate, rotate and scale, so they apply to this label
		// only.
		graphics.m_280168_().m_85836_();
		graphics.m_280168_().m_252880_(this.f_96543_ / 2.0F + shakeX, optionY + shakeY, 0.0F);
		graphics.m_280168_().m_252781_(Axis.f_252403_.m_252977_(rotation));
		graphics.m_280168_().m_85841_(pulse, pulse, 1.0F);
		// The dark copy is the unfilled base, and the red copy is drawn over it inside the
		// scissor.
		drawJitteredLocalCentered(graphics, label, 0.0F, 0.0F, 0xFF741919, 1.0F, letterShake, 31.0F, partialTick, true);
		if (!this.awaitingServer && scissorRight > scissorLeft) {
			graphics.m_280588_(scissorLeft, optionY - 10, scissorRight, optionY + this.f_96547_.f_92714_ + 12);
			drawJitteredLocalCentered(graphics, label, 0.0F, 0.0F, 0xFFFF2020, 1.0F, letterShake, 31.0F, partialTick, true);
			graphics.m_280618_();
		}
		graphics.m_280168_().m_85849_();

		if (!this.awaitingServer) {
			// The bar is at most 260 wide, with 40 px kept free on each side on narrow screens.
			int barWidth = Math.min(260, this.f_96543_ - 80);
			int barX = this.f_96543_ / 2 - barWidth / 2;
			int barY = optionY + 27;
			graphics.m_280509_(barX, barY, barX + barWidth, barY + 2, 0xFF321010);
			graphics.m_280509_(barX, barY, barX + (int) (barWidth * p), barY + 2, 0xFFFF1818);
		}
		// Truncates then clamps, so 0.999 shows 99% until progress reaches exactly 1.
		int percent = Mth.m_14045_((int) (p * 100.0F), 0, 100);
		drawShakingCentered(graphics, this.awaitingServer ? "..." : percent + "%", optionY + 42, 0xFFBEBEBE, 0.86F, chaos * 1.70F, 7.0F, partialTick);
	}

	private void renderEpilogue(GuiGraphics graphics, float partialTick) {
		// fade runs from 1 to 0 over 112 ticks, taking the black backdrop alpha from 228 to 0.
		float fade = 1.0F - Mth.m_14036_(this.epilogueTicks / 112.0F, 0.0F, 1.0F);
		int blackAlpha = Mth.m_14045_((int) (228.0F * fade), 0, 228);
		graphics.m_280509_(0, 0, this.f_96543_, this.f_96544_, blackAlpha << 24);
		// A white flash over the first 18 ticks: alpha 255 at tick 0, about 14 at tick 17.
		if (this.epilogueTicks < 18) {
			float flash = 1.0F - (this.epilogueTicks / 18.0F);
			int alpha = Mth.m_14045_((int) (255.0F * flash), 0, 255);
			graphics.m_280509_(0, 0, this.f_96543_, this.f_96544_, (alpha << 24) | 0xFFFFFF);
		}
		if (this.epilogueTicks >= 7) {
			// Text fades in over ticks 7 to 25 and out over the last 28. At tick 100 the second
			// factor is 12/28, about 0.43.
			float textFade = Mth.m_14036_((this.epilogueTicks - 7) / 18.0F, 0.0F, 1.0F) * Mth.m_14036_((EPILOGUE_TICKS - this.epilogueTicks) / 28.0F, 0.0F, 1.0F);
			int alpha = Mth.m_14045_((int) (255.0F * textFade), 0, 255);
			int color = (alpha << 24) | 0xF0F0F0;
			int dim = (alpha << 24) | 0xC7C7C7;
			drawShakingCentered(graphics, "Your choice is respected, Player.", this.f_96544_ / 2 - 12, color, 1.03F, 0.18F, 9.0F, partialTick);
			drawShakingCentered(graphics, "May fortune watch over your journey...", this.f_96544_ / 2 + 16, dim, 0.95F, 0.15F, 10.0F, partialTick);
		}
	}

	private void renderDisable(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		// Checked in order of finality: the coward ending first, then the shattered message, then
		// the live choice.
		if (this.cowardEnding) {
			drawShakingCentered(graphics, "Coward.", this.f_96544_ / 2 - 6, 0xFFFF3030, 1.55F, 2.40F, 21.0F, partialTick);
			return;
		}
		if (this.disableShattered) {
			drawShakingCentered(graphics, "Your choice cannot be undone.", this.f_96544_ / 2 - 22, 0xFFFF3030, 1.05F, 1.25F, 20.0F, partialTick);
			return;
		}

		drawShakingCentered(graphics, "Disable Chaos Mode?", this.f_96544_ / 2 - 46, 0xFFF0F0F0, 1.15F, 1.00F, 14.0F, partialTick);
		int optionY = this.f_96544_ / 2 + 36;
		// Hover is suppressed while waiting, and the DISABLE label shows "..." until the reply.
		boolean disableHover = !this.disableWaiting && isHovered(mouseX, mouseY, this.f_96543_ / 2 - 72, optionY, "DISABLE", 1.0F);
		boolean cancelHover = !this.disableWaiting && isHovered(mouseX, mouseY, this.f_96543_ / 2 + 72, optionY, "CANCEL", 1.0F);
		drawChoice(graphics, this.disableWaiting ? "..." : "DISABLE", this.f_96543_ / 2 - 72, optionY, disableHover, true, partialTick);
		drawChoice(graphics, "CANCEL", this.f_96543_ / 2 + 72, optionY, cancelHover, false, partialTick);
	}

	@Override
	public boolean m_6375_(double mouseX, double mouseY, int button) {
		// Only the left button drives this screen; other buttons go straight to super.
		if (button != 0)
			return super.m_6375_(mouseX, mouseY, button);

		if (isEnableScreen()) {
			// Each ACTIVATE click advances one page, so the click on stage 2 reaches the hold
			// control.
			if (this.stage <= 2) {
				int optionY = this.f_96544_ / 2 + 72;
				if (isHovered(mouseX, mouseY, this.f_96543_ / 2 - 72, optionY, "ACTIVATE", 1.0F)) {
					this.stage++;
					playStepSound();
					return true;
				}
				if (isHovered(mouseX, mouseY, this.f_96543_ / 2 + 72, optionY, "CANCEL", 1.0F)) {
					m_7379_();
					return true;
				}
			} else if (this.stage == 3 && !this.awaitingServer) {
				int optionY = this.f_96544_ / 2 + 30;
				// The hit box uses the hold label and the 1.15 scale, matching how renderFinalHold
				// measures its hover.
				if (isHovered(mouseX, mouseY, this.f_96543_ / 2, optionY, "HOLD TO ACTIVATE", 1.15F)) {
					// Only starts holding; tick does the filling, and release stops it.
					this.holding = true;
					return true;
				}
			}
		} else {
			// Once a request is pending or resolved, both buttons are inert.
			if (this.disableShattered || this.cowardEnding || this.disableWaiting)
				return super.m_6375_(mouseX, mouseY, button);
			int optionY = this.f_96544_ / 2 + 36;
			if (isHovered(mouseX, mouseY, this.f_96543_ / 2 - 72, optionY, "DISABLE", 1.0F)) {
				// Marked waiting before sending, so a second click cannot resend while a reply is
				// pending.
				this.disableWaiting = true;
				ChaosModeNetwork.sendAction(ChaosModeNetwork.Action.DISABLE_ATTEMPT);
				return true;
			}
			if (isHovered(mouseX, mouseY, this.f_96543_ / 2 + 72, optionY, "CANCEL", 1.0F)) {
				m_7379_();
				return true;
			}
		}
		return super.m_6375_(mouseX, mouseY, button);
	}

	@Override
	public boolean m_6348_(double mouseX, double mouseY, int button) {
		// Releasing the left button ends a hold; tick then drains holdTicks.
		if (button == 0 && this.holding) {
			this.holding = false;
			return true;
		}
		return super.m_6348_(mouseX, mouseY, button);
	}

	@Override
	public void m_7379_() {
		// Clearing on this close path and in the override below keeps the ritual effect from
		// lingering if the screen goes away mid-hold.
		ChaosClientEffects.clearRitual();
		super.m_7379_();
	}

	@Override
	public void m_7861_() {
		ChaosClientEffects.clearRitual();
		super.m_7861_();
	}

	@Override
	public boolean m_7043_() {
		return false;
	}

	private void playStepSound() {
		if (this.f_96541_ != null && this.f_96541_.f_91074_ != null) {
			// stage is already incremented here, so successive pages give pitches of 0.70, 0.78
			// and 0.86.
			float pitch = 0.62F + this.stage * 0.08F;
			this.f_96541_.f_91074_.m_5496_(SoundEvents.f_12376_, 0.72F, pitch);
		}
	}

	/**
	 * Maps holdTicks 0 to 80 onto 0 to 1, for example 20 ticks to 0.25.
	 */
	private float getHoldProgress() {
		return Mth.m_14036_(this.holdTicks / HOLD_TICKS_REQUIRED, 0.0F, 1.0F);
	}

	private boolean isHovered(double mouseX, double mouseY, int centerX, int y, String text, float scale) {
		// Box half-sizes are half the unstyled text width times scale plus 12, and 0.7 of the line
		// height times scale plus 7. A line height of 9 at scale 1 gives 13.3.
		float halfWidth = (this.f_96547_.m_92895_(text) * scale) * 0.5F + 12.0F;
		float halfHeight = (this.f_96547_.f_92714_ * scale) * 0.7F + 7.0F;
		return mouseX >= centerX - halfWidth && mouseX <= centerX + halfWidth && mouseY >= y - halfHeight && mouseY <= y + halfHeight;
	}

	private void drawChoice(GuiGraphics graphics, String text, int centerX, int y, boolean hovered, boolean dangerous, float partialTick) {
		float time = this.age + partialTick;
		// Offsetting the phase by centerX keeps the two buttons from moving in step.
		float pulse = 1.0F + (float) Math.sin(time * 0.24F + centerX * 0.01F) * 0.025F;
		float rotation = (float) Math.sin(time * 0.19F + centerX * 0.02F) * 0.65F;
		if (hovered) {
			pulse += 0.08F + (float) Math.sin(time * 0.55F) * 0.025F;
			rotation += (float) Math.sin(time * 0.43F) * 2.20F;
		}
		float shake = hovered ? 1.15F : 0.38F;
		float dx = (float) Math.sin(time * 2.3F + centerX) * (hovered ? 0.65F : 0.15F);
		float dy = (float) Math.cos(time * 2.9F + centerX) * (hovered ? 0.45F : 0.12F);
		// Dangerous choices are red and others grey, each brightening when hovered.
		int color = dangerous ? (hovered ? 0xFFFF2828 : 0xFFD25050) : (hovered ? 0xFFFFFFFF : 0xFFBDBDBD);
		graphics.m_280168_().m_85836_();
		graphics.m_280168_().m_252880_(centerX + dx, y + dy, 0.0F);
		graphics.m_280168_().m_252781_(Axis.f_252403_.m_252977_(rotation));
		graphics.m_280168_().m_85841_(pulse, pulse, 1.0F);
		drawJitteredLocalCentered(graphics, text, 0.0F, 0.0F, color, 1.0F, shake, centerX * 0.017F, partialTick, true);
		graphics.m_280168_().m_85849_();
	}

	private void drawShakingCentered(GuiGraphics graphics, String text, int y, int color, float scale, float shake, float seed, float partialTick) {
		drawJitteredLocalCentered(graphics, text, this.f_96543_ / 2.0F, y, color, scale, shake, seed, partialTick, true);
	}

	/**
	 * The first pass sums the scaled bold glyph widths to find the left edge. The second draws
	 * each character under its own pose, so characters wobble independently.
	 */
	private void drawJitteredLocalCentered(GuiGraphics graphics, String text, float centerX, float y, int color, float scale, float shake, float seed, float partialTick, boolean bold) {
		float time = this.age + partialTick;
		float totalWidth = 0.0F;
		for (int i = 0; i < text.length(); i++)
			totalWidth += this.f_96547_.m_92852_(glyph(text.charAt(i), bold)) * scale;

		float cursor = centerX - totalWidth * 0.5F;
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			Component glyph = glyph(c, bold);
			int glyphWidth = this.f_96547_.m_92852_(glyph);
			float scaledWidth = glyphWidth * scale;
			// Spaces are not drawn but still advance the cursor.
			if (c != ' ') {
				float phase = seed * 1.913F + i * 2.417F;
				// Mixing the index mod 4, 3 and 5 into the frequencies desynchronises neighbouring
				// characters.
				float dx = (float) (Math.sin(time * (2.45F + (i % 4) * 0.31F) + phase) * shake * 0.70F + Math.sin(time * 6.73F + phase * 0.63F) * shake * 0.30F);
				float dy = (float) (Math.cos(time * (3.08F + (i % 3) * 0.37F) + phase * 1.21F) * shake * 0.52F);
				// Rotation is capped at 2.6 degrees and the breathing scale at 1.8 percent,
				// however large shake gets.
				float rot = (float) Math.sin(time * (1.35F + (i % 5) * 0.09F) + phase * 0.77F) * Math.min(2.60F, 0.28F + shake * 0.42F);
				float microScale = 1.0F + (float) Math.sin(time * 2.10F + phase) * Math.min(0.018F, shake * 0.004F);
				graphics.m_280168_().m_85836_();
				graphics.m_280168_().m_252880_(cursor + scaledWidth * 0.5F + dx, y + dy, 0.0F);
				graphics.m_280168_().m_252781_(Axis.f_252403_.m_252977_(rot));
				graphics.m_280168_().m_85841_(scale * microScale, scale * microScale, 1.0F);
				// Drawing at minus half the width centers the glyph on the translated point, so it
				// rotates and scales about its middle.
				graphics.m_280614_(this.f_96547_, glyph, -glyphWidth / 2, 0, color, true);
				graphics.m_280168_().m_85849_();
			}
			cursor += scaledWidth;
		}
	}

	private Component glyph(char c, boolean bold) {
		Component component = Component.m_237113_(String.valueOf(c));
		// Copied before styling, so the bold style is applied to a new component.
		return bold ? component.m_6881_().m_130940_(ChatFormatting.BOLD) : component;
	}

	private void drawVortexFrames(GuiGraphics graphics, float progress, float partialTick) {
		// Nothing is drawn until the hold is visibly underway.
		if (progress <= 0.01F)
			return;
		float time = this.age + partialTick;
		int centerX = this.f_96543_ / 2;
		int centerY = this.f_96544_ / 2;
		for (int i = 0; i < 6; i++) {
			// Six outlines spaced 1/6 apart in phase shrink toward the center and wrap. Their
			// speed rises from 0.012 to 0.030 per tick as progress grows.
			float phase = (time * (0.012F + progress * 0.018F) + i / 6.0F) % 1.0F;
			float sizeFactor = 1.0F - phase;
			int halfW = (int) (this.f_96543_ * 0.47F * sizeFactor);
			int halfH = (int) (this.f_96544_ * 0.45F * sizeFactor);
			// Outlines that have collapsed below 12 by 8 half-size are skipped.
			if (halfW < 12 || halfH < 8)
				continue;
			// Inner-indexed frames are fainter. At full progress, alpha runs from 35 for i = 0 to
			// 55 for i = 5.
			int alpha = Mth.m_14045_((int) (progress * (35 + i * 4)), 0, 70);
			int color = (alpha << 24) | 0xA01010;
			int left = centerX - halfW;
			int right = centerX + halfW;
			int top = centerY - halfH;
			int bottom = centerY + halfH;
			// Four 1-pixel strips form each hollow rectangle.
			graphics.m_280509_(left, top, right, top + 1, color);
			graphics.m_280509_(left, bottom - 1, right, bottom, color);
			graphics.m_280509_(left, top, left + 1, bottom, color);
			graphics.m_280509_(right - 1, top, right, bottom, color);
		}
	}

	private void spawnDisableShards() {
		// Bursts from where renderDisable places the DISABLE button.
		int centerX = this.f_96543_ / 2 - 72;
		int centerY = this.f_96544_ / 2 + 36;
		// Each call adds 30 shards to any still alive.
		for (int i = 0; i < 30; i++) {
			float angle = this.random.m_188501_() * (float) Math.PI * 2.0F;
			float speed = 0.75F + this.random.m_188501_() * 2.55F;
			Shard shard = new Shard();
			shard.x = centerX + (this.random.m_188501_() - 0.5F) * 42.0F;
			shard.y = centerY + (this.random.m_188501_() - 0.5F) * 10.0F;
			shard.vx = (float) Math.cos(angle) * speed;
			// The extra -1.2 biases the burst upward before gravity pulls it down.
			shard.vy = (float) Math.sin(angle) * speed - 1.2F;
			shard.size = 0.34F + this.random.m_188501_() * 0.62F;
			shard.rotation = this.random.m_188501_() * 360.0F;
			shard.rotationSpeed = (this.random.m_188501_() - 0.5F) * 22.0F;
			// Lifetimes are 25 to 48 ticks, and maxLife keeps the start value for fading.
			shard.life = 25 + this.random.m_188503_(24);
			shard.maxLife = shard.life;
			shard.red = this.random.m_188499_();
			this.shards.add(shard);
		}
	}

	private void tickShards() {
		Iterator<Shard> iterator = this.shards.iterator();
		while (iterator.hasNext()) {
			Shard shard = iterator.next();
			shard.x += shard.vx;
			shard.y += shard.vy;
			// Gravity adds 0.11 per tick downward, and horizontal speed decays by 1.5 percent per
			// tick.
			shard.vy += 0.11F;
			shard.vx *= 0.985F;
			shard.rotation += shard.rotationSpeed;
			shard.life--;
			if (shard.life <= 0)
				iterator.remove();
		}
	}

	private void renderShards(GuiGraphics graphics, float partialTick) {
		for (Shard shard : this.shards) {
			// Opacity falls linearly with remaining life, so half-spent shards are at alpha 127.
			float alphaFactor = Mth.m_14036_(shard.life / (float) shard.maxLife, 0.0F, 1.0F);
			int alpha = (int) (255.0F * alphaFactor);
			int rgb = shard.red ? 0xD02020 : 0xC8C8C8;
			int color = (alpha << 24) | rgb;
			graphics.m_280168_().m_85836_();
			// Position and rotation are extrapolated by partialTick for smooth motion between
			// ticks.
			graphics.m_280168_().m_252880_(shard.x + shard.vx * partialTick, shard.y + shard.vy * partialTick, 0.0F);
			graphics.m_280168_().m_252781_(Axis.f_252403_.m_252977_(shard.rotation + shard.rotationSpeed * partialTick));
			graphics.m_280168_().m_85841_(shard.size, shard.size, 1.0F);
			// A 3 by 2 rectangle around the origin, scaled by size to between 0.34 and 0.96.
			graphics.m_280509_(-1, -1, 2, 1, color);
			graphics.m_280168_().m_85849_();
		}
	}

	private void renderShatterFlash(GuiGraphics graphics, float partialTick) {
		if (this.shatterFlashTicks <= 0)
			return;
		// Quadratic fade over 8 ticks: with 4 remaining, 0.5 squared gives alpha 58.
		float remaining = Mth.m_14036_((this.shatterFlashTicks - partialTick) / 8.0F, 0.0F, 1.0F);
		int alpha = Mth.m_14045_((int) (235.0F * remaining * remaining), 0, 235);
		graphics.m_280509_(0, 0, this.f_96543_, this.f_96544_, (alpha << 24) | 0xFFFFFF);
	}

	/**
	 * A mutable particle record, created by spawnDisableShards, advanced in tickShards and drawn
	 * by renderShards.
	 */
	private static final class Shard {
		float x;
		float y;
		float vx;
		float vy;
		float size;
		float rotation;
		float rotationSpeed;
		int life;
		int maxLife;
		boolean red;
	}
}
