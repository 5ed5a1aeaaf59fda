/*
 * Runs the client screen for talking to one NPC, found by entity id: a dialogue view, or a
 * right-hand panel with a seven-stage reputation track, up to four quest cards, a hold-to-reroll
 * bar, tooltips and a timed notice. It takes a config and a progress CompoundTag from the
 * constructor and later from updateFromServer. It rebuilds the offered quests and selection from
 * them, and reads condition progress from those plus the local inventory and effects. Clicks and
 * held buttons become MangoQuestPackets SessionAction packets with numeric codes, and closing
 * sends one CloseSession. Each tick sends a code-2 SessionAction every 20 ticks, counts down
 * animations, eases the camera toward the NPC and checks holds. Each frame recomputes layout
 * before drawing.
 */
package net.mcreator.themangonewadventmod.questnpc.client.screen;

import java.util.ArrayList;
import java.util.List;

import net.mcreator.themangonewadventmod.questnpc.model.QuestModels;
import net.mcreator.themangonewadventmod.questnpc.network.MangoQuestNetwork;
import net.mcreator.themangonewadventmod.questnpc.network.MangoQuestPackets;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.TagKey;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.registries.ForgeRegistries;

import org.lwjgl.glfw.GLFW;

public final class DialogueQuestScreen extends Screen {
    /**
     * Number of quest cards drawn side by side. rebuildOfferedQuests also stops adding quests once
     * it holds this many, so offeredQuests never grows past it.
     */
    private static final int VISIBLE_QUEST_CARDS = 4;
    private static final int STAGE_HOLD_TICKS = 36; // 1.8 seconds at 20 TPS; fill reaches full at this tick.
    /**
     * Id of the NPC, used for the per-tick entity lookup and sent with every packet.
     */
    private final int entityId;
    /**
     * Replaced as a whole by updateFromServer, along with progress; everything drawn is read from
     * these two on each frame.
     */
    private QuestModels.NpcQuestConfig config;
    private CompoundTag progress;
    /**
     * Lines shown one page at a time while dialogueOpen is set. dialogueIndex selects the page,
     * and the list is cleared when the last page is dismissed.
     */
    private final List<String> activeDialogue = new ArrayList<>();
    private final List<QuestModels.QuestDefinition> offeredQuests = new ArrayList<>();
    /**
     * Snapshot of the previous offer list, drawn fading out during a reroll transition. It is
     * cleared on the tick that rerollTransitionTicks reaches zero.
     */
    private final List<QuestModels.QuestDefinition> outgoingQuests = new ArrayList<>();
    /**
     * Counts down from REROLL_TRANSITION_TOTAL after the offer list changes. While it is above
     * zero, hovering, tooltips, arrows, scrolling and both hold actions are switched off.
     */
    private int rerollTransitionTicks;
    private static final int REROLL_TRANSITION_TOTAL = 36;
    /**
     * Saved at the start of each frame so the card and transition helpers can interpolate between
     * ticks without taking it as a parameter.
     */
    private float framePartialTick;

    private int dialogueIndex;
    private boolean dialogueOpen;
    /**
     * Index into offeredQuests, not a quest id; syncSelectedQuest and keepSelectedQuestVisible
     * re-clamp it whenever the list changes.
     */
    private int selectedQuest;
    private int carouselStart;
    /**
     * -1 means no card is under the cursor. hoverQuestTicks counts rendered frames, not game
     * ticks, that the same card stays hovered.
     */
    private int hoveredQuest = -1;
    private int hoverQuestTicks;
    /**
     * Ticks since opening, driving the reveal easing in m_88315_. Closing the dialogue sets it
     * back to 6 to replay part of the reveal.
     */
    private int age;
    private int refreshTicker;
    /**
     * Starts at 48 when a quest completes, and only counts down while no dialogue is open.
     */
    private int completionFlashTicks;
    private String flashQuestId = "";
    private String notice = "";
    /**
     * Set to 90 by setNotice and counted down once per tick; the notice is drawn only while it is
     * positive.
     */
    private int noticeTicks;
    /**
     * Makes sendCloseOnce send CloseSession at most once, even though both close paths call it.
     */
    private boolean closeSent;

    // Layout values recomputed from the current screen size.
    private int panelX;
    private int panelWidth;
    private int inset;
    private int badgeX;
    private int badgeY;
    private int badgeSize;
    private int rankTextX;
    private int progressY;
    private int stageY;
    private int stageSize;
    private int stageGap;
    private int stageStartX;
    private int questTitleY;
    private int questCardsY;
    private int cardWidth;
    private int cardHeight;
    private int cardGap;
    private int leftArrowX;
    private int rightArrowX;
    private int rerollX;
    private int rerollY;
    private int rerollWidth;
    private int rerollHeight;
    private int offeringsTitleY;
    private int rewardRowsY;
    private int rewardRowHeight;
    private int visibleRewardRows;
    private int footerY;
    private int dialogueTextY;
    private int dialogueButtonX;
    private int dialogueButtonY;
    private int dialogueButtonW;
    private int dialogueButtonH;
    /**
     * Stage slot being held, or -1. stageHoldSent stops a finished hold from sending again until
     * the button is released or the cursor leaves the slot.
     */
    private int heldStage = -1;
    private int stageHoldTicks;
    private boolean stageHoldSent;
    /**
     * Stage that plays the 18-tick claim burst, or -1 once stageClaimEffectTicks runs out.
     */
    private int stageClaimEffectStage = -1;
    private int stageClaimEffectTicks = 0;
    /**
     * -1 when not holding. Otherwise it is the selected quest index, or -2 when nothing is
     * offered, so changing the selection mid-hold restarts the count.
     */
    private int heldRerollQuest = -1;
    private int rerollHoldTicks;
    private boolean rerollHoldSent;
    /**
     * Set once a yaw and pitch have been captured. restoreCamera writes them back and clears it,
     * so they are restored only once.
     */
    private boolean cameraStored;
    private float originalCameraYaw;
    private float originalCameraPitch;

    /**
     * The completion path wins over the opening dialogue. With a completed quest id the completion
     * lines are shown, and the opening lines appear only when the progress tag's
     * showOpeningDialogue flag is set and the config has some.
     */
    public DialogueQuestScreen(int entityId, QuestModels.NpcQuestConfig config, CompoundTag progress, String notice, String completedQuestId) {
        super(DestinyUi.text(config.displayName));
        this.entityId = entityId;
        this.config = config.copy();
        this.progress = progress.m_6426_();
        // Must run before syncSelectedQuest, which matches the active quest id against the freshly
        // built offeredQuests.
        rebuildOfferedQuests();
        setNotice(notice);
        syncSelectedQuest();
        if (completedQuestId != null && !completedQuestId.isBlank()) {
            this.flashQuestId = completedQuestId;
            // The completion flash gets 48 ticks. Because m_86600_ only counts it down while no
            // dialogue is open, the card flash plays after the completion dialogue is dismissed.
            this.completionFlashTicks = 48;
            openCompletionDialogue(completedQuestId);
        } else if (progress.m_128471_("showOpeningDialogue") && !config.openingDialogue.isEmpty()) {
            this.activeDialogue.addAll(config.openingDialogue);
            this.dialogueOpen = true;
        }
    }

    public int entityId() {
        return this.entityId;
    }

    /**
     * Applies a new server snapshot in the same order as the constructor. It also starts the
     * reroll animation when the offered quests changed, and it does not reopen the opening
     * dialogue.
     */
    public void updateFromServer(QuestModels.NpcQuestConfig config, CompoundTag progress, String notice, String completedQuestId) {
        // Copied before rebuildOfferedQuests clears the live list, so the old cards can still be
        // drawn during the transition.
        List<QuestModels.QuestDefinition> before = new ArrayList<>(this.offeredQuests);
        this.config = config.copy();
        this.progress = progress.m_6426_();
        rebuildOfferedQuests();
        // No transition plays when the list was empty, for example on the first non-empty update.
        // Changing [a, b] to [a, c] does start one.
        if (!sameQuestList(before, this.offeredQuests) && !before.isEmpty()) {
            this.outgoingQuests.clear();
            this.outgoingQuests.addAll(before);
            // The hover is dropped and the 36-tick fade starts; cards cannot be hovered or clicked
            // until it ends.
            this.rerollTransitionTicks = REROLL_TRANSITION_TOTAL;
            this.hoveredQuest = -1;
            DestinyUi.rerollTransition();
        }
        syncSelectedQuest();
        // A null or blank notice leaves any notice already showing and its countdown untouched.
        setNotice(notice);
        if (completedQuestId != null && !completedQuestId.isBlank()) {
            this.flashQuestId = completedQuestId;
            this.completionFlashTicks = 48;
            openCompletionDialogue(completedQuestId);
        }
    }

    private void setNotice(String value) {
        if (value != null && !value.isBlank()) {
            this.notice = value;
            this.noticeTicks = 90;
        }
    }

    /**
     * Compares ids position by position, so the same quests in a different order count as a change
     * and start the transition.
     */
    private boolean sameQuestList(List<QuestModels.QuestDefinition> before, List<QuestModels.QuestDefinition> after) {
        if (before.size() != after.size()) return false;
        for (int i = 0; i < before.size(); i++) {
            if (!before.get(i).id.equals(after.get(i).id)) return false;
        }
        return true;
    }

    /**
     * Refills offeredQuests with at most VISIBLE_QUEST_CARDS entries. The progress tag's
     * offeredQuests list is used whenever that key is present, and config order is used only when
     * it is absent.
     */
    private void rebuildOfferedQuests() {
        this.offeredQuests.clear();
        // Only the key's presence picks the branch. A present but empty server list gives no
        // offers rather than falling back to the config.
        boolean serverListPresent = this.progress.m_128425_("offeredQuests", 9);
        if (serverListPresent) {
            ListTag ids = this.progress.m_128437_("offeredQuests", 8);
            for (int i = 0; i < ids.size() && this.offeredQuests.size() < VISIBLE_QUEST_CARDS; i++) {
                QuestModels.QuestDefinition quest = this.config.findQuest(ids.m_128778_(i));
                // Skips ids the config cannot resolve, repeated ids, and quests already claimed
                // unless repeatable.
                if (quest != null && !this.offeredQuests.contains(quest) && (!claimed(quest) || quest.repeatable)) {
                    this.offeredQuests.add(quest);
                }
            }
            return;
        }

        // Fallback when the server sent no list: the first four quests in config order that are
        // unclaimed or repeatable.
        for (QuestModels.QuestDefinition quest : this.config.quests) {
            if (claimed(quest) && !quest.repeatable) continue;
            this.offeredQuests.add(quest);
            if (this.offeredQuests.size() >= VISIBLE_QUEST_CARDS) break;
        }
    }

