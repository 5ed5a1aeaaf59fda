/*
 * Defines the data model for quest-giving NPCs: enums for rarity, condition, reward and
 * opening-dialogue choices, plus mutable holders for sound cues, conditions, rewards, quests,
 * reputation tiers and a whole NPC config, each convertible to and from a CompoundTag. Every
 * holder follows one pattern. toTag writes its public fields, clamping some numbers and writing
 * null strings as empty. fromTag builds a fresh instance and reads the fields back, with defaults
 * for many absent keys. copy round-trips through both, so a copy also receives those clamps and
 * migrations. NpcQuestConfig nests QuestDefinition, SoundCue and ReputationDefinition, and its
 * fromTag delegates to theirs. Several fromTag methods also rewrite older saved layouts and
 * plain-text sample names into the current form.
 */
package net.mcreator.themangonewadventmod.questnpc.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.mcreator.themangonewadventmod.questnpc.QuestText;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public final class QuestModels {
	/**
	 * Only nested types and static helpers live here; the private constructor keeps the class from
	 * being instantiated.
	 */
	private QuestModels() {
	}

	/**
	 * Each constant pairs a translation key with a color int; displayName resolves the key through
	 * QuestText at call time.
	 */
	public enum QuestRarity {
		COMMON("questnpc.rarity.common", 0xFFF2F2F2), UNCOMMON("questnpc.rarity.uncommon", 0xFFFFD85A), RARE("questnpc.rarity.rare", 0xFF72D7FF),
		EPIC("questnpc.rarity.epic", 0xFFD7A6FF);

		private final String translationKey;
		private final int color;

		QuestRarity(String translationKey, int color) {
			this.translationKey = translationKey;
			this.color = color;
		}

		public String translationKey() {
			return translationKey;
		}

		public Component displayName() {
			return QuestText.tr(translationKey);
		}

		public int color() {
			return color;
		}

		/**
		 * Cycles in declaration order and wraps at the end: EPIC (ordinal 3) gives (3 + 1) % 4 =
		 * 0, which is COMMON.
		 */
		public QuestRarity next() {
			QuestRarity[] values = values();
			return values[(ordinal() + 1) % values.length];
		}

		/**
		 * Case-insensitive lookup, so "rare" becomes RARE. An unknown name, or a null one whose
		 * toUpperCase throws, is caught and yields COMMON instead of failing the load.
		 */
		public static QuestRarity safeValue(String name) {
			try {
				return valueOf(name.toUpperCase(Locale.ROOT));
			} catch (Exception ignored) {
				return COMMON;
			}
		}
	}

	/**
	 * The constant chosen here decides which kind of target QuestCondition.targetId is expected to
	 * name.
	 */
	public enum ConditionType {
		ITEM_POSSESS("questnpc.condition.item_possess"), ITEM_DONATE("questnpc.condition.item_donate"),
		KILL_ENTITY("questnpc.condition.kill_entity"), ACTION("questnpc.condition.action"), EFFECT_ACTIVE("questnpc.condition.effect_active");

		private final String translationKey;

		ConditionType(String translationKey) {
			this.translationKey = translationKey;
		}

		public String translationKey() {
			return translationKey;
		}

		public Component displayName() {
			return QuestText.tr(translationKey);
		}

		/**
		 * Wraps like the other next methods: EFFECT_ACTIVE (ordinal 4) returns to ITEM_POSSESS.
		 */
		public ConditionType next() {
			ConditionType[] values = values();
			return values[(ordinal() + 1) % values.length];
		}

		/**
		 * Falls back to ITEM_POSSESS, the same value QuestCondition.type starts with, so an
		 * unreadable type loads as a fresh condition's type.
		 */
		public static ConditionType safeValue(String name) {
			try {
				return valueOf(name.toUpperCase(Locale.ROOT));
			} catch (Exception ignored) {
				return ITEM_POSSESS;
			}
		}
	}

	public enum RewardType {
		ITEM("questnpc.reward.item"), EXPERIENCE("questnpc.reward.experience"), MAX_HEALTH("questnpc.reward.max_health");

		private final String translationKey;

		RewardType(String translationKey) {
			this.translationKey = translationKey;
		}

		public String translationKey() {
			return translationKey;
		}

		public Component displayName() {
			return QuestText.tr(translationKey);
		}

		/**
		 * MAX_HEALTH, the last constant, wraps back to ITEM.
		 */
		public RewardType next() {
			RewardType[] values = values();
			return values[(ordinal() + 1) % values.length];
		}

		/**
		 * Unknown or null names become ITEM, matching QuestReward's default type.
		 */
		public static RewardType safeValue(String name) {
			try {
				return valueOf(name.toUpperCase(Locale.ROOT));
			} catch (Exception ignored) {
				return ITEM;
			}
		}
	}

	/**
	 * Unlike the other enums, this one exposes no translationKey accessor; only displayName reads
	 * the key.
	 */
	public enum OpeningDialogueMode {
		DISABLED("gui.the_mango_new_advent_mod.editor.dialogue_mode.disabled"), ONCE_PER_PLAYER("gui.the_mango_new_advent_mod.editor.dialogue_mode.once"),
		ALWAYS("gui.the_mango_new_advent_mod.editor.dialogue_mode.always");

		private final String translationKey;

		OpeningDialogueMode(String translationKey) {
			this.translationKey = translationKey;
		}

		public Component displayName() {
			return QuestText.tr(translationKey);
		}

		/**
		 * ALWAYS wraps to DISABLED, so repeated calls walk all three modes.
		 */
		public OpeningDialogueMode next() {
			OpeningDialogueMode[] values = values();
			return values[(ordinal() + 1) % values.length];
		}

		/**
		 * Falls back to ONCE_PER_PLAYER, which is also NpcQuestConfig's default mode.
		 */
		public static OpeningDialogueMode safeValue(String name) {
			try {
				return valueOf(name.toUpperCase(Locale.ROOT));
			} catch (Exception ignored) {
				return ONCE_PER_PLAYER;
			}
		}
	}

	/**
	 * A sound id with volume and pitch; the no-argument constructor yields a click at 1.0 volume
	 * and 1.0 pitch.
	 */
	public static final class SoundCue {
		public String soundId = "minecraft:ui.button.click";
		public float volume = 1.0F;
		public float pitch = 1.0F;

		public SoundCue() {
		}

		public SoundCue(String soundId, float volume, float pitch) {
			this.soundId = soundId;
			this.volume = volume;
			this.pitch = pitch;
		}

		public CompoundTag toTag() {
			CompoundTag tag = new CompoundTag();
			// A null soundId is stored as an empty string so the tag never holds a missing value
			// for this key.
			tag.m_128359_("sound", soundId == null ? "" : soundId);
			tag.m_128350_("volume", volume);
			tag.m_128350_("pitch", pitch);
			return tag;
		}

		/**
		 * Volume and pitch fall back to 1.0 when their keys are absent; the sound id is read with
		 * no such fallback.
		 */
		public static SoundCue fromTag(CompoundTag tag) {
			SoundCue cue = new SoundCue();
			cue.soundId = tag.m_128461_("sound");
			cue.volume = tag.m_128441_("volume") ? tag.m_128457_("volume") : 1.0F;
			cue.pitch = tag.m_128441_("pitch") ? tag.m_128457_("pitch") : 1.0F;
			return cue;
		}

		/**
		 * Round-trips through a tag, so the copy holds no reference to this cue, and a null
		 * soundId comes back empty.
		 */
		public SoundCue copy() {
			return fromTag(toTag());
		}

		/**
		 * The location is built from soundId on each call; nothing is cached, so changing soundId
		 * changes the next result.
		 */
		public ResourceLocation locationOrNull() {
			return ResourceLocation.m_135820_(soundId);
		}
	}

	/**
	 * One requirement of a quest. targetId and amount describe what is needed; the two kill-drop
	 * fields are only stored and restored in this code.
	 */
	public static final class QuestCondition {
		public ConditionType type = ConditionType.ITEM_POSSESS;
		public String targetId = "minecraft:stone";
		public int amount = 1;
		public String killDropItemId = "";
		public int killDropCount = 0;

		public CompoundTag toTag() {
			CompoundTag tag = new CompoundTag();
			tag.m_128359_("type", type.name());
			tag.m_128359_("target", targetId == null ? "" : targetId);
			// amount is written as at least 1 and killDropCount as at least 0, so amount 0 is
			// stored as 1. fromTag applies the same floors, so hand-edited tags are clamped on
			// read as well.
			tag.m_128405_("amount", Math.max(1, amount));
			tag.m_128359_("killDrop", killDropItemId == null ? "" : killDropItemId);
			tag.m_128405_("killDropCount", Math.max(0, killDropCount));
			return tag;
		}

		public static QuestCondition fromTag(CompoundTag tag) {
			QuestCondition condition = new QuestCondition();
			// An unknown type string loads as ITEM_POSSESS rather than throwing.
			condition.type = ConditionType.safeValue(tag.m_128461_("type"));
			condition.targetId = tag.m_128461_("target");
			condition.amount = Math.max(1, tag.m_128451_("amount"));
			condition.killDropItemId = tag.m_128461_("killDrop");
			condition.killDropCount = Math.max(0, tag.m_128451_("killDropCount"));
			return condition;
		}

		public QuestCondition copy() {
			return fromTag(toTag());
		}
	}

	/**
	 * One reward entry; its type decides how targetId and amount are meant to be read.
	 */
	public static final class QuestReward {
		public RewardType type = RewardType.ITEM;
		public String targetId = "minecraft:emerald";
		public int amount = 1;

		public CompoundTag toTag() {
			CompoundTag tag = new CompoundTag();
			tag.m_128359_("type", type.name());
			tag.m_128359_("target", targetId == null ? "" : targetId);
			// The floor here is 0, not 1 as for conditions, so a reward of amount 0 survives
			// saving while -3 is stored as 0.
			tag.m_128405_("amount", Math.max(0, amount));
			return tag;
		}

		public static QuestReward fromTag(CompoundTag tag) {
			QuestReward reward = new QuestReward();
			reward.type = RewardType.safeValue(tag.m_128461_("type"));
			reward.targetId = tag.m_128461_("target");
			reward.amount = Math.max(0, tag.m_128451_("amount"));
			return reward;
		}

		public QuestReward copy() {
			return fromTag(toTag());
		}
	}

	/**
	 * Everything one quest needs. The three lists are final and filled in place, so callers add to
	 * them rather than replacing them.
	 */
	public static final class QuestDefinition {
		public String id = "sample_quest";
		public String title = "First Assignment";
		public String description = "Defeat 3 zombies.";
		public QuestRarity rarity = QuestRarity.COMMON;
		public boolean repeatable = false;
		public int reputationPoints = 25;
		public String acceptAnimationTrigger = "quest_accept";
		public String completionAnimationTrigger = "quest_complete";
		public String failAnimationTrigger = "quest_fail";
		public String abandonAnimationTrigger = "quest_abandon";
		public boolean completionDialogueEnabled = true;
		public boolean failEnabled = false;
		public boolean abandonEnabled = true;
		public int timeLimitTicks = 0;
		public int abandonReputationPenalty = 0;
		public final List<String> completionDialogue = new ArrayList<>();
		public final List<QuestCondition> conditions = new ArrayList<>();
		public final List<QuestReward> rewards = new ArrayList<>();

		public CompoundTag toTag() {
			CompoundTag tag = new CompoundTag();
			tag.m_128359_("id", id == null ? "" : id);
			tag.m_128359_("title", title == null ? "" : title);
			tag.m_128359_("description", description == null ? "" : description);
			tag.m_128359_("rarity", rarity.name());
			tag.m_128379_("repeatable", repeatable);
			// Negative reputation and timer values are stored as 0. fromTag floors them again, so
			// timeLimitTicks never comes back negative.
			tag.m_128405_("reputationPoints", Math.max(0, reputationPoints));
			tag.m_128359_("acceptAnimation", acceptAnimationTrigger == null ? "" : acceptAnimationTrigger);
			tag.m_128359_("completionAnimation", completionAnimationTrigger == null ? "" : completionAnimationTrigger);
			tag.m_128359_("failAnimation", failAnimationTrigger == null ? "" : failAnimationTrigger);
			tag.m_128359_("abandonAnimation", abandonAnimationTrigger == null ? "" : abandonAnimationTrigger);
			tag.m_128379_("completionDialogueEnabled", completionDialogueEnabled);
			tag.m_128379_("failEnabled", failEnabled);
			tag.m_128379_("abandonEnabled", abandonEnabled);
			tag.m_128405_("timeLimitTicks", Math.max(0, timeLimitTicks));
			tag.m_128405_("abandonReputationPenalty", Math.max(0, abandonReputationPenalty));
			tag.m_128365_("completionDialogue", stringList(completionDialogue));
			// Conditions and rewards are written in list order, and fromTag rebuilds them in that
			// same order.
			ListTag conditionList = new ListTag();
			for (QuestCondition condition : conditions)
				conditionList.add(condition.toTag());
			tag.m_128365_("conditions", conditionList);
			ListTag rewardList = new ListTag();
			for (QuestReward reward : rewards)
				rewardList.add(reward.toTag());
			tag.m_128365_("rewards", rewardList);
			return tag;
		}

		public static QuestDefinition fromTag(CompoundTag tag) {
			QuestDefinition quest = new QuestDefinition();
			quest.id = tag.m_128461_("id");
			quest.title = tag.m_128461_("title");
			quest.description = tag.m_128461_("description");
			// The built-in sample quest always uses its translatable texts
			if ("sample_zombie_hunt".equals(quest.id)) {
				quest.title = "@questnpc.sample.title";
				quest.description = "@questnpc.sample.description";
			}
			quest.rarity = QuestRarity.safeValue(tag.m_128461_("rarity"));
			quest.repeatable = tag.m_128471_("repeatable");
			quest.reputationPoints = Math.max(0, tag.m_128451_("reputationPoints"));
			// Accept, fail and abandon triggers keep their defaults when their keys are absent.
			// The completion trigger is read without such a check.
			quest.acceptAnimationTrigger = tag.m_128441_("acceptAnimation") ? tag.m_128461_("acceptAnimation") : "quest_accept";
			quest.completionAnimationTrigger = tag.m_128461_("completionAnimation");
			quest.failAnimationTrigger = tag.m_128441_("failAnimation") ? tag.m_128461_("failAnimation") : "quest_fail";
			quest.abandonAnimationTrigger = tag.m_128441_("abandonAnimation") ? tag.m_128461_("abandonAnimation") : "quest_abandon";
			quest.failEnabled = tag.m_128471_("failEnabled");
			// An absent key means true, so tags saved before this flag existed keep abandoning on.
			// A present key is read as stored.
			quest.abandonEnabled = !tag.m_128441_("abandonEnabled") || tag.m_128471_("abandonEnabled");
			quest.timeLimitTicks = Math.max(0, tag.m_128451_("timeLimitTicks"));
			quest.abandonReputationPenalty = Math.max(0, tag.m_128451_("abandonReputationPenalty"));
			// Same rule as abandonEnabled: missing means enabled.
			quest.completionDialogueEnabled = !tag.m_128441_("completionDialogueEnabled") || tag.m_128471_("completionDialogueEnabled");
			quest.completionDialogue.clear();
			quest.completionDialogue.addAll(readStringList(tag.m_128437_("completionDialogue", 8)));
			quest.conditions.clear();
			// Each entry is rebuilt through QuestCondition.fromTag, so its type fallback and
			// amount floors apply per condition.
			ListTag conditionList = tag.m_128437_("conditions", 10);
			for (int i = 0; i < conditionList.size(); i++)
				quest.conditions.add(QuestCondition.fromTag(conditionList.m_128728_(i)));
			quest.rewards.clear();
			ListTag rewardList = tag.m_128437_("rewards", 10);
			for (int i = 0; i < rewardList.size(); i++)
				quest.rewards.add(QuestReward.fromTag(rewardList.m_128728_(i)));
			return quest;
		}

		/**
		 * Because copy runs fromTag, a copy of a quest with id sample_zombie_hunt gets the
		 * translatable texts back, and negative numbers come back as 0.
		 */
		public QuestDefinition copy() {
			return fromTag(toTag());
		}
	}

	/**
	 * Reputation grows through STAGE_COUNT stages of pointsPerRank points each. rewardSets holds
	 * one list of stage rewards per reset tier, indexed [tier][stage], and stageRewards is the
	 * single-tier layout that feeds tier 0 when that tier is empty.
	 */
	public static final class ReputationDefinition {
		public static final int STAGE_COUNT = 7;
		public boolean enabled = true;
		public int pointsPerRank = 100;
		/**
		 * Whatever is assigned here, ensureStageRewardSlots and fromTag set it back to
		 * STAGE_COUNT, and toTag writes STAGE_COUNT, not this field.
		 */
		public int maxRank = 7;
		public int maxResets = 4;
		public final List<String> resetRankNames = new ArrayList<>();
		public String completedRankName = "Legend";
		public static final int RESET_TIER_COUNT = 4;
		public final List<List<QuestReward>> stageRewards = new ArrayList<>();
		public final List<List<List<QuestReward>>> rewardSets = new ArrayList<>();

		/**
		 * The same list object as stageRewards, not a copy, so changes through either name are
		 * visible through both.
		 */
		@Deprecated
		public final List<List<QuestReward>> resetRewards = stageRewards;

		/**
		 * Stage slots must be sized first, because ensureRewardSets may copy all STAGE_COUNT stage
		 * lists into tier 0, and stageRewards.get would fail on a short list.
		 */
		public ReputationDefinition() {
			ensureStageRewardSlots();
			ensureRewardSets();
			ensureRankNames();
		}

		/**
		 * Pads or trims rewardSets to exactly RESET_TIER_COUNT tiers of STAGE_COUNT stages, so the
		 * tier and stage indices used elsewhere are always in range.
		 */
		public void ensureRewardSets() {
			while (rewardSets.size() < RESET_TIER_COUNT)
				rewardSets.add(new ArrayList<>());
			while (rewardSets.size() > RESET_TIER_COUNT)
				rewardSets.remove(rewardSets.size() - 1);
			for (int tier = 0; tier < RESET_TIER_COUNT; tier++) {
				List<List<QuestReward>> stages = rewardSets.get(tier);
				while (stages.size() < STAGE_COUNT)
					stages.add(new ArrayList<>());
				while (stages.size() > STAGE_COUNT)
					stages.remove(stages.size() - 1);
			}
			// An empty first tier falls back to the single-tier stage rewards
			if (rewardSets.get(0).stream().allMatch(List::isEmpty) && !stageRewards.stream().allMatch(List::isEmpty)) {
				// The stage lists are set as the same objects held by stageRewards, so an edit to
				// a tier-0 stage afterwards also changes stageRewards, and the reverse holds too.
				for (int stage = 0; stage < STAGE_COUNT; stage++)
					rewardSets.get(0).set(stage, stageRewards.get(stage));
			}
		}

		/**
		 * Both indices are clamped instead of throwing: resetCount 9 uses tier 3, and stage -1
		 * uses stage 0. The live list is returned, so adding to it edits the definition.
		 */
		public List<QuestReward> rewardsForReset(int resetCount, int stage) {
			ensureRewardSets();
			int tier = Math.max(0, Math.min(RESET_TIER_COUNT - 1, resetCount));
			int safeStage = Math.max(0, Math.min(STAGE_COUNT - 1, stage));
			return rewardSets.get(tier).get(safeStage);
		}

		/**
		 * Defaults are picked by the list's current size, so stored names stay and only missing
		 * trailing ones are filled: ["A"] becomes ["A", "Hero II", "Hero III", "Hero IV"].
		 */
		public void ensureRankNames() {
			String[] defaults = {"Hero I", "Hero II", "Hero III", "Hero IV"};
			while (resetRankNames.size() < RESET_TIER_COUNT)
				resetRankNames.add(defaults[resetRankNames.size()]);
			while (resetRankNames.size() > RESET_TIER_COUNT)
				resetRankNames.remove(resetRankNames.size() - 1);
		}

		/**
		 * Once resetCount reaches the smaller of RESET_TIER_COUNT and maxResets, the completed
		 * name is used. With maxResets 2, resetCount 2 gives completedRankName and resetCount 1
		 * gives resetRankNames[1]. A negative count uses index 0.
		 */
		public String rankName(int resetCount) {
			ensureRankNames();
			if (resetCount >= Math.min(RESET_TIER_COUNT, maxResets))
				return completedRankName;
			return resetRankNames.get(Math.max(0, Math.min(RESET_TIER_COUNT - 1, resetCount)));
		}

		/**
		 * Besides sizing stageRewards to STAGE_COUNT slots, this forces maxRank to STAGE_COUNT, so
		 * any call here resets an edited maxRank.
		 */
		public void ensureStageRewardSlots() {
			while (stageRewards.size() < STAGE_COUNT)
				stageRewards.add(new ArrayList<>());
			while (stageRewards.size() > STAGE_COUNT)
				stageRewards.remove(stageRewards.size() - 1);
			maxRank = STAGE_COUNT;
		}

		@Deprecated
		public void ensureResetRewardSlots() {
			ensureStageRewardSlots();
		}

		/**
		 * pointsPerRank is floored at 1 first: 100 gives 700, while 0 or a negative value gives 7.
		 */
		public int maxPoints() {
			return Math.max(1, pointsPerRank) * STAGE_COUNT;
		}

		public CompoundTag toTag() {
			// Sizing first guarantees exactly STAGE_COUNT stage entries are written below, even
			// when slots were added or removed directly.
			ensureStageRewardSlots();
			CompoundTag tag = new CompoundTag();
			tag.m_128379_("enabled", enabled);
			tag.m_128405_("pointsPerRank", Math.max(1, pointsPerRank));
			tag.m_128405_("maxRank", STAGE_COUNT);
			// maxResets is stored within 0..RESET_TIER_COUNT, so 6 is written as 4 and -1 as 0.
			tag.m_128405_("maxResets", Math.max(0, Math.min(RESET_TIER_COUNT, maxResets)));
			ensureRankNames();
			tag.m_128365_("resetRankNames", stringList(resetRankNames));
			tag.m_128359_("completedRankName", completedRankName == null ? "" : completedRankName);
			// Each stage becomes a compound holding a "rewards" list; fromTag reads the same shape
			// back, both for this key and for each tier's "stages".
			ListTag stages = new ListTag();
			for (List<QuestReward> rewards : stageRewards) {
				ListTag rewardList = new ListTag();
				for (QuestReward reward : rewards)
					rewardList.add(reward.toTag());
				CompoundTag stageTag = new CompoundTag();
				stageTag.m_128365_("rewards", rewardList);
				stages.add(stageTag);
			}
			tag.m_128365_("stageRewards", stages);
			// Normalizing here means all four tiers of seven stages are written, and an empty tier
			// 0 picks up stageRewards at this point before being saved.
			ensureRewardSets();
			ListTag sets = new ListTag();
			for (List<List<QuestReward>> tier : rewardSets) {
				CompoundTag tierTag = new CompoundTag();
				ListTag tierStages = new ListTag();
				for (List<QuestReward> rewards : tier) {
					CompoundTag stageTag = new CompoundTag();
					ListTag rewardList = new ListTag();
					for (QuestReward reward : rewards)
						rewardList.add(reward.toTag());
					stageTag.m_128365_("rewards", rewardList);
					tierStages.add(stageTag);
				}
				tierTag.m_128365_("stages", tierStages);
				sets.add(tierTag);
			}
			tag.m_128365_("rewardSets", sets);
			return tag;
		}

		public static ReputationDefinition fromTag(CompoundTag tag) {
			ReputationDefinition reputation = new ReputationDefinition();
			// enabled defaults to true when the key is absent.
			reputation.enabled = !tag.m_128441_("enabled") || tag.m_128471_("enabled");
			// An absent value gives 100, and stored values below 1 become 1, so a saved 0 loads as
			// 1.
			reputation.pointsPerRank = Math.max(1, tag.m_128441_("pointsPerRank") ? tag.m_128451_("pointsPerRank") : 100);
			reputation.maxRank = STAGE_COUNT;
			// The stored or default maxResets is clamped into 0..RESET_TIER_COUNT.
			reputation.maxResets = Math.max(0, Math.min(RESET_TIER_COUNT, tag.m_128441_("maxResets") ? tag.m_128451_("maxResets") : 4));
			reputation.resetRankNames.clear();
			// The constructor's default names are cleared first. When no stored list exists,
			// ensureRankNames below refills all four defaults.
			if (tag.m_128425_("resetRankNames", 9))
				reputation.resetRankNames.addAll(readStringList(tag.m_128437_("resetRankNames", 8)));
			reputation.completedRankName = tag.m_128441_("completedRankName") ? tag.m_128461_("completedRankName") : "Legend";
			reputation.ensureRankNames();
			reputation.stageRewards.clear();
			// Older data kept stage rewards under "resetRewards", so the key and the stage mapping
			// both depend on which layout is present.
			boolean modern = tag.m_128425_("stageRewards", 9);
			String listKey = modern ? "stageRewards" : "resetRewards";
			ListTag stages = tag.m_128437_(listKey, 10);
			// Restores STAGE_COUNT empty slots after the clear above, so the set by index below
			// stays in range.
			reputation.ensureStageRewardSlots();
			for (int i = 0; i < stages.size() && i < STAGE_COUNT; i++) {
				List<QuestReward> rewards = new ArrayList<>();
				ListTag rewardList = stages.m_128728_(i).m_128437_("rewards", 10);
				for (int j = 0; j < rewardList.size(); j++)
					rewards.add(QuestReward.fromTag(rewardList.m_128728_(j)));
				// Legacy reset rewards are spread over every other stage, the last one going to the final stage
				int targetStage = modern ? i : Math.min(STAGE_COUNT - 1, i == stages.size() - 1 ? STAGE_COUNT - 1 : i * 2);
				// Example with four legacy entries: indices 0, 1, 2 and 3 land on stages 0, 2, 4
				// and 6, the last going to the final stage. In the modern layout each index maps
				// to itself, up to STAGE_COUNT entries.
				reputation.stageRewards.set(targetStage, rewards);
			}
			// Called again to reset maxRank and keep the slot count fixed after the reads above.
			reputation.ensureStageRewardSlots();
			reputation.rewardSets.clear();
			if (tag.m_128425_("rewardSets", 9)) {
				ListTag sets = tag.m_128437_("rewardSets", 10);
				for (int tier = 0; tier < sets.size() && tier < RESET_TIER_COUNT; tier++) {
					List<List<QuestReward>> tierRewards = new ArrayList<>();
					ListTag tierStages = sets.m_128728_(tier).m_128437_("stages", 10);
					// Tiers and stages beyond the fixed counts are ignored. Short tiers are padded
					// to STAGE_COUNT by ensureRewardSets below.
					for (int stage = 0; stage < tierStages.size() && stage < STAGE_COUNT; stage++) {
						List<QuestReward> rewards = new ArrayList<>();
						ListTag rewardList = tierStages.m_128728_(stage).m_128437_("rewards", 10);
						for (int j = 0; j < rewardList.size(); j++)
							rewards.add(QuestReward.fromTag(rewardList.m_128728_(j)));
						tierRewards.add(rewards);
					}
					reputation.rewardSets.add(tierRewards);
				}
			}
			reputation.ensureRewardSets();
			// Data without reward sets uses the stage rewards as tier 0, even when every stage is
			// empty. Those lists are then shared objects, as in ensureRewardSets.
			if (!tag.m_128425_("rewardSets", 9)) {
				for (int stage = 0; stage < STAGE_COUNT; stage++) {
					reputation.rewardSets.get(0).set(stage, reputation.stageRewards.get(stage));
				}
			}
			return reputation;
		}

		public ReputationDefinition copy() {
			return fromTag(toTag());
		}
	}

	/**
	 * Whole configuration of one quest-giving entity type: texts, quests, animation triggers,
	 * reroll settings, sounds and reputation. Strings starting with "@" are written as given and
	 * resolved elsewhere.
	 */
	public static final class NpcQuestConfig {
		public String entityTypeId = "";
		public boolean enabled = true;
		public String displayName = "@questnpc.sample.npc_name";
		public String subtitle = "@questnpc.sample.npc_subtitle";
		public String description = "A trusted coordinator who offers assignments and reputation rewards.";
		public String factionMarkItemId = "minecraft:nether_star";
		public OpeningDialogueMode openingDialogueMode = OpeningDialogueMode.ONCE_PER_PLAYER;
		public final List<String> openingDialogue = new ArrayList<>();
		public String maxReputationDialogue = "Thank you. You have done more than enough for us.";
		public final List<QuestDefinition> quests = new ArrayList<>();
		public String animationController = "main_controller";
		public final List<String> idleAnimationTriggers = new ArrayList<>();
		/**
		 * Bounds of the idle-animation interval in ticks. Saving and loading keep the minimum at
		 * least 20 and the maximum at least the minimum.
		 */
		public int idleIntervalMinTicks = 100;
		public int idleIntervalMaxTicks = 220;
		public String talkAnimationTrigger = "quest_talk";
		public String acceptAnimationTrigger = "quest_accept";
		public String failAnimationTrigger = "quest_fail";
		public String abandonAnimationTrigger = "quest_abandon";
		public String resetAnimationTrigger = "quest_reset";
		public String rerollItemId = "minecraft:emerald";
		public int rerollItemCount = 1;
		public int rerollHoldTicks = 40;
		/**
		 * Kept within 1..8 when saved or loaded.
		 */
		public int randomizerQuestCount = 8;
		/**
		 * Each sound keeps its constructor default unless a loaded tag supplies that cue.
		 */
		public SoundCue openSound = new SoundCue("minecraft:block.amethyst_block.chime", 0.8F, 1.1F);
		public SoundCue acceptSound = new SoundCue("minecraft:entity.experience_orb.pickup", 0.8F, 1.0F);
		public SoundCue completeSound = new SoundCue("minecraft:ui.toast.challenge_complete", 1.0F, 1.0F);
		public SoundCue errorSound = new SoundCue("minecraft:block.note_block.bass", 0.8F, 0.7F);
		public SoundCue failSound = new SoundCue("minecraft:block.note_block.bass", 0.8F, 0.65F);
		public SoundCue abandonSound = new SoundCue("minecraft:item.armor.equip_leather", 0.8F, 0.8F);
		public SoundCue resetSound = new SoundCue("minecraft:entity.player.levelup", 1.0F, 0.85F);
		public SoundCue rerollSound = new SoundCue("minecraft:block.enchantment_table.use", 0.9F, 1.15F);
		public ReputationDefinition reputation = new ReputationDefinition();

		public CompoundTag toTag() {
			CompoundTag tag = new CompoundTag();
			tag.m_128359_("entityType", entityTypeId == null ? "" : entityTypeId);
			tag.m_128379_("enabled", enabled);
			tag.m_128359_("displayName", displayName == null ? "" : displayName);
			tag.m_128359_("subtitle", subtitle == null ? "" : subtitle);
			tag.m_128359_("description", description == null ? "" : description);
			tag.m_128359_("factionMarkItem", factionMarkItemId == null ? "" : factionMarkItemId);
			tag.m_128359_("openingDialogueMode", openingDialogueMode.name());
			tag.m_128365_("openingDialogue", stringList(openingDialogue));
			tag.m_128359_("maxReputationDialogue", maxReputationDialogue == null ? "" : maxReputationDialogue);
			ListTag questList = new ListTag();
			for (QuestDefinition quest : quests)
				questList.add(quest.toTag());
			tag.m_128365_("quests", questList);
			tag.m_128359_("animationController", animationController == null ? "" : animationController);
			tag.m_128365_("idleAnimations", stringList(idleAnimationTriggers));
			// Example: idleMin 5 and idleMax 10 are saved as 20 and 20, because the maximum is
			// raised to the clamped minimum.
			tag.m_128405_("idleMin", Math.max(20, idleIntervalMinTicks));
			tag.m_128405_("idleMax", Math.max(Math.max(20, idleIntervalMinTicks), idleIntervalMaxTicks));
			tag.m_128359_("talkAnimation", talkAnimationTrigger == null ? "" : talkAnimationTrigger);
			tag.m_128359_("acceptAnimation", acceptAnimationTrigger == null ? "" : acceptAnimationTrigger);
			tag.m_128359_("failAnimation", failAnimationTrigger == null ? "" : failAnimationTrigger);
			tag.m_128359_("abandonAnimation", abandonAnimationTrigger == null ? "" : abandonAnimationTrigger);
			tag.m_128359_("resetAnimation", resetAnimationTrigger == null ? "" : resetAnimationTrigger);
			tag.m_128359_("rerollItem", rerollItemId == null ? "" : rerollItemId);
			// The reroll item count may be 0, while the hold time is at least 10 ticks.
			tag.m_128405_("rerollItemCount", Math.max(0, rerollItemCount));
			tag.m_128405_("rerollHoldTicks", Math.max(10, rerollHoldTicks));
			tag.m_128405_("randomizerQuestCount", Math.max(1, Math.min(8, randomizerQuestCount)));
			// Each cue is nested under its own key, and fromTag reads a cue only when such an
			// entry exists.
			tag.m_128365_("openSound", openSound.toTag());
			tag.m_128365_("acceptSound", acceptSound.toTag());
			tag.m_128365_("completeSound", completeSound.toTag());
			tag.m_128365_("errorSound", errorSound.toTag());
			tag.m_128365_("failSound", failSound.toTag());
			tag.m_128365_("abandonSound", abandonSound.toTag());
			tag.m_128365_("resetSound", resetSound.toTag());
			tag.m_128365_("rerollSound", rerollSound.toTag());
			tag.m_128365_("reputation", reputation.toTag());
			return tag;
		}

		public static NpcQuestConfig fromTag(CompoundTag tag) {
			NpcQuestConfig config = new NpcQuestConfig();
			config.entityTypeId = tag.m_128461_("entityType");
			// An absent enabled flag means enabled, as in the other holders.
			config.enabled = !tag.m_128441_("enabled") || tag.m_128471_("enabled");
			config.displayName = tag.m_128461_("displayName");
			config.subtitle = tag.m_128461_("subtitle");
			// Description, faction item and dialogue mode fall back to the field defaults when
			// their keys are absent. The display name and subtitle have no such fallback.
			config.description = tag.m_128441_("description") ? tag.m_128461_("description") : "A trusted coordinator who offers assignments and reputation rewards.";
			config.factionMarkItemId = tag.m_128441_("factionMarkItem") ? tag.m_128461_("factionMarkItem") : "minecraft:nether_star";
			config.openingDialogueMode = tag.m_128441_("openingDialogueMode") ? OpeningDialogueMode.safeValue(tag.m_128461_("openingDialogueMode")) : OpeningDialogueMode.ONCE_PER_PLAYER;
			// Older sample texts are replaced by their translatable keys
			if ("Mango Guild Steward".equals(config.displayName) || "Mango Researcher".equals(config.displayName))
				config.displayName = "@questnpc.sample.npc_name";
			if ("Quest Coordinator".equals(config.subtitle))
				config.subtitle = "@questnpc.sample.npc_subtitle";
			config.openingDialogue.clear();
			config.openingDialogue.addAll(readStringList(tag.m_128437_("openingDialogue", 8)));
			config.maxReputationDialogue = tag.m_128441_("maxReputationDialogue") ? tag.m_128461_("maxReputationDialogue") : "Thank you. You have done more than enough for us.";
			// Only two exact older sample lines are swapped for their "@" keys. Any other line,
			// even a slightly edited one, is kept as written.
			for (int i = 0; i < config.openingDialogue.size(); i++) {
				String line = config.openingDialogue.get(i);
				if ("Welcome. This interface is configured for quest system testing.".equals(line))
					config.openingDialogue.set(i, "@questnpc.sample.dialogue.1");
				else if ("Complete the assignment below to earn rewards and reputation.".equals(line))
					config.openingDialogue.set(i, "@questnpc.sample.dialogue.2");
			}
			config.quests.clear();
			// Quests load in saved order through QuestDefinition.fromTag, so its sample-title
			// rewrite has already run before the check below.
			ListTag questList = tag.m_128437_("quests", 10);
			for (int i = 0; i < questList.size(); i++)
				config.quests.add(QuestDefinition.fromTag(questList.m_128728_(i)));
			// A config holding only the original sample quest is expanded to the full sample set
			if (config.quests.size() == 1 && "sample_zombie_hunt".equals(config.quests.get(0).id)) {
				// The opening dialogue is replaced outright, and the sample's completion dialogue
				// only when it is enabled. The five quests added here are the ones createDefault
				// adds after the zombie quest, giving six. This runs on every fromTag, so a copy
				// of a config reduced to that single quest grows back to six.
				config.openingDialogue.clear();
				config.openingDialogue.add("@questnpc.sample.dialogue.1");
				config.openingDialogue.add("@questnpc.sample.dialogue.2");
				QuestDefinition sample = config.quests.get(0);
				if (sample.completionDialogueEnabled) {
					sample.completionDialogue.clear();
					sample.completionDialogue.add("@questnpc.sample.complete");
				}
				addDefaultKillQuest(config, "sample_skeleton_hunt", "@questnpc.sample2.title", "@questnpc.sample2.description", "minecraft:skeleton", 4, "minecraft:arrow", 12, 30);
				addDefaultPossessQuest(config, "sample_supply_run", "@questnpc.sample3.title", "@questnpc.sample3.description", "minecraft:bread", 8, "minecraft:emerald", 3, 20);
				addDefaultKillQuest(config, "sample_spider_hunt", "@questnpc.sample4.title", "@questnpc.sample4.description", "minecraft:spider", 5, "minecraft:string", 8, 35);
				addDefaultKillQuest(config, "sample_creeper_hunt", "@questnpc.sample5.title", "@questnpc.sample5.description", "minecraft:creeper", 3, "minecraft:gunpowder", 8, 40);
				addDefaultPossessQuest(config, "sample_iron_supply", "@questnpc.sample6.title", "@questnpc.sample6.description", "minecraft:iron_ingot", 12, "minecraft:experience_bottle", 4, 45);
			}
			config.animationController = tag.m_128461_("animationController");
			config.idleAnimationTriggers.clear();
			config.idleAnimationTriggers.addAll(readStringList(tag.m_128437_("idleAnimations", 8)));
			// A missing idleMin gives 100, and a stored 5 gives 20. idleMax is then raised to at
			// least the loaded minimum.
			config.idleIntervalMinTicks = Math.max(20, tag.m_128441_("idleMin") ? tag.m_128451_("idleMin") : 100);
			config.idleIntervalMaxTicks = Math.max(config.idleIntervalMinTicks, tag.m_128441_("idleMax") ? tag.m_128451_("idleMax") : 220);
			config.talkAnimationTrigger = tag.m_128461_("talkAnimation");
			config.acceptAnimationTrigger = tag.m_128461_("acceptAnimation");
			config.failAnimationTrigger = tag.m_128441_("failAnimation") ? tag.m_128461_("failAnimation") : "quest_fail";
			config.abandonAnimationTrigger = tag.m_128441_("abandonAnimation") ? tag.m_128461_("abandonAnimation") : "quest_abandon";
			config.resetAnimationTrigger = tag.m_128461_("resetAnimation");
			config.rerollItemId = tag.m_128441_("rerollItem") ? tag.m_128461_("rerollItem") : "minecraft:emerald";
			config.rerollItemCount = Math.max(0, tag.m_128441_("rerollItemCount") ? tag.m_128451_("rerollItemCount") : 1);
			config.rerollHoldTicks = Math.max(10, tag.m_128441_("rerollHoldTicks") ? tag.m_128451_("rerollHoldTicks") : 40);
			// An absent count gives 8, and stored values are clamped so 12 loads as 8 and 0 as 1.
			config.randomizerQuestCount = Math.max(1, Math.min(8, tag.m_128441_("randomizerQuestCount") ? tag.m_128451_("randomizerQuestCount") : 8));
			// A cue is replaced only when the tag holds an entry of the expected kind under its
			// key; otherwise the default from the field initializer remains.
			if (tag.m_128425_("openSound", 10))
				config.openSound = SoundCue.fromTag(tag.m_128469_("openSound"));
			if (tag.m_128425_("acceptSound", 10))
				config.acceptSound = SoundCue.fromTag(tag.m_128469_("acceptSound"));
			if (tag.m_128425_("completeSound", 10))
				config.completeSound = SoundCue.fromTag(tag.m_128469_("completeSound"));
			if (tag.m_128425_("errorSound", 10))
				config.errorSound = SoundCue.fromTag(tag.m_128469_("errorSound"));
			if (tag.m_128425_("failSound", 10))
				config.failSound = SoundCue.fromTag(tag.m_128469_("failSound"));
			if (tag.m_128425_("abandonSound", 10))
				config.abandonSound = SoundCue.fromTag(tag.m_128469_("abandonSound"));
			if (tag.m_128425_("resetSound", 10))
				config.resetSound = SoundCue.fromTag(tag.m_128469_("resetSound"));
			if (tag.m_128425_("rerollSound", 10))
				config.rerollSound = SoundCue.fromTag(tag.m_128469_("rerollSound"));
			// Without a stored reputation entry, the constructor's default definition stays, with
			// empty stage and tier rewards.
			if (tag.m_128425_("reputation", 10))
				config.reputation = ReputationDefinition.fromTag(tag.m_128469_("reputation"));
			return config;
		}

		/**
		 * The copy passes through fromTag, so it carries all the clamps and sample migrations
		 * above, including the sample-set expansion.
		 */
		public NpcQuestConfig copy() {
			return fromTag(toTag());
		}

		/**
		 * Linear search by id. With duplicate ids, the first quest in list order wins, and null
		 * comes back when nothing matches.
		 */
		public QuestDefinition findQuest(String questId) {
			for (QuestDefinition quest : quests)
				if (quest.id.equals(questId))
					return quest;
			return null;
		}

		/**
		 * Builds the six sample quests (four kill, two possession), two idle triggers and one item
		 * reward per reputation stage.
		 */
		public static NpcQuestConfig createDefault(String entityTypeId) {
			NpcQuestConfig config = new NpcQuestConfig();
			config.entityTypeId = entityTypeId;
			config.displayName = "@questnpc.sample.npc_name";
			config.subtitle = "@questnpc.sample.npc_subtitle";
			config.openingDialogueMode = OpeningDialogueMode.ONCE_PER_PLAYER;
			config.openingDialogue.add("@questnpc.sample.dialogue.1");
			config.openingDialogue.add("@questnpc.sample.dialogue.2");
			config.idleAnimationTriggers.add("idle");
			config.idleAnimationTriggers.add("idle_2");
			addDefaultKillQuest(config, "sample_zombie_hunt", "@questnpc.sample.title", "@questnpc.sample.description", "minecraft:zombie", 3, "minecraft:emerald", 5, 25);
			addDefaultKillQuest(config, "sample_skeleton_hunt", "@questnpc.sample2.title", "@questnpc.sample2.description", "minecraft:skeleton", 4, "minecraft:arrow", 12, 30);
			addDefaultPossessQuest(config, "sample_supply_run", "@questnpc.sample3.title", "@questnpc.sample3.description", "minecraft:bread", 8, "minecraft:emerald", 3, 20);
			addDefaultKillQuest(config, "sample_spider_hunt", "@questnpc.sample4.title", "@questnpc.sample4.description", "minecraft:spider", 5, "minecraft:string", 8, 35);
			addDefaultKillQuest(config, "sample_creeper_hunt", "@questnpc.sample5.title", "@questnpc.sample5.description", "minecraft:creeper", 3, "minecraft:gunpowder", 8, 40);
			addDefaultPossessQuest(config, "sample_iron_supply", "@questnpc.sample6.title", "@questnpc.sample6.description", "minecraft:iron_ingot", 12, "minecraft:experience_bottle", 4, 45);
			config.reputation.ensureStageRewardSlots();
			// Stages 0 to 5 give stage + 1 emeralds (1 to 6), and the last stage gives one nether
			// star. Tier 0 of rewardSets stays empty until ensureRewardSets runs, for example in
			// toTag or rewardsForReset, and then takes these lists.
			for (int stage = 0; stage < ReputationDefinition.STAGE_COUNT; stage++) {
				QuestReward reward = new QuestReward();
				reward.type = RewardType.ITEM;
				reward.targetId = stage == ReputationDefinition.STAGE_COUNT - 1 ? "minecraft:nether_star" : "minecraft:emerald";
				reward.amount = stage == ReputationDefinition.STAGE_COUNT - 1 ? 1 : stage + 1;
				config.reputation.stageRewards.get(stage).add(reward);
			}
			return config;
		}
	}

	/**
	 * Appends a COMMON quest with one KILL_ENTITY condition for amount kills of entityId, one ITEM
	 * reward, and the shared sample completion line.
	 */
	private static void addDefaultKillQuest(NpcQuestConfig config, String id, String title, String description, String entityId, int amount, String rewardItem, int rewardAmount, int reputation) {
		QuestDefinition quest = new QuestDefinition();
		quest.id = id;
		quest.title = title;
		quest.description = description;
		quest.rarity = QuestRarity.COMMON;
		quest.reputationPoints = reputation;
		quest.completionDialogue.add("@questnpc.sample.complete");
		QuestCondition condition = new QuestCondition();
		condition.type = ConditionType.KILL_ENTITY;
		condition.targetId = entityId;
		condition.amount = amount;
		quest.conditions.add(condition);
		QuestReward itemReward = new QuestReward();
		itemReward.type = RewardType.ITEM;
		itemReward.targetId = rewardItem;
		itemReward.amount = rewardAmount;
		quest.rewards.add(itemReward);
		config.quests.add(quest);
	}

	/**
	 * Same shape as addDefaultKillQuest, but the quest is UNCOMMON and its single condition is
	 * ITEM_POSSESS on itemId.
	 */
	private static void addDefaultPossessQuest(NpcQuestConfig config, String id, String title, String description, String itemId, int amount, String rewardItem, int rewardAmount, int reputation) {
		QuestDefinition quest = new QuestDefinition();
		quest.id = id;
		quest.title = title;
		quest.description = description;
		quest.rarity = QuestRarity.UNCOMMON;
		quest.reputationPoints = reputation;
		quest.completionDialogue.add("@questnpc.sample.complete");
		QuestCondition condition = new QuestCondition();
		condition.type = ConditionType.ITEM_POSSESS;
		condition.targetId = itemId;
		condition.amount = amount;
		quest.conditions.add(condition);
		QuestReward itemReward = new QuestReward();
		itemReward.type = RewardType.ITEM;
		itemReward.targetId = rewardItem;
		itemReward.amount = rewardAmount;
		quest.rewards.add(itemReward);
		config.quests.add(quest);
	}

	/**
	 * Nulls in the list are written as empty strings, so reading back yields "" in their place.
	 */
	private static ListTag stringList(List<String> values) {
		ListTag list = new ListTag();
		for (String value : values)
			list.add(StringTag.m_129297_(value == null ? "" : value));
		return list;
	}

	/**
	 * Reads entries in index order into a new list that the callers then add to their own final
	 * lists.
	 */
	private static List<String> readStringList(ListTag list) {
		List<String> values = new ArrayList<>();
		for (int i = 0; i < list.size(); i++)
			values.add(list.m_128778_(i));
		return values;
	}
}
