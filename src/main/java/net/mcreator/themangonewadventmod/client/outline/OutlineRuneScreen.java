/*
 * Lets the player pick an RGB outline color for the item held in a given hand, storing it as three
 * integer tags on that stack. On setup the color is read from the stack (0, 255, 255 when the
 * stack or a key is missing) and used to place three sliders. Each slider change writes its
 * channel, rewrites the tags on the client copy of the stack, and sends the hand plus all three
 * channels to the server. Each frame the panel, a filled preview swatch and the hex code are
 * redrawn from the current fields.
 */
package net.mcreator.themangonewadventmod.client.outline;

import net.mcreator.themangonewadventmod.network.OutlineRuneColorPacket;
import net.mcreator.themangonewadventmod.network.OutlineRuneNetwork;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

public class OutlineRuneScreen extends Screen {
	/**
	 * Picks which held stack is read and written, and is sent in every packet so the server edits
	 * the same hand.
	 */
	private final InteractionHand hand;

	/**
	 * Current channels, each kept within 0..255 by the clamps on load and in the slider.
	 */
	private int r;
	private int g;
	private int b;

	private ColorSlider rSlider;
	private ColorSlider gSlider;
	private ColorSlider bSlider;

	public OutlineRuneScreen(InteractionHand hand) {
		super(Component.m_237113_("Outline Rune"));
		this.hand = hand;
	}

	@Override
	protected void m_7856_() {
		// Must run before the sliders are built, since each slider's starting position comes from
		// r, g and b.
		loadColorFromRune();

		int panelWidth = 300;
		int panelHeight = 155;
		// Centers the panel, e.g. a 640-wide screen gives (640 - 300) / 2 = 170.
		int panelX = (this.f_96543_ - panelWidth) / 2;
		int panelY = (this.f_96544_ - panelHeight) / 2;

		int sliderX = panelX + 135;

		// Sliders sit 28 pixels apart; each callback stores its channel first so saveAndSync sends
		// the new value.
		this.rSlider = this.m_142416_(new ColorSlider(sliderX, panelY + 44, 130, 20, "R", this.r, value -> {
			this.r = value;
			this.saveAndSync();
		}));

		this.gSlider = this.m_142416_(new ColorSlider(sliderX, panelY + 72, 130, 20, "G", this.g, value -> {
			this.g = value;
			this.saveAndSync();
		}));

		this.bSlider = this.m_142416_(new ColorSlider(sliderX, panelY + 100, 130, 20, "B", this.b, value -> {
			this.b = value;
			this.saveAndSync();
		}));

		// Closing needs no extra save because every slider change has already been saved and sent.
		this.m_142416_(Button.m_253074_(Component.m_237113_("Done"), button -> this.m_7379_())
				.m_252987_(panelX + 110, panelY + 128, 80, 20)
				.m_253136_());
	}


	private void loadColorFromRune() {
		ItemStack stack = this.getRuneStack();

		// With no player or an empty hand, the same fallback color as missing tags is used.
		if (stack.m_41619_()) {
			this.r = 0;
			this.g = 255;
			this.b = 255;
			return;
		}

		CompoundTag tag = stack.m_41784_();

		this.r = tag.m_128441_("MangoRuneR") ? tag.m_128451_("MangoRuneR") : 0;
		this.g = tag.m_128441_("MangoRuneG") ? tag.m_128451_("MangoRuneG") : 255;
		this.b = tag.m_128441_("MangoRuneB") ? tag.m_128451_("MangoRuneB") : 255;

		// Stored values may be outside 0..255, and the slider and packing code expect that range.
		this.r = Mth.m_14045_(this.r, 0, 255);
		this.g = Mth.m_14045_(this.g, 0, 255);
		this.b = Mth.m_14045_(this.b, 0, 255);
	}

	private ItemStack getRuneStack() {
		// Before the screen is attached to the client there is no player, so loading falls back to
		// defaults and saving skips the tag write.
		if (this.f_96541_ == null || this.f_96541_.f_91074_ == null) {
			return ItemStack.f_41583_;
		}

		return this.f_96541_.f_91074_.m_21120_(this.hand);
	}

