/*
 * Edits one NPC's quest configuration on the client across six tabs and sends the finished
 * configuration to the server as a tag. calculateLayout derives the rail, header, footer and
 * content band from f_96543_ and f_96544_. buildWidgets then makes the footer buttons and the
 * current tab's edit boxes and Actions at positions shifted by the form scroll. Box text goes back
 * into config only through saveCurrentTab, and buildWidgets refills every box from config. So tab
 * switches, form scrolling, pickers, the quest editor and Save all call saveCurrentTab before they
 * rebuild; otherwise typed text would be lost. serverSaved swaps in the server's copy and
 * rebuilds.
 */
package net.mcreator.themangonewadventmod.questnpc.client.screen;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;
import java.util.function.Consumer;

import net.mcreator.themangonewadventmod.questnpc.model.QuestModels;
import net.mcreator.themangonewadventmod.questnpc.network.MangoQuestNetwork;
import net.mcreator.themangonewadventmod.questnpc.network.MangoQuestPackets;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;

public final class NpcEditorScreen extends Screen {
	/**
	 * Working configuration that every tab reads from and writes to; it is replaced whole by
	 * serverSaved and resetSettings.
	 */
	private QuestModels.NpcQuestConfig config;
	/**
	 * Message text or translation key shown in the footer; never null, since every assignment maps
	 * null to "".
	 */
	private String notice;
	private Tab tab = Tab.BASIC;
	private int railWidth;
	private int mainX;
	private int mainWidth;
	private int headerHeight;
	private int footerHeight;
	private int contentY;
	private int contentBottom;
	private int contentHeight;
	private int tabStartY;
	private int tabHeight;
	/**
	 * Form scroll in pixels, kept within 0..formMaxScroll by buildWidgets; the Quests tab does not
	 * use it and scrolls its list by rows through questScroll instead.
	 */
	private int formScroll;
	private int formMaxScroll;
	private int formContentHeight;
	/**
	 * Index into config.quests of the highlighted row, or -1 when nothing is selected; Edit,
	 * Duplicate and Delete act on it.
	 */
	private int selectedQuest = -1;
	private int questScroll;
	private int questListX;
	private int questListY;
	private int questListWidth;
	private int questRowHeight;
	private int visibleQuestRows;
	/**
	 * lastQuestClickTime and lastQuestClickIndex make up a double-click: two clicks on the same
	 * row within 350 ms open that quest's editor.
	 */
	private long lastQuestClickTime;
	private int lastQuestClickIndex = -1;
	private final List<Action> actions = new ArrayList<>();
	private final List<EditBox> activeBoxes = new ArrayList<>();
	/**
	 * Screen y of each box as placed by box(), keyed by object identity; refreshBoxVisibility
	 * reads it to switch off boxes that have scrolled out of the content band.
	 */
	private final Map<EditBox, Integer> activeBoxY = new IdentityHashMap<>();
	private EditBox nameBox;
	private EditBox subtitleBox;
	private EditBox descriptionBox;
	private EditBox factionMarkBox;
	private EditBox dialogueBox;
	private EditBox maxReputationDialogueBox;
	private EditBox controllerBox;
	private EditBox[] idleBoxes;
	private EditBox idleMinBox;
	private EditBox idleMaxBox;
	private EditBox talkAnimBox;
	private EditBox acceptAnimBox;
	private EditBox resetAnimBox;
	private EditBox pointsPerRankBox;
	private EditBox maxResetsBox;
	private EditBox rerollItemBox;
	private EditBox rerollCountBox;
	private EditBox rerollHoldBox;
	private EditBox randomizerCountBox;
	private EditBox[] rankNameBoxes;
	private EditBox completedRankNameBox;
	private EditBox[] stageRewardBoxes;
	private EditBox[] soundIdBoxes;
	private EditBox[] soundVolumeBoxes;
	private EditBox[] soundPitchBoxes;
	private LivingEntity previewEntity;
	/**
	 * Completion popup shared by the item, filter, stage reward and sound boxes; it is cleared on
	 * each rebuild and gets first claim on clicks, scrolls and keys.
	 */
	private final RegistrySuggestionOverlay suggestions = new RegistrySuggestionOverlay();

	/**
	 * The screen keeps what config.copy() returns, so edits apply to that object; a null notice
	 * becomes "" so the render code can call isBlank without a check.
	 */
	public NpcEditorScreen(QuestModels.NpcQuestConfig config, String notice) {
		super(DestinyUi.tr("gui.the_mango_new_advent_mod.editor.title"));
		this.config = config.copy();
		this.notice = notice == null ? "" : notice;
	}

	public String entityTypeId() {
		return config.entityTypeId;
	}

	/**
	 * Reads the live Animation-tab text while that box exists, so the animation picker lists
	 * animations for a controller name that has been typed but not yet saved; on other tabs it
	 * falls back to the stored value.
	 */
	public String animationControllerName() {
		return controllerBox == null ? config.animationController : controllerBox.m_94155_().trim();
	}

	/**
	 * Called with the configuration the server stored; the current tab and scroll are kept, and
	 * the boxes are rebuilt to show the saved values.
	 */
	public void serverSaved(QuestModels.NpcQuestConfig saved, String notice) {
		this.config = saved.copy();
		this.notice = notice == null ? "" : notice;
		this.rebuildEditor();
	}

	/**
	 * Layout comes first because the preview and the widgets are placed from the computed sizes.
	 */
	@Override
	protected void m_7856_() {
		this.calculateLayout();
		this.ensurePreviewEntity();
		this.buildWidgets();
	}

	/**
	 * The preview entity is made once and then reused across rebuilds and tab changes;
	 * resetSettings keeps entityTypeId, so the entity still matches.
	 */
	private void ensurePreviewEntity() {
		if (this.previewEntity == null)
			this.previewEntity = EditorEntityPreview.create(this.config.entityTypeId);
	}

	/**
	 * Worked example with f_96543_ = 640 and f_96544_ = 360: railWidth = round(172.8) = 173, mainX
	 * = 181, mainWidth = 451, contentY = 35, contentBottom = 325, contentHeight = 290. For the
	 * rail, availableRail = 292 and tabHeight = clamp(277 / 6 - 3 = 43, 18, 23) = 23. That gives
	 * tabsTotal = 156 and latestStart = 169, so tabStartY = max(86, min(166, 169)) = 166, and the
	 * tabs end at 322, above the footer at 330.
	 */
	private void calculateLayout() {
		this.headerHeight = 28;
		this.footerHeight = 30;
		this.railWidth = DestinyUi.clamp(Math.round(this.f_96543_ * 0.27F), 150, 230);
		this.mainX = this.railWidth + 8;
		this.mainWidth = Math.max(160, this.f_96543_ - this.mainX - 8);
		this.contentY = this.headerHeight + 7;
		this.contentBottom = this.f_96544_ - this.footerHeight - 5;
		this.contentHeight = Math.max(80, this.contentBottom - this.contentY);
		int availableRail = Math.max(120, this.f_96544_ - this.footerHeight - this.headerHeight - 10);
		this.tabHeight = DestinyUi.clamp((availableRail - 15) / Tab.values().length - 3, 18, 23);
		int tabsTotal = Tab.values().length * (this.tabHeight + 3);
		int latestStart = this.f_96544_ - this.footerHeight - tabsTotal - 5;
		// The tab list starts between 58 and 138 pixels under the header, leaving room for the
		// name lines and the entity preview above it; the check below moves it up again if the
		// tabs would run into the footer.
		this.tabStartY = Math.max(this.headerHeight + 58, Math.min(this.headerHeight + 138, latestStart));
		if (this.tabStartY + tabsTotal > this.f_96544_ - this.footerHeight)
			this.tabStartY = Math.max(this.headerHeight + 48, this.f_96544_ - this.footerHeight - tabsTotal);
	}

	private int fieldX() {
		return this.mainX + 12;
	}

	private int fieldWidth() {
		return Math.max(90, this.mainWidth - 24);
	}

	// Converts a form offset into a screen y position, applying the current scroll.
	private int sy(int contentOffset) {
		// Example: with contentY 35 and formScroll 40, a field at offset 72 lands at y 67. All tab
		// build and render methods place content through this method, so one scroll value moves
		// boxes, buttons and labels together.
		return this.contentY + contentOffset - this.formScroll;
	}

