/*
 * Full-screen picker over every registered sound event id, sorted once at construction; typing in
 * the search box narrows the list by case-insensitive substring. Clicking a row selects and plays
 * it, and Preview plays it again. Apply hands the id to the callback and returns to the parent
 * screen; Cancel or m_7379_ return without calling back. Layout fields are recomputed on every
 * render, and the click and scroll handlers hit-test against the last computed values. filtered
 * holds the shown ids and selected indexes into it, with -1 for none.
 */
package net.mcreator.themangonewadventmod.questnpc.client.screen;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.ForgeRegistries;

public final class SoundPickerScreen extends Screen {

	private final Screen parent;
	private final Consumer<String> callback;
	/**
	 * Full sorted id list; filtered is rebuilt from it on each search change, so its order stays
	 * alphabetical.
	 */
	private final List<String> allSounds = new ArrayList<>();
	private final List<String> filtered = new ArrayList<>();

	private EditBox search;
	private int scroll;
	/**
	 * Index into filtered, -1 when nothing is chosen; Preview and Apply stay disabled until it is
	 * set.
	 */
	private int selected = -1;

	private int panelX;
	private int panelY;
	private int panelWidth;
	private int panelHeight;
	private int listX;
	private int listY;
	private int listWidth;
	private int rowHeight;
	private int visibleRows;
	private int previewX;
	private int applyX;
	private int cancelX;
	private int buttonY;
	private int buttonWidth;
	private int buttonHeight;
	private int listBottom;
	private int footerTop;

	public SoundPickerScreen(Screen parent, Consumer<String> callback) {
		super(DestinyUi.tr("gui.the_mango_new_advent_mod.sound_picker.title"));

		this.parent = parent;
		this.callback = callback;

		ForgeRegistries.SOUND_EVENTS.getKeys().stream().map(ResourceLocation::toString).sorted(Comparator.naturalOrder()).forEach(allSounds::add);
		filtered.addAll(allSounds);
	}

	@Override
	protected void m_7856_() {
		calculateLayout();

		search = new EditBox(this.f_96547_, listX, panelY + 35, listWidth, 18, DestinyUi.tr("gui.the_mango_new_advent_mod.sound_picker.search"));
		search.m_257771_(DestinyUi.tr("gui.the_mango_new_advent_mod.sound_picker.search_hint"));
		// Registered with m_94151_ so that filter receives the search text.
		search.m_94151_(this::filter);

		this.m_142416_(search);
	}

	private void calculateLayout() {
		// Example for a 480x270 screen: margins 20 and 12, panel 440x246, listX 30, listWidth 420,
		// rowHeight 19, listY 78, buttons 58x18 with footerTop 216 and buttonY 228, cancelX 390,
		// applyX 326, previewX 262.
		int marginX = DestinyUi.clamp(this.f_96543_ / 24, 8, 20);
		int marginY = DestinyUi.clamp(this.f_96544_ / 22, 7, 16);

		panelX = marginX;
		panelY = marginY;
		panelWidth = Math.max(190, this.f_96543_ - marginX * 2);
		panelHeight = Math.max(130, this.f_96544_ - marginY * 2);
		listX = panelX + DestinyUi.clamp(panelWidth / 45, 10, 18);
		listWidth = Math.max(120, panelWidth - (listX - panelX) * 2);
		rowHeight = DestinyUi.clamp(this.f_96544_ / 18, 19, 27);
		listY = panelY + 66;

		buttonHeight = DestinyUi.clamp(this.f_96544_ / 20, 18, 23);
		buttonWidth = DestinyUi.clamp(panelWidth / 9, 58, 88);
		footerTop = panelY + panelHeight - buttonHeight - 24;
		buttonY = footerTop + 12;
		cancelX = panelX + panelWidth - 12 - buttonWidth;
		applyX = cancelX - 6 - buttonWidth;
		previewX = applyX - 6 - buttonWidth;

		// listBottom is at least three rows below listY; in the example it is max(135, 204) = 204,
		// giving (204-78)/19 = 6 visible rows.
		listBottom = Math.max(listY + rowHeight * 3, footerTop - 12);
		visibleRows = Math.max(3, (listBottom - listY) / rowHeight);
		// Re-clamps scroll because a resize or a shorter filtered list can leave it past the last
		// page.
		scroll = Math.max(0, Math.min(scroll, Math.max(0, filtered.size() - visibleRows)));
	}