    /**
     * Selects the quest whose id matches activeQuestId. With no match the previous index is kept
     * and clamped, so a shorter list moves the selection to its last card, and an empty list gives
     * 0.
     */
    private void syncSelectedQuest() {
        String activeId = this.progress.m_128461_("activeQuestId");
        for (int i = 0; i < this.offeredQuests.size(); i++) {
            if (this.offeredQuests.get(i).id.equals(activeId)) {
                this.selectedQuest = i;
                break;
            }
        }
        this.selectedQuest = Mth.m_14045_(this.selectedQuest, 0, Math.max(0, this.offeredQuests.size() - 1));
        keepSelectedQuestVisible();
    }

    /**
     * Scrolls just enough to show the selected card. For example, with 8 quests, carouselStart 0
     * and selection 5, the start becomes 5 - 4 + 1 = 2. A final clamp keeps the start between 0
     * and size - 4.
     */
    private void keepSelectedQuestVisible() {
        if (this.selectedQuest < this.carouselStart) this.carouselStart = this.selectedQuest;
        if (this.selectedQuest >= this.carouselStart + VISIBLE_QUEST_CARDS) {
            this.carouselStart = this.selectedQuest - VISIBLE_QUEST_CARDS + 1;
        }
        this.carouselStart = Mth.m_14045_(this.carouselStart, 0, Math.max(0, this.offeredQuests.size() - VISIBLE_QUEST_CARDS));
    }

    /**
     * Replaces any open dialogue with the completion lines. A quest with completion dialogue
     * switched off closes the dialogue with an empty list. An unknown quest, or one with no lines,
     * shows the single fallback entry.
     */
    private void openCompletionDialogue(String questId) {
        QuestModels.QuestDefinition quest = this.config.findQuest(questId);
        this.activeDialogue.clear();
        if (quest != null && !quest.completionDialogueEnabled) {
            this.dialogueOpen = false;
            return;
        }
        if (quest != null && !quest.completionDialogue.isEmpty()) {
            this.activeDialogue.addAll(quest.completionDialogue);
        } else {
            this.activeDialogue.add("@gui.the_mango_new_advent_mod.quest.completion_fallback");
        }
        this.dialogueIndex = 0;
        this.dialogueOpen = true;
    }

    /**
     * Recomputes the layout, then captures the camera orientation only the first time it is
     * available. Running this again cannot overwrite the values that restoreCamera later writes
     * back.
     */
    @Override
    protected void m_7856_() {
        updateLayout();
        if (!this.cameraStored && this.f_96541_ != null && this.f_96541_.f_91074_ != null) {
            this.cameraStored = true;
            this.originalCameraYaw = this.f_96541_.f_91074_.m_146908_();
            this.originalCameraPitch = this.f_96541_.f_91074_.m_146909_();
        }
    }

    /**
     * Derives every position from the screen size. The panel is the right half; for example, width
     * 854 gives panelWidth 427 and panelX 427, inset clamp(11, 10, 18) = 11, and badgeSize
     * clamp(35, 38, 54) = 38.
     */
    private void updateLayout() {
        this.panelWidth = Math.max(1, this.f_96543_ / 2);
        this.panelX = this.f_96543_ - this.panelWidth;
        this.inset = DestinyUi.clamp(this.panelWidth / 38, 10, 18);
        this.badgeSize = DestinyUi.clamp(this.panelWidth / 12, 38, 54);
        this.badgeX = this.panelX + this.inset;
        this.badgeY = 24;
        this.rankTextX = this.badgeX + this.badgeSize + 12;
        this.progressY = this.badgeY + 29;

        // For width 854, stageSize is clamp(22, 27, 38) = 27. The stages then run from 438 to 843,
        // so 405 px are available.
        this.stageSize = DestinyUi.clamp(this.panelWidth / 19, 27, 38);
        this.stageStartX = this.panelX + this.inset;
        int stageRight = this.f_96543_ - this.inset;
        int stageAvailable = Math.max(this.stageSize * 7, stageRight - this.stageStartX);
        // Spreads the seven slots over six gaps with a minimum of 3 px. Continuing the example,
        // (405 - 189) / 6 = 36 px per gap.
        this.stageGap = Math.max(3, (stageAvailable - this.stageSize * 7) / Math.max(1, 6));
        this.stageY = this.badgeY + this.badgeSize + 13;

        this.questTitleY = this.stageY + this.stageSize + 16;
        this.questCardsY = this.questTitleY + 18;
        this.cardHeight = DestinyUi.clamp(this.panelWidth / 10, 46, 62);
        this.cardGap = DestinyUi.clamp(this.panelWidth / 100, 5, 9);
        int arrows = 18;
        // Takes off both insets, two 18 px arrows and five gaps: one on each side of the card row
        // and three between cards. At width 854 that is 427 - 22 - 36 - 25 = 344, so each card is
        // 86 px wide.
        int cardsAvailable = this.panelWidth - this.inset * 2 - arrows * 2 - this.cardGap * 5;
        this.cardWidth = Math.max(42, cardsAvailable / VISIBLE_QUEST_CARDS);
        this.leftArrowX = this.panelX + this.inset;
        this.rightArrowX = this.f_96543_ - this.inset - arrows;

        this.rerollWidth = Math.max(140, this.panelWidth - this.inset * 2);
        this.rerollHeight = 28;
        this.rerollX = this.panelX + this.inset;
        this.rerollY = this.questCardsY + this.cardHeight + 18;

        // The page footer follows the reroll bar but never sits lower than 10 px above the screen
        // bottom.
        this.footerY = Math.min(this.f_96544_ - 10, this.rerollY + this.rerollHeight + 11);
        this.offeringsTitleY = this.footerY + 16;
        this.rewardRowsY = this.offeringsTitleY + 15;
        this.rewardRowHeight = 23;
        this.visibleRewardRows = 2;

        this.dialogueTextY = 76;
        this.dialogueButtonW = DestinyUi.clamp(this.panelWidth / 4, 78, 112);
        this.dialogueButtonH = 24;
        this.dialogueButtonX = this.f_96543_ - this.inset - this.dialogueButtonW;
        // The dialogue button is pinned 42 px above the bottom edge and right-aligned to the
        // inset.
        this.dialogueButtonY = this.f_96544_ - 42;
    }

    /**
     * Per-tick update. It runs the refresh packet and the countdowns first, then closes the screen
     * when the NPC is gone, otherwise steers the camera and processes held buttons.
     */
    @Override
    public void m_86600_() {
        super.m_86600_();
        this.age++;
        this.refreshTicker++;
        // Every 20 ticks it sends a code-2 SessionAction with an empty quest id. The server
        // answers through updateFromServer.
        if (this.refreshTicker >= 20) {
            this.refreshTicker = 0;
            MangoQuestNetwork.sendToServer(new MangoQuestPackets.SessionAction(this.entityId, "", 2));
        }
        if (this.completionFlashTicks > 0 && !this.dialogueOpen) this.completionFlashTicks--;
        if (this.rerollTransitionTicks > 0) {
            this.rerollTransitionTicks--;
            // The old cards are dropped on the tick the countdown reaches zero, which ends the
            // transition branch in renderQuestCarousel.
            if (this.rerollTransitionTicks == 0) this.outgoingQuests.clear();
        }
        if (this.noticeTicks > 0) this.noticeTicks--;

        // Looks entityId up in f_91073_. Without a world, or when the id resolves to nothing or to
        // a non-LivingEntity, m_7379_ runs, which also sends CloseSession, and the camera and hold
        // steps are skipped.
        Entity entity = this.f_96541_ == null || this.f_96541_.f_91073_ == null
                ? null : this.f_96541_.f_91073_.m_6815_(this.entityId);
        if (!(entity instanceof LivingEntity living)) {
            m_7379_();
            return;
        }
        alignCamera(living);
        tickHoldActions();
    }

    /**
     * Each tick, turns the view toward a point beside the NPC rather than at its centre. The point
     * is offset perpendicular to the horizontal line from the viewer to the NPC, at half the NPC's
     * height (m_20206_ times 0.5 above m_20186_).
     */
    private void alignCamera(LivingEntity npc) {
        if (this.f_96541_ == null || this.f_96541_.f_91074_ == null) return;
        double dx = npc.m_20185_() - this.f_96541_.f_91074_.m_20185_();
        double dz = npc.m_20189_() - this.f_96541_.f_91074_.m_20189_();
        double horizontal = Math.sqrt(dx * dx + dz * dz);
        // When the two are within 0.01 blocks horizontally, there is no direction to build a
        // perpendicular from, and the division below would blow up.
        if (horizontal < 1.0E-2D) return;
        // (-dz, dx) divided by the distance is the unit vector at right angles to the direction
        // toward the NPC.
        double rightX = -dz / horizontal;
        double rightZ = dx / horizontal;
        // The offset is 0.88 of the distance, clamped to 1.35–4.2 blocks. At 3 blocks that is
        // 2.64; at 10 blocks it is 8.8, capped to 4.2.
        double sideOffset = Math.min(4.2D, Math.max(1.35D, horizontal * 0.88D));
        double targetX = npc.m_20185_() + rightX * sideOffset;
        double targetZ = npc.m_20189_() + rightZ * sideOffset;
        double targetY = npc.m_20186_() + npc.m_20206_() * 0.5D;
        double aimX = targetX - this.f_96541_.f_91074_.m_20185_();
        double aimZ = targetZ - this.f_96541_.f_91074_.m_20189_();
        double aimHorizontal = Math.sqrt(aimX * aimX + aimZ * aimZ);
        // Converts the horizontal aim vector into a yaw angle with atan2 and a 90 degree shift,
        // and into a pitch from the height difference over the horizontal distance, which is
        // floored at 0.01.
        float targetYaw = (float) (Math.toDegrees(Math.atan2(aimZ, aimX)) - 90.0D);
        float targetPitch = (float) -Math.toDegrees(Math.atan2(targetY - this.f_96541_.f_91074_.m_20188_(), Math.max(0.01D, aimHorizontal)));
        float yaw = this.f_96541_.f_91074_.m_146908_();
        float pitch = this.f_96541_.f_91074_.m_146909_();
        // Moves yaw by 18% of the difference passed through Mth.m_14177_, and pitch 18% toward its
        // target, which is clamped to -28..24 degrees. The view eases in over several ticks
        // instead of snapping.
        this.f_96541_.f_91074_.m_146922_(yaw + Mth.m_14177_(targetYaw - yaw) * 0.18F);
        this.f_96541_.f_91074_.m_146926_(Mth.m_14179_(0.18F, pitch, Mth.m_14036_(targetPitch, -28.0F, 24.0F)));
    }