	/**
	 * Widgets are rebuilt from config rather than moved. This is also how the form scrolls: the
	 * boxes are recreated at new sy positions.
	 */
	private void buildWidgets() {
		this.calculateLayout();
		this.activeBoxes.clear();
		this.activeBoxY.clear();
		this.actions.clear();
		this.suggestions.clear();
		this.resetWidgetRefs();
		// Footer buttons are laid out right to left from f_96543_ - 8. With mainWidth 451: buttonW
		// = clamp(64, 58, 88) = 64 and resetW = clamp(75, 76, 112) = 76, so Close sits at x 568,
		// Save at 498 and Reset at 416. They are added with clipped = false, so scrolling never
		// hides them.
		int footerY = this.f_96544_ - this.footerHeight + 3;
		int buttonH = this.footerHeight - 7;
		int buttonW = DestinyUi.clamp(this.mainWidth / 7, 58, 88);
		int resetW = DestinyUi.clamp(this.mainWidth / 6, 76, 112);
		this.addAction(this.f_96543_ - 8 - buttonW * 2 - 6 - resetW - 6, footerY, resetW, buttonH, Component.m_237113_("Reset Settings"), this::resetSettings, true, false);
		this.addAction(this.f_96543_ - 8 - buttonW * 2 - 6, footerY, buttonW, buttonH, DestinyUi.tr("gui.the_mango_new_advent_mod.common.save"), this::saveToServer, false, false);
		this.addAction(this.f_96543_ - 8 - buttonW, footerY, buttonW, buttonH, DestinyUi.tr("gui.the_mango_new_advent_mod.common.close"), this::m_7379_, false, false);
		// The branch must match the same Tab in saveCurrentTab and renderTabContent; each build
		// method sets formContentHeight, which the lines after the switch use.
		switch (this.tab) {
			case BASIC -> this.buildBasic();
			case DIALOGUE -> this.buildDialogue();
			case QUESTS -> this.buildQuests();
			case ANIMATION -> this.buildAnimation();
			case REPUTATION -> this.buildReputation();
			case SOUNDS -> this.buildSounds();
		}
		// Clamping again here keeps the scroll valid after a tab change, a resize or a shorter
		// form. Example: height 380 in a 290-pixel band allows 90 pixels, so a stale scroll of 300
		// becomes 90.
		this.formMaxScroll = Math.max(0, this.formContentHeight - this.contentHeight);
		this.formScroll = Math.max(0, Math.min(this.formScroll, this.formMaxScroll));
		this.refreshBoxVisibility();
	}

	/**
	 * Clearing every reference lets saveCurrentTab tell by null which boxes the current tab built,
	 * so it does not read boxes left over from another tab.
	 */
	private void resetWidgetRefs() {
		this.nameBox = null;
		this.subtitleBox = null;
		this.descriptionBox = null;
		this.factionMarkBox = null;
		this.dialogueBox = null;
		this.maxReputationDialogueBox = null;
		this.controllerBox = null;
		this.idleBoxes = null;
		this.idleMinBox = null;
		this.idleMaxBox = null;
		this.talkAnimBox = null;
		this.acceptAnimBox = null;
		this.resetAnimBox = null;
		this.pointsPerRankBox = null;
		this.maxResetsBox = null;
		this.rerollItemBox = null;
		this.rerollCountBox = null;
		this.rerollHoldBox = null;
		this.randomizerCountBox = null;
		this.rankNameBoxes = null;
		this.completedRankNameBox = null;
		this.stageRewardBoxes = null;
		this.soundIdBoxes = null;
		this.soundVolumeBoxes = null;
		this.soundPitchBoxes = null;
	}

	/**
	 * Sizes are kept at least 24 by 16 so that a button squeezed by a narrow layout can still be
	 * hit with the mouse.
	 */
	private void addAction(int x, int y, int width, int height, Component label, Runnable press, boolean danger, boolean clipped) {
		this.actions.add(new Action(x, y, Math.max(24, width), Math.max(16, height), label, press, danger, clipped));
	}

	/**
	 * Every edit box passes through here, so each one is tracked for visibility and registered
	 * with m_142416_. The 18-pixel height is the same constant refreshBoxVisibility tests against,
	 * and a null value becomes empty text.
	 */
	private EditBox box(int x, int y, int width, String value, String hintKey) {
		EditBox box = new EditBox(this.f_96547_, x, y, Math.max(28, width), 18, DestinyUi.tr(hintKey));
		box.m_94199_(8000);
		box.m_94144_(value == null ? "" : value);
		box.m_257771_(DestinyUi.tr(hintKey));
		this.activeBoxes.add(box);
		this.activeBoxY.put(box, y);
		this.m_142416_(box);
		return box;
	}

	/**
	 * Boxes are placed at scrolled positions that can fall outside the content band. A box stays
	 * shown and usable while any of its 18 rows overlap the band. Example: with contentY 35, a box
	 * at y 20 ends at 38 and stays on, while one at y 17 ends at 35 and is switched off through
	 * both flags.
	 */
	private void refreshBoxVisibility() {
		for (EditBox box : this.activeBoxes) {
			int y = this.activeBoxY.getOrDefault(box, this.contentY);
			boolean visible = y + 18 > this.contentY && y < this.contentBottom;
			box.f_93624_ = visible;
			box.f_93623_ = visible;
		}
	}

	/**
	 * Fixed form height 270 covers the last field at offset 204 plus the help text at 238.
	 */
	private void buildBasic() {
		this.formContentHeight = 270;
		int x = this.fieldX();
		// The toggle flips config.enabled and rebuilds at once; the button label is chosen at
		// build time, so the rebuild is what updates it.
		this.addAction(x, this.sy(28), Math.min(190, this.fieldWidth()), 20, this.config.enabled ? DestinyUi.tr("gui.the_mango_new_advent_mod.editor.enabled") : DestinyUi.tr("gui.the_mango_new_advent_mod.editor.disabled"),
				() -> {
					this.config.enabled = !this.config.enabled;
					this.rebuildEditor();
				}, false, true);
		// Name, subtitle and description pass through editableValue, so a stored "@" key is shown
		// as its text; saveCurrentTab keeps the key if that text comes back unchanged.
		this.nameBox = this.box(x, this.sy(72), this.fieldWidth(), this.editableValue(this.config.displayName), "gui.the_mango_new_advent_mod.editor.hint.display_name");
		this.subtitleBox = this.box(x, this.sy(116), this.fieldWidth(), this.editableValue(this.config.subtitle), "gui.the_mango_new_advent_mod.editor.hint.subtitle");
		this.descriptionBox = this.box(x, this.sy(160), this.fieldWidth(), this.editableValue(this.config.description), "gui.the_mango_new_advent_mod.editor.hint.npc_description");
		this.factionMarkBox = this.box(x, this.sy(204), this.fieldWidth(), this.config.factionMarkItemId, "gui.the_mango_new_advent_mod.editor.hint.faction_mark");
		this.suggestions.bind(this.factionMarkBox, RegistrySuggestionOverlay.Kind.ITEM_ID);
	}

	private void buildDialogue() {
		this.formContentHeight = 250;
		int x = this.fieldX();
		this.addAction(x, this.sy(32), Math.min(220, this.fieldWidth()), 20,
				DestinyUi.tr("gui.the_mango_new_advent_mod.editor.dialogue_mode", this.config.openingDialogueMode.displayName().getString()),
				() -> {
					// The dialogue mode cycles through next() on each press, and the rebuild
					// refreshes the label that shows the mode.
					this.config.openingDialogueMode = this.config.openingDialogueMode.next();
					this.rebuildEditor();
				}, false, true);
		// Opening lines are shown joined by " || "; saveCurrentTab splits them on "||" when
		// reading them back.
		this.dialogueBox = this.box(x, this.sy(82), this.fieldWidth(), String.join(" || ", this.config.openingDialogue), "gui.the_mango_new_advent_mod.editor.hint.dialogue");
		this.maxReputationDialogueBox = this.box(x, this.sy(150), this.fieldWidth(), this.config.maxReputationDialogue, "Dialogue shown after Hero IV is fully completed");
	}

	/**
	 * The Quests tab uses fixed positions that ignore formScroll; setting the form height to
	 * contentHeight makes formMaxScroll 0, so the form never scrolls here.
	 */
	private void buildQuests() {
		this.formContentHeight = this.contentHeight;
		this.questListX = this.fieldX();
		this.questListY = this.contentY + 58;
		this.questListWidth = this.fieldWidth();
		this.questRowHeight = 25;
		// The Generate Random button takes a third of the list width, held between 96 and 150; the
		// count box fills the rest of the row less a 6-pixel gap.
		int randomButtonW = Math.min(150, Math.max(96, this.questListWidth / 3));
		this.randomizerCountBox = this.box(this.questListX, this.contentY + 28, Math.max(54, this.questListWidth - randomButtonW - 6), Integer.toString(this.config.randomizerQuestCount),
				"Random quest count (1-8)");
		this.addAction(this.questListX + this.questListWidth - randomButtonW, this.contentY + 27, randomButtonW, 20, Component.m_237113_("Generate Random"),
				this::generateRandomQuests, false, true);
		int buttonY = this.contentBottom - 22;
		// Rows that fit between the list top and the button row, but at least 2. Example: contentY
		// 35 and contentBottom 325 give buttonY 303 and questListY 93, so (303 - 93 - 7) / 25 = 8
		// rows.
		this.visibleQuestRows = Math.max(2, (buttonY - this.questListY - 7) / this.questRowHeight);
		// Keeps questScroll within range after quests are deleted or the window shrinks; with 5
		// quests and 8 rows it becomes 0.
		this.questScroll = Math.max(0, Math.min(this.questScroll, Math.max(0, this.config.quests.size() - this.visibleQuestRows)));
		int gap = 5;
		// Four equal buttons with three 5-pixel gaps; a list 427 wide gives (427 - 15) / 4 = 103
		// each.
		int buttonW = Math.max(44, (this.questListWidth - gap * 3) / 4);
		this.addAction(this.questListX, buttonY, buttonW, 20, DestinyUi.tr("gui.the_mango_new_advent_mod.editor.quest.new"), () -> this.editQuest(-1), false, true);
		// Edit uses the selection as it stands at press time; with -1, editQuest treats the press
		// the same as New.
		this.addAction(this.questListX + (buttonW + gap), buttonY, buttonW, 20, DestinyUi.tr("gui.the_mango_new_advent_mod.editor.quest.edit"), () -> this.editQuest(this.selectedQuest), false,
				true);
		this.addAction(this.questListX + (buttonW + gap) * 2, buttonY, buttonW, 20, DestinyUi.tr("gui.the_mango_new_advent_mod.editor.quest.duplicate"), this::duplicateSelectedQuest, false,
				true);
		this.addAction(this.questListX + (buttonW + gap) * 3, buttonY, buttonW, 20, DestinyUi.tr("gui.the_mango_new_advent_mod.editor.quest.delete"), this::deleteSelectedQuest, true, true);
	}

