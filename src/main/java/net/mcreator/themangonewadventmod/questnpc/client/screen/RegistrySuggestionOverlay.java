/*
 * Offers completion suggestions for EditBoxes that were bound to a Kind. It draws a popup of
 * matching registry ids and lets the mouse or keyboard write one into the box. Each entry point
 * (render, mouseClicked, mouseScrolled, keyPressed) first calls update. update picks the first
 * bound box whose two flag fields and m_93696_ all hold, then rebuilds the match list from that
 * box's text. Registry ids are built lazily per Kind and cached for the overlay's lifetime. For
 * STAGE_REWARD boxes only the target of the last entry is matched and replaced, so the rest of the
 * text survives. render stores the popup geometry, and the mouse handlers reuse it.
 */
package net.mcreator.themangonewadventmod.questnpc.client.screen;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraftforge.registries.ForgeRegistries;

final class RegistrySuggestionOverlay {

	private static final int MAX_VISIBLE_ROWS = 8;

	enum Kind {
		ITEM_ID,
		ITEM_FILTER,
		ENTITY_ID,
		EFFECT_ID,
		SOUND_ID,
		STAGE_REWARD
	}

	/**
	 * Keyed by identity, so two boxes that compare equal still get separate bindings; clear drops
	 * them but keeps cachedValues.
	 */
	private final Map<EditBox, Kind> bindings = new IdentityHashMap<>();
	/**
	 * Filled once per Kind by values and never refreshed, so registry or tag changes after the
	 * first lookup for a Kind are not seen.
	 */
	private final Map<Kind, List<String>> cachedValues = new EnumMap<>(Kind.class);
	/**
	 * Current suggestions, at most 250, rebuilt by every update call.
	 */
	private final List<String> matches = new ArrayList<>();

	private EditBox activeBox;
	private Kind activeKind;
	/**
	 * Both index into matches: selected is the highlighted entry, scroll the first entry shown.
	 */
	private int selected;
	private int scroll;

	/**
	 * Written by render and read back by mouseClicked and mouseScrolled for hit-testing, so they
	 * are zero until the first render that shows matches.
	 */
	private int popupX;
	private int popupY;
	private int popupWidth;
	private int popupHeight;
	private int rowHeight = 16;
	private int headerHeight = 22;
	private int visibleRows;

	void clear() {
		bindings.clear();
		matches.clear();
		activeBox = null;
		activeKind = null;
		selected = 0;
		scroll = 0;
	}

	void bind(EditBox box, Kind kind) {
		if (box != null && kind != null) bindings.put(box, kind);
	}

	private void update() {
		// Remembered so that selection and scroll reset only when a different box becomes active,
		// not on each keystroke.
		EditBox previousBox = activeBox;
		activeBox = null;
		activeKind = null;

		for (Map.Entry<EditBox, Kind> entry : bindings.entrySet()) {
			EditBox box = entry.getKey();

			if (box.f_93624_ && box.f_93623_ && box.m_93696_()) {
				activeBox = box;
				activeKind = entry.getValue();
				break;
			}
		}

		// Cleared before the null check so that, with no active box, render, clicks, scrolls and
		// keys all return early.
		matches.clear();

		if (activeBox == null || activeKind == null) {
			return;
		}

		if (previousBox != activeBox) {
			selected = 0;
			scroll = 0;
		}

		String query = fragment(activeBox.m_94155_(), activeKind).toLowerCase(Locale.ROOT);
		List<String> values = values(activeKind);

		// Prefix matches first, then the remaining substring matches, each alphabetically
		values.stream().filter(value -> query.isBlank() || value.toLowerCase(Locale.ROOT).startsWith(query) || value.toLowerCase(Locale.ROOT).contains(query)).sorted(Comparator.comparing((String value) -> value.toLowerCase(Locale.ROOT).startsWith(query) ? 0 : 1).thenComparing(String::compareTo)).limit(250).forEach(matches::add);

		// Clamps the kept selection into the new list: selected 12 with 5 matches becomes 4, and
		// with no matches it is 0.
		selected = Math.max(0, Math.min(selected, Math.max(0, matches.size() - 1)));
		keepSelectedVisible();
	}

