/*
 * Edits a working copy of a quest definition in a full-screen form. A left rail switches between
 * four sections: details, conditions, rewards and completion. Widgets are never updated in place.
 * Each change first writes the current section's text boxes back into the copy, then changes the
 * model, then clears and rebuilds every widget from the model at positions shifted by the form
 * scroll. Save passes a further copy to the callback and returns to the parent screen. Cancel, and
 * every other way of closing, returns without calling the callback, so unsaved edits are dropped.
 */
package net.mcreator.themangonewadventmod.questnpc.client.screen;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.mcreator.themangonewadventmod.questnpc.model.QuestModels;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * The constructor copies the quest, so edits never touch the caller's object until saveAndClose
 * hands one back.
 */
public final class QuestEditScreen extends Screen {
    /**
     * Rail entries, drawn and hit-tested in declaration order; each carries the translation key
     * used for its rail label.
     */
    private enum Section {
        DETAILS("gui.the_mango_new_advent_mod.quest_editor.tab.details"),
        CONDITIONS("gui.the_mango_new_advent_mod.quest_editor.tab.conditions"),
        REWARDS("gui.the_mango_new_advent_mod.quest_editor.tab.rewards"),
        COMPLETION("gui.the_mango_new_advent_mod.quest_editor.tab.completion");

        final String key;

        Section(String key) {
            this.key = key;
        }

        Component title() {
            return DestinyUi.tr(this.key);
        }
    }

    /**
     * A custom clickable button kept outside the widget system. It is drawn by renderActions and
     * hit-tested by the click handler. Clipped actions live in the scrolling content area: they
     * are only drawn and clickable inside it. Unclipped ones, such as Save and Cancel in the
     * footer, are drawn after the content clip ends. Danger marks delete buttons for a distinct
     * style.
     */
    private static final class Action {
        final int x;
        final int y;
        final int width;
        final int height;
        final Component label;
        final Runnable press;
        final boolean danger;
        final boolean clipped;