    /**
     * Turns held mouse presses into two timed actions: claiming a reputation stage after
     * STAGE_HOLD_TICKS, and rerolling after the config's hold length. Each fires once per
     * continuous hold.
     */
    private void tickHoldActions() {
        // Counts down the claim burst before the early return, so it finishes even while holds are
        // blocked.
        if (this.stageClaimEffectTicks > 0 && --this.stageClaimEffectTicks == 0) this.stageClaimEffectStage = -1;
        // Any hold in progress is dropped while dialogue is open or during a reroll transition, so
        // the count restarts from zero afterwards.
        if (this.f_96541_ == null || this.dialogueOpen || this.rerollTransitionTicks > 0) {
            clearHolds();
            return;
        }
        // Scales the raw cursor position by the ratio of the screen size to the window's size,
        // giving the same coordinate space the layout fields use.
        double mx = this.f_96541_.f_91067_.m_91589_() * this.f_96543_ / this.f_96541_.m_91268_().m_85443_();
        double my = this.f_96541_.f_91067_.m_91594_() * this.f_96544_ / this.f_96541_.m_91268_().m_85444_();
        long window = this.f_96541_.m_91268_().m_85439_();

        // Reads the live button state each tick, because a hold spans many ticks. m_6375_ only
        // consumes the initial press on these areas.
        boolean leftDown = GLFW.glfwGetMouseButton(window, GLFW.GLFW_MOUSE_BUTTON_LEFT) == GLFW.GLFW_PRESS;
        int stage = claimStageAt(mx, my);
        // A hold counts only on a stage that canClaimStage allows. Releasing, moving off, or the
        // stage becoming unclaimable resets the hold.
        if (leftDown && stage >= 0 && canClaimStage(stage)) {
            // Moving onto a different stage while the button stays down restarts the count for
            // that stage.
            if (this.heldStage != stage) {
                this.heldStage = stage;
                this.stageHoldTicks = 0;
                this.stageHoldSent = false;
                DestinyUi.click();
            }
            // Fires on the 36th counted tick. The stage index then goes to the server as a string
            // with code 5, and the burst effect and a sound play locally.
            if (!this.stageHoldSent && ++this.stageHoldTicks >= STAGE_HOLD_TICKS) {
                this.stageHoldSent = true;
                this.stageClaimEffectStage = stage;
                this.stageClaimEffectTicks = 18;
                DestinyUi.click();
                this.f_96541_.f_91074_.m_5496_(SoundEvents.f_12275_, 0.65F, 1.55F);
                MangoQuestNetwork.sendToServer(new MangoQuestPackets.SessionAction(this.entityId, Integer.toString(stage), 5));
            }
        } else {
            this.heldStage = -1;
            this.stageHoldTicks = 0;
            this.stageHoldSent = false;
        }

        // Clamps the selection so a stale index cannot reach past the list. An empty list gives
        // -1, which maps to the -2 hold key and an empty quest id.
        int questIndex = this.offeredQuests.isEmpty() ? -1 : Mth.m_14045_(this.selectedQuest, 0, this.offeredQuests.size() - 1);
        int holdKey = questIndex >= 0 ? questIndex : -2;
        boolean rerollHovered = DestinyUi.inside(mx, my, this.rerollX, this.rerollY, this.rerollWidth, this.rerollHeight);
        // canReroll only checks that the config has quests, so the bar can be held even when
        // nothing is currently offered.
        if (leftDown && rerollHovered && canReroll()) {
            if (this.heldRerollQuest != holdKey) {
                this.heldRerollQuest = holdKey;
                this.rerollHoldTicks = 0;
                this.rerollHoldSent = false;
                DestinyUi.click();
            }
            // The hold needs at least 10 ticks. A config value of 30 takes 30 ticks, while a value
            // of 4 is raised to 10.
            if (!this.rerollHoldSent && ++this.rerollHoldTicks >= Math.max(10, config.rerollHoldTicks)) {
                this.rerollHoldSent = true;
                DestinyUi.click();
                // Sends the selected quest's id, or an empty string when none is offered, with
                // code 4.
                String currentId = questIndex >= 0 ? this.offeredQuests.get(questIndex).id : "";
                MangoQuestNetwork.sendToServer(new MangoQuestPackets.SessionAction(this.entityId, currentId, 4));
            }
        } else {
            this.heldRerollQuest = -1;
            this.rerollHoldTicks = 0;
            this.rerollHoldSent = false;
        }
    }

    /**
     * Puts both hold trackers back to idle.
     */
    private void clearHolds() {
        this.heldStage = -1;
        this.stageHoldTicks = 0;
        this.stageHoldSent = false;
        this.heldRerollQuest = -1;
        this.rerollHoldTicks = 0;
        this.rerollHoldSent = false;
    }

    /**
     * Draws one frame. The layout is recomputed first so a resize is picked up, then the world
     * overlay and fade, the sliding panel with the dialogue or quest view, and finally the notice
     * outside the slide.
     */
    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        updateLayout();
        this.framePartialTick = partialTick;
        // The world overlay starts easing in at age 3 over 9 ticks, and the panel at age 5 over 11
        // ticks, so the panel trails the backdrop.
        float worldReveal = DestinyUi.easeOutCubic((this.age + partialTick - 3.0F) / 9.0F);
        float panelReveal = DestinyUi.easeOutCubic((this.age + partialTick - 5.0F) / 11.0F);
        renderWorldOverlay(graphics, worldReveal);
        int blackoutAlpha = DestinyUi.clamp(Math.round((1.0F - worldReveal) * 255.0F), 0, 255);
        // Fills the screen with black whose alpha falls as worldReveal rises. The fill stops once
        // the reveal reaches full alpha.
        if (blackoutAlpha > 0) graphics.m_280509_(0, 0, this.f_96543_, this.f_96544_, blackoutAlpha << 24);

        // At panelReveal 0 the panel is shifted panelWidth + 12 px to the right, entirely off
        // screen; at 1 the shift is 0.
        int slide = Math.round((1.0F - panelReveal) * (this.panelWidth + 12));
        graphics.m_280168_().m_85836_();
        graphics.m_280168_().m_252880_(slide, 0.0F, 0.0F);
        renderPanelBackground(graphics);
        if (this.dialogueOpen) {
            // The mouse position is shifted back by the slide, so hover checks line up with the
            // translated drawing.
            renderDialogue(graphics, mouseX - slide, mouseY);
        } else {
            renderQuestInterface(graphics, mouseX - slide, mouseY);
        }
        graphics.m_280168_().m_85849_();
        // Drawn after the pose is popped, so the notice does not slide with the panel.
        if (this.noticeTicks > 0) renderNotice(graphics);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    /**
     * Shows the NPC name, subtitle, an accent bar and up to three description lines in the free
     * space left of the panel, faded by alpha. It draws nothing when that space is 150 px or
     * narrower.
     */
    private void renderWorldOverlay(GuiGraphics graphics, float alpha) {
        int leftWidth = Math.max(0, this.panelX - 22);
        if (leftWidth <= 150) return;
        // At width 854, leftWidth is 427 - 22 = 405, so x = clamp(40, 60, 96) = 60 and maxWidth =
        // 405 - 60 - 24 = 321.
        int x = DestinyUi.clamp(leftWidth / 10, 60, 96);
        int maxWidth = Math.max(120, leftWidth - x - 24);
        int descriptionLines = 3;
        int descriptionHeight = descriptionLines * 11;
        // A local block height of 76 px plus the description lines. It shadows the cardHeight
        // field and is used only to bottom-align this block, at least 54 px from the top.
        int cardHeight = 76 + descriptionHeight;
        int y = Math.max(54, this.f_96544_ - cardHeight - 8);
        String name = DestinyUi.text(config.displayName).getString();
        String role = DestinyUi.text(config.subtitle).getString();
        DestinyUi.drawTrimmed(graphics, this.f_96547_, name, x, y, maxWidth, DestinyUi.withAlpha(-723205, alpha), false);
        DestinyUi.drawTrimmed(graphics, this.f_96547_, role, x, y + 16, maxWidth, DestinyUi.withAlpha(-10608, alpha), false);
        int accentY = y + 35;
        graphics.m_280509_(x, accentY, x + 5, accentY + 17, DestinyUi.withAlpha(-6660865, alpha));
        DestinyUi.thinLine(graphics, x + 10, accentY + 7, Math.min(leftWidth - 18, x + Math.max(150, maxWidth * 3 / 4)), -6369281, alpha);
        DestinyUi.drawWrapped(graphics, this.f_96547_, DestinyUi.text(config.description), x + 10, accentY + 22, Math.max(100, maxWidth - 10), descriptionLines, DestinyUi.withAlpha(-5261111, alpha), 11);
    }

    /**
     * Fills the panel area, then draws two thin vertical strips along its left edge.
     */
    private void renderPanelBackground(GuiGraphics graphics) {
        graphics.m_280509_(this.panelX, 0, this.f_96543_, this.f_96544_, -234155751);
        graphics.m_280509_(this.panelX, 0, this.panelX + 2, this.f_96544_, -1774344);
        graphics.m_280509_(this.panelX + 4, 0, this.panelX + 5, this.f_96544_, 1717399952);
    }