	void render(GuiGraphics graphics, Font font, int screenWidth, int screenHeight) {
		update();

		if (activeBox == null || matches.isEmpty()) {
			return;
		}

		popupX = 8;
		popupY = 7;
		popupWidth = Math.max(120, screenWidth - 16);
		// Rows that fit below the header, kept between 3 and 8; for a 240-high screen
		// (240-7-22-12)/16 = 12, capped to 8, so popupHeight = 22 + 8*16 + 3 = 153.
		visibleRows = Math.min(MAX_VISIBLE_ROWS, Math.max(3, (screenHeight - popupY - headerHeight - 12) / rowHeight));
		visibleRows = Math.min(visibleRows, matches.size());
		popupHeight = headerHeight + visibleRows * rowHeight + 3;

		// The first rectangle spans the whole popup; the next two are 2-pixel strips along its top
		// and left edges.
		graphics.m_280509_(popupX, popupY, popupX + popupWidth, popupY + popupHeight, 0xFF05080D);
		graphics.m_280509_(popupX, popupY, popupX + popupWidth, popupY + 2, 0xFF9ECFFF);
		graphics.m_280509_(popupX, popupY, popupX + 2, popupY + popupHeight, 0xFF9ECFFF);

		String heading = "REGISTRY SUGGESTIONS  •  " + matches.size() + " results  •  mouse wheel / arrows";
		DestinyUi.drawScaledTrimmed(graphics, font, heading, popupX + 9, popupY + 8, popupWidth - 18, 0xFFAFB8C9, 0.90F);

		for (int row = 0; row < visibleRows; row++) {
			// Rows show matches starting at scroll, so row 0 is matches[scroll].
			int index = scroll + row;

			if (index >= matches.size()) {
				break;
			}

			int y = popupY + headerHeight + row * rowHeight;

			if (index == selected) {
				graphics.m_280509_(popupX + 2, y, popupX + popupWidth - 2, y + rowHeight, 0xFF26364B);
				graphics.m_280509_(popupX + 2, y, popupX + 5, y + rowHeight, 0xFF9ECFFF);
			} else {
				graphics.m_280509_(popupX + 2, y, popupX + popupWidth - 2, y + rowHeight, 0xFF0D131C);
			}

			DestinyUi.drawScaledTrimmed(graphics, font, matches.get(index), popupX + 9, y + 4, popupWidth - 18, index == selected ? 0xFFF4F6FB : 0xFFAFB8C9, 0.95F);
		}

		if (matches.size() > visibleRows) {
			int trackX = popupX + popupWidth - 4;
			int trackY = popupY + headerHeight;
			int trackH = visibleRows * rowHeight;
			// Thumb length is proportional to the visible share, at least 14: 8 rows of 16 with 40
			// matches gives 128*8/40 = 25, and at scroll 16 of maxScroll 32 the thumb sits
			// (128-25)*16/32 = 51 below the track top.
			int thumbH = Math.max(14, trackH * visibleRows / matches.size());
			int maxScroll = Math.max(1, matches.size() - visibleRows);
			int thumbY = trackY + (trackH - thumbH) * scroll / maxScroll;

			graphics.m_280509_(trackX, trackY, trackX + 2, trackY + trackH, 0xFF202A38);
			graphics.m_280509_(trackX, thumbY, trackX + 2, thumbY + thumbH, 0xFF9ECFFF);
		}
	}

	boolean mouseClicked(double mouseX, double mouseY, int button) {
		update();

		if (button != 0 || activeBox == null || matches.isEmpty()) {
			return false;
		}

		// Clicks outside the popup return false and are left to the screen.
		if (!DestinyUi.inside(mouseX, mouseY, popupX, popupY, popupWidth, popupHeight)) {
			return false;
		}

		// A click on the header is consumed without choosing anything.
		if (mouseY < popupY + headerHeight) {
			return true;
		}

		// Row from the distance below the header, e.g. mouseY 60 with popupY 7 gives (60-7-22)/16
		// = 1, the second visible match.
		int row = ((int) mouseY - popupY - headerHeight) / rowHeight;
		int index = scroll + row;

		if (row < 0 || row >= visibleRows || index >= matches.size()) {
			return true;
		}

		selected = index;
		acceptSelected();

		return true;
	}