	/**
	 * Appends randomizerQuestCount new quests to the existing ones and leaves the old quests in
	 * place. The count is read straight from its box and clamped to 1..8 first, so a typed count
	 * is used without a tab save.
	 */
	private void generateRandomQuests() {
		this.config.randomizerQuestCount = this.intValue(this.randomizerCountBox, this.config.randomizerQuestCount, 1, 8);
		String[] mobs = { "minecraft:zombie", "minecraft:skeleton", "minecraft:spider", "minecraft:creeper", "minecraft:husk", "minecraft:drowned", "minecraft:pillager", "minecraft:enderman" };
		String[] mobNames = { "Zombies", "Skeletons", "Spiders", "Creepers", "Husks", "Drowned", "Pillagers", "Endermen" };
		String[] items = { "minecraft:bread", "minecraft:iron_ingot", "minecraft:coal", "minecraft:arrow", "minecraft:bone", "minecraft:string", "minecraft:leather", "minecraft:gold_ingot" };
		String[] itemNames = { "Bread", "Iron Ingots", "Coal", "Arrows", "Bones", "String", "Leather", "Gold Ingots" };
		String[] rewards = { "minecraft:emerald", "minecraft:diamond", "minecraft:gold_ingot", "minecraft:iron_ingot", "minecraft:experience_bottle" };
		ThreadLocalRandom random = ThreadLocalRandom.current();
		int generated = 0;
		// Each quest is repeatable and gets a random rarity and 15..60 reputation points. With 45%
		// chance it also gets a time limit of 90..420 seconds, stored in ticks at 20 per second,
		// so 1800..8400 ticks.
		for (int slot = 0; slot < this.config.randomizerQuestCount; slot++) {
			QuestModels.QuestDefinition quest = new QuestModels.QuestDefinition();
			quest.id = this.uniqueRandomQuestId(slot);
			quest.repeatable = true;
			quest.rarity = QuestModels.QuestRarity.values()[random.nextInt(QuestModels.QuestRarity.values().length)];
			quest.reputationPoints = 15 + random.nextInt(46);
			quest.timeLimitTicks = random.nextDouble() < 0.45 ? (90 + random.nextInt(331)) * 20 : 0;
			quest.conditions.clear();
			quest.rewards.clear();
			double roll = random.nextDouble();
			// 58% of quests have one objective, 28% have two and 14% have three.
			int objectiveCount = roll < 0.58 ? 1 : roll < 0.86 ? 2 : 3;
			List<QuestModels.ConditionType> types = new ArrayList<>();
			types.add(QuestModels.ConditionType.KILL_ENTITY);
			types.add(QuestModels.ConditionType.ITEM_POSSESS);
			types.add(QuestModels.ConditionType.ITEM_DONATE);
			// The three condition types are shuffled and taken in order, so the objectives of one
			// quest never share a type, and three objectives use each type once.
			Collections.shuffle(types, random);
			List<String> objectivePhrases = new ArrayList<>();
			for (int objective = 0; objective < objectiveCount; objective++) {
				QuestModels.ConditionType type = types.get(objective);
				QuestModels.QuestCondition condition = new QuestModels.QuestCondition();
				condition.type = type;
				// Kill objectives ask for 2..9 of one mob and use the lowercased plural name;
				// possess and donate ask for 2..13 of one item. Example phrase: "Defeat 4
				// zombies".
				if (type == QuestModels.ConditionType.KILL_ENTITY) {
					int target = random.nextInt(mobs.length);
					int amount = 2 + random.nextInt(8);
					condition.targetId = mobs[target];
					condition.amount = amount;
					objectivePhrases.add("Defeat " + amount + " " + mobNames[target].toLowerCase());
				} else {
					int target = random.nextInt(items.length);
					int amount = 2 + random.nextInt(12);
					condition.targetId = items[target];
					condition.amount = amount;
					objectivePhrases.add((type == QuestModels.ConditionType.ITEM_DONATE ? "Deliver " : "Obtain ") + amount + " " + itemNames[target]);
				}
				quest.conditions.add(condition);
			}
			if (objectiveCount == 1) {
				QuestModels.QuestCondition first = quest.conditions.get(0);
				// indexOf always finds the target here, since it was just taken from the same
				// array; its fallback to 0 is never used on this path.
				String target = first.type == QuestModels.ConditionType.KILL_ENTITY ? mobNames[indexOf(mobs, first.targetId)] : itemNames[indexOf(items, first.targetId)];
				quest.title = switch (first.type) {
					case KILL_ENTITY -> "Hunt: " + target;
					case ITEM_DONATE -> "Supply: " + target;
					default -> "Gather: " + target;
				};
			} else {
				// Titles of quests with several objectives do not name targets, so the objectives
				// appear only in the description.
				quest.title = objectiveCount == 2 ? "Combined Field Assignment" : "Three-Part Operation";
			}
			// Example: "Defeat 4 zombies. Deliver 7 Coal." With a limit of 3000 ticks, 150
			// seconds, the text " Time limit: 2m 30s." is added.
			quest.description = String.join(". ", objectivePhrases) + ".";
			if (quest.timeLimitTicks > 0) {
				int seconds = quest.timeLimitTicks / 20;
				quest.description += " Time limit: " + seconds / 60 + "m " + seconds % 60 + "s.";
			}
			QuestModels.QuestReward reward = new QuestModels.QuestReward();
			reward.type = QuestModels.RewardType.ITEM;
			reward.targetId = rewards[random.nextInt(rewards.length)];
			// Item reward count: 1..3 for one or two objectives and 2..4 for three. Quests with
			// several objectives get an extra 5..20 experience reward 35% of the time.
			reward.amount = Math.max(1, objectiveCount - 1) + random.nextInt(3);
			quest.rewards.add(reward);
			if (objectiveCount >= 2 && random.nextDouble() < 0.35) {
				QuestModels.QuestReward bonus = new QuestModels.QuestReward();
				bonus.type = QuestModels.RewardType.EXPERIENCE;
				bonus.amount = 5 + random.nextInt(16);
				quest.rewards.add(bonus);
			}
			quest.completionDialogue.clear();
			quest.completionDialogue.add("Assignment complete. Good work.");
			this.config.quests.add(quest);
			generated++;
		}
		// Selects the first of the new quests, which sits at old size; the list is then scrolled
		// to the end so the new rows are visible.
		this.selectedQuest = this.config.quests.isEmpty() ? -1 : this.config.quests.size() - generated;
		this.questScroll = Math.max(0, this.config.quests.size() - Math.max(2, this.visibleQuestRows));
		this.notice = "Generated " + generated + " random quests.";
		this.rebuildEditor();
	}

	/**
	 * Returns the position of target in values, or 0 when it is absent.
	 */
	private static int indexOf(String[] values, String target) {
		for (int i = 0; i < values.length; i++)
			if (values[i].equals(target))
				return i;
		return 0;
	}

	/**
	 * Ids take the form random_<millis>_<slot>. If one is already in use, _2, _3 and so on are
	 * added until findQuest returns null. Example: random_123_0 clashes, so random_123_0_2 is
	 * tried next.
	 */
	private String uniqueRandomQuestId(int slot) {
		long stamp = System.currentTimeMillis();
		String base = "random_" + stamp + "_" + slot;
		String id = base;
		int suffix = 2;
		while (this.config.findQuest(id) != null)
			id = base + "_" + suffix++;
		return id;
	}