	private void filter(String value) {
		String needle = value.toLowerCase(Locale.ROOT).trim();

		filtered.clear();

		for (String id : allSounds) {
			// A blank needle keeps every id.
			if (!needle.isBlank() && !id.toLowerCase(Locale.ROOT).contains(needle)) continue;
			filtered.add(id);
		}

		// Filtering invalidates the old indexes, so the selection is dropped and the list returns
		// to the top.
		selected = -1;
		scroll = 0;
	}

	private void apply() {
		// The callback runs before the parent is passed to m_91152_; with no valid selection
		// nothing happens.
		if (selected >= 0 && selected < filtered.size()) {
			callback.accept(filtered.get(selected));
			Minecraft.m_91087_().m_91152_(parent);
		}
	}

	private void previewSelected() {
		if (selected < 0 || selected >= filtered.size()) {
			return;
		}

		ResourceLocation id = ResourceLocation.m_135820_(filtered.get(selected));
		// The null checks on the parsed id, the registry lookup, the client and m_91106_() skip
		// playback when any of them is null.
		SoundEvent sound = id == null ? null : ForgeRegistries.SOUND_EVENTS.getValue(id);

		Minecraft minecraft = Minecraft.m_91087_();

		if (sound != null && minecraft != null && minecraft.m_91106_() != null) {
			minecraft.m_91106_().m_120367_(SimpleSoundInstance.m_119752_(sound, 1.0F));
		}
	}

	@Override
	public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		// Recomputed each frame, so a change in screen size takes effect without running m_7856_
		// again.
		calculateLayout();

		graphics.m_280509_(0, 0, this.f_96543_, this.f_96544_, 0xFF070B11);

		DestinyUi.panel(graphics, panelX, panelY, panelWidth, panelHeight, 1.0F);

		DestinyUi.drawScaledTrimmed(graphics, this.f_96547_, this.f_96539_.getString(), panelX + 14, panelY + 12, panelWidth / 2 - 20, 0xFFF4F6FB, 1.0F);

		Component subtitle = DestinyUi.tr("gui.the_mango_new_advent_mod.sound_picker.subtitle");
		DestinyUi.drawScaledTrimmed(graphics, this.f_96547_, subtitle.getString(), panelX + panelWidth / 2, panelY + 12, panelWidth / 2 - 16, 0xFFAFB8C9, 0.90F);

		DestinyUi.thinLine(graphics, panelX + 14, panelY + 29, panelX + panelWidth - 14, 0xFF60728F, 1.0F);

		// The row loop runs between m_280588_ with the list bounds and m_280618_.
		graphics.m_280588_(listX, listY, listX + listWidth, listBottom);

		// Rows shown are capped by what remains after scroll: 10 ids at scroll 6 with 6 rows shows
		// 4.
		int visible = Math.min(visibleRows, Math.max(0, filtered.size() - scroll));

		for (int row = 0; row < visible; row++) {
			int index = scroll + row;
			int y = listY + row * rowHeight;
			// Each card is 3 pixels shorter than the row pitch, leaving a gap between rows.
			int h = rowHeight - 3;
			boolean hovered = DestinyUi.inside(mouseX, mouseY, listX, y, listWidth, h);

			DestinyUi.card(graphics, listX, y, listWidth, h, hovered, selected == index, 0xFF9ECFFF, 1.0F);
			DestinyUi.drawScaledTrimmed(graphics, this.f_96547_, filtered.get(index), listX + 10, y + 5, listWidth - 20, 0xFFF4F6FB, 0.95F);
		}

		graphics.m_280618_();

		renderScrollBar(graphics);

		graphics.m_280509_(panelX + 10, footerTop - 4, panelX + panelWidth - 10, footerTop - 3, 0x806A7990);
		graphics.m_280509_(panelX + 10, footerTop - 2, panelX + panelWidth - 10, panelY + panelHeight - 6, 0xFF111720);

		// Preview and Apply are drawn disabled until a row is selected, matching the selection
		// checks in m_6375_.
		drawButton(graphics, mouseX, mouseY, previewX, buttonY, buttonWidth, buttonHeight, Component.m_237113_("Preview"), selected >= 0);
		drawButton(graphics, mouseX, mouseY, applyX, buttonY, buttonWidth, buttonHeight, DestinyUi.tr("gui.the_mango_new_advent_mod.common.apply"), selected >= 0);
		drawButton(graphics, mouseX, mouseY, cancelX, buttonY, buttonWidth, buttonHeight, DestinyUi.tr("gui.the_mango_new_advent_mod.common.cancel"), true);