    /**
     * Draws the NPC header, the current dialogue page centred between the header and the button,
     * and a button whose label depends on whether more pages follow.
     */
    private void renderDialogue(GuiGraphics graphics, int mouseX, int mouseY) {
        DestinyUi.texturedPanel(graphics, this.panelX + 7, 8, this.panelWidth - 14, this.f_96544_ - 16, true);
        int x = this.panelX + this.inset;
        int usable = this.panelWidth - this.inset * 2;
        DestinyUi.drawTrimmed(graphics, this.f_96547_, DestinyUi.text(config.displayName).getString(), x, 20, usable, -723205, false);
        DestinyUi.drawTrimmed(graphics, this.f_96547_, DestinyUi.text(config.subtitle).getString(), x, 37, usable, -10608, false);
        DestinyUi.thinLine(graphics, x, 55, this.f_96543_ - this.inset, -10456433, 1.0F);

        // The index is clamped, so a stale dialogueIndex still shows a valid page; an empty list
        // shows an empty string.
        String raw = this.activeDialogue.isEmpty() ? "" : this.activeDialogue.get(Mth.m_14045_(this.dialogueIndex, 0, this.activeDialogue.size() - 1));
        int bodyTop = this.dialogueTextY;
        int bodyBottom = this.dialogueButtonY - 18;
        // Indent the dialogue text and centre it vertically between the header and the button.
        int dialogueInset = DestinyUi.clamp(this.panelWidth / 16, 26, 44);
        int dialogueX = x + dialogueInset;
        int dialogueWidth = Math.max(120, usable - dialogueInset - 10);
        // With height 480 the button sits at 438, so bodyBottom is 420 and the body spans 344 px,
        // which allows 28 lines of 12 px. A three-line page is 36 px tall and starts at 76 + (344
        // - 36) / 2 = 230.
        int maxLines = Math.max(2, (bodyBottom - bodyTop) / 12);
        int estimatedLines = Math.max(1, this.f_96547_.m_92923_(DestinyUi.text(raw), dialogueWidth).size());
        int textHeight = Math.min(maxLines, estimatedLines) * 12;
        int centeredY = bodyTop + Math.max(0, (bodyBottom - bodyTop - textHeight) / 2);
        DestinyUi.drawWrapped(graphics, this.f_96547_, DestinyUi.text(raw), dialogueX, centeredY, dialogueWidth, maxLines, -723205, 12);

        boolean hovered = DestinyUi.inside(mouseX, mouseY, this.dialogueButtonX, this.dialogueButtonY, this.dialogueButtonW, this.dialogueButtonH);
        DestinyUi.texturedButton(graphics, this.dialogueButtonX, this.dialogueButtonY, this.dialogueButtonW, this.dialogueButtonH, hovered, false, false);
        // Shows the next label while later pages remain, and the continue label on the last page,
        // where a click closes the dialogue.
        Component button = this.dialogueIndex + 1 < this.activeDialogue.size()
                ? DestinyUi.tr("gui.the_mango_new_advent_mod.common.next")
                : DestinyUi.tr("gui.the_mango_new_advent_mod.quest.dialogue_continue");
        DestinyUi.drawCenteredTrimmed(graphics, this.f_96547_, button, this.dialogueButtonX, this.dialogueButtonY + 7, this.dialogueButtonW, -723205);
    }

    /**
     * Updates hover tracking, then draws the sections in a fixed order, with the tooltip last so
     * it sits above the rest.
     */
    private void renderQuestInterface(GuiGraphics graphics, int mouseX, int mouseY) {
        int nextHover = questCardAt(mouseX, mouseY);
        // The counter grows only while the same card stays under the cursor across frames; any
        // change, or no card, resets it to 0.
        if (nextHover == this.hoveredQuest && nextHover >= 0) this.hoverQuestTicks++;
        else this.hoverQuestTicks = 0;
        this.hoveredQuest = nextHover;

        renderReputation(graphics, mouseX, mouseY);
        renderQuestCarousel(graphics, mouseX, mouseY);
        renderRerollButton(graphics, mouseX, mouseY);
        renderFooter(graphics);
        // The tooltip appears after 4 frames on one card and never during a transition.
        if (this.hoveredQuest >= 0 && this.hoverQuestTicks >= 4 && this.rerollTransitionTicks <= 0) {
            renderQuestTooltip(graphics, this.hoveredQuest);
        }
    }

    /**
     * Draws the rank header, a faction badge, a points bar and seven claimable stage slots. It
     * also handles the hold-fill and claim-burst overlays and the stage tooltip.
     */
    private void renderReputation(GuiGraphics graphics, int mouseX, int mouseY) {
        int points = this.progress.m_128451_("reputationPoints");
        int maxPoints = Math.max(1, this.config.reputation.maxPoints());
        int resetCount = this.progress.m_128451_("resetCount");
        // The current stage is points / pointsPerRank + 1, capped at 7. With 100 points per rank,
        // 250 points gives stage 3, and 700 or more gives 7.
        int currentStage = Math.min(7, points / Math.max(1, this.config.reputation.pointsPerRank) + 1);

        this.config.reputation.ensureRankNames();
        // Shows the reset count against min(4, maxResets), the same cap canClaimStage uses for the
        // final stage.
        Component resets = DestinyUi.tr("gui.the_mango_new_advent_mod.quest.resets", resetCount, Math.min(4, this.config.reputation.maxResets));
        int resetWidth = this.f_96547_.m_92852_(resets);
        // Leaves room for the right-aligned resets text plus a 12 px gap, and never goes below 48
        // px.
        int rankWidth = Math.max(48, this.f_96543_ - this.inset - resetWidth - 12 - this.rankTextX);
        String rankName = this.config.reputation.rankName(resetCount);
        DestinyUi.drawScaledTrimmed(graphics, this.f_96547_, rankName, this.rankTextX, this.badgeY + 2, rankWidth, -723205, 1.0F);
        String stageText = DestinyUi.tr("gui.the_mango_new_advent_mod.quest.rank_stage", currentStage, 7).getString();
        DestinyUi.drawScaledTrimmed(graphics, this.f_96547_, stageText, this.rankTextX, this.badgeY + 16, rankWidth, -5261111, 0.90F);
        graphics.m_280614_(this.f_96547_, resets, this.f_96543_ - this.inset - resetWidth, this.badgeY + 2, -5261111, false);

        // The badge's top strip switches colour once the current stage reaches 7.
        int badgeColor = currentStage >= 7 ? -14262 : -4202497;
        DestinyUi.rewardSlot(graphics, this.badgeX, this.badgeY, this.badgeSize, false, false, false);
        graphics.m_280509_(this.badgeX, this.badgeY, this.badgeX + this.badgeSize, this.badgeY + 2, badgeColor);

        // Shows the configured faction item when it resolves to something other than
        // Items.f_41852_. Otherwise it shows the current stage number.
        Item mark = itemById(this.config.factionMarkItemId);
        if (mark != null && mark != Items.f_41852_) {
            renderScaledItem(graphics, new ItemStack(mark), this.badgeX + this.badgeSize / 2, this.badgeY + this.badgeSize / 2, 1.18F);
        } else {
            graphics.m_280137_(this.f_96547_, Integer.toString(currentStage), this.badgeX + this.badgeSize / 2, this.badgeY + this.badgeSize / 2 - 4, -723205);
        }

        int trackX = this.rankTextX;
        int trackRight = this.f_96543_ - this.inset;
        // maxPoints was floored at 1 above, so the fill fraction cannot divide by zero, and it is
        // clamped to 0..1.
        DestinyUi.progressTrack(graphics, trackX, this.progressY, Math.max(40, trackRight - trackX), 7, Mth.m_14036_((float) points / maxPoints, 0.0F, 1.0F));
        String pointsLine = points + " / " + maxPoints;
        graphics.m_280056_(this.f_96547_, pointsLine, trackRight - this.f_96547_.m_92895_(pointsLine), this.progressY + 9, -8418916, false);

        // Bit i of this mask marks stage i as already claimed. For example, mask 5 (binary 101)
        // means stages 1 and 3 are claimed.
        int mask = this.progress.m_128451_("reputationRewardMask");
        this.config.reputation.ensureStageRewardSlots();

        int hoveredStage = -1;
        for (int stage = 0; stage < 7; stage++) {
            int sx = this.stageStartX + stage * (this.stageSize + this.stageGap);
            // Stage i unlocks at pointsPerRank * (i + 1), so with 100 per rank the slots need 100,
            // 200, … 700 points.
            int threshold = Math.max(1, this.config.reputation.pointsPerRank) * (stage + 1);
            boolean unlocked = points >= threshold;
            boolean claimed = (mask & (1 << stage)) != 0;
            boolean finalStage = stage == 6;
            boolean hovered = DestinyUi.inside(mouseX, mouseY, sx, this.stageY, this.stageSize, this.stageSize);
            if (hovered) hoveredStage = stage;
            int lift = hovered ? 2 : 0;
            int sy = this.stageY - lift;
            DestinyUi.rewardSlot(graphics, sx, sy, this.stageSize, hovered, claimed, finalStage);
            renderStageRewardIcon(graphics, stage, sx, sy, this.stageSize, unlocked, claimed, hovered);
            String number = Integer.toString(stage + 1);
            graphics.m_280056_(this.f_96547_, number, sx + 3, sy + 3, finalStage ? -10608 : -8418916, false);
            // Locked slots get a translucent dark cover over the slot and its icon.
            if (!unlocked) graphics.m_280509_(sx, sy, sx + this.stageSize, sy + this.stageSize, 1711276032);

            // The hold fill rises from the slot bottom. At 18 of 36 ticks, progress is 0.5, the
            // fill is round(27 * 0.5) = 14 px on a 27 px slot, the white alpha is 105, and the
            // outline is 2 px.
            if (this.heldStage == stage && this.stageHoldTicks > 0) {
                float holdProgress = Math.min(1.0F, this.stageHoldTicks / (float) STAGE_HOLD_TICKS);
                int fillHeight = Math.round(this.stageSize * holdProgress);
                int whiteAlpha = Math.round(30.0F + holdProgress * 150.0F);
                graphics.m_280509_(sx, sy + this.stageSize - fillHeight, sx + this.stageSize, sy + this.stageSize, (whiteAlpha << 24) | 0xFFFFFF);

                int outline = 1 + Math.round(2.0F * holdProgress);
                graphics.m_280509_(sx - outline, sy - outline, sx + this.stageSize + outline, sy, 0xAAFFFFFF);
                graphics.m_280509_(sx - outline, sy + this.stageSize, sx + this.stageSize + outline, sy + this.stageSize + outline, 0xAAFFFFFF);
            }

            // An 18-tick burst: a one-pixel frame that grows from 2 to 14 px outside the slot
            // while its alpha falls from 190 to 0.
            if (this.stageClaimEffectStage == stage && this.stageClaimEffectTicks > 0) {
                float effect = 1.0F - ((float) this.stageClaimEffectTicks / 18.0F);
                int expand = 2 + Math.round(effect * 12.0F);
                int alpha = Math.max(0, Math.round((1.0F - effect) * 190.0F));
                graphics.m_280509_(sx - expand, sy - expand, sx + this.stageSize + expand, sy - expand + 1, (alpha << 24) | 0xFFFFFF);
                graphics.m_280509_(sx - expand, sy + this.stageSize + expand - 1, sx + this.stageSize + expand, sy + this.stageSize + expand, (alpha << 24) | 0xFFFFFF);
                graphics.m_280509_(sx - expand, sy - expand, sx - expand + 1, sy + this.stageSize + expand, (alpha << 24) | 0xFFFFFF);
                graphics.m_280509_(sx + this.stageSize + expand - 1, sy - expand, sx + this.stageSize + expand, sy + this.stageSize + expand, (alpha << 24) | 0xFFFFFF);
            }
        }

        // Drawn after the loop so the tooltip is not covered by later slots.
        if (hoveredStage >= 0) renderStageRewardTooltip(graphics, hoveredStage, mouseX, mouseY);
    }