	private void saveAndSync() {
		ItemStack stack = this.getRuneStack();

		if (!stack.m_41619_()) {
			CompoundTag tag = stack.m_41784_();

			tag.m_128405_("MangoRuneR", this.r);
			tag.m_128405_("MangoRuneG", this.g);
			tag.m_128405_("MangoRuneB", this.b);
		}

		// Sent even when the local stack is empty, and on every slider change, so a drag sends one
		// packet per step.
		OutlineRuneNetwork.CHANNEL.sendToServer(new OutlineRuneColorPacket(this.hand, this.r, this.g, this.b));
	}

	@Override
	public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
		this.m_280273_(guiGraphics);

		// These layout numbers repeat the ones in setup and must be changed together.
		int panelWidth = 300;
		int panelHeight = 155;
		int panelX = (this.f_96543_ - panelWidth) / 2;
		int panelY = (this.f_96544_ - panelHeight) / 2;

		int previewX = panelX + 28;
		int previewY = panelY + 45;
		int previewSize = 74;

		// Packs an opaque ARGB value, e.g. r=255, g=128, b=0 gives 0xFFFF8000.
		int previewColor = 0xFF000000 | (this.r << 16) | (this.g << 8) | this.b;
		String hex = String.format("#%02X%02X%02X", this.r, this.g, this.b);

		guiGraphics.m_280509_(panelX, panelY, panelX + panelWidth, panelY + panelHeight, 0xAA000000);
		// The inner fill is inset by one pixel, so the outer fill shows as a border.
		guiGraphics.m_280509_(panelX + 1, panelY + 1, panelX + panelWidth - 1, panelY + panelHeight - 1, 0xAA202020);

		guiGraphics.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, panelY + 12, 0xFFFFFF);

		guiGraphics.m_280488_(this.f_96547_, "Preview", previewX, panelY + 32, 0xFFFFFF);
		guiGraphics.m_280509_(previewX, previewY, previewX + previewSize, previewY + previewSize, 0xFF111111);
		// Inset by 3 so the dark square frames the color.
		guiGraphics.m_280509_(previewX + 3, previewY + 3, previewX + previewSize - 3, previewY + previewSize - 3, previewColor);

		// 37 is half of the 74-pixel swatch, so the hex text is centered below it and drawn in the
		// chosen color.
		guiGraphics.m_280137_(this.f_96547_, hex, previewX + 37, previewY + 84, previewColor);

		guiGraphics.m_280488_(this.f_96547_, "RGB Control", panelX + 135, panelY + 32, 0xFFFFFF);

		// Called last so the sliders and button draw over the panel.
		super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
	}

	@Override
	public boolean m_7043_() {
		// Returning false keeps the game running while the screen is open.
		return false;
	}

	private interface ValueSetter {
		void set(int value);
	}

	/**
	 * Maps the base slider's 0..1 value to an integer channel and reports each change through the
	 * setter.
	 */
	private static class ColorSlider extends AbstractSliderButton {
		private final String label;
		private final ValueSetter setter;

		private ColorSlider(int x, int y, int width, int height, String label, int initialValue, ValueSetter setter) {
			// A channel of 128 starts the slider at 128 / 255 ≈ 0.502.
			super(x, y, width, height, Component.m_237119_(), initialValue / 255.0D);
			this.label = label;
			this.setter = setter;
			// Sets the label at once so it shows the value before any drag.
			this.m_5695_();
		}

		@Override
		protected void m_5695_() {
			int value = this.getValueInt();
			this.m_93666_(Component.m_237113_(this.label + ": " + value));
		}

		@Override
		protected void m_5697_() {
			int value = this.getValueInt();
			// Invoked after the slider value changes, so the screen's field and tags follow the
			// slider.
			this.setter.set(value);
			this.m_5695_();
		}

		private int getValueInt() {
			// Rounds rather than truncates, e.g. 0.5 * 255 = 127.5 becomes 128.
			return Mth.m_14045_((int) Math.round(this.f_93577_ * 255.0D), 0, 255);
		}
	}
}
