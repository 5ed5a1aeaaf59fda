/*
 * Shows a searchable, scrollable list of entity type ids, and clicking one sends a
 * RequestEditorConfig packet for that id to the server. The list and the filtered copy are built
 * from the ids given to the constructor. The search box's callback rebuilds the filter, which
 * resets the scroll. Layout is recomputed on every draw, so the panel follows screen resizes. The
 * click and scroll handlers read the row geometry and scroll offset that the layout and filter
 * steps last wrote.
 */
package net.mcreator.themangonewadventmod.questnpc.client.screen;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.mcreator.themangonewadventmod.questnpc.network.MangoQuestNetwork;
import net.mcreator.themangonewadventmod.questnpc.network.MangoQuestPackets;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.registries.ForgeRegistries;

public final class EntityPickerScreen extends Screen {
    /**
     * Private copy of the constructor list, so later changes to the caller's list do not affect
     * the screen; it never changes after construction.
     */
    private final List<String> allIds;
    /**
     * Ids that match the current search text, in the same order as allIds; scroll indexes into
     * this list.
     */
    private final List<String> filteredIds = new ArrayList<>();

    private EditBox search;
    private int age;
    private int scroll;
    private int panelX;
    private int panelY;
    private int panelWidth;
    private int panelHeight;
    private int listX;
    private int listY;
    private int listWidth;
    private int rowHeight;
    private int visibleRows;

    public EntityPickerScreen(List<String> ids) {
        super(DestinyUi.tr("gui.the_mango_new_advent_mod.entity_picker.title"));
        this.allIds = new ArrayList<>(ids);
        this.filteredIds.addAll(ids);
    }

    @Override
    protected void m_7856_() {
        // Layout must exist before the search box is built, because the box takes its x, y and
        // width from listX, panelY and listWidth.
        calculateLayout();
        this.search = new EditBox(this.f_96547_, this.listX, this.panelY + 35, this.listWidth, 18,
                DestinyUi.tr("gui.the_mango_new_advent_mod.entity_picker.search"));
        this.search.m_257771_(DestinyUi.tr("gui.the_mango_new_advent_mod.entity_picker.search_hint"));
        // The callback ignores the value it receives; rebuildFilter reads the box text itself.
        this.search.m_94151_(value -> rebuildFilter());
        this.m_142416_(this.search);
    }

    private void calculateLayout() {
        // The margins scale with screen size, for example width / 28 kept within 6..18 by
        // DestinyUi.clamp, and panel width and height never drop below 180 and 120.
        int marginX = DestinyUi.clamp(this.f_96543_ / 28, 6, 18);
        int marginY = DestinyUi.clamp(this.f_96544_ / 24, 6, 14);
        this.panelX = marginX;
        this.panelY = marginY;
        this.panelWidth = Math.max(180, this.f_96543_ - marginX * 2);
        this.panelHeight = Math.max(120, this.f_96544_ - marginY * 2);
        this.listX = this.panelX + DestinyUi.clamp(this.panelWidth / 45, 10, 18);
        this.listWidth = Math.max(120, this.panelWidth - (this.listX - this.panelX) * 2);
        this.rowHeight = DestinyUi.clamp(this.f_96544_ / 17, 20, 28);
        this.listY = this.panelY + 66;
        // Counts the rows that fit between listY and 24 px above the panel bottom, with a minimum
        // of 3. For example, a 240-high screen with marginY 10 and rowHeight 20 gives (240 - 10 -
        // 24 - 10 - 66) / 20 = 6 rows.
        this.visibleRows = Math.max(3, (this.panelY + this.panelHeight - 24 - this.listY) / this.rowHeight);
        // Keeps scroll within 0..size - visibleRows after a resize. With 10 ids and 6 rows the
        // offset is capped at 4, and with 4 ids it is forced to 0.
        this.scroll = Math.max(0, Math.min(this.scroll, Math.max(0, this.filteredIds.size() - this.visibleRows)));
    }

    private void rebuildFilter() {
        // Before the box exists the needle is empty, so every id passes. The match ignores case
        // and checks both the raw id and the display name.
        String needle = this.search == null ? "" : this.search.m_94155_().toLowerCase(Locale.ROOT).trim();
        this.filteredIds.clear();
        for (String id : this.allIds) {
            String name = displayName(id).toLowerCase(Locale.ROOT);
            if (needle.isBlank() || id.toLowerCase(Locale.ROOT).contains(needle) || name.contains(needle)) {
                this.filteredIds.add(id);
            }
        }
        // Resets to the top because the old offset may point past the end of the shorter list.
        this.scroll = 0;
    }

    private String displayName(String id) {
        // Falls back to the raw id when the string does not parse into a ResourceLocation or no
        // entity type is registered under it.
        ResourceLocation location = ResourceLocation.m_135820_(id);
        EntityType<?> type = location == null ? null : ForgeRegistries.ENTITY_TYPES.getValue(location);
        return type == null ? id : type.m_20676_().getString();
    }