	/**
	 * Lays out the controller, three idle rows with browse buttons, the min and max idle interval,
	 * and the talk, accept and reset rows, 42 pixels apart. The height set at the end (380)
	 * overrides the earlier 250, so the last row at offset 336 can be scrolled into view.
	 */
	private void buildAnimation() {
		this.formContentHeight = 250;
		int x = this.fieldX();
		int w = this.fieldWidth();
		int pick = 58;
		int gap = 6;
		this.controllerBox = this.box(x, this.sy(42), w, this.config.animationController, "gui.the_mango_new_advent_mod.editor.hint.controller");
		// The trigger list is padded or cut to exactly three so that get(i) below can read one
		// entry for each idle box; saveCurrentTab may have left it shorter.
		while (this.config.idleAnimationTriggers.size() < 3)
			this.config.idleAnimationTriggers.add("");
		while (this.config.idleAnimationTriggers.size() > 3)
			this.config.idleAnimationTriggers.remove(this.config.idleAnimationTriggers.size() - 1);
		this.idleBoxes = new EditBox[3];
		for (int i = 0; i < 3; i++) {
			final int slot = i;
			int rowY = 84 + i * 42;
			// The callback writes the chosen name into whichever box is referenced at call time,
			// and checks for null because rebuilds can replace or clear the array.
			this.idleBoxes[i] = this.animationRow(x, this.sy(rowY), w, pick, this.config.idleAnimationTriggers.get(i), "gui.the_mango_new_advent_mod.editor.hint.idle_triggers", value -> {
				if (this.idleBoxes != null && this.idleBoxes[slot] != null)
					this.idleBoxes[slot].m_94144_(value);
			});
		}
		// Min and max share one row; each half is at least 70 wide.
		int half = Math.max(70, (w - gap) / 2);
		this.idleMinBox = this.box(x, this.sy(210), half, Integer.toString(this.config.idleIntervalMinTicks), "gui.the_mango_new_advent_mod.editor.hint.idle_min");
		this.idleMaxBox = this.box(x + half + gap, this.sy(210), Math.max(70, w - half - gap), Integer.toString(this.config.idleIntervalMaxTicks), "gui.the_mango_new_advent_mod.editor.hint.idle_max");
		this.talkAnimBox = this.animationRow(x, this.sy(252), w, pick, this.config.talkAnimationTrigger, "gui.the_mango_new_advent_mod.editor.hint.talk_animation", value -> {
			if (this.talkAnimBox != null)
				this.talkAnimBox.m_94144_(value);
		});
		this.acceptAnimBox = this.animationRow(x, this.sy(294), w, pick, this.config.acceptAnimationTrigger, "gui.the_mango_new_advent_mod.editor.hint.accept_animation", value -> {
			if (this.acceptAnimBox != null)
				this.acceptAnimBox.m_94144_(value);
		});
		this.resetAnimBox = this.animationRow(x, this.sy(336), w, pick, this.config.resetAnimationTrigger, "gui.the_mango_new_advent_mod.editor.hint.reset_animation", value -> {
			if (this.resetAnimBox != null)
				this.resetAnimBox.m_94144_(value);
		});
		this.formContentHeight = 380;
	}

	/**
	 * Makes a box that leaves room on the right for a browse button of width pick and a 6-pixel
	 * gap. The button opens the animation picker with the given callback.
	 */
	private EditBox animationRow(int x, int y, int width, int pick, String value, String hint, Consumer<String> selected) {
		EditBox box = this.box(x, y, Math.max(70, width - pick - 6), value, hint);
		this.addAction(x + width - pick, y - 1, pick, 20, DestinyUi.tr("gui.the_mango_new_advent_mod.common.browse"), () -> this.openAnimationPicker(selected), false, true);
		return box;
	}

	/**
	 * Lays out the reputation toggle with points-per-rank and max-resets, the reroll item, count
	 * and hold boxes, four rank names, the completed-rank name, and 28 stage reward boxes. The
	 * final height of 1510 overrides the first 560 so all four tiers can be scrolled to.
	 */
	private void buildReputation() {
		this.formContentHeight = 560;
		int x = this.fieldX();
		int w = this.fieldWidth();
		int gap = 6;
		// The toggle is a quarter of the width, held to 92..130; the two number boxes share what
		// remains.
		int toggleW = Math.min(130, Math.max(92, w / 4));
		int small = Math.max(60, (w - toggleW - gap * 2) / 2);
		this.addAction(x, this.sy(28), toggleW, 20,
				this.config.reputation.enabled ? DestinyUi.tr("gui.the_mango_new_advent_mod.editor.reputation.enabled") : DestinyUi.tr("gui.the_mango_new_advent_mod.editor.reputation.disabled"),
				() -> {
					this.config.reputation.enabled = !this.config.reputation.enabled;
					this.rebuildEditor();
				}, false, true);
		this.pointsPerRankBox = this.box(x + toggleW + gap, this.sy(29), small, Integer.toString(this.config.reputation.pointsPerRank), "gui.the_mango_new_advent_mod.editor.hint.points_per_rank");
		this.maxResetsBox = this.box(x + toggleW + gap + small + gap, this.sy(29), Math.max(56, w - toggleW - small - gap * 2), Integer.toString(this.config.reputation.maxResets),
				"gui.the_mango_new_advent_mod.editor.hint.max_resets");
		// The reroll row splits 56% item, 16% count and the rest hold time, less two 6-pixel gaps.
		int itemW = Math.max(100, w * 56 / 100);
		int countW = Math.max(52, w * 16 / 100);
		this.rerollItemBox = this.box(x, this.sy(73), itemW, this.config.rerollItemId, "gui.the_mango_new_advent_mod.editor.hint.reroll_item");
		this.suggestions.bind(this.rerollItemBox, RegistrySuggestionOverlay.Kind.ITEM_FILTER);
		this.rerollCountBox = this.box(x + itemW + gap, this.sy(73), countW, Integer.toString(this.config.rerollItemCount), "gui.the_mango_new_advent_mod.editor.hint.reroll_count");
		this.rerollHoldBox = this.box(x + itemW + countW + gap * 2, this.sy(73), Math.max(52, w - itemW - countW - gap * 2), Integer.toString(this.config.rerollHoldTicks),
				"gui.the_mango_new_advent_mod.editor.hint.reroll_hold");
		// ensureRankNames runs before get(0..3) reads the four names below, and ensureRewardSets
		// runs before get(tier).get(stage) reads the rewards.
		this.config.reputation.ensureRankNames();
		this.rankNameBoxes = new EditBox[4];
		int half = Math.max(80, (w - gap) / 2);
		this.rankNameBoxes[0] = this.box(x, this.sy(125), half, this.config.reputation.resetRankNames.get(0), "gui.the_mango_new_advent_mod.editor.hint.rank_name_1");
		this.rankNameBoxes[1] = this.box(x + half + gap, this.sy(125), w - half - gap, this.config.reputation.resetRankNames.get(1), "gui.the_mango_new_advent_mod.editor.hint.rank_name_2");
		this.rankNameBoxes[2] = this.box(x, this.sy(169), half, this.config.reputation.resetRankNames.get(2), "gui.the_mango_new_advent_mod.editor.hint.rank_name_3");
		this.rankNameBoxes[3] = this.box(x + half + gap, this.sy(169), w - half - gap, this.config.reputation.resetRankNames.get(3), "gui.the_mango_new_advent_mod.editor.hint.rank_name_4");
		this.completedRankNameBox = this.box(x, this.sy(213), w, this.config.reputation.completedRankName, "gui.the_mango_new_advent_mod.editor.hint.completed_rank_name");
		this.config.reputation.ensureRewardSets();
		this.stageRewardBoxes = new EditBox[28];
		int index = 0;
		for (int tier = 0; tier < 4; tier++)
			for (int stage = 0; stage < 7; stage++) {
				// Each tier takes 300 pixels and each stage 38, so tier 1 stage 2 sits at offset
				// 275 + 300 + 76 = 651. The box fills index tier * 7 + stage, the order
				// saveCurrentTab relies on.
				int row = 275 + tier * 300 + stage * 38;
				this.stageRewardBoxes[index] = this.box(x + 74, this.sy(row), Math.max(70, w - 74), this.encodeRewards(this.config.reputation.rewardSets.get(tier).get(stage)),
						"gui.the_mango_new_advent_mod.editor.hint.stage_reward");
				this.suggestions.bind(this.stageRewardBoxes[index], RegistrySuggestionOverlay.Kind.STAGE_REWARD);
				index++;
			}
		this.formContentHeight = 1510;
	}

	/**
	 * One row for each sound cue, 42 pixels apart: id box, volume, pitch and a Pick button.
	 */
	private void buildSounds() {
		this.formContentHeight = 300;
		int x = this.fieldX();
		int w = this.fieldWidth();
		int pickW = 48;
		int valueW = DestinyUi.clamp(w / 9, 42, 56);
		// The id box takes what is left after the pick button, two value boxes and 18 pixels of
		// gaps, but at least 90 pixels.
		int idW = Math.max(90, w - pickW - valueW * 2 - 18);
		// Rows follow soundCues order, which must match the label keys in renderSounds and the
		// loop in saveCurrentTab.
		QuestModels.SoundCue[] cues = this.soundCues();
		this.soundIdBoxes = new EditBox[cues.length];
		this.soundVolumeBoxes = new EditBox[cues.length];
		this.soundPitchBoxes = new EditBox[cues.length];
		for (int i = 0; i < cues.length; i++) {
			int y = this.sy(40 + i * 42);
			final int row = i;
			this.soundIdBoxes[i] = this.box(x, y, idW, cues[i].soundId, "gui.the_mango_new_advent_mod.editor.hint.sound_id");
			this.suggestions.bind(this.soundIdBoxes[i], RegistrySuggestionOverlay.Kind.SOUND_ID);
			this.soundVolumeBoxes[i] = this.box(x + idW + 5, y, valueW, Float.toString(cues[i].volume), "gui.the_mango_new_advent_mod.editor.hint.volume");
			this.soundPitchBoxes[i] = this.box(x + idW + valueW + 10, y, valueW, Float.toString(cues[i].pitch), "gui.the_mango_new_advent_mod.editor.hint.pitch");
			this.addAction(x + w - pickW, y - 1, pickW, 20, DestinyUi.tr("gui.the_mango_new_advent_mod.common.pick"), () -> this.openSoundPicker(row), false, true);
		}
	}

