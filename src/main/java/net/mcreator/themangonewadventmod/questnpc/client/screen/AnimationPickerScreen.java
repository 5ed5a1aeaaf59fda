/*
 * Client screen for choosing a GeckoLib animation for an entity type. The left half shows a live
 * preview entity and the selected animation's details. The right half shows a searchable,
 * scrollable list of the animations GeckoResourceScanner found. Clicking a row plays it on the
 * preview through GeckoCompat on the given controller. Use, or a second click on the same row
 * within 350 ms, hands the animation name to the callback and returns to the parent screen. Layout
 * is recomputed every frame from the window size, and filtering keeps the selection while the
 * entry still matches.
 */
package net.mcreator.themangonewadventmod.questnpc.client.screen;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.Consumer;

import net.mcreator.themangonewadventmod.questnpc.compat.GeckoCompat;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;

public final class AnimationPickerScreen extends Screen {
    private final Screen parent;
    private final Consumer<String> callback;
    private final String entityTypeId;
    private final String controllerName;
    private final List<GeckoResourceScanner.AnimationEntry> all;
    private final List<String> geoFiles;
    /**
     * Entries matching the search text; selectedIndex and scroll both index into this list, not
     * into all.
     */
    private final List<GeckoResourceScanner.AnimationEntry> filtered = new ArrayList<>();
    private EditBox search;
    private LivingEntity previewEntity;
    /**
     * -1 means nothing is selected.
     */
    private int selectedIndex = -1;
    private int scroll;
    private int previewX, previewY, previewWidth, previewHeight;
    private int listX, listY, listWidth, rowHeight, visibleRows;
    private int useX, backX, buttonY, buttonW;
    /**
     * Time in milliseconds and row index of the last list click, compared to detect a double
     * click.
     */
    private long lastClick;
    private int lastClickIndex = -1;
    private String previewAnimation = "";
    private boolean previewLooping;

    public AnimationPickerScreen(Screen parent, String entityTypeId, Consumer<String> callback) {
        // Without a controller name, an empty one is handed on to GeckoCompat.
        this(parent, entityTypeId, "", callback);
    }

    public AnimationPickerScreen(Screen parent, String entityTypeId, String controllerName, Consumer<String> callback) {
        super(DestinyUi.tr("gui.the_mango_new_advent_mod.animation_picker.title"));
        this.parent = parent;
        // Null ids and controller names become empty strings, so lookups and drawing never see
        // null.
        this.entityTypeId = entityTypeId == null ? "" : entityTypeId;
        this.controllerName = controllerName == null ? "" : controllerName;
        this.callback = callback;
        // Assets are scanned once per screen instance, and the list starts unfiltered.
        this.all = GeckoResourceScanner.animations(this.entityTypeId);
        this.geoFiles = GeckoResourceScanner.geoFiles(this.entityTypeId);
        this.filtered.addAll(all);
    }

    @Override
    protected void m_7856_() {
        // Layout must come first because the search box is placed from listX and listWidth.
        calculateLayout();
        // A fresh preview entity is made each time the screen is initialised, including after a
        // resize.
        previewEntity = EditorEntityPreview.create(entityTypeId);
        search = new EditBox(this.f_96547_, listX, 42, listWidth, 18, this.f_96539_);
        search.m_257771_(DestinyUi.tr("gui.the_mango_new_advent_mod.animation_picker.search_hint"));
        // Every edit re-filters, which also jumps the list back to the top.
        search.m_94151_(value -> filter());
        m_142416_(search);
    }

    private void calculateLayout() {
        // Example for an 854x480 window: margin 14, available 816, previewWidth and listWidth 408,
        // listX 432, rowHeight 28, buttonY 446, visibleRows (446-70-4)/28 = 13.
        int margin = DestinyUi.clamp(f_96543_ / 60, 8, 14);
        int gap = 10;
        int available = Math.max(300, f_96543_ - margin * 2 - gap);
        previewWidth = available / 2;
        listWidth = available - previewWidth;
        previewX = margin;
        listX = previewX + previewWidth + gap;
        previewY = 42;
        previewHeight = Math.max(150, f_96544_ - previewY - 46);
        listY = 70;
        rowHeight = DestinyUi.clamp(f_96544_ / 17, 23, 30);
        buttonY = f_96544_ - 34;
        buttonW = DestinyUi.clamp(listWidth / 4, 64, 96);
        useX = listX + listWidth - buttonW * 2 - 6;
        backX = listX + listWidth - buttonW;
        visibleRows = Math.max(3, (buttonY - listY - 4) / rowHeight);
        // Scroll is clamped so the last page stays full after a resize or a smaller filter result;
        // with fewer entries than rows it is 0.
        scroll = Math.max(0, Math.min(scroll, Math.max(0, filtered.size() - visibleRows)));
    }