    /**
     * Only the first reward for the current reset count and stage is drawn. Item rewards whose id
     * resolves get a scaled item, and other rewards get a short text label.
     */
    private void renderStageRewardIcon(GuiGraphics graphics, int stage, int x, int y, int size, boolean unlocked, boolean claimed, boolean hovered) {
        List<QuestModels.QuestReward> rewards = this.config.reputation.rewardsForReset(this.progress.m_128451_("resetCount"), stage);
        if (rewards.isEmpty()) {
            graphics.m_280137_(this.f_96547_, "\u2014", x + size / 2, y + size / 2 - 4, -8418916);
            return;
        }

        QuestModels.QuestReward reward = rewards.get(0);
        if (reward.type == QuestModels.RewardType.ITEM) {
            Item item = itemById(reward.targetId);
            if (item != null && item != Items.f_41852_) {
                float holdProgress = this.heldStage == stage ? Math.min(1.0F, this.stageHoldTicks / (float) STAGE_HOLD_TICKS) : 0.0F;
                float effectProgress = this.stageClaimEffectStage == stage && this.stageClaimEffectTicks > 0 ? 1.0F - (this.stageClaimEffectTicks / 18.0F) : 0.0F;
                // The scale adds up from three parts: hovered 1.23, plus 0.24 times the hold
                // progress, plus a sine bump that peaks at 0.18 halfway through the claim burst.
                // For example, hovered at half hold gives 1.23 + 0.12 = 1.35.
                float scale = (hovered ? 1.23F : 1.0F) + holdProgress * 0.24F + (float) Math.sin(effectProgress * Math.PI) * 0.18F;
                renderScaledItem(graphics, new ItemStack(item), x + size / 2, y + size / 2 + 1, scale);
                if (holdProgress > 0.0F) {
                    int alpha = Math.round(holdProgress * 145.0F);
                    graphics.m_280509_(x + 4, y + 4, x + size - 4, y + size - 4, (alpha << 24) | 0xFFFFFF);
                }
                // The count is drawn only for amounts above 1, and only when the slot is at least
                // 27 px, so small slots stay uncluttered.
                if (reward.amount > 1 && size >= 27) {
                    graphics.m_280056_(this.f_96547_, Integer.toString(reward.amount), x + size - 9, y + size - 10, claimed ? -8418916 : unlocked ? -723205 : -8418916, false);
                }
                return;
            }
        }
        String label = reward.type == QuestModels.RewardType.EXPERIENCE ? "XP" : "HP";
        graphics.m_280137_(this.f_96547_, label, x + size / 2, y + size / 2 - 4, claimed ? -8418916 : unlocked ? -723205 : -8418916);
    }

    /**
     * A 38 px tall box under the stage row. It shows the first reward's description and the
     * claimed, hold-to-claim or locked state, worked out with the same threshold and mask rules as
     * renderReputation.
     */
    private void renderStageRewardTooltip(GuiGraphics graphics, int stage, int mouseX, int mouseY) {
        List<QuestModels.QuestReward> rewards = this.config.reputation.rewardsForReset(this.progress.m_128451_("resetCount"), stage);
        String rewardText = rewards.isEmpty() ? DestinyUi.tr("gui.the_mango_new_advent_mod.quest.no_reward_configured").getString() : rewardDescription(rewards.get(0));
        int threshold = Math.max(1, this.config.reputation.pointsPerRank) * (stage + 1);
        boolean unlocked = this.progress.m_128451_("reputationPoints") >= threshold;
        boolean claimed = (this.progress.m_128451_("reputationRewardMask") & (1 << stage)) != 0;
        String state = claimed ? DestinyUi.tr("gui.the_mango_new_advent_mod.quest.claimed").getString() : unlocked ? DestinyUi.tr("gui.the_mango_new_advent_mod.quest.hold_to_claim").getString() : DestinyUi.tr("gui.the_mango_new_advent_mod.quest.locked").getString();
        // The width fits the longer of the two strings plus 18 px padding, limited to 130–220 px.
        int w = Math.min(220, Math.max(130, Math.max(this.f_96547_.m_92895_(rewardText), this.f_96547_.m_92895_(state)) + 18));
        // Centred on the cursor but kept inside the panel, 6 px from either edge.
        int x = Math.min(this.f_96543_ - w - 6, Math.max(this.panelX + 6, mouseX - w / 2));
        int y = Math.min(this.f_96544_ - 48, this.stageY + this.stageSize + 6);
        DestinyUi.tooltipPanel(graphics, x, y, w, 38);
        DestinyUi.drawTrimmed(graphics, this.f_96547_, rewardText, x + 8, y + 7, w - 16, -723205, false);
        DestinyUi.drawTrimmed(graphics, this.f_96547_, state, x + 8, y + 21, w - 16, claimed ? -8418916 : unlocked ? -10608 : -8418916, false);
    }

    /**
     * Draws a 16 px item icon centred on a point at any scale. It is lifted to z 160 so it sits
     * above the slot fills.
     */
    private void renderScaledItem(GuiGraphics graphics, ItemStack stack, int centerX, int centerY, float scale) {
        graphics.m_280168_().m_85836_();
        graphics.m_280168_().m_252880_(centerX, centerY, 160.0F);
        graphics.m_280168_().m_85841_(scale, scale, 1.0F);
        // The -8 offset is applied after scaling, so the icon's centre, not its corner, stays on
        // the given point.
        graphics.m_280168_().m_252880_(-8.0F, -8.0F, 0.0F);
        graphics.m_280480_(stack, 0, 0);
        graphics.m_280168_().m_85849_();
    }

    /**
     * Draws the section heading, then either a none message or the arrows and cards. During a
     * transition it draws both the outgoing and incoming card sets.
     */
    private void renderQuestCarousel(GuiGraphics graphics, int mouseX, int mouseY) {
        int x = this.panelX + this.inset;
        graphics.m_280614_(this.f_96547_, DestinyUi.tr("gui.the_mango_new_advent_mod.quest.active_assignment"), x, this.questTitleY, -5261111, false);
        DestinyUi.thinLine(graphics, x, this.questTitleY + 12, this.f_96543_ - this.inset, -2140505712, 1.0F);
        if (this.offeredQuests.isEmpty()) {
            graphics.m_280653_(this.f_96547_, DestinyUi.tr("gui.the_mango_new_advent_mod.quest.none"), this.panelX + this.panelWidth / 2, this.questCardsY + 18, -5261111);
            return;
        }

        // The transition needs both a running countdown and a non-empty snapshot. Arrows are
        // greyed out and not hoverable while it runs.
        boolean transition = this.rerollTransitionTicks > 0 && !this.outgoingQuests.isEmpty();
        renderArrow(graphics, this.leftArrowX, this.questCardsY, false, !transition && this.carouselStart > 0, !transition && DestinyUi.inside(mouseX, mouseY, this.leftArrowX, this.questCardsY, 18, this.cardHeight));
        renderArrow(graphics, this.rightArrowX, this.questCardsY, true, !transition && this.carouselStart + VISIBLE_QUEST_CARDS < this.offeredQuests.size(), !transition && DestinyUi.inside(mouseX, mouseY, this.rightArrowX, this.questCardsY, 18, this.cardHeight));

        if (transition) {
            // Old cards fade out while the new ones fade in, overlapping partway through.
            float progressValue = 1.0F - ((this.rerollTransitionTicks - this.framePartialTick) / (float) REROLL_TRANSITION_TOTAL);
            // Old cards are gone by progress 0.48, and new cards start at 0.34. For example, at
            // progress 0.5 the outgoing alpha is 0 and the incoming alpha is (0.5 - 0.34) / 0.66 ≈
            // 0.24.
            float outgoingAlpha = 1.0F - DestinyUi.saturate(progressValue / 0.48F);
            float incomingAlpha = DestinyUi.saturate((progressValue - 0.34F) / 0.66F);
            // Outgoing cards are drawn from index 0 as inactive, so they never show selection,
            // hover or state colours; incoming cards are drawn as active and entering.
            renderQuestCards(graphics, this.outgoingQuests, 0, outgoingAlpha, false, false);
            renderQuestCards(graphics, this.offeredQuests, this.carouselStart, incomingAlpha, true, true);
        } else {
            renderQuestCards(graphics, this.offeredQuests, this.carouselStart, 1.0F, true, false);
        }
    }