	/**
	 * Builds a new array on each call, but its elements are the config's own cue objects, so
	 * setting a field on an element changes config. Because it is called again each time, it
	 * follows config after that field is replaced.
	 */
	private QuestModels.SoundCue[] soundCues() {
		return new QuestModels.SoundCue[] { this.config.openSound, this.config.acceptSound, this.config.completeSound, this.config.errorSound, this.config.resetSound, this.config.rerollSound };
	}

	/**
	 * The current tab is saved first because the rebuild after a pick recreates all boxes from
	 * config. The callback looks up the cue again when it runs, so it writes into whatever config
	 * is current then.
	 */
	private void openSoundPicker(int row) {
		this.saveCurrentTab();
		Minecraft.m_91087_().m_91152_(new SoundPickerScreen(this, selected -> {
			this.soundCues()[row].soundId = selected;
			this.rebuildEditor();
		}));
	}

	/**
	 * Saves the tab first for the same reason as the sound picker; the picker is given the entity
	 * type and the controller name as it currently stands.
	 */
	private void openAnimationPicker(Consumer<String> callback) {
		this.saveCurrentTab();
		Minecraft.m_91087_().m_91152_(new AnimationPickerScreen(this, this.config.entityTypeId, this.animationControllerName(), selected -> {
			callback.accept(selected);
			this.rebuildEditor();
		}));
	}

	/**
	 * Reselecting the current tab does nothing, which keeps its scroll and unsaved text. A real
	 * switch saves the old tab and starts the new one at the top.
	 */
	private void switchTab(Tab next) {
		if (this.tab == next)
			return;
		this.saveCurrentTab();
		this.tab = next;
		this.formScroll = 0;
		this.rebuildEditor();
	}

	/**
	 * m_169413_ runs before buildWidgets; buildWidgets adds each box again through box().
	 */
	private void rebuildEditor() {
		this.m_169413_();
		this.buildWidgets();
	}

	/**
	 * Copies the current tab's boxes into config. Null checks skip boxes the tab did not build,
	 * and number fields that fail to parse keep their old value through intValue and floatValue.
	 */
	private void saveCurrentTab() {
		switch (this.tab) {
			case BASIC -> {
				if (this.nameBox != null)
					this.config.displayName = this.preserveLocalizedValue(this.config.displayName, this.nameBox.m_94155_());
				if (this.subtitleBox != null)
					this.config.subtitle = this.preserveLocalizedValue(this.config.subtitle, this.subtitleBox.m_94155_());
				if (this.descriptionBox != null)
					this.config.description = this.preserveLocalizedValue(this.config.description, this.descriptionBox.m_94155_());
				if (this.factionMarkBox != null)
					this.config.factionMarkItemId = this.factionMarkBox.m_94155_().trim();
			}
			case DIALOGUE -> {
				// The list is cleared first, so splitting "Hello || || Bye" yields just ["Hello",
				// "Bye"], with blank pieces dropped.
				this.config.openingDialogue.clear();
				// Dialogue lines are separated by "||" in a single box.
				if (this.dialogueBox != null)
					Arrays.stream(this.dialogueBox.m_94155_().split("\\|\\|")).map(String::trim).filter(s -> !s.isEmpty()).forEach(this.config.openingDialogue::add);
				if (this.maxReputationDialogueBox != null)
					this.config.maxReputationDialogue = this.maxReputationDialogueBox.m_94155_().trim();
			}
			// Only the randomizer count is read here; quest changes are written to config directly
			// by the quest actions and the quest editor.
			case QUESTS -> this.config.randomizerQuestCount = this.intValue(this.randomizerCountBox, this.config.randomizerQuestCount, 1, 8);
			case ANIMATION -> {
				if (this.controllerBox != null)
					this.config.animationController = this.controllerBox.m_94155_().trim();
				// Empty idle boxes are dropped, so fewer than three triggers can be saved;
				// buildAnimation pads the list back to three with "".
				this.config.idleAnimationTriggers.clear();
				if (this.idleBoxes != null)
					for (EditBox idle : this.idleBoxes)
						if (idle != null && !idle.m_94155_().trim().isEmpty())
							this.config.idleAnimationTriggers.add(idle.m_94155_().trim());
				while (this.config.idleAnimationTriggers.size() > 3)
					this.config.idleAnimationTriggers.remove(this.config.idleAnimationTriggers.size() - 1);
				// Min is read first because it becomes the lower bound for max. Example: min 100
				// and a typed max of "50" save max as 100. Both are capped at 72000.
				this.config.idleIntervalMinTicks = this.intValue(this.idleMinBox, this.config.idleIntervalMinTicks, 20, 72000);
				this.config.idleIntervalMaxTicks = this.intValue(this.idleMaxBox, this.config.idleIntervalMaxTicks, this.config.idleIntervalMinTicks, 72000);
				if (this.talkAnimBox != null)
					this.config.talkAnimationTrigger = this.talkAnimBox.m_94155_().trim();
				if (this.acceptAnimBox != null)
					this.config.acceptAnimationTrigger = this.acceptAnimBox.m_94155_().trim();
				if (this.resetAnimBox != null)
					this.config.resetAnimationTrigger = this.resetAnimBox.m_94155_().trim();
			}
			case REPUTATION -> {
				this.config.reputation.pointsPerRank = this.intValue(this.pointsPerRankBox, this.config.reputation.pointsPerRank, 1, 1000000);
				// maxRank is fixed at 7, the number of stage reward boxes for each tier; maxResets
				// is capped at 4, the number of rank names.
				this.config.reputation.maxRank = 7;
				this.config.reputation.maxResets = this.intValue(this.maxResetsBox, this.config.reputation.maxResets, 0, 4);
				this.config.reputation.ensureRankNames();
				if (this.rankNameBoxes != null)
					for (int i = 0; i < 4; i++)
						this.config.reputation.resetRankNames.set(i, this.rankNameBoxes[i].m_94155_().trim());
				if (this.completedRankNameBox != null)
					this.config.reputation.completedRankName = this.completedRankNameBox.m_94155_().trim();
				if (this.rerollItemBox != null)
					this.config.rerollItemId = this.rerollItemBox.m_94155_().trim();
				// Reroll item count is held to 0..64 and hold time to 10..200.
				this.config.rerollItemCount = this.intValue(this.rerollCountBox, this.config.rerollItemCount, 0, 64);
				this.config.rerollHoldTicks = this.intValue(this.rerollHoldBox, this.config.rerollHoldTicks, 10, 200);
				this.config.reputation.ensureStageRewardSlots();
				this.config.reputation.ensureRewardSets();
				// The 28 boxes are read into rewardSets as buildReputation lays them out, seven
				// stages a tier; the first tier also into stageRewards, which an empty first tier
				// falls back to.
				if (this.stageRewardBoxes != null)
					for (int i = 0; i < 28; i++) {
						// Example: box 10 is tier 10 / 7 = 1, stage 10 % 7 = 3.
						this.config.reputation.rewardSets.get(i / 7).set(i % 7, this.decodeRewards(this.stageRewardBoxes[i].m_94155_()));
						if (i < 7)
							this.config.reputation.stageRewards.set(i, this.decodeRewards(this.stageRewardBoxes[i].m_94155_()));
					}
			}
			case SOUNDS -> {
				if (this.soundIdBoxes != null) {
					QuestModels.SoundCue[] cues = this.soundCues();
					for (int i = 0; i < cues.length; i++) {
						cues[i].soundId = this.soundIdBoxes[i].m_94155_().trim();
						cues[i].volume = this.floatValue(this.soundVolumeBoxes[i], cues[i].volume, 0.0F, 16.0F);
						cues[i].pitch = this.floatValue(this.soundPitchBoxes[i], cues[i].pitch, 0.05F, 4.0F);
					}
				}
			}
		}
	}

	/**
	 * Replaces the whole configuration with defaults for the same entity type and resets selection
	 * and both scrolls; nothing is sent until Save is pressed.
	 */
	private void resetSettings() {
		String entityTypeId = this.config.entityTypeId;
		this.config = QuestModels.NpcQuestConfig.createDefault(entityTypeId);
		this.selectedQuest = -1;
		this.questScroll = 0;
		this.formScroll = 0;
		this.notice = "Settings reset to defaults. Press Save to apply.";
		this.rebuildEditor();
	}

	/**
	 * The tab is saved before toTag so the open tab's typed values go out. The notice is a
	 * translation key containing "saving", which makes render show it in the success colour.
	 */
	private void saveToServer() {
		this.saveCurrentTab();
		this.notice = "message.the_mango_new_advent_mod.editor.saving";
		DestinyUi.click();
		MangoQuestNetwork.sendToServer(new MangoQuestPackets.SaveEditor(this.config.toTag()));
	}