    @Override
    public void m_86600_() {
        super.m_86600_();
        this.age++;
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Recomputed each frame so that a resize also corrects scroll and visibleRows before any
        // row is drawn.
        calculateLayout();
        float open = 1.0F;
        // open is fixed at 1.0, so slide is round(0 * 24) = 0 and the panel and list draw at their
        // layout positions.
        int slide = Math.round((1.0F - open) * 24.0F);
        graphics.m_280509_(0, 0, this.f_96543_, this.f_96544_, 0xFF090E16);
        DestinyUi.horizontalFade(graphics, 0, 0, this.f_96543_, this.f_96544_, 0xF00B111B, 0xD31B1722);

        int x = this.panelX + slide;
        DestinyUi.panel(graphics, x, this.panelY, this.panelWidth, this.panelHeight, open);
        graphics.m_280614_(this.f_96547_, this.f_96539_, x + 14, this.panelY + 12,
                DestinyUi.withAlpha(0xFFF4F6FB, open), false);
        Component subtitle = DestinyUi.tr("gui.the_mango_new_advent_mod.entity_picker.subtitle");
        graphics.m_280614_(this.f_96547_, subtitle, x + this.panelWidth - 14 - this.f_96547_.m_92852_(subtitle),
                this.panelY + 12, DestinyUi.withAlpha(0xFFAFB8C9, open), false);
        DestinyUi.thinLine(graphics, x + 14, this.panelY + 29, x + this.panelWidth - 14, 0xFF60728F, open);

        int renderListX = this.listX + slide;
        if (this.filteredIds.isEmpty()) {
            // Chooses the "empty" key when no ids were supplied at all, and "no_results" when ids
            // exist but the search excludes every one.
            Component empty = DestinyUi.tr(this.allIds.isEmpty()
                    ? "gui.the_mango_new_advent_mod.entity_picker.empty"
                    : "gui.the_mango_new_advent_mod.entity_picker.no_results");
            graphics.m_280653_(this.f_96547_, empty, x + this.panelWidth / 2, this.panelY + this.panelHeight / 2,
                    DestinyUi.withAlpha(0xFFFFD690, open));
        } else {
            // Limits row drawing to the list rectangle, capped at the screen height; the call
            // after the loop ends this bound.
            graphics.m_280588_(renderListX, this.listY, renderListX + this.listWidth, Math.min(this.f_96544_, this.listY + this.visibleRows * this.rowHeight));
            // The last page can hold fewer rows than visibleRows. For example, 10 ids at scroll 8
            // draw only 2 rows.
            int visible = Math.min(this.visibleRows, this.filteredIds.size() - this.scroll);
            for (int row = 0; row < visible; row++) {
                int index = this.scroll + row;
                String id = this.filteredIds.get(index);
                int y = this.listY + row * this.rowHeight;
                // Each card is 3 px shorter than its row, which leaves a gap between cards.
                int h = this.rowHeight - 3;
                boolean hovered = DestinyUi.inside(mouseX, mouseY, renderListX, y, this.listWidth, h);
                DestinyUi.card(graphics, renderListX, y, this.listWidth, h, hovered, false, 0xFF9ECFFF, open);
                // The name column takes 53% of the list width, never less than 90 px; a 300 px
                // list splits at 159. The id is drawn to the right of the split.
                int split = Math.max(90, this.listWidth * 53 / 100);
                DestinyUi.drawTrimmed(graphics, this.f_96547_, displayName(id), renderListX + 10, y + 5, split - 18,
                        DestinyUi.withAlpha(0xFFF4F6FB, open), false);
                DestinyUi.drawTrimmed(graphics, this.f_96547_, id, renderListX + split, y + 5, this.listWidth - split - 8,
                        DestinyUi.withAlpha(0xFFAFB8C9, open), false);
            }
            graphics.m_280618_();
        }
        Component footer = DestinyUi.tr("gui.the_mango_new_advent_mod.entity_picker.footer");
        graphics.m_280614_(this.f_96547_, footer, x + 14, this.panelY + this.panelHeight - 16,
                DestinyUi.withAlpha(0xFF7F899C, open), false);
        if (this.filteredIds.size() > this.visibleRows) {
            // Shows which rows are on screen only when the list overflows. For example, scroll 4
            // with 6 rows out of 10 shows 5, 10 and 10.
            Component count = DestinyUi.tr("gui.the_mango_new_advent_mod.common.range",
                    Math.min(this.filteredIds.size(), this.scroll + 1),
                    Math.min(this.filteredIds.size(), this.scroll + this.visibleRows), this.filteredIds.size());
            graphics.m_280614_(this.f_96547_, count, x + this.panelWidth - 14 - this.f_96547_.m_92852_(count),
                    this.panelY + this.panelHeight - 16, DestinyUi.withAlpha(0xFF7F899C, open), false);
        }
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Only the left button inside the list area selects a row. Hit-testing uses listX, which
        // equals the drawn position because slide is 0.
        if (button == 0 && DestinyUi.inside(mouseX, mouseY, this.listX, this.listY, this.listWidth, this.visibleRows * this.rowHeight)) {
            int row = ((int) mouseY - this.listY) / this.rowHeight;
            int index = this.scroll + row;
            // Rejects rows below the last filtered id, so clicks on empty space in a short list
            // fall through to the default handling.
            if (row >= 0 && row < this.visibleRows && index >= 0 && index < this.filteredIds.size()) {
                DestinyUi.click();
                // The screen does not close or change here; what follows depends on the server's
                // reply.
                MangoQuestNetwork.sendToServer(new MangoQuestPackets.RequestEditorConfig(this.filteredIds.get(index)));
                return true;
            }
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        if (this.filteredIds.size() > this.visibleRows) {
            // Moves one row per scroll event whatever the delta size; a positive delta moves
            // toward the top. The result is clamped to 0..size - visibleRows.
            this.scroll = Math.max(0, Math.min(this.filteredIds.size() - this.visibleRows, this.scroll - (int) Math.signum(delta)));
            return true;
        }
        return super.m_6050_(mouseX, mouseY, delta);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