		Component count = DestinyUi.tr("gui.the_mango_new_advent_mod.sound_picker.results", filtered.size());
		graphics.m_280614_(this.f_96547_, count, panelX + 14, buttonY + 6, 0xFF7F899C, false);

		super.m_88315_(graphics, mouseX, mouseY, partialTick);
	}

	private void renderScrollBar(GuiGraphics graphics) {
		if (filtered.size() <= visibleRows) return;

		int x = listX + listWidth - 3;
		int trackH = Math.max(1, listBottom - listY);
		// Thumb length is proportional to the visible rows, at least 16: 6 rows of 60 ids on a
		// 126-high track gives 126*6/60 = 12, raised to 16, and at scroll 27 of 54 the thumb sits
		// (126-16)*27/54 = 55 below listY.
		int thumbH = Math.max(16, trackH * visibleRows / filtered.size());
		int maxScroll = Math.max(1, filtered.size() - visibleRows);
		int thumbY = listY + (trackH - thumbH) * scroll / maxScroll;

		graphics.m_280509_(x, listY, x + 2, listY + trackH, 0xFF26303D);
		graphics.m_280509_(x, thumbY, x + 2, thumbY + thumbH, 0xFF9ECFFF);
	}

	private void drawButton(GuiGraphics graphics, int mouseX, int mouseY, int x, int y, int width, int height, Component label, boolean enabled) {
		// Disabled buttons never show hover; a hovered button and its label shift up one pixel.
		boolean hovered = enabled && DestinyUi.inside(mouseX, mouseY, x, y, width, height);

		DestinyUi.texturedButton(graphics, x, y - (hovered ? 1 : 0), width, height, hovered, !enabled, false);

		DestinyUi.drawScaledCentered(graphics, this.f_96547_, label, x, y + (height - 8) / 2 - (hovered ? 1 : 0), width, enabled ? 0xFFF4F6FB : 0xFF7F899C, 0.95F);
	}

	@Override
	public boolean m_6375_(double mouseX, double mouseY, int button) {
		if (button == 0) {
			// The hit area covers visibleRows full row pitches, so a click in the 3-pixel gap
			// below a card selects that card's row.
			if (DestinyUi.inside(mouseX, mouseY, listX, listY, listWidth, visibleRows * rowHeight)) {
				int row = ((int) mouseY - listY) / rowHeight;
				int index = scroll + row;

				if (row >= 0 && row < visibleRows && index >= 0 && index < filtered.size()) {
					DestinyUi.click();
					selected = index;
					previewSelected();
					return true;
				}
			}

			// Preview and Apply need a selection, so clicks on them while disabled fall through to
			// the later checks.
			if (selected >= 0 && DestinyUi.inside(mouseX, mouseY, previewX, buttonY, buttonWidth, buttonHeight)) {
				previewSelected();
				return true;
			}

			if (selected >= 0 && DestinyUi.inside(mouseX, mouseY, applyX, buttonY, buttonWidth, buttonHeight)) {
				DestinyUi.click();
				apply();
				return true;
			}

			if (DestinyUi.inside(mouseX, mouseY, cancelX, buttonY, buttonWidth, buttonHeight)) {
				DestinyUi.click();
				Minecraft.m_91087_().m_91152_(parent);
				return true;
			}
		}

		// Right clicks and clicks no branch handled go to the superclass handler.
		return super.m_6375_(mouseX, mouseY, button);
	}

	@Override
	public boolean m_6050_(double mouseX, double mouseY, double delta) {
		if (filtered.size() > visibleRows && DestinyUi.inside(mouseX, mouseY, listX, listY, listWidth, visibleRows * rowHeight)) {
			// A positive delta moves up one row, kept between 0 and the start of the last full
			// page.
			scroll = Math.max(0, Math.min(filtered.size() - visibleRows, scroll - (int) Math.signum(delta)));
			return true;
		}

		return super.m_6050_(mouseX, mouseY, delta);
	}

	@Override
	public void m_7379_() {
		// Returns to the parent without invoking the callback, the same as Cancel.
		Minecraft.m_91087_().m_91152_(parent);
	}

	@Override
	public boolean m_7043_() {
		return false;
	}
}