    private void filter() {
        // Both the needle and the compared fields are lowercased with Locale.ROOT, so matching is
        // case-insensitive and not locale-dependent.
        String needle = search == null ? "" : search.m_94155_().trim().toLowerCase(Locale.ROOT);
        // The selected entry is captured before clearing, then found again by equals; if it no
        // longer matches, indexOf gives -1 and the selection is cleared.
        GeckoResourceScanner.AnimationEntry previous = selectedEntry();
        filtered.clear();
        for (GeckoResourceScanner.AnimationEntry entry : all) {
            if (needle.isBlank()
                    || entry.animationName().toLowerCase(Locale.ROOT).contains(needle)
                    || entry.sourceFile().toLowerCase(Locale.ROOT).contains(needle)) {
                filtered.add(entry);
            }
        }
        selectedIndex = previous == null ? -1 : filtered.indexOf(previous);
        scroll = 0;
    }

    @Override
    public void m_86600_() {
        super.m_86600_();
        // The preview entity is advanced every tick so its animation keeps playing.
        EditorEntityPreview.tick(previewEntity);
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Recomputing here lets the layout follow window size changes without a new init.
        calculateLayout();
        graphics.m_280509_(0, 0, f_96543_, f_96544_, 0xFF070B11);
        DestinyUi.panel(graphics, 8, 8, f_96543_ - 16, f_96544_ - 16, 1.0F);
        DestinyUi.drawScaledTrimmed(graphics, f_96547_, f_96539_.getString(), previewX, 16, previewWidth - 8, 0xFFF4F6FB, 1.0F);
        renderPreview(graphics, mouseX, mouseY);
        renderList(graphics, mouseX, mouseY);
        renderButtons(graphics, mouseX, mouseY);
        // The base render runs last, so the search box is drawn over the panel.
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    private void renderPreview(GuiGraphics graphics, int mouseX, int mouseY) {
        graphics.m_280509_(previewX, previewY, previewX + previewWidth, previewY + previewHeight, 0xFF121923);
        graphics.m_280509_(previewX, previewY, previewX + 2, previewY + previewHeight, 0xFF9ECFFF);
        int titleY = previewY + 9;
        DestinyUi.drawScaledTrimmed(graphics, f_96547_, entityTypeId, previewX + 9, titleY, previewWidth - 18, 0xFFF4F6FB, 1.0F);
        String assets = DestinyUi.tr("gui.the_mango_new_advent_mod.animation_picker.asset_count", geoFiles.size(), all.size()).getString();
        DestinyUi.drawScaledTrimmed(graphics, f_96547_, assets, previewX + 9, titleY + 13, previewWidth - 18, 0xFFAFB8C9, 0.9F);

        int modelTop = previewY + 34;
        // The model is anchored at its bottom edge, which stays at least 110 px below the preview
        // top, leaving room for the details below it.
        int modelBottom = previewY + Math.max(110, previewHeight - 48);
        EditorEntityPreview.render(graphics, previewEntity, previewX + previewWidth / 2, modelBottom, previewWidth - 20, Math.max(70, modelBottom - modelTop), mouseX, mouseY);

        GeckoResourceScanner.AnimationEntry selected = selectedEntry();
        if (selected != null) {
            // Details of the selection sit in the bottom 39 px of the preview panel.
            int y = previewY + previewHeight - 39;
            DestinyUi.thinLine(graphics, previewX + 8, y - 4, previewX + previewWidth - 8, 0x806A7990, 1.0F);
            DestinyUi.drawScaledTrimmed(graphics, f_96547_, selected.animationName(), previewX + 9, y, previewWidth - 18, 0xFFF4F6FB, 1.0F);
            // A zero or negative duration shows the automatic label instead of a tick count; the
            // loop suffix is added only for looping entries.
            String time = selected.durationTicks() <= 0
                    ? DestinyUi.tr("gui.the_mango_new_advent_mod.animation_picker.duration_auto").getString()
                    : DestinyUi.tr("gui.the_mango_new_advent_mod.animation_picker.duration_ticks", selected.durationTicks(), selected.looping() ? DestinyUi.tr("gui.the_mango_new_advent_mod.animation_picker.loop_suffix").getString() : "").getString();
            DestinyUi.drawScaledTrimmed(graphics, f_96547_, time, previewX + 9, y + 13, previewWidth - 18, 0xFFAFB8C9, 0.9F);
        }
    }

    private void renderList(GuiGraphics graphics, int mouseX, int mouseY) {
        Component subtitle = DestinyUi.tr("gui.the_mango_new_advent_mod.animation_picker.subtitle");
        DestinyUi.drawScaledTrimmed(graphics, f_96547_, subtitle.getString(), listX, 16, listWidth, 0xFFAFB8C9, 0.9F);
        if (filtered.isEmpty()) {
            graphics.m_280653_(f_96547_, DestinyUi.tr("gui.the_mango_new_advent_mod.animation_picker.empty"), listX + listWidth / 2, f_96544_ / 2, 0xFFFFD690);
            return;
        }

        graphics.m_280588_(listX, listY, listX + listWidth, listY + visibleRows * rowHeight);
        // On the last page fewer rows may remain: with 20 entries, 13 rows and scroll 10, only 10
        // are drawn.
        int count = Math.min(visibleRows, filtered.size() - scroll);
        for (int row = 0; row < count; row++) {
            int index = scroll + row;
            GeckoResourceScanner.AnimationEntry entry = filtered.get(index);
            int y = listY + row * rowHeight;
            // Cards are 3 px shorter than the row, leaving a gap between rows.
            boolean hover = DestinyUi.inside(mouseX, mouseY, listX, y, listWidth, rowHeight - 3);
            boolean selected = index == selectedIndex;
            DestinyUi.card(graphics, listX, y, listWidth, rowHeight - 3, hover, selected, 0xFF9ECFFF, 1.0F);
            // Columns split the row: name up to 46% of the width, duration from 48%, source file
            // from 69%.
            DestinyUi.drawScaledTrimmed(graphics, f_96547_, entry.animationName(), listX + 10, y + 5, Math.max(60, listWidth * 46 / 100), 0xFFF4F6FB, 1.0F);
            String duration = entry.durationTicks() <= 0
                    ? DestinyUi.tr("gui.the_mango_new_advent_mod.animation_picker.auto").getString()
                    : DestinyUi.tr("gui.the_mango_new_advent_mod.animation_picker.ticks_short", entry.durationTicks(), entry.looping() ? DestinyUi.tr("gui.the_mango_new_advent_mod.animation_picker.loop_suffix").getString() : "").getString();
            DestinyUi.drawScaledTrimmed(graphics, f_96547_, duration, listX + listWidth * 48 / 100, y + 5, Math.max(44, listWidth * 20 / 100), 0xFFFFD690, 0.9F);
            DestinyUi.drawScaledTrimmed(graphics, f_96547_, entry.sourceFile(), listX + listWidth * 69 / 100, y + 5, listWidth * 31 / 100 - 8, 0xFFAFB8C9, 0.85F);
        }
        graphics.m_280618_();
        renderScrollBar(graphics);
    }

    private void renderScrollBar(GuiGraphics graphics) {
        if (filtered.size() <= visibleRows) return;
        int x = listX + listWidth - 3;
        int trackH = visibleRows * rowHeight;
        // Example: 13 rows of 28 px give a 364 px track; with 26 entries the thumb is 364*13/26 =
        // 182 px, and at the full scroll of 13 it sits 182 px down.
        int thumbH = Math.max(18, trackH * visibleRows / filtered.size());
        int maxScroll = filtered.size() - visibleRows;
        int thumbY = listY + (trackH - thumbH) * scroll / Math.max(1, maxScroll);
        graphics.m_280509_(x, listY, x + 2, listY + trackH, 0xFF26303D);
        graphics.m_280509_(x, thumbY, x + 2, thumbY + thumbH, 0xFF9ECFFF);
    }

    private void renderButtons(GuiGraphics graphics, int mouseX, int mouseY) {
        // Use is drawn disabled and never highlights while nothing is selected.
        boolean canUse = selectedEntry() != null;
        boolean useHover = canUse && DestinyUi.inside(mouseX, mouseY, useX, buttonY, buttonW, 22);
        boolean backHover = DestinyUi.inside(mouseX, mouseY, backX, buttonY, buttonW, 22);
        DestinyUi.texturedButton(graphics, useX, buttonY - (useHover ? 1 : 0), buttonW, 22, useHover, !canUse, false);
        DestinyUi.texturedButton(graphics, backX, buttonY - (backHover ? 1 : 0), buttonW, 22, backHover, false, false);
        DestinyUi.drawScaledCentered(graphics, f_96547_, DestinyUi.tr("gui.the_mango_new_advent_mod.common.use"), useX, buttonY + 7 - (useHover ? 1 : 0), buttonW, canUse ? 0xFFF4F6FB : 0xFF7F899C, 1.0F);
        DestinyUi.drawScaledCentered(graphics, f_96547_, DestinyUi.tr("gui.the_mango_new_advent_mod.common.back"), backX, buttonY + 7 - (backHover ? 1 : 0), buttonW, 0xFFF4F6FB, 1.0F);
    }

    private GeckoResourceScanner.AnimationEntry selectedEntry() {
        // The bounds check covers a selection left over after the filtered list shrank.
        return selectedIndex >= 0 && selectedIndex < filtered.size() ? filtered.get(selectedIndex) : null;
    }

    private void preview(int index) {
        if (index < 0 || index >= filtered.size()) return;
        selectedIndex = index;
        GeckoResourceScanner.AnimationEntry entry = filtered.get(index);
        previewAnimation = entry.animationName();
        previewLooping = entry.looping();
        // Only the chosen controller is driven, so other controllers of the preview entity are
        // left as they are.
        GeckoCompat.previewAnimation(previewEntity, controllerName, previewAnimation, previewLooping);
    }

    private void useSelected() {
        GeckoResourceScanner.AnimationEntry entry = selectedEntry();
        if (entry == null) return;
        DestinyUi.click();
        callback.accept(entry.animationName());
        // The callback runs before the parent screen is shown again, so the parent already holds
        // the new name when it reappears.
        this.f_96541_.m_91152_(parent);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (button == 0 && DestinyUi.inside(mouseX, mouseY, listX, listY, listWidth, visibleRows * rowHeight)) {
            // The index check below stops clicks on empty rows after the last entry.
            int row = ((int) mouseY - listY) / rowHeight;
            int index = scroll + row;
            if (row >= 0 && row < visibleRows && index < filtered.size()) {
                long now = System.currentTimeMillis();
                // Checked before lastClick is updated, so it compares against the previous click
                // only.
                boolean doubleClick = index == lastClickIndex && now - lastClick < 350L;
                preview(index);
                DestinyUi.click();
                lastClick = now;
                lastClickIndex = index;
                // preview has already selected this row, so useSelected picks up the
                // double-clicked entry.
                if (doubleClick) useSelected();
                return true;
            }
        }
        if (button == 0 && DestinyUi.inside(mouseX, mouseY, useX, buttonY, buttonW, 22)) {
            useSelected();
            return true;
        }
        if (button == 0 && DestinyUi.inside(mouseX, mouseY, backX, buttonY, buttonW, 22)) {
            this.f_96541_.m_91152_(parent);
            return true;
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        if (filtered.size() > visibleRows && DestinyUi.inside(mouseX, mouseY, listX, listY, listWidth, visibleRows * rowHeight)) {
            // One row per wheel notch, in the direction of delta's sign, kept between 0 and the
            // last full page.
            scroll = Math.max(0, Math.min(filtered.size() - visibleRows, scroll - (int) Math.signum(delta)));
            return true;
        }
        return super.m_6050_(mouseX, mouseY, delta);
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Key code 256 is GLFW's Escape; it returns to the parent instead of closing every screen.
        if (keyCode == 256) {
            this.f_96541_.m_91152_(parent);
            return true;
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    @Override
    public void m_7379_() {
        // Closing also goes back to the parent, the same as Back and Escape.
        this.f_96541_.m_91152_(parent);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