	/**
	 * The quest editor works on source, which is a copy() for an existing quest or a new quest
	 * with one empty condition and reward. The list changes only when the callback runs.
	 */
	private void editQuest(int index) {
		this.saveCurrentTab();
		QuestModels.QuestDefinition source;
		if (index >= 0 && index < this.config.quests.size()) {
			source = this.config.quests.get(index).copy();
		} else {
			source = new QuestModels.QuestDefinition();
			// The default id counts from the list size, so with three quests a new one is named
			// quest_4.
			source.id = "quest_" + (this.config.quests.size() + 1);
			source.title = "@questnpc.editor.new_quest_title";
			source.description = "@questnpc.editor.new_quest_description";
			source.conditions.add(new QuestModels.QuestCondition());
			source.rewards.add(new QuestModels.QuestReward());
		}
		// The index is captured now; the callback checks it again, so an index that is out of
		// range by then leads to an append instead of a set.
		int targetIndex = index;
		Minecraft.m_91087_().m_91152_(new QuestEditScreen(this, source, edited -> {
			if (targetIndex >= 0 && targetIndex < this.config.quests.size()) {
				this.config.quests.set(targetIndex, edited);
				this.selectedQuest = targetIndex;
			} else {
				this.config.quests.add(edited);
				this.selectedQuest = this.config.quests.size() - 1;
			}
			this.rebuildEditor();
		}));
	}

	/**
	 * Inserts the copy just after the original and moves the selection to it. The id gets "_copy"
	 * and the title gets " Copy".
	 */
	private void duplicateSelectedQuest() {
		if (this.selectedQuest < 0 || this.selectedQuest >= this.config.quests.size())
			return;
		QuestModels.QuestDefinition copy = this.config.quests.get(this.selectedQuest).copy();
		copy.id = copy.id + "_copy";
		copy.title = copy.title + " Copy";
		this.config.quests.add(this.selectedQuest + 1, copy);
		this.selectedQuest++;
		this.rebuildEditor();
	}

	/**
	 * After removal the selection moves to the row now at the same place, or the new last row.
	 * Example: three quests with index 2 selected leaves index 1; deleting the only quest leaves
	 * -1.
	 */
	private void deleteSelectedQuest() {
		if (this.selectedQuest < 0 || this.selectedQuest >= this.config.quests.size())
			return;
		this.config.quests.remove(this.selectedQuest);
		this.selectedQuest = Math.min(this.selectedQuest, this.config.quests.size() - 1);
		this.rebuildEditor();
	}