    /**
     * Draws up to four cards from start, each faded by alpha. active turns on selection, hover and
     * quest-state colours; entering adds a pulsing border and edge glow.
     */
    private void renderQuestCards(GuiGraphics graphics, List<QuestModels.QuestDefinition> quests, int start, float alpha, boolean active, boolean entering) {
        if (quests.isEmpty() || alpha <= 0.0F) return;
        int startX = this.leftArrowX + 18 + this.cardGap;
        // Clamped to 0 when start is past the end, so a short list draws fewer cards instead of
        // indexing out of range.
        int visible = Math.min(VISIBLE_QUEST_CARDS, Math.max(0, quests.size() - start));
        for (int row = 0; row < visible; row++) {
            int index = start + row;
            QuestModels.QuestDefinition quest = quests.get(index);
            int cx = startX + row * (this.cardWidth + this.cardGap);
            boolean selected = active && index == this.selectedQuest;
            // Hover is ignored during a transition even when hoveredQuest still holds an index.
            boolean hovered = active && this.rerollTransitionTicks <= 0 && index == this.hoveredQuest;
            int lift = hovered ? 3 : 0;
            int cy = this.questCardsY - lift;
            int expand = hovered ? 2 : 0;
            int border = selected ? -14262 : quest.rarity.color();
            // The border is mixed toward white by 0.45 ± 0.25, following a sine of time. row * 3
            // offsets the phase, so neighbouring cards pulse out of step.
            if (entering) border = DestinyUi.mix(border, -1, 0.45F + 0.25F * (float) Math.sin((this.age + this.framePartialTick + row * 3) * 0.32F));
            DestinyUi.questCard(graphics, cx - expand, cy - expand, this.cardWidth + expand * 2, this.cardHeight + expand * 2, hovered, selected, border, alpha);
            renderQuestIconScaled(graphics, quest, cx + this.cardWidth / 2, cy + this.cardHeight / 2, hovered ? 1.20F : entering ? 1.08F : 1.0F);

            int stateColor = active ? questStateColor(quest) : -8418916;
            graphics.m_280509_(cx + 2, cy + this.cardHeight - 4, cx + this.cardWidth, cy + this.cardHeight, DestinyUi.withAlpha(stateColor, alpha));
            // The flash fades with its countdown. At 48 ticks its alpha is min(235, 232) = 232,
            // and at 10 ticks it is 80.
            if (this.completionFlashTicks > 0 && quest.id.equals(this.flashQuestId)) {
                int a = Math.min(235, 40 + this.completionFlashTicks * 4);
                graphics.m_280509_(cx, cy, cx + this.cardWidth, cy + this.cardHeight, (a << 24) | 0xFFFFFF);
            }
            // Below full alpha, a black cover up to 235 alpha darkens the card. This makes fading
            // cards read as dimmer, because the card body is drawn at its own alpha.
            if (alpha < 0.99F) {
                int cover = DestinyUi.clamp(Math.round((1.0F - alpha) * 235.0F), 0, 235);
                graphics.m_280509_(cx - expand, cy - expand, cx + this.cardWidth + expand, cy + this.cardHeight + expand, cover << 24);
            }
            // The glow strips above and below a card grow with alpha, up to 85.
            if (entering) {
                int glow = DestinyUi.clamp(Math.round(alpha * 85.0F), 0, 85);
                graphics.m_280509_(cx - 2, cy - 2, cx + this.cardWidth + 2, cy, (glow << 24) | 0xFFFFFF);
                graphics.m_280509_(cx - 2, cy + this.cardHeight, cx + this.cardWidth + 2, cy + this.cardHeight + 2, (glow << 24) | 0xFFFFFF);
            }
        }
    }

    private void renderQuestIconScaled(GuiGraphics graphics, QuestModels.QuestDefinition quest, int centerX, int centerY, float scale) {
        Item icon = questIcon(quest);
        renderScaledItem(graphics, new ItemStack(icon), centerX, centerY, scale);
    }

    /**
     * The icon comes from the first condition only. Item conditions use their item, falling back
     * to Items.f_42009_ when the id does not resolve; a quest with no conditions uses
     * Items.f_42516_.
     */
    private Item questIcon(QuestModels.QuestDefinition quest) {
        Item icon = Items.f_42516_;
        if (!quest.conditions.isEmpty()) {
            QuestModels.QuestCondition condition = quest.conditions.get(0);
            icon = switch (condition.type) {
                case ITEM_POSSESS, ITEM_DONATE -> {
                    Item found = itemById(condition.targetId);
                    yield found == null || found == Items.f_41852_ ? Items.f_42009_ : found;
                }
                case KILL_ENTITY -> Items.f_42383_;
                case ACTION -> Items.f_42522_;
                case EFFECT_ACTIVE -> Items.f_42589_;
            };
        }
        return icon;
    }

    /**
     * Greys the arrow when it cannot scroll, and brightens it when hovered.
     */
    private void renderArrow(GuiGraphics graphics, int x, int y, boolean right, boolean enabled, boolean hovered) {
        int color = !enabled ? -8418916 : hovered ? -723205 : -5261111;
        String arrow = right ? ">" : "<";
        graphics.m_280137_(this.f_96547_, arrow, x + 9, y + this.cardHeight / 2 - 4, color);
    }

    /**
     * The bar is disabled during a transition even when canReroll allows it. Once a hold is
     * running, the label switches to a percentage and a fill strip grows along the bottom.
     */
    private void renderRerollButton(GuiGraphics graphics, int mouseX, int mouseY) {
        boolean enabled = canReroll() && this.rerollTransitionTicks <= 0;
        boolean hovered = enabled && DestinyUi.inside(mouseX, mouseY, this.rerollX, this.rerollY, this.rerollWidth, this.rerollHeight);
        int y = this.rerollY - (hovered ? 2 : 0);
        DestinyUi.rerollBar(graphics, this.rerollX, y, this.rerollWidth, this.rerollHeight, hovered, !enabled);
        // Percent of the hold threshold, capped at 100. For example, 15 ticks held with a
        // threshold of 30 shows 50%.
        int percent = this.heldRerollQuest >= 0 && this.rerollHoldTicks > 0 ? Math.min(100, Math.round(this.rerollHoldTicks * 100.0F / Math.max(10, config.rerollHoldTicks))) : 0;
        Component label = percent > 0
                ? DestinyUi.tr("gui.the_mango_new_advent_mod.quest.reroll", percent)
                : DestinyUi.tr("gui.the_mango_new_advent_mod.quest.reroll_button", config.rerollItemCount, shortId(config.rerollItemId));
        DestinyUi.drawScaledCentered(graphics, this.f_96547_, label, this.rerollX, y + 9, this.rerollWidth, enabled ? -723205 : -8418916, 0.92F);
        if (percent > 0) {
            int fill = Math.round(this.rerollWidth * percent / 100.0F);
            graphics.m_280509_(this.rerollX, y + this.rerollHeight - 4, this.rerollX + fill, y + this.rerollHeight, -14262);
        }
    }

    private void renderOfferings(GuiGraphics graphics) {
        int x = this.panelX + this.inset;
        int usable = this.panelWidth - this.inset * 2;
        graphics.m_280614_(this.f_96547_, DestinyUi.tr("gui.the_mango_new_advent_mod.quest.rewards"), x, this.offeringsTitleY, -5261111, false);
        DestinyUi.thinLine(graphics, x, this.offeringsTitleY + 12, x + usable, -2140505712, 1.0F);
        QuestModels.QuestDefinition quest = currentQuest();
        if (quest == null) return;
        for (int row = 0; row < this.visibleRewardRows; row++) {
            int y = this.rewardRowsY + row * (this.rewardRowHeight + 4);
            if (row < quest.rewards.size()) {
                renderRewardRow(graphics, quest.rewards.get(row), x, y, usable, row == 0 ? quest.reputationPoints : 0);
            } else if (row == 1) {
                renderReputationRewardRow(graphics, quest.reputationPoints, x, y, usable);
            } else {
                graphics.m_280509_(x, y, x + usable, y + this.rewardRowHeight, 1428565304);
            }
        }
    }

    private void renderRewardRow(GuiGraphics graphics, QuestModels.QuestReward reward, int x, int y, int width, int reputationBonus) {
        graphics.m_280509_(x, y, x + width, y + this.rewardRowHeight, -387653416);
        graphics.m_280509_(x, y, x + 3, y + this.rewardRowHeight, -6583883);
        Item item = reward.type == QuestModels.RewardType.ITEM ? itemById(reward.targetId) : null;
        String label;
        if (item != null && item != Items.f_41852_) {
            graphics.m_280480_(new ItemStack(item), x + 5, y + 3);
            label = reward.amount + "x " + new ItemStack(item).m_41786_().getString();
        } else if (reward.type == QuestModels.RewardType.EXPERIENCE) label = "XP +" + reward.amount;
        else label = "HP +" + reward.amount;
        DestinyUi.drawTrimmed(graphics, this.f_96547_, label, x + 26, y + 8, Math.max(40, width - 70), -11908272, false);
        if (reputationBonus > 0) {
            String rep = "+" + reputationBonus;
            graphics.m_280056_(this.f_96547_, rep, x + width - this.f_96547_.m_92895_(rep) - 8, y + 8, -9544397, false);
        }
    }

    private void renderReputationRewardRow(GuiGraphics graphics, int amount, int x, int y, int width) {
        graphics.m_280509_(x, y, x + width, y + this.rewardRowHeight, -387653416);
        graphics.m_280509_(x, y, x + 3, y + this.rewardRowHeight, -9184817);
        graphics.m_280480_(new ItemStack(Items.f_42612_), x + 5, y + 3);
        String label = DestinyUi.tr("gui.the_mango_new_advent_mod.quest.reputation_bonus", amount).getString();
        DestinyUi.drawTrimmed(graphics, this.f_96547_, label, x + 26, y + 8, width - 34, -11908272, false);
    }

    /**
     * Covers the strip under the reroll bar and writes the visible range. For example, 6 quests
     * starting at 2 show "3 - 6 / 6"; an empty list shows "0 - 0 / 0".
     */
    private void renderFooter(GuiGraphics graphics) {
        int footerTop = this.rerollY + this.rerollHeight + 4;
        graphics.m_280509_(this.panelX + 6, footerTop, this.f_96543_ - 6, Math.min(this.f_96544_, this.footerY + 11), -234155751);
        int total = this.offeredQuests.size();
        int from = total == 0 ? 0 : this.carouselStart + 1;
        int to = Math.min(total, this.carouselStart + VISIBLE_QUEST_CARDS);
        String pages = from + " - " + to + " / " + total;
        graphics.m_280137_(this.f_96547_, pages, this.panelX + this.panelWidth / 2, this.footerY, -5261111);
    }