	boolean mouseScrolled(double mouseX, double mouseY, double delta) {
		update();

		// Returns false when every match fits, so the screen can use the wheel itself.
		if (activeBox == null || matches.size() <= visibleRows) {
			return false;
		}

		if (!DestinyUi.inside(mouseX, mouseY, popupX, popupY, popupWidth, popupHeight)) {
			return false;
		}

		// A positive delta moves up one row, kept within 0..matches.size()-visibleRows; selected
		// is then pulled into the visible window.
		scroll = Math.max(0, Math.min(matches.size() - visibleRows, scroll - (int) Math.signum(delta)));
		selected = Math.max(scroll, Math.min(selected, scroll + visibleRows - 1));

		return true;
	}

	// GLFW key codes: 264 down, 265 up, 267 page down, 266 page up, 258 tab, 257 enter, 335 keypad enter
	boolean keyPressed(int keyCode) {
		update();

		if (activeBox == null || matches.isEmpty()) {
			return false;
		}

		if (keyCode == 264) {
			selected = Math.min(matches.size() - 1, selected + 1);
			keepSelectedVisible();
			return true;
		}

		if (keyCode == 265) {
			selected = Math.max(0, selected - 1);
			keepSelectedVisible();
			return true;
		}

		if (keyCode == 267) {
			// Page keys step by the fixed 8 rather than visibleRows, then clamp to the list ends.
			selected = Math.min(matches.size() - 1, selected + MAX_VISIBLE_ROWS);
			keepSelectedVisible();
			return true;
		}

		if (keyCode == 266) {
			selected = Math.max(0, selected - MAX_VISIBLE_ROWS);
			keepSelectedVisible();
			return true;
		}

		// Tab and both enter keys accept the highlighted match and are consumed.
		if (keyCode == 258 || keyCode == 257 || keyCode == 335) {
			acceptSelected();
			return true;
		}

		return false;
	}

	private void keepSelectedVisible() {
		// Falls back to 8 rows while visibleRows is still 0. Example: selected 10, scroll 0 and 8
		// rows give scroll 3, so entry 10 is the last shown.
		int rows = visibleRows > 0 ? visibleRows : MAX_VISIBLE_ROWS;

		if (selected < scroll) {
			scroll = selected;
		}

		if (selected >= scroll + rows) {
			scroll = selected - rows + 1;
		}

		// Final clamp keeps scroll between zero and the start of the last full page.
		scroll = Math.max(0, Math.min(scroll, Math.max(0, matches.size() - rows)));
	}

	private void acceptSelected() {
		if (activeBox == null || matches.isEmpty()) {
			return;
		}

		// Index clamped again because matches may have been rebuilt since selected was set.
		String suggestion = matches.get(Math.max(0, Math.min(selected, matches.size() - 1)));

		// Writes the completed text back, then passes the new text length to m_94196_ and
		// m_94207_'s value to m_94208_; clearing matches hides the popup until the next update.
		activeBox.m_94144_(apply(activeBox.m_94155_(), activeKind, suggestion));
		activeBox.m_94196_(activeBox.m_94155_().length());
		activeBox.m_94208_(activeBox.m_94207_());
		matches.clear();
	}

	// Stage rewards are ';'-separated TYPE:target:amount entries; only the target of the last entry is completed
	private static String fragment(String text, Kind kind) {
		// For every kind except STAGE_REWARD the whole trimmed text is the query.
		String value = text == null ? "" : text.trim();

		if (kind != Kind.STAGE_REWARD) {
			return value;
		}

		// Only the segment after the last ';' counts; with no ';' this is 0 and the whole text is
		// used.
		int segmentStart = value.lastIndexOf(';') + 1;
		String segment = value.substring(segmentStart).trim();
		int first = segment.indexOf(':');

		if (first < 0) {
			return segment;
		}

		String targetAndAmount = segment.substring(first + 1);
		int last = targetAndAmount.lastIndexOf(':');

		// A trailing all-digit part is taken as the amount and dropped: "ITEM:minecraft:dia:3"
		// gives "minecraft:dia", and "ITEM:minecraft:dia" keeps "minecraft:dia" because "dia" is
		// not numeric.
		if (last > 0 && numeric(targetAndAmount.substring(last + 1))) {
			return targetAndAmount.substring(0, last);
		}

		return targetAndAmount;
	}