	/**
	 * Draws the background, rail and header, then the tab content and clipped buttons inside a
	 * clip region over the content band, then the footer buttons, scroll bar, suggestions and
	 * notice unclipped on top.
	 */
	@Override
	public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		graphics.m_280509_(0, 0, this.f_96543_, this.f_96544_, 0xFF0B1018);
		DestinyUi.horizontalFade(graphics, 0, 0, this.railWidth + 28, this.f_96544_, 0xFF101822, 0xFF0B1018);
		graphics.m_280509_(this.railWidth, 0, this.railWidth + 1, this.f_96544_, 0xFF60728F);
		graphics.m_280509_(this.mainX, this.headerHeight, this.f_96543_ - 8, this.headerHeight + 1, 0x80677993);
		graphics.m_280509_(this.mainX, this.f_96544_ - this.footerHeight, this.f_96543_ - 8, this.f_96544_ - this.footerHeight + 1, 0x80677993);
		this.renderRail(graphics, mouseX, mouseY);
		this.renderHeader(graphics);
		// m_280588_ and m_280618_ are paired in try/finally, so the clip is ended even if drawing
		// throws.
		graphics.m_280588_(this.mainX, this.contentY, this.f_96543_ - 8, this.contentBottom);
		try {
			this.renderTabContent(graphics, mouseX, mouseY);
			this.renderActions(graphics, mouseX, mouseY, true);
			super.m_88315_(graphics, mouseX, mouseY, partialTick);
		} finally {
			graphics.m_280618_();
		}
		// Unclipped actions, the footer buttons, are drawn after the clip ends so the content band
		// never cuts them off.
		this.renderActions(graphics, mouseX, mouseY, false);
		this.renderScrollBar(graphics);
		this.suggestions.render(graphics, this.f_96547_, this.f_96543_, this.f_96544_);
		if (!this.notice.isBlank()) {
			Component message = DestinyUi.notice(this.notice);
			// The colour depends on the raw notice text: a notice containing "saved" or "saving"
			// uses the first colour, anything else the second.
			int color = this.notice.contains("saved") || this.notice.contains("saving") ? 0xFFA7FFD2 : 0xFFFFD690;
			DestinyUi.drawTrimmed(graphics, this.f_96547_, message.getString(), this.mainX + 8, this.f_96544_ - this.footerHeight + 10, Math.max(40, this.f_96543_ - this.mainX - 190), color, false);
		}
	}

	/**
	 * Draws the NPC name and type, the preview box between them and the tabs, then one card for
	 * each Tab. The tab geometry here must match the hit test in m_6375_.
	 */
	private void renderRail(GuiGraphics graphics, int mouseX, int mouseY) {
		int nameY = this.headerHeight + 8;
		DestinyUi.drawScaledTrimmed(graphics, this.f_96547_, DestinyUi.text(this.config.displayName).getString(), 8, nameY, this.railWidth - 16, 0xFFF4F6FB, 1.0F);
		DestinyUi.drawScaledTrimmed(graphics, this.f_96547_, this.config.entityTypeId, 8, nameY + 13, this.railWidth - 16, 0xFF7F899C, 0.82F);
		int previewTop = nameY + 27;
		// The preview box spans from under the name lines to 7 pixels above the first tab, but is
		// never less than 24 pixels tall.
		int previewBottom = Math.max(previewTop + 24, this.tabStartY - 7);
		graphics.m_280509_(7, previewTop, this.railWidth - 7, previewBottom, 0x77131B26);
		graphics.m_280509_(7, previewTop, 9, previewBottom, 0xFF9ECFFF);
		EditorEntityPreview.render(graphics, this.previewEntity, this.railWidth / 2, previewBottom - 2, Math.max(50, this.railWidth - 20), Math.max(34, previewBottom - previewTop - 4), mouseX, mouseY);
		int y = this.tabStartY;
		for (Tab value : Tab.values()) {
			boolean selected = value == this.tab;
			boolean hovered = DestinyUi.inside(mouseX, mouseY, 6, y, this.railWidth - 12, this.tabHeight);
			DestinyUi.card(graphics, 6, y, this.railWidth - 12, this.tabHeight, hovered, selected, selected ? 0xFF9ECFFF : 0xFF60728F, 1.0F);
			DestinyUi.drawTrimmed(graphics, this.f_96547_, value.title().getString(), 14, y + 7, this.railWidth - 28, selected ? 0xFFF4F6FB : 0xFFAFB8C9, false);
			y += this.tabHeight + 3;
		}
	}

	private void renderHeader(GuiGraphics graphics) {
		int leftHeaderWidth = Math.max(70, this.mainWidth / 2 - 12);
		DestinyUi.drawScaledTrimmed(graphics, this.f_96547_, DestinyUi.tr("gui.the_mango_new_advent_mod.editor.title").getString(), this.mainX + 8, 10, leftHeaderWidth, 0xFFF4F6FB, 0.95F);
		Component tabTitle = this.tab.title();
		DestinyUi.drawScaledTrimmed(graphics, this.f_96547_, tabTitle.getString(), this.mainX + this.mainWidth / 2 + 4, 10, Math.max(60, this.mainWidth / 2 - 18), 0xFFAFB8C9, 0.9F);
	}

	/**
	 * Label drawing follows the same Tab branches as buildWidgets.
	 */
	private void renderTabContent(GuiGraphics graphics, int mouseX, int mouseY) {
		switch (this.tab) {
			case BASIC -> this.renderBasic(graphics);
			case DIALOGUE -> this.renderDialogueSettings(graphics);
			case QUESTS -> this.renderQuestList(graphics, mouseX, mouseY);
			case ANIMATION -> this.renderAnimation(graphics);
			case REPUTATION -> this.renderReputation(graphics);
			case SOUNDS -> this.renderSounds(graphics);
		}
	}

	/**
	 * Label offsets sit 12 pixels above the boxes placed in buildBasic at 72, 116, 160 and 204.
	 */
	private void renderBasic(GuiGraphics graphics) {
		int x = this.fieldX();
		this.label(graphics, "gui.the_mango_new_advent_mod.editor.section.general", x, this.sy(8));
		this.label(graphics, "gui.the_mango_new_advent_mod.editor.label.display_name", x, this.sy(60));
		this.label(graphics, "gui.the_mango_new_advent_mod.editor.label.subtitle", x, this.sy(104));
		this.label(graphics, "gui.the_mango_new_advent_mod.editor.label.npc_description", x, this.sy(148));
		this.label(graphics, "gui.the_mango_new_advent_mod.editor.label.faction_mark", x, this.sy(192));
		DestinyUi.drawWrapped(graphics, this.f_96547_, DestinyUi.tr("gui.the_mango_new_advent_mod.editor.help.basic"), x, this.sy(238), this.fieldWidth(), 3, 0xFFAFB8C9, 11);
	}

	private void renderDialogueSettings(GuiGraphics graphics) {
		int x = this.fieldX();
		this.label(graphics, "gui.the_mango_new_advent_mod.editor.section.opening_dialogue", x, this.sy(10));
		this.label(graphics, "gui.the_mango_new_advent_mod.editor.label.dialogue_mode", x, this.sy(54));
		graphics.m_280614_(this.f_96547_, Component.m_237113_("MAX REPUTATION DIALOGUE"), x, this.sy(132), 0xFFAFB8C9, false);
		DestinyUi.drawWrapped(graphics, this.f_96547_, DestinyUi.tr("gui.the_mango_new_advent_mod.editor.help.dialogue"), x, this.sy(112), this.fieldWidth(), 5, 0xFFAFB8C9, 11);
	}

	/**
	 * Draws the visible slice of the quest list from questScroll onward, with a second clip that
	 * stops above the button row. Each row shows the title, the rarity name right-aligned in the
	 * rarity colour, and the id in small text.
	 */
	private void renderQuestList(GuiGraphics graphics, int mouseX, int mouseY) {
		this.label(graphics, "gui.the_mango_new_advent_mod.editor.section.quests", this.questListX, this.contentY + 7);
		DestinyUi.drawScaledTrimmed(graphics, this.f_96547_, "Quest Randomizer · generate 1-8 repeatable quests", this.questListX + 116, this.contentY + 10, Math.max(80, this.questListWidth - 116), 0xFFAFB8C9, 0.72F);
		if (this.config.quests.isEmpty()) {
			graphics.m_280653_(this.f_96547_, DestinyUi.tr("gui.the_mango_new_advent_mod.editor.quest.none"), this.questListX + this.questListWidth / 2, this.questListY + 24, 0xFFAFB8C9);
			return;
		}
		// With 10 quests, questScroll 4 and 8 rows, only 6 rows remain to draw.
		int visible = Math.min(this.visibleQuestRows, this.config.quests.size() - this.questScroll);
		graphics.m_280588_(this.questListX, this.questListY, this.questListX + this.questListWidth, this.contentBottom - 26);
		for (int row = 0; row < visible; row++) {
			int index = this.questScroll + row;
			QuestModels.QuestDefinition quest = this.config.quests.get(index);
			int y = this.questListY + row * this.questRowHeight;
			boolean hovered = DestinyUi.inside(mouseX, mouseY, this.questListX, y, this.questListWidth, this.questRowHeight - 3);
			DestinyUi.card(graphics, this.questListX, y, this.questListWidth, this.questRowHeight - 3, hovered, this.selectedQuest == index, quest.rarity.color(), 1.0F);
			DestinyUi.drawTrimmed(graphics, this.f_96547_, DestinyUi.text(quest.title).getString(), this.questListX + 10, y + 5, this.questListWidth * 55 / 100, 0xFFF4F6FB, false);
			Component rarity = DestinyUi.tr(quest.rarity.translationKey());
			graphics.m_280614_(this.f_96547_, rarity, this.questListX + this.questListWidth - 8 - this.f_96547_.m_92852_(rarity), y + 5, quest.rarity.color(), false);
			DestinyUi.drawScaledTrimmed(graphics, this.f_96547_, quest.id, this.questListX + 10, y + 15, this.questListWidth - 20, 0xFF7F899C, 0.72F);
		}
		graphics.m_280618_();
	}

	private void renderAnimation(GuiGraphics graphics) {
		int x = this.fieldX();
		this.label(graphics, "gui.the_mango_new_advent_mod.editor.section.animation", x, this.sy(8));
		this.label(graphics, "gui.the_mango_new_advent_mod.editor.hint.controller", x, this.sy(28));
		graphics.m_280614_(this.f_96547_, Component.m_237113_("Idle animation 1"), x, this.sy(70), 0xFFAFB8C9, false);
		graphics.m_280614_(this.f_96547_, Component.m_237113_("Idle animation 2"), x, this.sy(112), 0xFFAFB8C9, false);
		graphics.m_280614_(this.f_96547_, Component.m_237113_("Idle animation 3"), x, this.sy(154), 0xFFAFB8C9, false);
		this.label(graphics, "gui.the_mango_new_advent_mod.editor.hint.idle_min", x, this.sy(196));
		this.label(graphics, "gui.the_mango_new_advent_mod.editor.hint.talk_animation", x, this.sy(238));
		this.label(graphics, "gui.the_mango_new_advent_mod.editor.hint.accept_animation", x, this.sy(280));
		this.label(graphics, "gui.the_mango_new_advent_mod.editor.hint.reset_animation", x, this.sy(322));
	}

	/**
	 * Draws section labels, then for each tier its rank name and the stage numbers 1..6 and a
	 * starred 7 in a different colour.
	 */
	private void renderReputation(GuiGraphics graphics) {
		int x = this.fieldX();
		this.label(graphics, "gui.the_mango_new_advent_mod.editor.section.reputation", x, this.sy(8));
		this.label(graphics, "gui.the_mango_new_advent_mod.editor.hint.reroll_item", x, this.sy(58));
		this.label(graphics, "gui.the_mango_new_advent_mod.editor.label.rank_names", x, this.sy(108));
		this.label(graphics, "gui.the_mango_new_advent_mod.editor.label.completed_rank_name", x, this.sy(196));
		graphics.m_280614_(this.f_96547_, DestinyUi.tr("gui.the_mango_new_advent_mod.quest.stage_reward"), x, this.sy(252), 0xFFAFB8C9, false);
		// Called during drawing as well, before get(tier) reads the rank names, which
		// buildReputation has already ensured.
		this.config.reputation.ensureRewardSets();
		for (int tier = 0; tier < 4; tier++) {
			int base = 292 + tier * 300;
			String tierName = this.config.reputation.resetRankNames.get(tier);
			graphics.m_280056_(this.f_96547_, tierName, x + 8, this.sy(base - 16), 0xFFF4F6FB, false);
			for (int stage = 0; stage < 7; stage++) {
				String stageText = stage == 6 ? "★ 7" : Integer.toString(stage + 1);
				graphics.m_280056_(this.f_96547_, stageText, x + 10, this.sy(base + 4 + stage * 38), stage == 6 ? 0xFFFFD690 : 0xFFAFB8C9, false);
			}
		}
	}

	private void renderSounds(GuiGraphics graphics) {
		int x = this.fieldX();
		this.label(graphics, "gui.the_mango_new_advent_mod.editor.section.sounds", x, this.sy(8));
		String[] keys = { "gui.the_mango_new_advent_mod.editor.sound.open", "gui.the_mango_new_advent_mod.editor.sound.accept", "gui.the_mango_new_advent_mod.editor.sound.complete",
				"gui.the_mango_new_advent_mod.editor.sound.error", "gui.the_mango_new_advent_mod.editor.sound.reset", "gui.the_mango_new_advent_mod.editor.sound.reroll" };
		for (int i = 0; i < keys.length; i++)
			graphics.m_280614_(this.f_96547_, DestinyUi.tr(keys[i]), x, this.sy(28 + i * 42), 0xFFAFB8C9, false);
	}

	/**
	 * Called twice per frame, once for clipped and once for unclipped actions. Clipped ones wholly
	 * outside the content band are skipped; a hovered button is drawn one pixel higher.
	 */
	private void renderActions(GuiGraphics graphics, int mouseX, int mouseY, boolean clipped) {
		for (Action action : this.actions) {
			if (action.clipped != clipped)
				continue;
			if (clipped && (action.y + action.height <= this.contentY || action.y >= this.contentBottom))
				continue;
			boolean hovered = action.enabled && DestinyUi.inside(mouseX, mouseY, action.x, action.y, action.width, action.height);
			int textColor = action.enabled ? 0xFFF4F6FB : 0xFF7F899C;
			int renderY = action.y - (hovered ? 1 : 0);
			DestinyUi.texturedButton(graphics, action.x, renderY, action.width, action.height, hovered, !action.enabled, action.danger);
			DestinyUi.drawCenteredTrimmed(graphics, this.f_96547_, action.label, action.x, renderY + (action.height - 8) / 2, action.width, textColor);
		}
	}

	/**
	 * The Quests tab has its own row scroll, so no bar is drawn there, nor when the form fits.
	 */
	private void renderScrollBar(GuiGraphics graphics) {
		if (this.tab == Tab.QUESTS || this.formMaxScroll <= 0)
			return;
		int x = this.f_96543_ - 10;
		int trackH = this.contentHeight;
		// The thumb is in proportion to the visible part. Example: band 290 and formMaxScroll 1220
		// give 290 * 290 / 1510 = 55 pixels, moved over the remaining 235 as formScroll goes from
		// 0 to 1220.
		int thumbH = Math.max(18, trackH * trackH / (trackH + this.formMaxScroll));
		int thumbY = this.contentY + (trackH - thumbH) * this.formScroll / this.formMaxScroll;
		graphics.m_280509_(x, this.contentY, x + 2, this.contentBottom, 0x553A4658);
		graphics.m_280509_(x, thumbY, x + 2, thumbY + thumbH, 0xFF9ECFFF);
	}

	private void label(GuiGraphics graphics, String key, int x, int y) {
		graphics.m_280614_(this.f_96547_, DestinyUi.tr(key), x, y, 0xFFAFB8C9, false);
	}

	/**
	 * Left clicks are checked in order: suggestion popup, rail tabs, quest rows, then Action
	 * buttons. The first that handles the click returns true.
	 */
	@Override
	public boolean m_6375_(double mouseX, double mouseY, int button) {
		if (this.suggestions.mouseClicked(mouseX, mouseY, button))
			return true;
		if (button == 0) {
			int y = this.tabStartY;
			for (Tab value : Tab.values()) {
				if (DestinyUi.inside(mouseX, mouseY, 6, y, this.railWidth - 12, this.tabHeight)) {
					DestinyUi.click();
					this.switchTab(value);
					return true;
				}
				y += this.tabHeight + 3;
			}
			// The hit area is visibleQuestRows * questRowHeight, so the 3-pixel gap under each
			// card still counts as that row.
			if (this.tab == Tab.QUESTS && DestinyUi.inside(mouseX, mouseY, this.questListX, this.questListY, this.questListWidth, Math.max(1, this.visibleQuestRows * this.questRowHeight))) {
				// Example: questListY 93 and a click at y 140 give row 1, which is index
				// questScroll + 1.
				int row = ((int) mouseY - this.questListY) / this.questRowHeight;
				int index = this.questScroll + row;
				if (row >= 0 && row < this.visibleQuestRows && index < this.config.quests.size()) {
					long now = System.currentTimeMillis();
					boolean doubleClick = index == this.lastQuestClickIndex && now - this.lastQuestClickTime < 350L;
					DestinyUi.click();
					this.selectedQuest = index;
					this.lastQuestClickIndex = index;
					this.lastQuestClickTime = now;
					if (doubleClick)
						this.editQuest(index);
					return true;
				}
			}
			// Iterates over a copy, so a press that rebuilds the editor and clears this.actions
			// does not disturb the loop.
			for (Action action : new ArrayList<>(this.actions)) {
				// Clipped buttons only respond inside the content band, matching renderActions,
				// which skips drawing them outside it.
				if (!action.enabled || action.clipped && (mouseY < this.contentY || mouseY >= this.contentBottom))
					continue;
				if (!DestinyUi.inside(mouseX, mouseY, action.x, action.y, action.width, action.height))
					continue;
				DestinyUi.click();
				action.press.run();
				return true;
			}
		}
		return super.m_6375_(mouseX, mouseY, button);
	}

	/**
	 * On the Quests tab the wheel moves the list one row per notch, held to 0..size -
	 * visibleQuestRows. Elsewhere it moves the form 20 pixels per notch.
	 */
	@Override
	public boolean m_6050_(double mouseX, double mouseY, double delta) {
		if (this.suggestions.mouseScrolled(mouseX, mouseY, delta))
			return true;
		if (this.tab == Tab.QUESTS) {
			if (this.config.quests.size() > this.visibleQuestRows && DestinyUi.inside(mouseX, mouseY, this.questListX, this.questListY, this.questListWidth, Math.max(1, this.visibleQuestRows * this.questRowHeight))) {
				this.questScroll = Math.max(0, Math.min(this.config.quests.size() - this.visibleQuestRows, this.questScroll - (int) Math.signum(delta)));
				return true;
			}
		} else if (this.formMaxScroll > 0 && DestinyUi.inside(mouseX, mouseY, this.mainX, this.contentY, this.mainWidth, this.contentHeight)) {
			// Scrolling rebuilds the boxes at new positions, so typed text is saved first to
			// survive the rebuild.
			this.saveCurrentTab();
			this.formScroll = Math.max(0, Math.min(this.formMaxScroll, this.formScroll - (int) Math.signum(delta) * 20));
			this.rebuildEditor();
			return true;
		}
		return super.m_6050_(mouseX, mouseY, delta);
	}

	/**
	 * Parses the trimmed box text and clamps it to min..max; a null box or text that is not a
	 * number returns fallback. Example: "12" with 1..8 gives 8, and "abc" gives fallback.
	 */
	private int intValue(EditBox box, int fallback, int min, int max) {
		if (box == null)
			return fallback;
		try {
			return Math.max(min, Math.min(max, Integer.parseInt(box.m_94155_().trim())));
		} catch (NumberFormatException ignored) {
			return fallback;
		}
	}

	/**
	 * Same as intValue for decimal fields: a volume of "20" with 0..16 is saved as 16.
	 */
	private float floatValue(EditBox box, float fallback, float min, float max) {
		if (box == null)
			return fallback;
		try {
			return Math.max(min, Math.min(max, Float.parseFloat(box.m_94155_().trim())));
		} catch (NumberFormatException ignored) {
			return fallback;
		}
	}

	// Rewards are written as TYPE:target:amount entries joined by ';'.
	private String encodeRewards(List<QuestModels.QuestReward> rewards) {
		// Example: an ITEM reward of 3 minecraft:diamond becomes "ITEM:minecraft:diamond:3"; an
		// empty list becomes "".
		List<String> values = new ArrayList<>();
		for (QuestModels.QuestReward reward : rewards)
			values.add(reward.type.name() + ":" + reward.targetId + ":" + reward.amount);
		return String.join(";", values);
	}

	/**
	 * Text is split on ';' and the part before the first ':' is taken as the type. The last ':'
	 * separates the amount, so targets that contain colons survive: "ITEM:minecraft:diamond:3"
	 * gives target "minecraft:diamond" and amount 3. Parts with fewer than two colons or an empty
	 * type are skipped.
	 */
	private List<QuestModels.QuestReward> decodeRewards(String text) {
		List<QuestModels.QuestReward> rewards = new ArrayList<>();
		for (String part : text.split(";")) {
			if (part.isBlank())
				continue;
			int first = part.indexOf(':');
			int last = part.lastIndexOf(':');
			if (first <= 0 || last <= first)
				continue;
			QuestModels.QuestReward reward = new QuestModels.QuestReward();
			reward.type = QuestModels.RewardType.safeValue(part.substring(0, first));
			reward.targetId = part.substring(first + 1, last);
			try {
				// Negative amounts become 0, and an amount that is not a number also gives 0 while
				// the entry is still kept.
				reward.amount = Math.max(0, Integer.parseInt(part.substring(last + 1)));
			} catch (NumberFormatException ignored) {
				reward.amount = 0;
			}
			rewards.add(reward);
		}
		return rewards;
	}

	/**
	 * Values starting with "@" are shown as their text from DestinyUi.text; other values, null
	 * included, are returned unchanged.
	 */
	private String editableValue(String value) {
		return value != null && value.startsWith("@") ? DestinyUi.text(value).getString() : value;
	}

	// Keeps the "@" translation key if the user left the translated text unchanged.
	private String preserveLocalizedValue(String original, String edited) {
		if (original != null && original.startsWith("@") && DestinyUi.text(original).getString().equals(edited))
			return original;
		return edited;
	}

	/**
	 * Advances the preview entity once each tick so its animations play in the rail.
	 */
	@Override
	public void m_86600_() {
		super.m_86600_();
		EditorEntityPreview.tick(this.previewEntity);
	}

	/**
	 * The suggestion popup sees keys first. Key code 256 goes to m_7379_, the same call as the
	 * Close button, and other keys go to the focused box through super.
	 */
	@Override
	public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
		if (this.suggestions.keyPressed(keyCode))
			return true;
		if (keyCode == 256) {
			this.m_7379_();
			return true;
		}
		return super.m_7933_(keyCode, scanCode, modifiers);
	}

	/**
	 * m_7522_(null) and m_169413_ run before m_91152_(null) is called on f_96541_. Nothing here
	 * calls saveCurrentTab or sends to the server, so closing leaves unsaved edits only in the
	 * local copy.
	 */
	@Override
	public void m_7379_() {
		this.m_7522_(null);
		this.m_169413_();
		if (this.f_96541_ != null)
			this.f_96541_.m_91152_(null);
	}

	@Override
	public void m_7861_() {
		this.m_7522_(null);
		this.m_169413_();
		super.m_7861_();
	}

	public boolean m_7043_() {
		return false;
	}

	/**
	 * Declaration order sets the order of the rail tabs, both when drawn and when hit-tested. Each
	 * constant holds the translation key for its title.
	 */
	private enum Tab {
		BASIC("gui.the_mango_new_advent_mod.editor.tab.basic"), DIALOGUE("gui.the_mango_new_advent_mod.editor.tab.dialogue"), QUESTS("gui.the_mango_new_advent_mod.editor.tab.quests"), ANIMATION(
				"gui.the_mango_new_advent_mod.editor.tab.animation"), REPUTATION(
						"gui.the_mango_new_advent_mod.editor.tab.reputation"), SOUNDS("gui.the_mango_new_advent_mod.editor.tab.sounds");

		final String key;

		Tab(String key) {
			this.key = key;
		}

		Component title() {
			return DestinyUi.tr(this.key);
		}
	}

	/**
	 * A button laid out at build time with fixed screen coordinates. Scrolling rebuilds every
	 * Action, so the stored y is current for the scroll it was built at. clipped sets which pass
	 * draws it and whether it only responds inside the content band.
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
		/**
		 * Starts true and is never changed in this class; renderActions and the click handler both
		 * check it.
		 */
		boolean enabled = true;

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
}