    /**
     * Draws a detailed quest box to the left of the panel. It shows the title, rarity, status,
     * description, timer, objectives with live counts, up to three rewards and an action hint, and
     * it is skipped when the free space is under 170 px.
     */
    private void renderQuestTooltip(GuiGraphics graphics, int index) {
        if (index < 0 || index >= this.offeredQuests.size()) return;
        QuestModels.QuestDefinition quest = this.offeredQuests.get(index);
        int available = this.panelX - 24;
        if (available < 170) return;
        int w = Math.min(286, available - 16);
        // At most three wrapped description lines are counted, matching the height formula below
        // and the drawing loop.
        int descriptionLines = quest.description == null || quest.description.isBlank() ? 0 : Math.min(3, this.f_96547_.m_92923_(DestinyUi.text(quest.description), w - 24).size());
        int objectiveCount = Math.max(1, quest.conditions.size());
        int rewardCount = Math.max(1, Math.min(3, quest.rewards.size()));
        int timerHeight = quest.timeLimitTicks > 0 ? 18 : 0;
        // With 2 description lines, a timer, 2 objectives and 1 reward: 65 + 22 + 18 + 36 + 13 +
        // 36 = 190 px. The result is then capped to the screen height minus 24.
        int h = 65 + descriptionLines * 11 + timerHeight + objectiveCount * 18 + rewardCount * 13 + 36;
        h = Math.min(h, this.f_96544_ - 24);
        int x = this.panelX - w - 12;
        // Placed a tenth of the way down the screen, but moved up when the box would run off the
        // bottom, and never above 12 px.
        int y = Math.max(12, Math.min(this.f_96544_ / 10, this.f_96544_ - h - 12));
        // Every condition met turns the accent stripe a fixed colour; otherwise it uses the rarity
        // colour.
        int accent = conditionsMet(quest) ? -11146898 : quest.rarity.color();

        graphics.m_280509_(x, y, x + w, y + h, -200667369);
        graphics.m_280509_(x, y, x + 4, y + h, accent);
        graphics.m_280509_(x + 4, y, x + w, y + 2, 1719570858);

        int ty = y + 9;
        DestinyUi.drawTrimmed(graphics, this.f_96547_, DestinyUi.text(quest.title).getString(), x + 12, ty, w - 24, -723205, false);
        ty += 13;
        Component rarity = DestinyUi.tr(quest.rarity.translationKey());
        graphics.m_280614_(this.f_96547_, rarity, x + 12, ty, quest.rarity.color(), false);
        graphics.m_280056_(this.f_96547_, conditionsMet(quest) ? "COMPLETE" : "IN PROGRESS", x + w - 12 - this.f_96547_.m_92895_(conditionsMet(quest) ? "COMPLETE" : "IN PROGRESS"), ty, conditionsMet(quest) ? -9502845 : -5261111, false);
        ty += 16;

        if (descriptionLines > 0) {
            List<FormattedCharSequence> lines = this.f_96547_.m_92923_(DestinyUi.text(quest.description), w - 24);
            for (int i = 0; i < descriptionLines; i++) {
                graphics.m_280649_(this.f_96547_, lines.get(i), x + 12, ty, -5261111, false);
                ty += 11;
            }
            ty += 4;
        }

        if (quest.timeLimitTicks > 0) {
            // Reads remainingTicks from the quest's progress. For example, 2500 ticks is 125
            // seconds and shows 02:05. At 0 or when the value is absent, only the generic timed
            // label appears.
            int acceptedTicks = questProgressTag(quest).m_128451_("remainingTicks");
            String timeText = acceptedTicks > 0 ? "TIME LIMIT  " + String.format("%02d:%02d", acceptedTicks / 20 / 60, acceptedTicks / 20 % 60) : "TIMED QUEST";
            graphics.m_280056_(this.f_96547_, timeText, x + 12, ty, -11414, false);
            ty += 18;
        }

        graphics.m_280614_(this.f_96547_, DestinyUi.tr("gui.the_mango_new_advent_mod.quest.objectives"), x + 12, ty, -723205, false);
        ty += 13;
        if (quest.conditions.isEmpty()) {
            graphics.m_280509_(x + 12, ty + 1, x + 22, ty + 11, -10129020);
            graphics.m_280509_(x + 14, ty + 3, x + 20, ty + 9, -14274500);
            graphics.m_280614_(this.f_96547_, DestinyUi.tr("gui.the_mango_new_advent_mod.quest.no_conditions"), x + 29, ty + 1, -8418916, false);
            ty += 18;
        } else {
            for (int i = 0; i < quest.conditions.size(); i++) {
                QuestModels.QuestCondition condition = quest.conditions.get(i);
                // Live progress is capped at the goal, and goals below 1 count as 1, so the line
                // never reads past its target, such as 5/3.
                int current = Math.min(conditionCurrent(quest, i), Math.max(1, condition.amount));
                boolean done = current >= Math.max(1, condition.amount);
                graphics.m_280509_(x + 12, ty + 1, x + 22, ty + 11, done ? -4653118 : -10129020);
                graphics.m_280509_(x + 14, ty + 3, x + 20, ty + 9, done ? -11146898 : -14274500);
                String line = DestinyUi.tr(condition.type.translationKey()).getString() + "  " + shortId(condition.targetId) + "  " + current + "/" + Math.max(1, condition.amount);
                DestinyUi.drawTrimmed(graphics, this.f_96547_, line, x + 29, ty + 1, w - 42, done ? -4587581 : -5261111, false);
                ty += 18;
            }
        }

        DestinyUi.thinLine(graphics, x + 12, ty, x + w - 12, -2140505712, 1.0F);
        ty += 7;
        graphics.m_280614_(this.f_96547_, DestinyUi.tr("gui.the_mango_new_advent_mod.quest.rewards"), x + 12, ty, -723205, false);
        ty += 13;
        if (quest.rewards.isEmpty()) {
            graphics.m_280056_(this.f_96547_, "No rewards configured", x + 12, ty, -8418916, false);
            ty += 13;
        } else {
            // Shows at most three rewards, matching rewardCount in the height formula.
            for (int i = 0; i < Math.min(3, quest.rewards.size()); i++) {
                QuestModels.QuestReward reward = quest.rewards.get(i);
                String line;
                if (reward.type == QuestModels.RewardType.ITEM) {
                    Item item = itemById(reward.targetId);
                    // An item id that does not resolve falls back to shortId, so the line still
                    // names something.
                    line = reward.amount + "x " + (item == null ? shortId(reward.targetId) : new ItemStack(item).m_41786_().getString());
                } else if (reward.type == QuestModels.RewardType.EXPERIENCE) line = "XP +" + reward.amount;
                else line = "HP +" + reward.amount;
                DestinyUi.drawTrimmed(graphics, this.f_96547_, line, x + 12, ty, w - 24, conditionsMet(quest) ? -4587581 : -5261111, false);
                ty += 13;
            }
        }

        // The action hint is pinned 18 px above the box bottom under a divider, whatever the
        // content above it took.
        int footerY = y + h - 18;
        graphics.m_280509_(x + 10, footerY - 4, x + w - 10, footerY - 3, 1146841984);
        DestinyUi.drawTrimmed(graphics, this.f_96547_, questActionHint(quest).getString(), x + 12, footerY, w - 24, conditionsMet(quest) ? -9502845 : -723205, false);
    }

    /**
     * Checks in order: claimed and not repeatable, not yet accepted, ready to claim, then in
     * progress. This matches the branches m_6375_ takes on a card click.
     */
    private Component questActionHint(QuestModels.QuestDefinition quest) {
        if (claimed(quest) && !quest.repeatable) return DestinyUi.tr("gui.the_mango_new_advent_mod.quest.completed");
        if (!accepted(quest)) return DestinyUi.tr("gui.the_mango_new_advent_mod.quest.click_accept");
        if (conditionsMet(quest)) return DestinyUi.tr("gui.the_mango_new_advent_mod.quest.click_claim");
        return DestinyUi.tr("gui.the_mango_new_advent_mod.quest.in_progress");
    }

    /**
     * Not drawn while dialogue is open. Its countdown still runs in m_86600_, so a notice can
     * expire unseen.
     */
    private void renderNotice(GuiGraphics graphics) {
        if (this.dialogueOpen) return;
        Component component = DestinyUi.notice(notice);
        // The red style is chosen only by the raw notice text containing "error" or "missing".
        boolean error = notice.contains("error") || notice.contains("missing");
        int maxWidth = Math.max(150, this.panelWidth - this.inset * 2 - 24);
        int w = Math.min(maxWidth, Math.max(150, this.f_96547_.m_92852_(component) + 30));
        int x = this.panelX + (this.panelWidth - w) / 2;
        int preferredY = this.rerollY - 36;
        // Prefers 36 px above the reroll bar, but stays below the stage row and at least 72 px
        // above the screen bottom.
        int y = Math.max(this.stageY + this.stageSize + 8, Math.min(preferredY, this.f_96544_ - 72));
        graphics.m_280509_(x, y, x + w, y + 26, -233168853);
        graphics.m_280509_(x, y, x + 4, y + 26, error ? -24673 : -5767214);
        graphics.m_280509_(x + 4, y, x + w, y + 1, 1434094757);
        DestinyUi.drawCenteredTrimmed(graphics, this.f_96547_, component, x + 6, y + 9, w - 12, error ? -24673 : -5767214);
    }

    /**
     * Returns null for an out-of-range selection, including any selection when the list is empty.
     */
    private QuestModels.QuestDefinition currentQuest() {
        return this.selectedQuest >= 0 && this.selectedQuest < this.offeredQuests.size() ? this.offeredQuests.get(this.selectedQuest) : null;
    }

    /**
     * Hit-tests the visible cards in the same positions renderQuestCards uses. It returns an index
     * into offeredQuests, not a row, and always -1 during a transition.
     */
    private int questCardAt(double mouseX, double mouseY) {
        if (this.offeredQuests.isEmpty()) return -1;
        if (this.rerollTransitionTicks > 0) return -1;
        int startX = this.leftArrowX + 18 + this.cardGap;
        int visible = Math.min(VISIBLE_QUEST_CARDS, this.offeredQuests.size() - this.carouselStart);
        for (int row = 0; row < visible; row++) {
            int x = startX + row * (this.cardWidth + this.cardGap);
            if (DestinyUi.inside(mouseX, mouseY, x, this.questCardsY, this.cardWidth, this.cardHeight)) return this.carouselStart + row;
        }
        return -1;
    }

    /**
     * Same slot positions as renderReputation, with a slightly larger hit box. The final stage
     * gets 4 px of padding, the others 1 px.
     */
    private int claimStageAt(double mouseX, double mouseY) {
        for (int stage = 0; stage < 7; stage++) {
            int sx = this.stageStartX + stage * (this.stageSize + this.stageGap);
            int padding = stage == 6 ? 4 : 1;
            if (DestinyUi.inside(mouseX, mouseY, sx - padding, this.stageY - padding, this.stageSize + padding * 2, this.stageSize + padding * 2)) return stage;
        }
        return -1;
    }

    /**
     * A stage is claimable only when reputation is enabled, the points reach its threshold, and
     * its mask bit is clear. With 100 per rank, stage index 2 needs 300 points.
     */
    private boolean canClaimStage(int stage) {
        if (!config.reputation.enabled || stage < 0 || stage >= 7) return false;
        int threshold = Math.max(1, this.config.reputation.pointsPerRank) * (stage + 1);
        if (this.progress.m_128451_("reputationPoints") < threshold) return false;
        if ((this.progress.m_128451_("reputationRewardMask") & (1 << stage)) != 0) return false;
        // The final stage also needs the reset count to be below min(4, maxResets), so at the cap
        // it cannot be claimed.
        return stage != 6 || this.progress.m_128451_("resetCount") < Math.min(4, this.config.reputation.maxResets);
    }

    private boolean canReroll() {
        return !this.config.quests.isEmpty();
    }