        Action(int x, int y, int width, int height, Component label, Runnable press, boolean danger, boolean clipped) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            this.label = label;
            this.press = press;
            this.danger = danger;
            this.clipped = clipped;
        }
    }

    private final Screen parent;
    private final Consumer<QuestModels.QuestDefinition> callback;
    private final QuestModels.QuestDefinition quest;

    /**
     * Selection and list scroll persist across rebuilds; buildConditions, buildRewards and the
     * list renderers clamp them against the current list sizes.
     */
    private Section section = Section.DETAILS;
    private int selectedCondition;
    private int selectedReward;
    private int conditionScroll;
    private int rewardScroll;

    /**
     * Layout metrics recomputed from the screen size by calculateLayout and setupSplitLayout on
     * every build; drawing and hit-testing read the same values, so they stay aligned.
     */
    private int railWidth;
    private int mainX;
    private int mainWidth;
    private int headerHeight;
    private int footerHeight;
    private int contentY;
    private int contentBottom;
    private int contentHeight;
    private int sectionStartY;
    private int sectionHeight;
    /**
     * formScroll is the vertical pixel offset of the form, kept in 0..formMaxScroll;
     * formContentHeight is set by each section builder before the scroll range is derived.
     */
    private int formScroll;
    private int formMaxScroll;
    private int formContentHeight;
    private int listX;
    private int listY;
    private int listWidth;
    private int listRowHeight;
    private int editorX;
    private int editorWidth;

    /**
     * Rebuilt from scratch on every build. activeBoxY remembers each box's unscrolled-at-build y
     * so visibility can be checked against the content area; it is keyed by identity because boxes
     * are the keys.
     */
    private final List<Action> actions = new ArrayList<>();
    private final List<EditBox> activeBoxes = new ArrayList<>();
    private final Map<EditBox, Integer> activeBoxY = new IdentityHashMap<>();

    /**
     * References to the boxes of the section currently built; resetRefs nulls them all, so a
     * non-null box means its section is the one on screen, which the save methods rely on.
     */
    private EditBox idBox;
    private EditBox titleBox;
    private EditBox descriptionBox;
    private EditBox reputationBox;
    private EditBox timeLimitSecondsBox;
    private EditBox completionDialogueBox;
    private EditBox completionAnimationBox;
    private EditBox failAnimationBox;
    private EditBox abandonAnimationBox;
    private EditBox abandonPenaltyBox;
    private EditBox conditionTargetBox;
    private EditBox conditionAmountBox;
    private EditBox conditionDropBox;
    private EditBox conditionDropCountBox;
    private EditBox rewardTargetBox;
    private EditBox rewardAmountBox;
    /**
     * Suggestion popup bound to target boxes; it is drawn last and gets the first chance at
     * clicks, scrolls and key presses.
     */
    private final RegistrySuggestionOverlay suggestions = new RegistrySuggestionOverlay();

    public QuestEditScreen(Screen parent, QuestModels.QuestDefinition quest,
                           Consumer<QuestModels.QuestDefinition> callback) {
        super(DestinyUi.tr("gui.the_mango_new_advent_mod.quest_editor.title"));
        this.parent = parent;
        this.quest = quest.copy();
        this.callback = callback;
        // Guarantees at least one condition and one reward, so the builders can always call
        // get(selected) after clamping the index to size - 1.
        if (this.quest.conditions.isEmpty()) this.quest.conditions.add(new QuestModels.QuestCondition());
        if (this.quest.rewards.isEmpty()) this.quest.rewards.add(new QuestModels.QuestReward());
    }

    @Override
    protected void m_7856_() {
        // Layout must exist before widgets are placed; buildWidgets recomputes it anyway, so
        // either call alone gives the same result.
        calculateLayout();
        buildWidgets();
    }

    private void calculateLayout() {
        headerHeight = 40;
        footerHeight = 30;
        // Rail takes 18% of the width, clamped to 104..154; e.g. width 800 gives round(144) = 144,
        // so mainX = 152 and mainWidth = max(180, 800 - 152 - 8) = 640.
        railWidth = DestinyUi.clamp(Math.round(this.f_96543_ * 0.18f), 104, 154);
        mainX = railWidth + 8;
        mainWidth = Math.max(180, this.f_96543_ - mainX - 8);
        contentY = headerHeight + 7;
        // With height 480: contentY = 47, contentBottom = 480 - 30 - 5 = 445, contentHeight = 398
        // (never below 80). The first rail card sits 22 below contentY, at 69.
        contentBottom = this.f_96544_ - footerHeight - 5;
        contentHeight = Math.max(80, contentBottom - contentY);
        sectionHeight = 24;
        sectionStartY = contentY + 22;
    }

    private int fieldX() {
        return mainX + 12;
    }

    private int fieldWidth() {
        return Math.max(100, mainWidth - 24);
    }

    /**
     * Maps a form offset to screen y including scroll; e.g. contentY 47, offset 43, formScroll 20
     * gives 70. Widgets store the result, which is why scrolling needs a rebuild.
     */
    private int sy(int offset) {
        return contentY + offset - formScroll;
    }

    /**
     * Full rebuild: clears every action, box, binding and reference, then adds footer buttons and
     * the current section's widgets. Scroll is clamped only after the section builder has set
     * formContentHeight.
     */
    private void buildWidgets() {
        calculateLayout();
        actions.clear();
        activeBoxes.clear();
        activeBoxY.clear();
        suggestions.clear();
        resetRefs();

        int footerY = this.f_96544_ - footerHeight + 3;
        int buttonH = footerHeight - 7;
        // Footer buttons are a seventh of mainWidth, clamped to 58..88; with mainWidth 640 that is
        // 88. Save lands at 800 - 8 - 176 - 6 = 610 and Cancel at 704.
        int buttonW = DestinyUi.clamp(mainWidth / 7, 58, 88);
        addAction(this.f_96543_ - 8 - buttonW * 2 - 6, footerY, buttonW, buttonH,
                DestinyUi.tr("gui.the_mango_new_advent_mod.common.save"), this::saveAndClose, false, false);
        addAction(this.f_96543_ - 8 - buttonW, footerY, buttonW, buttonH,
                DestinyUi.tr("gui.the_mango_new_advent_mod.common.cancel"), this::cancel, false, false);

        switch (section) {
            case DETAILS -> buildDetails();
            case CONDITIONS -> buildConditions();
            case REWARDS -> buildRewards();
            case COMPLETION -> buildCompletion();
        }
        // Scrollable only when the form is taller than the viewport; e.g. details (380) in a
        // 398-high content area gives 0, while in a 300-high screen (contentHeight 218) it gives
        // 162.
        formMaxScroll = Math.max(0, formContentHeight - contentHeight);
        // Clamping here keeps a scroll from a taller section or a larger window from leaving the
        // form past its end.
        formScroll = Math.max(0, Math.min(formScroll, formMaxScroll));
        refreshBoxVisibility();
    }

    private void resetRefs() {
        idBox = titleBox = descriptionBox = reputationBox = timeLimitSecondsBox = null;
        completionDialogueBox = completionAnimationBox = failAnimationBox = abandonAnimationBox = abandonPenaltyBox = null;
        conditionTargetBox = conditionAmountBox = conditionDropBox = conditionDropCountBox = null;
        rewardTargetBox = rewardAmountBox = null;
    }

    private void addAction(int x, int y, int width, int height, Component label,
                           Runnable press, boolean danger, boolean clipped) {
        // Sizes are floored at 24 x 16 so a tiny window never produces a zero-size, unclickable
        // button.
        actions.add(new Action(x, y, Math.max(24, width), Math.max(16, height),
                label, press, danger, clipped));
    }

    /**
     * Creates a text box at an already scrolled y, with the given value (null becomes empty) and a
     * translated hint. It raises the box's limit to 8000 via m_94199_ and registers the box both
     * with the screen and with the lists used for visibility.
     */
    private EditBox box(int x, int y, int width, String value, String hintKey) {
        EditBox widget = new EditBox(this.f_96547_, x, y, Math.max(28, width), 18, DestinyUi.tr(hintKey));
        widget.m_94199_(8000);
        widget.m_94144_(value == null ? "" : value);
        widget.m_257771_(DestinyUi.tr(hintKey));
        activeBoxes.add(widget);
        activeBoxY.put(widget, y);
        this.m_142416_(widget);
        return widget;
    }

    private void refreshBoxVisibility() {
        for (EditBox box : activeBoxes) {
            int y = activeBoxY.getOrDefault(box, contentY);
            // A box counts as visible if any of its 18 rows overlaps [contentY, contentBottom);
            // e.g. y 30 with contentY 47 still shows its lower edge, y 29 does not. Hidden boxes
            // are also made inactive.
            boolean visible = y + 18 > contentY && y < contentBottom;
            box.f_93624_ = visible;
            box.f_93623_ = visible;
        }
    }

    private void buildDetails() {
        // Unscrolled height of this form; the toggle buttons end at 256 + 20 and the help text
        // starts at 288.
        formContentHeight = 380;
        int x = fieldX();
        int w = fieldWidth();
        int gap = 6;

        idBox = box(x, sy(43), w, quest.id, "gui.the_mango_new_advent_mod.quest_editor.hint.id");
        titleBox = box(x, sy(85), w, editableValue(quest.title), "gui.the_mango_new_advent_mod.quest_editor.hint.title");
        reputationBox = box(x, sy(127), Math.min(180, w), Integer.toString(quest.reputationPoints),
                "gui.the_mango_new_advent_mod.quest_editor.hint.reputation");
        descriptionBox = box(x, sy(169), w, editableValue(quest.description),
                "gui.the_mango_new_advent_mod.quest_editor.hint.description");
        // Shown in whole seconds: 3600 ticks becomes 180; saveCurrentSection multiplies back by
        // 20, so a leftover fraction of a second is dropped on save.
        timeLimitSecondsBox = box(x, sy(211), Math.min(180, w), Integer.toString(Math.max(0, quest.timeLimitTicks / 20)), "Time limit in seconds (0 = unlimited)");

        // Two toggle buttons share a row, each half the field width minus the gap, kept between 96
        // and 170; with width 616 that is 170.
        int buttonW = Math.max(96, Math.min(170, (w - gap) / 2));
        addAction(x, sy(256), buttonW, 20, DestinyUi.tr(
                "gui.the_mango_new_advent_mod.quest_editor.rarity",
                DestinyUi.tr(quest.rarity.translationKey())), () -> {
            // Text is saved before the toggle because the rebuild recreates every box from the
            // model and would otherwise drop unsaved typing.
            saveCurrentSection();
            quest.rarity = quest.rarity.next();
            rebuildSection();
        }, false, true);
        addAction(x + buttonW + gap, sy(256), buttonW, 20, quest.repeatable
                ? DestinyUi.tr("gui.the_mango_new_advent_mod.quest_editor.repeatable")
                : DestinyUi.tr("gui.the_mango_new_advent_mod.quest_editor.single_completion"), () -> {
            saveCurrentSection();
            quest.repeatable = !quest.repeatable;
            rebuildSection();
        }, false, true);
    }

    /**
     * Split view for conditions and rewards: a list column on the left, an editor column on the
     * right. With fieldWidth 616 the list is clamp(209, 116, 198) = 198 wide at x 164, so editorX
     * = 372 and editorWidth = max(86, 780 - 372) = 408.
     */
    private void setupSplitLayout() {
        listX = fieldX();
        listY = contentY + 38;
        listWidth = DestinyUi.clamp(fieldWidth() * 34 / 100, 116, 198);
        listRowHeight = 29;
        editorX = listX + listWidth + 10;
        editorWidth = Math.max(86, fieldX() + fieldWidth() - editorX);
    }

    private void buildConditions() {
        formContentHeight = 230;
        // Clamps the selection after deletions or list changes; safe because the list is never
        // empty.
        selectedCondition = Math.max(0, Math.min(selectedCondition, quest.conditions.size() - 1));
        QuestModels.QuestCondition condition = quest.conditions.get(selectedCondition);
        setupSplitLayout();

        int bottomY = contentBottom - 22;
        // Add and Delete split the list width with a 5 px gap, each at least 48 wide, and sit at a
        // fixed place above contentBottom rather than scrolling with the form.
        int half = Math.max(48, (listWidth - 5) / 2);
        addAction(listX, bottomY, half, 20, DestinyUi.tr("gui.the_mango_new_advent_mod.common.add"), this::addCondition, false, true);
        addAction(listX + half + 5, bottomY, half, 20, DestinyUi.tr("gui.the_mango_new_advent_mod.common.delete"), this::removeCondition, true, true);

        // Cycles the condition type. The lambda captures this condition object, so the change
        // applies to the entry that was selected when the widgets were built.
        addAction(editorX, sy(50), Math.min(160, editorWidth), 20, DestinyUi.tr(condition.type.translationKey()), () -> {
            saveCurrentCondition();
            condition.type = condition.type.next();
            rebuildSection();
        }, false, true);

        conditionTargetBox = box(editorX, sy(94), editorWidth, condition.targetId,
                "gui.the_mango_new_advent_mod.quest_editor.hint.condition_target");
        // Suggestion kind follows the condition type; ACTION targets get no suggestions, so the
        // box is left unbound.
        RegistrySuggestionOverlay.Kind conditionKind = switch (condition.type) {
            case ITEM_POSSESS, ITEM_DONATE -> RegistrySuggestionOverlay.Kind.ITEM_FILTER;
            case KILL_ENTITY -> RegistrySuggestionOverlay.Kind.ENTITY_ID;
            case EFFECT_ACTIVE -> RegistrySuggestionOverlay.Kind.EFFECT_ID;
            case ACTION -> null;
        };
        if (conditionKind != null) {
            suggestions.bind(conditionTargetBox, conditionKind);
        }
        conditionAmountBox = box(editorX, sy(138), Math.min(112, editorWidth), Integer.toString(condition.amount),
                "gui.the_mango_new_advent_mod.quest_editor.hint.amount");

        // Drop count is a quarter of the editor width, kept in 52..70; with width 408 it is 70,
        // leaving max(60, 408 - 70 - 6) = 332 for the drop item box on the same row.
        int countW = Math.min(70, Math.max(52, editorWidth / 4));
        conditionDropBox = box(editorX, sy(182), Math.max(60, editorWidth - countW - 6), condition.killDropItemId,
                "gui.the_mango_new_advent_mod.quest_editor.hint.kill_drop");
        suggestions.bind(conditionDropBox, RegistrySuggestionOverlay.Kind.ITEM_ID);
        conditionDropCountBox = box(editorX + editorWidth - countW, sy(182), countW,
                Integer.toString(condition.killDropCount),
                "gui.the_mango_new_advent_mod.quest_editor.hint.drop_count");
    }

    private void buildRewards() {
        formContentHeight = 190;
        // Same clamp as for conditions; the reward list is also never empty.
        selectedReward = Math.max(0, Math.min(selectedReward, quest.rewards.size() - 1));
        QuestModels.QuestReward reward = quest.rewards.get(selectedReward);
        setupSplitLayout();

        int bottomY = contentBottom - 22;
        int half = Math.max(48, (listWidth - 5) / 2);
        addAction(listX, bottomY, half, 20, DestinyUi.tr("gui.the_mango_new_advent_mod.common.add"), this::addReward, false, true);
        addAction(listX + half + 5, bottomY, half, 20, DestinyUi.tr("gui.the_mango_new_advent_mod.common.delete"), this::removeReward, true, true);

        addAction(editorX, sy(50), Math.min(160, editorWidth), 20, DestinyUi.tr(reward.type.translationKey()), () -> {
            saveCurrentReward();
            reward.type = reward.type.next();
            rebuildSection();
        }, false, true);

        rewardTargetBox = box(editorX, sy(94), editorWidth, reward.targetId,
                "gui.the_mango_new_advent_mod.quest_editor.hint.reward_target");
        // Only item rewards get registry suggestions for their target.
        if (reward.type == QuestModels.RewardType.ITEM) {
            suggestions.bind(rewardTargetBox, RegistrySuggestionOverlay.Kind.ITEM_ID);
        }
        rewardAmountBox = box(editorX, sy(138), Math.min(120, editorWidth), Integer.toString(reward.amount),
                "gui.the_mango_new_advent_mod.quest_editor.hint.reward_amount");
    }

    private void buildCompletion() {
        // Provisional height; it is overwritten at the end of this method before buildWidgets uses
        // it.
        formContentHeight = 235;
        int x = fieldX();
        int w = fieldWidth();
        int pickW = 62;
        addAction(x, sy(40), Math.min(170, w), 20, quest.completionDialogueEnabled
                ? DestinyUi.tr("gui.the_mango_new_advent_mod.quest_editor.completion_dialogue_on")
                : DestinyUi.tr("gui.the_mango_new_advent_mod.quest_editor.completion_dialogue_off"), () -> {
            saveCurrentSection();
            quest.completionDialogueEnabled = !quest.completionDialogueEnabled;
            rebuildSection();
        }, false, true);
        // Dialogue lines are edited as one string joined by " || " and split back apart on save.
        completionDialogueBox = box(x, sy(88), w, String.join(" || ", quest.completionDialogue),
                "gui.the_mango_new_advent_mod.quest_editor.hint.completion_dialogue");

        completionAnimationBox = box(x, sy(136), Math.max(70, w - pickW - 6), quest.completionAnimationTrigger,
                "gui.the_mango_new_advent_mod.quest_editor.hint.completion_animation");
        addAction(x + w - pickW, sy(135), pickW, 20, DestinyUi.tr("gui.the_mango_new_advent_mod.common.browse"), () -> {
            saveCurrentSection();
            // Entity type and controller names for the picker come only from a parent
            // NpcEditorScreen; any other parent gives empty strings.
            NpcEditorScreen npcEditor = parent instanceof NpcEditorScreen editor ? editor : null;
            String entityTypeId = npcEditor == null ? "" : npcEditor.entityTypeId();
            String controllerName = npcEditor == null ? "" : npcEditor.animationControllerName();
            // The picker's selection is written straight to the model and, if the box still
            // exists, into the box, so it survives even without a save of this section.
            Minecraft.m_91087_().m_91152_(new AnimationPickerScreen(this, entityTypeId, controllerName, selected -> {
                quest.completionAnimationTrigger = selected;
                if (completionAnimationBox != null) completionAnimationBox.m_94144_(selected);
            }));
        }, false, true);

        addAction(x, sy(176), Math.min(170, w), 20, quest.failEnabled ? Component.m_237113_("Failure: Enabled") : Component.m_237113_("Failure: Disabled"), () -> {
            saveCurrentSection();
            quest.failEnabled = !quest.failEnabled;
            rebuildSection();
        }, false, true);
        // The abandon toggle starts at half the width, capped at 176, so it sits beside the
        // failure toggle on the same row.
        addAction(x + Math.min(176, w / 2), sy(176), Math.min(190, w / 2), 20, quest.abandonEnabled ? Component.m_237113_("Abandon: Enabled") : Component.m_237113_("Abandon: Disabled"), () -> {
            saveCurrentSection();
            quest.abandonEnabled = !quest.abandonEnabled;
            rebuildSection();
        }, false, true);

        failAnimationBox = box(x, sy(220), Math.max(70, w - pickW - 6), quest.failAnimationTrigger, "Failure animation");
        addAction(x + w - pickW, sy(219), pickW, 20, Component.m_237113_("Browse"), () -> openQuestAnimationPicker(value -> {
            quest.failAnimationTrigger = value;
            if (failAnimationBox != null) failAnimationBox.m_94144_(value);
        }), false, true);

        abandonAnimationBox = box(x, sy(264), Math.max(70, w - pickW - 6), quest.abandonAnimationTrigger, "Abandon animation");
        addAction(x + w - pickW, sy(263), pickW, 20, Component.m_237113_("Browse"), () -> openQuestAnimationPicker(value -> {
            quest.abandonAnimationTrigger = value;
            if (abandonAnimationBox != null) abandonAnimationBox.m_94144_(value);
        }), false, true);

        abandonPenaltyBox = box(x, sy(308), Math.min(150, w), Integer.toString(quest.abandonReputationPenalty), "Abandon reputation penalty");
        // This final height covers the penalty box at offset 308 plus its 18 rows, and is the
        // value buildWidgets uses for the scroll range.
        formContentHeight = 360;
    }

    /**
     * Shared by the failure and abandon pickers: saves typed text first, then opens the picker
     * with the same entity and controller lookup as the completion picker, passing the caller's
     * consumer through.
     */
    private void openQuestAnimationPicker(Consumer<String> selected) {
        saveCurrentSection();
        NpcEditorScreen npcEditor = parent instanceof NpcEditorScreen editor ? editor : null;
        String entityTypeId = npcEditor == null ? "" : npcEditor.entityTypeId();
        String controllerName = npcEditor == null ? "" : npcEditor.animationControllerName();
        Minecraft.m_91087_().m_91152_(new AnimationPickerScreen(this, entityTypeId, controllerName, selected));
    }

    /**
     * Re-selecting the current section does nothing. Switching saves the old section's boxes
     * before the references are reset, then starts the new form at the top.
     */
    private void switchSection(Section next) {
        if (section == next) return;
        saveCurrentSection();
        section = next;
        formScroll = 0;
        rebuildSection();
    }

    /**
     * Calls the inherited m_169413_ and then rebuilds every widget from the model. Callers must
     * save the current section first or typed text is lost.
     */
    private void rebuildSection() {
        this.m_169413_();
        buildWidgets();
    }

    /**
     * Writes the boxes of the section on screen back into the quest. Null checks skip boxes that
     * were not built.
     */
    private void saveCurrentSection() {
        switch (section) {
            case DETAILS -> {
                // Trims, lowercases and replaces any character outside a-z, 0-9, underscore and
                // hyphen; e.g. "My Quest!" becomes "my_quest_".
                if (idBox != null) quest.id = idBox.m_94155_().trim().toLowerCase().replaceAll("[^a-z0-9_\\-]", "_");
                if (titleBox != null) quest.title = preserveLocalizedValue(quest.title, titleBox.m_94155_());
                if (descriptionBox != null) quest.description = preserveLocalizedValue(quest.description, descriptionBox.m_94155_());
                if (reputationBox != null) quest.reputationPoints = intValue(reputationBox, quest.reputationPoints, 0, 1_000_000);
                if (timeLimitSecondsBox != null) {
                    // Seconds are clamped to 0..86400, so ticks top out at 1,728,000; unparsable
                    // text keeps the previous value.
                    int seconds = intValue(timeLimitSecondsBox, Math.max(0, quest.timeLimitTicks / 20), 0, 86_400);
                    quest.timeLimitTicks = seconds * 20;
                }
            }
            case CONDITIONS -> saveCurrentCondition();
            case REWARDS -> saveCurrentReward();
            case COMPLETION -> {
                if (completionAnimationBox != null) quest.completionAnimationTrigger = completionAnimationBox.m_94155_().trim();
                if (failAnimationBox != null) quest.failAnimationTrigger = failAnimationBox.m_94155_().trim();
                if (abandonAnimationBox != null) quest.abandonAnimationTrigger = abandonAnimationBox.m_94155_().trim();
                if (abandonPenaltyBox != null) quest.abandonReputationPenalty = intValue(abandonPenaltyBox, quest.abandonReputationPenalty, 0, 1_000_000);
                // The list is rebuilt from the box, split on "||", trimmed and stripped of
                // empties; e.g. "Hi || Bye ||" gives ["Hi", "Bye"]. If the box is missing the list
                // stays empty.
                quest.completionDialogue.clear();
                if (completionDialogueBox != null) {
                    Arrays.stream(completionDialogueBox.m_94155_().split("\\|\\|"))
                            .map(String::trim)
                            .filter(s -> !s.isEmpty())
                            .forEach(quest.completionDialogue::add);
                }
            }
        }
    }

    private void saveCurrentCondition() {
        // A null target box means the conditions form is not built, so there is nothing to read.
        if (quest.conditions.isEmpty() || conditionTargetBox == null) return;
        QuestModels.QuestCondition condition = quest.conditions.get(selectedCondition);
        condition.targetId = conditionTargetBox.m_94155_().trim();
        // Amount is at least 1 and drop count 0..64; bad input keeps the stored value.
        condition.amount = intValue(conditionAmountBox, condition.amount, 1, 1_000_000);
        condition.killDropItemId = conditionDropBox == null ? "" : conditionDropBox.m_94155_().trim();
        condition.killDropCount = intValue(conditionDropCountBox, condition.killDropCount, 0, 64);
    }

    private void saveCurrentReward() {
        // As for conditions, a missing target box means the rewards form is not on screen.
        if (quest.rewards.isEmpty() || rewardTargetBox == null) return;
        QuestModels.QuestReward reward = quest.rewards.get(selectedReward);
        reward.targetId = rewardTargetBox.m_94155_().trim();
        reward.amount = intValue(rewardAmountBox, reward.amount, 0, 1_000_000);
    }

    /**
     * Saves the current entry before the selection moves to the new last entry; the list is capped
     * at 8 entries.
     */
    private void addCondition() {
        saveCurrentCondition();
        if (quest.conditions.size() >= 8) return;
        quest.conditions.add(new QuestModels.QuestCondition());
        selectedCondition = quest.conditions.size() - 1;
        rebuildSection();
    }

    /**
     * The list never drops below one entry; the index is clamped so deleting the last row selects
     * the new last row.
     */
    private void removeCondition() {
        saveCurrentCondition();
        if (quest.conditions.size() <= 1) return;
        quest.conditions.remove(selectedCondition);
        selectedCondition = Math.max(0, Math.min(selectedCondition, quest.conditions.size() - 1));
        rebuildSection();
    }

    private void addReward() {
        saveCurrentReward();
        if (quest.rewards.size() >= 8) return;
        quest.rewards.add(new QuestModels.QuestReward());
        selectedReward = quest.rewards.size() - 1;
        rebuildSection();
    }

    private void removeReward() {
        saveCurrentReward();
        if (quest.rewards.size() <= 1) return;
        quest.rewards.remove(selectedReward);
        selectedReward = Math.max(0, Math.min(selectedReward, quest.rewards.size() - 1));
        rebuildSection();
    }

    /**
     * Ignores out-of-range and same-row clicks, so re-clicking the selected row does not rebuild.
     */
    private void selectCondition(int index) {
        if (index < 0 || index >= quest.conditions.size() || selectedCondition == index) return;
        saveCurrentCondition();
        selectedCondition = index;
        rebuildSection();
    }

    private void selectReward(int index) {
        if (index < 0 || index >= quest.rewards.size() || selectedReward == index) return;
        saveCurrentReward();
        selectedReward = index;
        rebuildSection();
    }

    /**
     * Blank id and title are replaced by defaults before the callback receives a fresh copy. It
     * then returns to the parent screen.
     */
    private void saveAndClose() {
        saveCurrentSection();
        if (quest.id.isBlank()) quest.id = "quest";
        if (quest.title.isBlank()) quest.title = "Untitled Quest";
        DestinyUi.click();
        callback.accept(quest.copy());
        Minecraft.m_91087_().m_91152_(parent);
    }

    /**
     * Discards edits: the callback is not called.
     */
    private void cancel() {
        Minecraft.m_91087_().m_91152_(parent);
    }

    // Values starting with '@' are resolved through DestinyUi.text so the box shows readable text.
    private String editableValue(String value) {
        return value != null && value.startsWith("@") ? DestinyUi.text(value).getString() : value;
    }

    // Keeps the '@' reference when the resolved text was left unchanged.
    private String preserveLocalizedValue(String original, String edited) {
        return original != null && original.startsWith("@")
                && DestinyUi.text(original).getString().equals(edited) ? original : edited;
    }

    /**
     * Parses the trimmed box text and clamps it to min..max; e.g. "5000000" with max 1,000,000
     * gives 1,000,000. A missing box or non-numeric text returns the fallback.
     */
    private int intValue(EditBox box, int fallback, int min, int max) {
        if (box == null) return fallback;
        try {
            return Math.max(min, Math.min(max, Integer.parseInt(box.m_94155_().trim())));
        } catch (NumberFormatException ignored) {
            return fallback;
        }
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Draw order matters: background and rail first, then the content under a region bounded
        // by m_280588_, then footer actions, scroll bar and the suggestion overlay on top.
        graphics.m_280509_(0, 0, this.f_96543_, this.f_96544_, 0xFF0B1018);
        DestinyUi.horizontalFade(graphics, 0, 0, railWidth + 25, this.f_96544_, 0xFF101822, 0xFF0B1018);
        graphics.m_280509_(railWidth, 0, railWidth + 1, this.f_96544_, 0xFF60728F);
        graphics.m_280509_(mainX, headerHeight, this.f_96543_ - 8, headerHeight + 1, 0x80677993);
        graphics.m_280509_(mainX, this.f_96544_ - footerHeight, this.f_96543_ - 8, this.f_96544_ - footerHeight + 1,
                0x80677993);
        renderRail(graphics, mouseX, mouseY);
        renderHeader(graphics);
        graphics.m_280588_(mainX, contentY, this.f_96543_ - 8, contentBottom);
        // The finally block makes sure m_280618_ ends the bounded region even if drawing the
        // content throws, so later drawing is not cut off.
        try {
            renderContent(graphics, mouseX, mouseY);
            renderActions(graphics, mouseX, mouseY, true);
            // Inherited drawing of the registered boxes runs inside the bounded region, so partly
            // scrolled boxes are cut at the content edges.
            super.m_88315_(graphics, mouseX, mouseY, partialTick);
        } finally {
            graphics.m_280618_();
        }
        renderActions(graphics, mouseX, mouseY, false);
        renderScrollBar(graphics);
        suggestions.render(graphics, this.f_96547_, this.f_96543_, this.f_96544_);
    }

    private void renderRail(GuiGraphics graphics, int mouseX, int mouseY) {
        graphics.m_280614_(this.f_96547_, DestinyUi.tr("gui.the_mango_new_advent_mod.quest_editor.navigation"),
                8, headerHeight + 8, 0xFFAFB8C9, false);
        // Cards stack with a 28 px pitch (24 + 4); the click handler walks the same geometry and
        // must be kept in step with it.
        int y = sectionStartY;
        for (Section current : Section.values()) {
            boolean active = current == section;
            boolean hovered = DestinyUi.inside(mouseX, mouseY, 6, y, railWidth - 12, sectionHeight);
            DestinyUi.card(graphics, 6, y, railWidth - 12, sectionHeight, hovered, active,
                    active ? quest.rarity.color() : 0xFF60728F, 1f);
            DestinyUi.drawTrimmed(graphics, this.f_96547_, current.title().getString(), 14, y + 7,
                    railWidth - 28, active ? 0xFFF4F6FB : 0xFFAFB8C9, false);
            y += sectionHeight + 4;
        }
    }

    private void renderHeader(GuiGraphics graphics) {
        DestinyUi.drawScaledTrimmed(graphics, this.f_96547_,
                DestinyUi.tr("gui.the_mango_new_advent_mod.quest_editor.title").getString(),
                mainX + 8, 6, Math.max(90, mainWidth - 20), 0xFFF4F6FB, 0.95f);
        // Falls back to the id when the title is blank, resolving '@' references for display.
        String questTitle = quest.title == null || quest.title.isBlank() ? quest.id : DestinyUi.text(quest.title).getString();
        DestinyUi.drawScaledTrimmed(graphics, this.f_96547_, questTitle, mainX + 8, 20, Math.max(70, mainWidth - 20),
                0xFFAFB8C9, 0.76f);
    }

    private void renderContent(GuiGraphics graphics, int mouseX, int mouseY) {
        switch (section) {
            case DETAILS -> renderDetails(graphics);
            case CONDITIONS -> renderConditions(graphics, mouseX, mouseY);
            case REWARDS -> renderRewards(graphics, mouseX, mouseY);
            case COMPLETION -> renderCompletion(graphics);
        }
    }

    private void renderDetails(GuiGraphics graphics) {
        int x = fieldX();
        label(graphics, "gui.the_mango_new_advent_mod.quest_editor.section.details", x, sy(8));
        label(graphics, "gui.the_mango_new_advent_mod.quest_editor.label.id", x, sy(29));
        label(graphics, "gui.the_mango_new_advent_mod.quest_editor.label.title", x, sy(71));
        label(graphics, "gui.the_mango_new_advent_mod.quest_editor.label.reputation_reward", x, sy(113));
        label(graphics, "gui.the_mango_new_advent_mod.quest_editor.label.description", x, sy(155));
        graphics.m_280056_(this.f_96547_, "Time limit (seconds, 0 = unlimited)", x, sy(197), 0xFFAFB8C9, false);
        DestinyUi.drawWrapped(graphics, this.f_96547_,
                DestinyUi.tr("gui.the_mango_new_advent_mod.quest_editor.help.details"),
                x, sy(288), fieldWidth(), 4, 0xFFAFB8C9, 11);
    }

    private void renderConditions(GuiGraphics graphics, int mouseX, int mouseY) {
        label(graphics, "gui.the_mango_new_advent_mod.quest_editor.section.conditions", fieldX(), contentY + 10);
        renderConditionList(graphics, mouseX, mouseY);
        label(graphics, "gui.the_mango_new_advent_mod.quest_editor.label.condition_type", editorX, sy(36));
        label(graphics, "gui.the_mango_new_advent_mod.quest_editor.label.target", editorX, sy(80));
        label(graphics, "gui.the_mango_new_advent_mod.quest_editor.label.amount", editorX, sy(124));
        label(graphics, "gui.the_mango_new_advent_mod.quest_editor.label.kill_drop", editorX, sy(168));
    }

    private void renderRewards(GuiGraphics graphics, int mouseX, int mouseY) {
        label(graphics, "gui.the_mango_new_advent_mod.quest_editor.section.rewards", fieldX(), contentY + 10);
        renderRewardList(graphics, mouseX, mouseY);
        label(graphics, "gui.the_mango_new_advent_mod.quest_editor.label.reward_type", editorX, sy(36));
        label(graphics, "gui.the_mango_new_advent_mod.quest_editor.label.target", editorX, sy(80));
        label(graphics, "gui.the_mango_new_advent_mod.quest_editor.label.reward_amount", editorX, sy(124));
    }

    private void renderCompletion(GuiGraphics graphics) {
        int x = fieldX();
        label(graphics, "gui.the_mango_new_advent_mod.quest_editor.section.completion", x, sy(10));
        label(graphics, "gui.the_mango_new_advent_mod.quest_editor.label.completion_dialogue", x, sy(74));
        label(graphics, "gui.the_mango_new_advent_mod.quest_editor.label.completion_animation", x, sy(122));
        DestinyUi.drawWrapped(graphics, this.f_96547_,
                DestinyUi.tr("gui.the_mango_new_advent_mod.quest_editor.help.completion"),
                x, sy(176), fieldWidth(), 4, 0xFFAFB8C9, 11);
    }

    private void renderConditionList(GuiGraphics graphics, int mouseX, int mouseY) {
        // Rows that fit above the Add/Delete bar; e.g. listY 85 and contentBottom 445 give (445 -
        // 28 - 85) / 29 = 11, and contentBottom 265 gives 5. There is always at least one.
        int maxRows = Math.max(1, (contentBottom - 28 - listY) / listRowHeight);
        // Scroll is clamped while drawing so a deletion cannot leave the list past its end.
        conditionScroll = Math.max(0, Math.min(conditionScroll, Math.max(0, quest.conditions.size() - maxRows)));
        graphics.m_280588_(listX, listY, listX + listWidth, contentBottom - 26);
        // The last page can be short; with 7 entries, 5 rows and scroll 2, rows 0..4 show entries
        // 2..6.
        int visible = Math.min(maxRows, quest.conditions.size() - conditionScroll);
        for (int row = 0; row < visible; row++) {
            int index = conditionScroll + row;
            QuestModels.QuestCondition condition = quest.conditions.get(index);
            int y = listY + row * listRowHeight;
            boolean hovered = DestinyUi.inside(mouseX, mouseY, listX, y, listWidth, listRowHeight - 3);
            DestinyUi.card(graphics, listX, y, listWidth, listRowHeight - 3, hovered,
                    selectedCondition == index, 0xFF9ECFFF, 1f);
            DestinyUi.drawTrimmed(graphics, this.f_96547_,
                    (index + 1) + ". " + DestinyUi.tr(condition.type.translationKey()).getString(),
                    listX + 9, y + 5, listWidth - 18, 0xFFF4F6FB, false);
            DestinyUi.drawTrimmed(graphics, this.f_96547_, condition.targetId, listX + 9, y + 16,
                    listWidth - 18, 0xFF7F899C, false);
        }
        graphics.m_280618_();
    }

    private void renderRewardList(GuiGraphics graphics, int mouseX, int mouseY) {
        int maxRows = Math.max(1, (contentBottom - 28 - listY) / listRowHeight);
        rewardScroll = Math.max(0, Math.min(rewardScroll, Math.max(0, quest.rewards.size() - maxRows)));
        graphics.m_280588_(listX, listY, listX + listWidth, contentBottom - 26);
        int visible = Math.min(maxRows, quest.rewards.size() - rewardScroll);
        for (int row = 0; row < visible; row++) {
            int index = rewardScroll + row;
            QuestModels.QuestReward reward = quest.rewards.get(index);
            int y = listY + row * listRowHeight;
            boolean hovered = DestinyUi.inside(mouseX, mouseY, listX, y, listWidth, listRowHeight - 3);
            DestinyUi.card(graphics, listX, y, listWidth, listRowHeight - 3, hovered,
                    selectedReward == index, quest.rarity.color(), 1f);
            DestinyUi.drawTrimmed(graphics, this.f_96547_,
                    (index + 1) + ". " + DestinyUi.tr(reward.type.translationKey()).getString(),
                    listX + 9, y + 5, listWidth - 18, 0xFFF4F6FB, false);
            // Untargeted rewards show just "+amount", targeted ones "target xamount"; e.g. "+5" or
            // "stone x3".
            String target = reward.targetId == null || reward.targetId.isBlank()
                    ? "+" + reward.amount : reward.targetId + " x" + reward.amount;
            DestinyUi.drawTrimmed(graphics, this.f_96547_, target, listX + 9, y + 16,
                    listWidth - 18, 0xFF7F899C, false);
        }
        graphics.m_280618_();
    }

    /**
     * Called twice per frame. The clipped pass draws content actions inside the bounded region and
     * skips any fully outside contentY..contentBottom. The other pass draws footer buttons outside
     * it.
     */
    private void renderActions(GuiGraphics graphics, int mouseX, int mouseY, boolean clipped) {
        for (Action action : actions) {
            if (action.clipped != clipped
                    || clipped && (action.y + action.height <= contentY || action.y >= contentBottom)) continue;
            boolean hovered = DestinyUi.inside(mouseX, mouseY, action.x, action.y, action.width, action.height);
            // Hovered buttons are drawn one pixel higher; the label is centred vertically at
            // (height - 8) / 2, i.e. 6 for a 20-high button.
            int renderY = action.y - (hovered ? 1 : 0);
            DestinyUi.texturedButton(graphics, action.x, renderY, action.width, action.height,
                    hovered, false, action.danger);
            DestinyUi.drawCenteredTrimmed(graphics, this.f_96547_, action.label,
                    action.x, renderY + (action.height - 8) / 2, action.width, 0xFFF4F6FB);
        }
    }

    private void renderScrollBar(GuiGraphics graphics) {
        if (formMaxScroll <= 0) return;
        int x = this.f_96543_ - 10;
        // Thumb size is proportional to the visible share, at least 18; e.g. contentHeight 218 and
        // max scroll 162 give 218 * 218 / 380 = 125.
        int thumbH = Math.max(18, contentHeight * contentHeight / (contentHeight + formMaxScroll));
        // At formScroll 81 the thumb sits at 47 + 93 * 81 / 162 = 93, halfway down the track.
        int thumbY = contentY + (contentHeight - thumbH) * formScroll / formMaxScroll;
        graphics.m_280509_(x, contentY, x + 2, contentBottom, 0x553A4658);
        graphics.m_280509_(x, thumbY, x + 2, thumbY + thumbH, 0xFF9ECFFF);
    }

    private void label(GuiGraphics graphics, String key, int x, int y) {
        graphics.m_280614_(this.f_96547_, DestinyUi.tr(key), x, y, 0xFFAFB8C9, false);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // The suggestion overlay consumes clicks first; rail, list rows and actions are only
        // handled for button 0.
        if (suggestions.mouseClicked(mouseX, mouseY, button)) return true;
        if (button == 0) {
            int y = sectionStartY;
            for (Section current : Section.values()) {
                if (DestinyUi.inside(mouseX, mouseY, 6, y, railWidth - 12, sectionHeight)) {
                    DestinyUi.click();
                    switchSection(current);
                    return true;
                }
                y += sectionHeight + 4;
            }
            if (section == Section.CONDITIONS) {
                // Row is derived by integer division; e.g. mouseY 120 with listY 85 gives row 1.
                // The inside check rejects clicks above the list before the row is used.
                int row = ((int) mouseY - listY) / listRowHeight;
                int index = conditionScroll + row;
                if (DestinyUi.inside(mouseX, mouseY, listX, listY, listWidth,
                        Math.max(1, contentBottom - 26 - listY))
                        && row >= 0 && index < quest.conditions.size()) {
                    DestinyUi.click();
                    selectCondition(index);
                    return true;
                }
            }
            if (section == Section.REWARDS) {
                int row = ((int) mouseY - listY) / listRowHeight;
                int index = rewardScroll + row;
                if (DestinyUi.inside(mouseX, mouseY, listX, listY, listWidth,
                        Math.max(1, contentBottom - 26 - listY))
                        && row >= 0 && index < quest.rewards.size()) {
                    DestinyUi.click();
                    selectReward(index);
                    return true;
                }
            }
            // Iterates a copy because a press usually rebuilds the section, which clears the
            // actions list mid-loop.
            for (Action action : new ArrayList<>(actions)) {
                // Clipped actions ignore clicks outside the content area, matching what the
                // clipped render pass shows.
                if (action.clipped && (mouseY < contentY || mouseY >= contentBottom)) continue;
                if (DestinyUi.inside(mouseX, mouseY, action.x, action.y, action.width, action.height)) {
                    DestinyUi.click();
                    action.press.run();
                    return true;
                }
            }
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        if (suggestions.mouseScrolled(mouseX, mouseY, delta)) return true;
        // Over the list, scrolling moves one row per event, using only the sign of delta, and only
        // when entries exceed the rows that fit; otherwise the event falls through to the form.
        if ((section == Section.CONDITIONS || section == Section.REWARDS)
                && DestinyUi.inside(mouseX, mouseY, listX, listY, listWidth,
                Math.max(1, contentBottom - 26 - listY))) {
            int maxRows = Math.max(1, (contentBottom - 28 - listY) / listRowHeight);
            if (section == Section.CONDITIONS && quest.conditions.size() > maxRows) {
                conditionScroll = Math.max(0, Math.min(quest.conditions.size() - maxRows,
                        conditionScroll - (int) Math.signum(delta)));
                return true;
            }
            if (section == Section.REWARDS && quest.rewards.size() > maxRows) {
                rewardScroll = Math.max(0, Math.min(quest.rewards.size() - maxRows,
                        rewardScroll - (int) Math.signum(delta)));
                return true;
            }
        }
        if (formMaxScroll > 0 && DestinyUi.inside(mouseX, mouseY, mainX, contentY, mainWidth, contentHeight)) {
            // The form scrolls 20 px per event. Text is saved before rebuilding because the boxes
            // are recreated at their new y.
            saveCurrentSection();
            formScroll = Math.max(0, Math.min(formMaxScroll, formScroll - (int) Math.signum(delta) * 20));
            rebuildSection();
            return true;
        }
        return super.m_6050_(mouseX, mouseY, delta);
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (suggestions.keyPressed(keyCode)) return true;
        // Key code 256 leaves through cancel, so edits are discarded just as with the Cancel
        // button.
        if (keyCode == 256) {
            cancel();
            return true;
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    @Override
    public void m_7379_() {
        // Closing the screen also goes through cancel and does not call the callback.
        cancel();
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