	/**
	 * Builds the box's new text. Every kind except STAGE_REWARD is replaced outright. Rewards keep
	 * earlier entries, the type and a numeric amount: "XP:1;ITEM:min:4" with "minecraft:apple"
	 * gives "XP:1;ITEM:minecraft:apple:4".
	 */
	private static String apply(String text, Kind kind, String suggestion) {
		if (kind != Kind.STAGE_REWARD) {
			return suggestion;
		}

		String value = text == null ? "" : text;
		int segmentStart = value.lastIndexOf(';') + 1;
		String before = value.substring(0, segmentStart);
		String segment = value.substring(segmentStart).trim();

		// An empty last segment, such as after a trailing ';', becomes a new ITEM entry with
		// amount 1.
		if (segment.isBlank()) {
			return before + "ITEM:" + suggestion + ":1";
		}

		int first = segment.indexOf(':');
		// A segment with no ':' or starting with ':' gets type ITEM; a missing or non-numeric
		// amount becomes "1".
		String type = first > 0 ? segment.substring(0, first) : "ITEM";
		String targetAndAmount = first >= 0 ? segment.substring(first + 1) : segment;
		int last = targetAndAmount.lastIndexOf(':');
		String amount = last > 0 && numeric(targetAndAmount.substring(last + 1)) ? targetAndAmount.substring(last + 1) : "1";

		return before + type + ":" + suggestion + ":" + amount;
	}

	/**
	 * Digits only, via Character.isDigit, so null, blank or signed values such as "-1" are not
	 * amounts.
	 */
	private static boolean numeric(String value) {
		if (value == null || value.isBlank()) {
			return false;
		}

		for (int i = 0; i < value.length(); i++) {
			if (!Character.isDigit(value.charAt(i))) {
				return false;
			}
		}

		return true;
	}

	private List<String> values(Kind kind) {
		return cachedValues.computeIfAbsent(kind, RegistrySuggestionOverlay::buildValues);
	}

	private static List<String> buildValues(Kind kind) {
		List<String> result = new ArrayList<>();

		switch (kind) {
			// Reward targets reuse the item list; order here does not matter because update sorts.
			case ITEM_ID, STAGE_REWARD ->
				ForgeRegistries.ITEMS.getKeys().forEach(id -> result.add(id.toString()));
			case ITEM_FILTER -> {
				ForgeRegistries.ITEMS.getKeys().forEach(id -> result.add(id.toString()));

				Minecraft minecraft = Minecraft.m_91087_();

				// Tags are added only when a client instance is available; plain item ids are
				// added either way.
				if (minecraft != null) {
					// Item tags from loaded resources, turned into "#namespace:path" filters
					minecraft.m_91098_().m_214159_("tags/items", id -> id.m_135815_().endsWith(".json")).keySet().forEach(id -> {
						String path = id.m_135815_();
						// Strips the "tags/items/" prefix and the 5-character ".json" suffix:
						// m_135827_ "minecraft" with path "tags/items/logs.json" gives
						// "#minecraft:logs".
						path = path.substring("tags/items/".length(), path.length() - 5);
						result.add("#" + id.m_135827_() + ":" + path);
					});
				}
			}
			case ENTITY_ID ->
				ForgeRegistries.ENTITY_TYPES.getKeys().forEach(id -> result.add(id.toString()));
			case EFFECT_ID ->
				ForgeRegistries.MOB_EFFECTS.getKeys().forEach(id -> result.add(id.toString()));
			case SOUND_ID ->
				ForgeRegistries.SOUND_EVENTS.getKeys().forEach(id -> result.add(id.toString()));
		}

		return result;
	}
}