    /**
     * Returns the quest's entry under "quests". When either level is absent it returns a fresh
     * empty tag, so callers read from an empty tag instead of needing null checks.
     */
    private CompoundTag questProgressTag(QuestModels.QuestDefinition quest) {
        CompoundTag quests = this.progress.m_128425_("quests", 10) ? this.progress.m_128469_("quests") : new CompoundTag();
        return quests.m_128425_(quest.id, 10) ? quests.m_128469_(quest.id) : new CompoundTag();
    }

    private boolean accepted(QuestModels.QuestDefinition quest) {
        return questProgressTag(quest).m_128471_("accepted");
    }

    private boolean claimed(QuestModels.QuestDefinition quest) {
        return questProgressTag(quest).m_128471_("claimed");
    }

    /**
     * Item conditions count the local inventory, so a count can change before the server replies.
     * Kill and action conditions read the server's per-index counters from the quest's "progress"
     * tag.
     */
    private int conditionCurrent(QuestModels.QuestDefinition quest, int index) {
        QuestModels.QuestCondition condition = quest.conditions.get(index);
        return switch (condition.type) {
            case ITEM_POSSESS, ITEM_DONATE -> clientItemCount(condition.targetId);
            case KILL_ENTITY, ACTION -> questProgressTag(quest).m_128469_("progress").m_128451_(Integer.toString(index));
            // An active effect counts as fully met by returning the goal itself, and an absent one
            // counts as 0.
            case EFFECT_ACTIVE -> clientHasEffect(condition.targetId) ? condition.amount : 0;
        };
    }

    /**
     * A quest with no conditions is always met. Unlike the tooltip, goals below 1 are not raised
     * to 1 here.
     */
    private boolean conditionsMet(QuestModels.QuestDefinition quest) {
        for (int i = 0; i < quest.conditions.size(); i++) {
            if (conditionCurrent(quest, i) < quest.conditions.get(i).amount) return false;
        }
        return true;
    }

    /**
     * Adds up stack sizes across every inventory slot whose item matches itemId. It returns 0 when
     * there is no client or player.
     */
    private int clientItemCount(String itemId) {
        if (this.f_96541_ == null || this.f_96541_.f_91074_ == null) return 0;
        int count = 0;
        for (int i = 0; i < this.f_96541_.f_91074_.m_150109_().m_6643_(); i++) {
            ItemStack stack = this.f_96541_.f_91074_.m_150109_().m_8020_(i);
            if (matchesItem(stack, itemId)) count += stack.m_41613_();
        }
        return count;
    }

    /**
     * Ids starting with # are treated as item tags, and the rest as single item ids. Empty stacks
     * and blank ids never match.
     */
    private boolean matchesItem(ItemStack stack, String itemId) {
        if (stack == null || stack.m_41619_() || itemId == null || itemId.isBlank()) return false;
        if (itemId.startsWith("#")) {
            ResourceLocation id = ResourceLocation.m_135820_(itemId.substring(1));
            return id != null && stack.m_204117_(TagKey.m_203882_(Registries.f_256913_, id));
        }
        Item item = itemById(itemId);
        return item != null && stack.m_150930_(item);
    }

    /**
     * Resolves the id through ForgeRegistries.MOB_EFFECTS. An id that fails to parse, or an
     * unknown effect, gives false.
     */
    private boolean clientHasEffect(String effectId) {
        if (this.f_96541_ == null || this.f_96541_.f_91074_ == null) return false;
        ResourceLocation id = ResourceLocation.m_135820_(effectId);
        MobEffect effect = id == null ? null : ForgeRegistries.MOB_EFFECTS.getValue(id);
        return effect != null && this.f_96541_.f_91074_.m_21023_(effect);
    }

    /**
     * Returns null when the id does not parse. Callers also check for Items.f_41852_.
     */
    private Item itemById(String itemId) {
        ResourceLocation id = ResourceLocation.m_135820_(itemId);
        return id == null ? null : ForgeRegistries.ITEMS.getValue(id);
    }

    /**
     * Claimed and not repeatable is grey, not accepted uses the rarity colour, and accepted uses
     * one of two colours depending on conditionsMet.
     */
    private int questStateColor(QuestModels.QuestDefinition quest) {
        if (claimed(quest) && !quest.repeatable) return -8418916;
        if (!accepted(quest)) return quest.rarity.color();
        return conditionsMet(quest) ? -5767214 : -10608;
    }

    /**
     * Builds a short display name. Underscores in the parsed location's m_135815_ value become
     * spaces, a leading # for tags is kept, and the raw id is shown when parsing yields null.
     */
    private String shortId(String id) {
        if (id == null) return "";
        boolean tag = id.startsWith("#");
        ResourceLocation location = ResourceLocation.m_135820_(tag ? id.substring(1) : id);
        String shown = location == null ? id : location.m_135815_().replace('_', ' ');
        return tag ? "#" + shown : shown;
    }

    /**
     * Item rewards show the amount and the item name, falling back to shortId when the item does
     * not resolve. Experience shows XP +amount, and any other type uses the translated health
     * line.
     */
    private String rewardDescription(QuestModels.QuestReward reward) {
        if (reward == null) return DestinyUi.tr("gui.the_mango_new_advent_mod.quest.no_reward_configured").getString();
        if (reward.type == QuestModels.RewardType.ITEM) {
            Item item = itemById(reward.targetId);
            return reward.amount + "x " + (item == null || item == Items.f_41852_ ? shortId(reward.targetId) : new ItemStack(item).m_41786_().getString());
        }
        if (reward.type == QuestModels.RewardType.EXPERIENCE) return "XP +" + reward.amount;
        return DestinyUi.tr("gui.the_mango_new_advent_mod.quest.max_health_reward", reward.amount).getString();
    }

    /**
     * While dialogue is open, every click is consumed and only the button advances or closes it.
     * Otherwise it handles the arrows, card selection, and accept or claim requests, and consumes
     * presses on hold-only areas.
     */
    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (this.dialogueOpen) {
            if (button == 0 && DestinyUi.inside(mouseX, mouseY, this.dialogueButtonX, this.dialogueButtonY, this.dialogueButtonW, this.dialogueButtonH)) {
                DestinyUi.click();
                if (this.dialogueIndex + 1 < this.activeDialogue.size()) this.dialogueIndex++;
                else {
                    this.dialogueOpen = false;
                    this.activeDialogue.clear();
                    // Restarts the reveal partway. At age 6 the world overlay is at (6 - 3) / 9 ≈
                    // 0.33 of its eased input and the panel at about 0.09, so the quest panel
                    // slides back in.
                    this.age = 6;
                }
            }
            return true;
        }
        if (button == 0) {
            // The arrows work only when there is room to scroll in that direction and no
            // transition is running.
            if (this.rerollTransitionTicks <= 0 && DestinyUi.inside(mouseX, mouseY, this.leftArrowX, this.questCardsY, 18, this.cardHeight) && this.carouselStart > 0) {
                this.carouselStart--;
                DestinyUi.click();
                return true;
            }
            if (this.rerollTransitionTicks <= 0 && DestinyUi.inside(mouseX, mouseY, this.rightArrowX, this.questCardsY, 18, this.cardHeight) && this.carouselStart + VISIBLE_QUEST_CARDS < this.offeredQuests.size()) {
                this.carouselStart++;
                DestinyUi.click();
                return true;
            }
            // The reroll bar is handled by the hold logic in tickHoldActions. The press is
            // consumed here so it does not fall through to other handling.
            if (DestinyUi.inside(mouseX, mouseY, this.rerollX, this.rerollY, this.rerollWidth, this.rerollHeight)) return true;
            int questIndex = questCardAt(mouseX, mouseY);
            if (questIndex >= 0) {
                this.selectedQuest = questIndex;
                QuestModels.QuestDefinition quest = this.offeredQuests.get(questIndex);
                DestinyUi.click();
                // Clicking a finished, non-repeatable quest only selects it.
                if (claimed(quest) && !quest.repeatable) return true;
                // An unaccepted quest sends code 0. An accepted quest sends code 1 only when
                // conditionsMet passes on the client; otherwise nothing is sent.
                if (!accepted(quest)) MangoQuestNetwork.sendToServer(new MangoQuestPackets.SessionAction(this.entityId, quest.id, 0));
                else if (conditionsMet(quest)) MangoQuestNetwork.sendToServer(new MangoQuestPackets.SessionAction(this.entityId, quest.id, 1));
                return true;
            }
            // Stage slots are claimed by holding, so a click on one is only consumed.
            if (claimStageAt(mouseX, mouseY) >= 0) return true;
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    /**
     * Scrolling over the card row moves the carousel by one card per event in the opposite
     * direction of delta's sign. It is off during dialogue and transitions.
     */
    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        if (!this.dialogueOpen && this.rerollTransitionTicks <= 0 && DestinyUi.inside(mouseX, mouseY, this.panelX + this.inset, this.questCardsY, this.panelWidth - this.inset * 2, this.cardHeight)) {
            int max = Math.max(0, this.offeredQuests.size() - VISIBLE_QUEST_CARDS);
            // Positive delta moves the start back. For example, start 2 with delta 1 becomes 1,
            // clamped to 0..size-4.
            this.carouselStart = Mth.m_14045_(this.carouselStart - (int) Math.signum(delta), 0, max);
            return true;
        }
        return super.m_6050_(mouseX, mouseY, delta);
    }

    /**
     * Writes back the orientation captured in m_7856_ and clears the flag, so it runs at most once
     * per capture.
     */
    private void restoreCamera() {
        if (this.cameraStored && this.f_96541_ != null && this.f_96541_.f_91074_ != null) {
            this.f_96541_.f_91074_.m_146922_(this.originalCameraYaw);
            this.f_96541_.f_91074_.m_146926_(this.originalCameraPitch);
            this.cameraStored = false;
        }
    }

    /**
     * Restores the camera on every call, but CloseSession is sent only on the first.
     */
    private void sendCloseOnce() {
        restoreCamera();
        if (!this.closeSent) {
            this.closeSent = true;
            MangoQuestNetwork.sendToServer(new MangoQuestPackets.CloseSession(this.entityId));
        }
    }

    /**
     * Shares sendCloseOnce with m_7861_, so whichever runs first sends the close packet and the
     * other does not repeat it.
     */
    @Override
    public void m_7379_() {
        sendCloseOnce();
        super.m_7379_();
    }

    @Override
    public void m_7861_() {
        sendCloseOnce();
        super.m_7861_();
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
