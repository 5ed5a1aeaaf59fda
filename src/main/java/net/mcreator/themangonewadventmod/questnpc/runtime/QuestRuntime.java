/*
 * Runs the server side of NPC quests: it opens quest sessions, handles accept, claim, reroll and
 * reputation requests, advances kill and action objectives, expires timed quests, and sends
 * session and HUD packets to the player. Per-NPC settings come from NpcQuestSavedData, looked up
 * by entity type id. Per-player progress lives in PlayerQuestData under a progression id that
 * joins the type id and the entity UUID with "|". Handlers that take an entity id re-resolve the
 * entity, check distance and config, change the player data, then call sendSession, which
 * normalizes the offered and active quests before taking the snapshot it sends.
 */
package net.mcreator.themangonewadventmod.questnpc.runtime;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.mcreator.themangonewadventmod.questnpc.compat.GeckoCompat;
import net.mcreator.themangonewadventmod.questnpc.data.NpcQuestSavedData;
import net.mcreator.themangonewadventmod.questnpc.data.PlayerQuestData;
import net.mcreator.themangonewadventmod.questnpc.model.QuestModels;
import net.mcreator.themangonewadventmod.questnpc.network.MangoQuestNetwork;
import net.mcreator.themangonewadventmod.questnpc.network.MangoQuestPackets;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.TagKey;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.registries.ForgeRegistries;

public final class QuestRuntime {
	private QuestRuntime() {
	}

	/**
	 * Returns "" when the registry has no key for the entity's type, so callers must treat a blank
	 * result as "no type".
	 */
	public static String entityTypeId(Entity entity) {
		ResourceLocation key = ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_());
		return key == null ? "" : key.toString();
	}

	// Progression ids have the form "<entity type id>|<entity uuid>"
	public static String progressionId(Entity entity) {
		// Without a type key the id is only the UUID and has no "|". belongsToConfig,
		// tickTimedQuests, sendQuestHud and abandonHudQuest then never match it to any config.
		String type = entityTypeId(entity);
		return type.isBlank() ? entity.m_20148_().toString() : type + "|" + entity.m_20148_();
	}

	/**
	 * The "|" is appended before the prefix test so that "mod:npc" does not match an id like
	 * "mod:npc_guard|<uuid>". A null on either side gives false.
	 */
	private static boolean belongsToConfig(String npcId, String entityTypeId) {
		return npcId != null && entityTypeId != null && npcId.startsWith(entityTypeId + "|");
	}

	/**
	 * Settings are shared by every NPC of one type, but dialogue memory and progress use the
	 * per-entity progression id. Two NPCs of the same type therefore each show their
	 * once-per-player dialogue. A missing or disabled config returns before the UI lock, sound or
	 * packet.
	 */
	public static void openSession(ServerPlayer player, LivingEntity npc) {
		String typeId = entityTypeId(npc);
		String npcId = progressionId(npc);
		QuestModels.NpcQuestConfig config = NpcQuestSavedData.get(player.f_8924_).getConfigDirect(typeId);
		if (config == null || !config.enabled)
			return;
		NpcUiLockManager.open(player, npc);
		play(player, config.openSound);
		// Dialogue is shown only when there is text. ONCE_PER_PLAYER also requires that this
		// player has not yet seen it for this particular NPC.
		boolean showOpeningDialogue = switch (config.openingDialogueMode) {
			case DISABLED -> false;
			case ALWAYS -> !config.openingDialogue.isEmpty();
			case ONCE_PER_PLAYER -> !config.openingDialogue.isEmpty() && !PlayerQuestData.hasSeenOpeningDialogue(player, npcId);
		};
		// The seen flag is set as soon as the dialogue is chosen for display. Later opens, and
		// refreshes (which always pass false), will not show it again.
		if (showOpeningDialogue && config.openingDialogueMode == QuestModels.OpeningDialogueMode.ONCE_PER_PLAYER)
			PlayerQuestData.markOpeningDialogueSeen(player, npcId);
		// Talk animation when dialogue is shown. Otherwise a random idle trigger is used, or the
		// talk trigger if no idle list exists. An idle list that holds only blank entries plays
		// nothing.
		if (showOpeningDialogue) {
			GeckoCompat.trigger(npc, config.animationController, config.talkAnimationTrigger);
		} else if (!config.idleAnimationTriggers.isEmpty()) {
			// Drops null and blank entries, trims the rest and removes duplicates so no trigger is
			// weighted twice. For example ["wave", " wave", ""] becomes ["wave"], which is then
			// picked every time. The pick uses an index in [0, size).
			List<String> triggers = config.idleAnimationTriggers.stream().filter(trigger -> trigger != null && !trigger.isBlank()).map(String::trim).distinct().toList();
			if (!triggers.isEmpty())
				GeckoCompat.trigger(npc, config.animationController, triggers.get(npc.m_217043_().m_188503_(triggers.size())));
		} else {
			GeckoCompat.trigger(npc, config.animationController, config.talkAnimationTrigger);
		}
		sendSession(player, npc, config, "", "", showOpeningDialogue);
	}

	/**
	 * Public entry for every later resend. It never asks the client to show the opening dialogue.
	 */
	public static void sendSession(ServerPlayer player, LivingEntity npc, QuestModels.NpcQuestConfig config, String notice,
			String completedQuestId) {
		sendSession(player, npc, config, notice, completedQuestId, false);
	}

	/**
	 * Offers are normalized before the active quest so that, when the active quest has become
	 * invalid, it can fall back to a freshly offered one. The opening-dialogue flag travels inside
	 * the progress tag sent to the client, and a HUD update follows each session packet.
	 */
	private static void sendSession(ServerPlayer player, LivingEntity npc, QuestModels.NpcQuestConfig config, String notice,
			String completedQuestId, boolean showOpeningDialogue) {
		String npcId = progressionId(npc);
		ensureOfferedQuests(player, npcId, config);
		ensureActiveQuest(player, npcId, config);
		CompoundTag progress = PlayerQuestData.snapshot(player, npcId);
		progress.m_128379_("showOpeningDialogue", showOpeningDialogue);
		MangoQuestNetwork.sendToPlayer(player, new MangoQuestPackets.OpenSession(npc.m_19879_(), config.toTag(), progress, notice, completedQuestId));
		sendQuestHud(player);
	}

	/**
	 * Silently does nothing if the entity is gone, not living, out of range or unconfigured. Its
	 * 32 * 32 limit is four times the 16 * 16 limit used by the accept, claim, reroll and
	 * reputation handlers.
	 */
	public static void refresh(ServerPlayer player, int npcEntityId) {
		Entity entity = player.m_9236_().m_6815_(npcEntityId);
		if (!(entity instanceof LivingEntity npc) || player.m_20280_(entity) > 32 * 32)
			return;
		String typeId = entityTypeId(entity);
		QuestModels.NpcQuestConfig config = NpcQuestSavedData.get(player.f_8924_).getConfigDirect(typeId);
		if (config != null && config.enabled)
			sendSession(player, npc, config, "", "");
	}

	/**
	 * Accepting a quest that is already accepted changes nothing and plays no sound, but still
	 * resends the "accepted" notice.
	 */
	public static void accept(ServerPlayer player, int npcEntityId, String questId) {
		Entity entity = player.m_9236_().m_6815_(npcEntityId);
		if (!(entity instanceof LivingEntity npc) || player.m_20280_(entity) > 16 * 16)
			return;
		String typeId = entityTypeId(entity);
		String npcId = progressionId(entity);
		QuestModels.NpcQuestConfig config = NpcQuestSavedData.get(player.f_8924_).getConfigDirect(typeId);
		QuestModels.QuestDefinition quest = config == null ? null : config.findQuest(questId);
		if (config == null || !config.enabled || quest == null)
			return;
		// A repeatable quest passes even if claimed, since claim clears its state for another run.
		if (PlayerQuestData.isClaimed(player, npcId, questId) && !quest.repeatable) {
			play(player, config.errorSound);
			sendSession(player, npc, config, "message.the_mango_new_advent_mod.quest.already_completed", "");
			return;
		}
		// Accepting also makes the quest active, so the session opens on it.
		if (!PlayerQuestData.isAccepted(player, npcId, questId)) {
			PlayerQuestData.accept(player, npcId, questId);
			PlayerQuestData.setActiveQuestId(player, npcId, questId);
			GeckoCompat.trigger(npc, config.animationController, config.acceptAnimationTrigger);
			play(player, config.acceptSound);
		}
		sendSession(player, npc, config, "message.the_mango_new_advent_mod.quest.accepted", "");
	}

	/**
	 * Checks run in a fixed order, and each failure plays the error sound and resends the session
	 * with its own notice. Donated items are taken only after every other check passes, so a
	 * refused claim never costs items.
	 */
	public static void claim(ServerPlayer player, int npcEntityId, String questId) {
		Entity entity = player.m_9236_().m_6815_(npcEntityId);
		if (!(entity instanceof LivingEntity npc) || player.m_20280_(entity) > 16 * 16)
			return;
		String typeId = entityTypeId(entity);
		String npcId = progressionId(entity);
		QuestModels.NpcQuestConfig config = NpcQuestSavedData.get(player.f_8924_).getConfigDirect(typeId);
		QuestModels.QuestDefinition quest = config == null ? null : config.findQuest(questId);
		if (config == null || !config.enabled || quest == null)
			return;
		if (!PlayerQuestData.isAccepted(player, npcId, questId)) {
			play(player, config.errorSound);
			sendSession(player, npc, config, "message.the_mango_new_advent_mod.quest.accept_first", "");
			return;
		}
		if (!hasConfiguredObjectives(quest)) {
			play(player, config.errorSound);
			sendSession(player, npc, config, "message.the_mango_new_advent_mod.quest.no_objectives", "");
			return;
		}
		if (!hasConfiguredReward(quest)) {
			play(player, config.errorSound);
			sendSession(player, npc, config, "message.the_mango_new_advent_mod.quest.no_rewards", "");
			return;
		}
		if (!allConditionsMet(player, npcId, quest)) {
			play(player, config.errorSound);
			sendSession(player, npc, config, "message.the_mango_new_advent_mod.quest.conditions_incomplete", "");
			return;
		}
		if (!consumeDonationItems(player, quest.conditions)) {
			play(player, config.errorSound);
			sendSession(player, npc, config, "message.the_mango_new_advent_mod.quest.donation_missing", "");
			return;
		}
		// The reward index is passed on so that each max-health reward in one quest gets its own
		// modifier id.
		for (int rewardIndex = 0; rewardIndex < quest.rewards.size(); rewardIndex++)
			grantReward(player, npcId, quest.id, rewardIndex, quest.rewards.get(rewardIndex));
		if (config.reputation.enabled)
			PlayerQuestData.addReputation(player, npcId, quest.reputationPoints, config.reputation.maxPoints());
		// The claimed quest enters the recent list and leaves the offers, so the refill below
		// prefers other quests.
		PlayerQuestData.rememberRecentQuest(player, npcId, questId);
		PlayerQuestData.removeOfferedQuest(player, npcId, questId);
		// Repeatable quests are cleared instead of marked claimed. This is why the rest of this
		// code treats claimed status as final only together with !repeatable.
		if (quest.repeatable)
			PlayerQuestData.clearForRepeat(player, npcId, questId);
		else
			PlayerQuestData.markClaimed(player, npcId, questId);
		// Refills the offer list right away so the session sent below already shows a replacement
		// quest.
		ensureOfferedQuests(player, npcId, config);
		ensureActiveQuest(player, npcId, config);
		// A blank completion trigger falls back to "quest_complete".
		String claimAnimation = quest.completionAnimationTrigger == null || quest.completionAnimationTrigger.isBlank()
				? "quest_complete" : quest.completionAnimationTrigger;
		GeckoCompat.trigger(npc, config.animationController, claimAnimation);
		play(player, config.completeSound);
		sendQuestHud(player);
		sendSession(player, npc, config, "message.the_mango_new_advent_mod.quest.completed", quest.id);
		sendQuestHud(player);
	}

	/**
	 * The reroll cost is checked before any change. It is taken only after confirming that at
	 * least one unclaimed or repeatable quest exists. "Candidates" excludes the quests currently
	 * offered, while "fallback" includes them.
	 */
	public static void rerollQuest(ServerPlayer player, int npcEntityId, String currentQuestId) {
		Entity entity = player.m_9236_().m_6815_(npcEntityId);
		if (!(entity instanceof LivingEntity npc) || player.m_20280_(entity) > 16 * 16)
			return;
		String typeId = entityTypeId(entity);
		String npcId = progressionId(entity);
		QuestModels.NpcQuestConfig config = NpcQuestSavedData.get(player.f_8924_).getConfigDirect(typeId);
		if (config == null || !config.enabled || config.quests.isEmpty())
			return;
		if (config.rerollItemCount > 0 && countItem(player.m_150109_(), config.rerollItemId) < config.rerollItemCount) {
			play(player, config.errorSound);
			sendSession(player, npc, config, "message.the_mango_new_advent_mod.quest.reroll_missing", "");
			return;
		}
		ensureOfferedQuests(player, npcId, config);
		// Taken after ensureOfferedQuests, so the list is already cleaned and holds at most four
		// ids.
		List<String> previous = PlayerQuestData.offeredQuestIds(player, npcId);
		Set<String> previousSet = new LinkedHashSet<>(previous);
		List<QuestModels.QuestDefinition> candidates = new ArrayList<>();
		List<QuestModels.QuestDefinition> fallback = new ArrayList<>();
		for (QuestModels.QuestDefinition quest : config.quests) {
			if (PlayerQuestData.isClaimed(player, npcId, quest.id) && !quest.repeatable)
				continue;
			fallback.add(quest);
			if (!previousSet.contains(quest.id)) {
				candidates.add(quest);
			}
		}
		if (fallback.isEmpty()) {
			play(player, config.errorSound);
			sendSession(player, npc, config, "message.the_mango_new_advent_mod.quest.reroll_none", "");
			return;
		}
		if (config.rerollItemCount > 0)
			removeItem(player.m_150109_(), config.rerollItemId, config.rerollItemCount);
		// Each old offer is remembered as recent and its state cleared. Quests that were claimed
		// and are not repeatable keep their state, so they stay final.
		for (String oldQuestId : previous) {
			PlayerQuestData.rememberRecentQuest(player, npcId, oldQuestId);
			QuestModels.QuestDefinition oldQuest = config.findQuest(oldQuestId);
			if (oldQuest == null || !PlayerQuestData.isClaimed(player, npcId, oldQuestId) || oldQuest.repeatable)
				PlayerQuestData.clearQuest(player, npcId, oldQuestId);
		}
		// Read after the old offers were added to recent, so candidates now exclude both the old
		// offers and earlier recent quests.
		List<String> recentNow = PlayerQuestData.recentQuestIds(player, npcId);
		candidates.removeIf(quest -> recentNow.contains(quest.id));
		// Fills up to four in stages: new categories from fresh candidates, new categories from
		// fallback, then random fresh, then random fallback. Example: candidates A(KILL), B(KILL),
		// C(ACTION) and fallback A, B, C, D(KILL). The first stage takes C and one of A or B; the
		// second adds nothing; the third adds the other of A or B; the fourth adds D.
		List<String> selected = new ArrayList<>();
		pickDiverseQuests(player, candidates, selected, 4);
		pickDiverseQuests(player, fallback, selected, 4);
		pickRandomQuests(player, candidates, selected, 4);
		pickRandomQuests(player, fallback, selected, 4);
		if (selected.isEmpty()) {
			play(player, config.errorSound);
			sendSession(player, npc, config, "message.the_mango_new_advent_mod.quest.reroll_none", "");
			return;
		}
		// The first selected quest becomes active, so the session opens on it.
		PlayerQuestData.setOfferedQuestIds(player, npcId, selected);
		PlayerQuestData.setActiveQuestId(player, npcId, selected.get(0));
		play(player, config.rerollSound);
		sendSession(player, npc, config, "message.the_mango_new_advent_mod.quest.rerolled", "");
	}

	/**
	 * The category is the first condition's type name, or "NONE" for a quest with no conditions.
	 * Later conditions do not affect diversity.
	 */
	private static String primaryQuestCategory(QuestModels.QuestDefinition quest) {
		if (quest == null || quest.conditions.isEmpty())
			return "NONE";
		return quest.conditions.get(0).type.name();
	}

	/**
	 * Categories are seeded only from target ids that also appear in source. Each round then
	 * picks, by index, among unselected quests whose category is still unseen. Because of this,
	 * one call adds at most one quest per category and stops early once no new category remains.
	 */
	private static void pickDiverseQuests(ServerPlayer player, List<QuestModels.QuestDefinition> source, List<String> target,
			int maximum) {
		Set<String> categories = new LinkedHashSet<>();
		for (String selectedId : target) {
			for (QuestModels.QuestDefinition quest : source) {
				if (quest.id.equals(selectedId)) {
					categories.add(primaryQuestCategory(quest));
					break;
				}
			}
		}
		List<QuestModels.QuestDefinition> temporary = new ArrayList<>(source);
		while (target.size() < maximum && !temporary.isEmpty()) {
			List<QuestModels.QuestDefinition> preferred = new ArrayList<>();
			for (QuestModels.QuestDefinition quest : temporary) {
				if (target.contains(quest.id))
					continue;
				if (!categories.contains(primaryQuestCategory(quest)))
					preferred.add(quest);
			}
			if (preferred.isEmpty())
				break;
			QuestModels.QuestDefinition picked = preferred.get(player.m_217043_().m_188503_(preferred.size()));
			target.add(picked.id);
			categories.add(primaryQuestCategory(picked));
			temporary.removeIf(quest -> quest.id.equals(picked.id));
		}
	}

	/**
	 * Draws from a copy without replacement. An id already in target still uses up a draw, so the
	 * loop ends when the target is full or the copy is empty.
	 */
	private static void pickRandomQuests(ServerPlayer player, List<QuestModels.QuestDefinition> source, List<String> target,
			int maximum) {
		List<QuestModels.QuestDefinition> temporary = new ArrayList<>(source);
		while (target.size() < maximum && !temporary.isEmpty()) {
			QuestModels.QuestDefinition picked = temporary.remove(player.m_217043_().m_188503_(temporary.size()));
			if (!target.contains(picked.id))
				target.add(picked.id);
		}
	}

	/**
	 * The stage arrives as text. Non-numeric values or values outside 0..6 are ignored without any
	 * reply.
	 */
	public static void claimReputationStage(ServerPlayer player, int npcEntityId, String rawStage) {
		Entity entity = player.m_9236_().m_6815_(npcEntityId);
		if (!(entity instanceof LivingEntity npc) || player.m_20280_(entity) > 16 * 16)
			return;
		int stage;
		try {
			stage = Integer.parseInt(rawStage);
		} catch (NumberFormatException ignored) {
			return;
		}
		if (stage < 0 || stage >= 7)
			return;
		String typeId = entityTypeId(entity);
		String npcId = progressionId(entity);
		QuestModels.NpcQuestConfig config = NpcQuestSavedData.get(player.f_8924_).getConfigDirect(typeId);
		if (config == null || !config.enabled || !config.reputation.enabled)
			return;
		// The threshold grows linearly with the stage. With pointsPerRank 50, stage 2 needs 150
		// points. A pointsPerRank of 0 or less counts as 1, so stage 2 would need 3.
		int requiredPoints = Math.max(1, config.reputation.pointsPerRank) * (stage + 1);
		if (PlayerQuestData.reputationPoints(player, npcId) < requiredPoints) {
			play(player, config.errorSound);
			sendSession(player, npc, config, "message.the_mango_new_advent_mod.reputation.reward_locked", "");
			return;
		}
		// Each stage can be claimed once until the track is reset.
		if (PlayerQuestData.isReputationRewardClaimed(player, npcId, stage)) {
			play(player, config.errorSound);
			sendSession(player, npc, config, "message.the_mango_new_advent_mod.reputation.reward_claimed", "");
			return;
		}
		// The last stage also resets the reputation track
		boolean finalStage = stage == 6;
		// At most min(4, maxResets) resets are allowed. For example, maxResets 10 allows 4, and
		// maxResets 0 refuses the final stage every time.
		if (finalStage && PlayerQuestData.resetCount(player, npcId) >= Math.min(4, config.reputation.maxResets)) {
			play(player, config.errorSound);
			sendSession(player, npc, config, "message.the_mango_new_advent_mod.reputation.reset_limit", "");
			return;
		}
		config.reputation.ensureStageRewardSlots();
		// Rewards are chosen by the reset count before this claim's reset. The quest id
		// "reputation_stage_<n>" makes the max-health modifier seed the same for a given stage and
		// index across resets.
		List<QuestModels.QuestReward> rewards = config.reputation.rewardsForReset(PlayerQuestData.resetCount(player, npcId), stage);
		for (int index = 0; index < rewards.size(); index++)
			grantReward(player, npcId, "reputation_stage_" + stage, index, rewards.get(index));
		if (finalStage) {
			PlayerQuestData.markReputationRewardClaimed(player, npcId, stage);
			PlayerQuestData.resetReputation(player, npcId);
			GeckoCompat.trigger(npc, config.animationController, config.resetAnimationTrigger);
			play(player, config.resetSound);
			// Read after resetReputation. The custom max-reputation dialogue replaces the notice
			// only once the limit is reached and the dialogue is non-blank.
			boolean exhausted = PlayerQuestData.resetCount(player, npcId) >= Math.min(4, config.reputation.maxResets);
			String notice = exhausted && config.maxReputationDialogue != null && !config.maxReputationDialogue.isBlank()
					? config.maxReputationDialogue
					: "message.the_mango_new_advent_mod.reputation.reset_complete";
			sendSession(player, npc, config, notice, "");
		} else {
			PlayerQuestData.markReputationRewardClaimed(player, npcId, stage);
			play(player, config.completeSound);
			sendSession(player, npc, config, "message.the_mango_new_advent_mod.reputation.reward_claimed_now", "");
		}
	}

	/**
	 * Keeps existing offers that still exist in the config, are not duplicates and are not
	 * claimed-final, up to four in their old order. It then tops the list up to four and saves it.
	 * A config with no quests leaves an empty offer list.
	 */
	private static void ensureOfferedQuests(ServerPlayer player, String npcId, QuestModels.NpcQuestConfig config) {
		List<String> offered = PlayerQuestData.offeredQuestIds(player, npcId);
		List<String> normalized = new ArrayList<>();
		for (String offeredId : offered) {
			QuestModels.QuestDefinition quest = config.findQuest(offeredId);
			if (quest == null || normalized.contains(offeredId))
				continue;
			if (PlayerQuestData.isClaimed(player, npcId, quest.id) && !quest.repeatable)
				continue;
			normalized.add(offeredId);
			if (normalized.size() >= 4)
				break;
		}
		// Recent ids only shape the first-choice candidates. A recent quest can still return
		// through fallback when fresh ones run out.
		List<String> offeredOrRecent = new ArrayList<>(PlayerQuestData.recentQuestIds(player, npcId));
		offeredOrRecent.addAll(normalized);
		List<QuestModels.QuestDefinition> candidates = new ArrayList<>();
		List<QuestModels.QuestDefinition> fallback = new ArrayList<>();
		for (QuestModels.QuestDefinition quest : config.quests) {
			if (normalized.contains(quest.id) || PlayerQuestData.isClaimed(player, npcId, quest.id) && !quest.repeatable)
				continue;
			fallback.add(quest);
			if (!offeredOrRecent.contains(quest.id))
				candidates.add(quest);
		}
		pickDiverseQuests(player, candidates, normalized, 4);
		pickDiverseQuests(player, fallback, normalized, 4);
		pickRandomQuests(player, candidates, normalized, 4);
		pickRandomQuests(player, fallback, normalized, 4);
		PlayerQuestData.setOfferedQuestIds(player, npcId, normalized);
	}

	/**
	 * Keeps the current active quest while it exists and is unclaimed or repeatable. Otherwise it
	 * takes the first usable offer, then the first usable quest in config order, and finally
	 * stores "".
	 */
	private static String ensureActiveQuest(ServerPlayer player, String npcId, QuestModels.NpcQuestConfig config) {
		String activeId = PlayerQuestData.activeQuestId(player, npcId);
		QuestModels.QuestDefinition active = config.findQuest(activeId);
		if (active != null && (!PlayerQuestData.isClaimed(player, npcId, active.id) || active.repeatable))
			return activeId;
		for (String offeredId : PlayerQuestData.offeredQuestIds(player, npcId)) {
			QuestModels.QuestDefinition quest = config.findQuest(offeredId);
			if (quest == null || PlayerQuestData.isClaimed(player, npcId, quest.id) && !quest.repeatable)
				continue;
			PlayerQuestData.setActiveQuestId(player, npcId, quest.id);
			return quest.id;
		}
		for (QuestModels.QuestDefinition quest : config.quests) {
			if (PlayerQuestData.isClaimed(player, npcId, quest.id) && !quest.repeatable)
				continue;
			PlayerQuestData.setActiveQuestId(player, npcId, quest.id);
			return quest.id;
		}
		PlayerQuestData.setActiveQuestId(player, npcId, "");
		return "";
	}

	/**
	 * Goes through the final-stage path, so a reset needs the same points, the same unclaimed flag
	 * and the same reset limit, and it also grants that stage's rewards.
	 */
	public static void resetReputation(ServerPlayer player, int npcEntityId) {
		claimReputationStage(player, npcEntityId, Integer.toString(6));
	}

	/**
	 * Scans each enabled config, each of the player's progression ids that belongs to it, and each
	 * accepted quest. A single kill can therefore advance matching objectives for several NPCs and
	 * quests at once.
	 */
	public static void onKill(ServerPlayer player, LivingEntity killed) {
		String killedId = entityTypeId(killed);
		NpcQuestSavedData data = NpcQuestSavedData.get(player.f_8924_);
		List<String> progressionIds = PlayerQuestData.progressionIds(player);
		for (QuestModels.NpcQuestConfig config : data.allDirect()) {
			if (!config.enabled)
				continue;
			for (String npcId : progressionIds) {
				if (!belongsToConfig(npcId, config.entityTypeId))
					continue;
				for (QuestModels.QuestDefinition quest : config.quests) {
					if (!PlayerQuestData.isAccepted(player, npcId, quest.id))
						continue;
					for (int index = 0; index < quest.conditions.size(); index++) {
						QuestModels.QuestCondition condition = quest.conditions.get(index);
						if (condition.type == QuestModels.ConditionType.KILL_ENTITY && killedId.equals(condition.targetId)) {
							// Progress is read before and after the increment, and
							// condition.amount is passed as its limit. Drops are given only when
							// stored progress actually rose, so a kill that leaves it unchanged
							// yields nothing.
							int before = PlayerQuestData.progress(player, npcId, quest.id, index);
							PlayerQuestData.increment(player, npcId, quest.id, index, 1, condition.amount);
							int after = PlayerQuestData.progress(player, npcId, quest.id, index);
							if (after > before && condition.killDropCount > 0 && !condition.killDropItemId.isBlank())
								giveItem(player, condition.killDropItemId, condition.killDropCount);
						}
					}
				}
			}
		}
		sendQuestHud(player);
	}

	/**
	 * Same matching as onKill, but for ACTION conditions. It gives no drops and sends no HUD
	 * update.
	 */
	public static void onAction(ServerPlayer player, String actionId) {
		NpcQuestSavedData data = NpcQuestSavedData.get(player.f_8924_);
		List<String> progressionIds = PlayerQuestData.progressionIds(player);
		for (QuestModels.NpcQuestConfig config : data.allDirect()) {
			if (!config.enabled)
				continue;
			for (String npcId : progressionIds) {
				if (!belongsToConfig(npcId, config.entityTypeId))
					continue;
				for (QuestModels.QuestDefinition quest : config.quests) {
					if (!PlayerQuestData.isAccepted(player, npcId, quest.id))
						continue;
					for (int index = 0; index < quest.conditions.size(); index++) {
						QuestModels.QuestCondition condition = quest.conditions.get(index);
						if (condition.type == QuestModels.ConditionType.ACTION && actionId.equals(condition.targetId))
							PlayerQuestData.increment(player, npcId, quest.id, index, 1, condition.amount);
					}
				}
			}
		}
	}

	/**
	 * Item conditions count the live inventory rather than stored progress. EFFECT_ACTIVE is
	 * all-or-nothing: the full amount while the effect is present, otherwise 0. An index out of
	 * range gives 0.
	 */
	public static int conditionCurrent(ServerPlayer player, String npcId, QuestModels.QuestDefinition quest, int index) {
		if (index < 0 || index >= quest.conditions.size())
			return 0;
		QuestModels.QuestCondition condition = quest.conditions.get(index);
		return switch (condition.type) {
			case ITEM_POSSESS, ITEM_DONATE -> countItem(player.m_150109_(), condition.targetId);
			case KILL_ENTITY, ACTION -> PlayerQuestData.progress(player, npcId, quest.id, index);
			case EFFECT_ACTIVE -> hasEffect(player, condition.targetId) ? condition.amount : 0;
		};
	}

	/**
	 * True once any condition has a positive amount and a non-blank target. The ACTION branch
	 * applies the same test as the other types.
	 */
	private static boolean hasConfiguredObjectives(QuestModels.QuestDefinition quest) {
		if (quest == null || quest.conditions.isEmpty())
			return false;
		for (QuestModels.QuestCondition condition : quest.conditions) {
			if (condition == null || condition.amount <= 0)
				continue;
			if (condition.type == QuestModels.ConditionType.ACTION) {
				if (condition.targetId != null && !condition.targetId.isBlank())
					return true;
				continue;
			}
			if (condition.targetId != null && !condition.targetId.isBlank())
				return true;
		}
		return false;
	}

	/**
	 * Positive reputation points are enough on their own. Otherwise it needs a positive-amount
	 * reward that is an item resolving to something other than Items.f_41852_, or any EXPERIENCE
	 * or MAX_HEALTH reward.
	 */
	private static boolean hasConfiguredReward(QuestModels.QuestDefinition quest) {
		if (quest == null)
			return false;
		if (quest.reputationPoints > 0)
			return true;
		for (QuestModels.QuestReward reward : quest.rewards) {
			if (reward == null || reward.amount <= 0)
				continue;
			switch (reward.type) {
			case ITEM -> {
				// A null id or an unresolved item does not count as a reward.
				ResourceLocation itemId = ResourceLocation.m_135820_(reward.targetId);
				Item item = itemId == null ? null : ForgeRegistries.ITEMS.getValue(itemId);
				if (item != null && item != Items.f_41852_)
					return true;
			}
			case EXPERIENCE, MAX_HEALTH -> {
				return true;
			}
			default -> {
			}
			}
		}
		return false;
	}

	/**
	 * Wipes progress for this one NPC instance only, since the id includes its UUID. Other NPCs of
	 * the same type keep theirs.
	 */
	public static void removeDeadQuestGiverProgress(ServerPlayer player, Entity deadEntity) {
		String npcId = progressionId(deadEntity);
		if (!PlayerQuestData.progressionIds(player).contains(npcId))
			return;
		PlayerQuestData.clearNpcProgress(player, npcId);
		sendQuestHud(player);
	}

	public static void tickTimedQuests(ServerPlayer player) {
		long now = player.m_9236_().m_46467_();
		NpcQuestSavedData data = NpcQuestSavedData.get(player.f_8924_);
		boolean changed = false;
		// Iterates over a copy because the loop body abandons quests and rewrites offers.
		for (String npcId : new ArrayList<>(PlayerQuestData.progressionIds(player))) {
			int separator = npcId.indexOf('|');
			if (separator <= 0)
				continue;
			QuestModels.NpcQuestConfig config = data.getConfigDirect(npcId.substring(0, separator));
			if (config == null || !config.enabled)
				continue;
			for (QuestModels.QuestDefinition quest : config.quests) {
				if (!PlayerQuestData.isAccepted(player, npcId, quest.id) || quest.timeLimitTicks <= 0)
					continue;
				long accepted = PlayerQuestData.acceptedGameTime(player, npcId, quest.id);
				// A missing start time is stamped now through accept, and this tick counts from
				// now, so such a quest cannot expire on the same tick.
				if (accepted <= 0L) {
					PlayerQuestData.accept(player, npcId, quest.id);
					accepted = now;
				}
				// For example, accepted at 1000 with a limit of 6000 expires once the game time
				// reaches 7000. The freed slot is refilled at once.
				if (now - accepted >= quest.timeLimitTicks) {
					PlayerQuestData.abandon(player, npcId, quest.id);
					PlayerQuestData.removeOfferedQuest(player, npcId, quest.id);
					ensureOfferedQuests(player, npcId, config);
					changed = true;
				}
			}
		}
		if (changed)
			sendQuestHud(player);
	}

	/**
	 * Returns -1 for untimed or unaccepted quests and the full limit when no start time is stored.
	 * For example, a limit of 6000 accepted at 1000 and read at 4000 gives 3000. Elapsed time
	 * below 0 is clamped, and so is the result.
	 */
	private static int remainingTicks(ServerPlayer player, String npcId, QuestModels.QuestDefinition quest) {
		if (quest.timeLimitTicks <= 0 || !PlayerQuestData.isAccepted(player, npcId, quest.id))
			return -1;
		long accepted = PlayerQuestData.acceptedGameTime(player, npcId, quest.id);
		if (accepted <= 0L)
			return quest.timeLimitTicks;
		long elapsed = Math.max(0L, player.m_9236_().m_46467_() - accepted);
		return (int) Math.max(0L, quest.timeLimitTicks - elapsed);
	}

	/**
	 * The npc id and quest id come from the client, so both are validated against player data and
	 * config before abandoning. This check does not require the config to be enabled.
	 */
	public static void abandonHudQuest(ServerPlayer player, String npcId, String questId) {
		if (npcId == null || questId == null || !PlayerQuestData.isAccepted(player, npcId, questId))
			return;
		int separator = npcId.indexOf('|');
		if (separator <= 0)
			return;
		QuestModels.NpcQuestConfig config = NpcQuestSavedData.get(player.f_8924_).getConfigDirect(npcId.substring(0, separator));
		if (config == null || config.findQuest(questId) == null)
			return;
		PlayerQuestData.abandon(player, npcId, questId);
		PlayerQuestData.removeOfferedQuest(player, npcId, questId);
		ensureOfferedQuests(player, npcId, config);
		sendQuestHud(player);
	}

	/**
	 * Builds at most four entries across all NPCs, in progression-id order. The labeled break
	 * leaves both loops once the fourth entry is added.
	 */
	public static void sendQuestHud(ServerPlayer player) {
		CompoundTag root = new CompoundTag();
		ListTag entries = new ListTag();
		NpcQuestSavedData data = NpcQuestSavedData.get(player.f_8924_);
		done: for (String npcId : PlayerQuestData.progressionIds(player)) {
			int separator = npcId.indexOf('|');
			if (separator <= 0)
				continue;
			String typeId = npcId.substring(0, separator);
			QuestModels.NpcQuestConfig config = data.getConfigDirect(typeId);
			if (config == null || !config.enabled)
				continue;
			CompoundTag progressTag = PlayerQuestData.snapshot(player, npcId);
			CompoundTag questStates = progressTag.m_128469_("quests");
			for (QuestModels.QuestDefinition quest : config.quests) {
				// 10 is the compound tag type id
				if (!questStates.m_128425_(quest.id, 10))
					continue;
				CompoundTag state = questStates.m_128469_(quest.id);
				if (!state.m_128471_("accepted"))
					continue;
				CompoundTag entry = new CompoundTag();
				entry.m_128359_("npcId", npcId);
				entry.m_128365_("quest", quest.toTag());
				// Stored progress is copied, then overwritten for every condition index ("0", "1",
				// …) with live values, so item and effect counts are current.
				CompoundTag entryProgress = state.m_128469_("progress").m_6426_();
				for (int index = 0; index < quest.conditions.size(); index++)
					entryProgress.m_128405_(Integer.toString(index), conditionCurrent(player, npcId, quest, index));
				entry.m_128365_("progress", entryProgress);
				entry.m_128379_("complete", allConditionsMet(player, npcId, quest));
				entry.m_128405_("remainingTicks", remainingTicks(player, npcId, quest));
				entries.add(entry);
				if (entries.size() >= 4)
					break done;
			}
		}
		root.m_128365_("entries", entries);
		MangoQuestNetwork.sendToPlayer(player, new MangoQuestPackets.QuestHudSnapshot(root));
	}

	/**
	 * Empty conditions count as met. claim checks hasConfiguredObjectives first, so that case
	 * cannot be claimed.
	 */
	public static boolean allConditionsMet(ServerPlayer player, String npcId, QuestModels.QuestDefinition quest) {
		if (quest.conditions.isEmpty())
			return true;
		for (int index = 0; index < quest.conditions.size(); index++) {
			if (conditionCurrent(player, npcId, quest, index) < quest.conditions.get(index).amount)
				return false;
		}
		return true;
	}

	/**
	 * Every donation is verified before anything is removed, so a shortfall in one condition
	 * leaves the inventory untouched.
	 */
	private static boolean consumeDonationItems(ServerPlayer player, List<QuestModels.QuestCondition> conditions) {
		for (QuestModels.QuestCondition condition : conditions) {
			if (condition.type == QuestModels.ConditionType.ITEM_DONATE && countItem(player.m_150109_(), condition.targetId) < condition.amount)
				return false;
		}
		for (QuestModels.QuestCondition condition : conditions) {
			if (condition.type == QuestModels.ConditionType.ITEM_DONATE)
				removeItem(player.m_150109_(), condition.targetId, condition.amount);
		}
		return true;
	}

	/**
	 * Sums stack sizes of every matching slot, so items spread over several stacks or slots add
	 * up.
	 */
	private static int countItem(Inventory inventory, String targetId) {
		int total = 0;
		for (int slot = 0; slot < inventory.m_6643_(); slot++) {
			ItemStack stack = inventory.m_8020_(slot);
			if (matchesItem(stack, targetId))
				total += stack.m_41613_();
		}
		return total;
	}

	/**
	 * Takes from slots in order until amount is met. If fewer are present, it removes whatever
	 * matches.
	 */
	private static void removeItem(Inventory inventory, String targetId, int amount) {
		int remaining = amount;
		for (int slot = 0; slot < inventory.m_6643_() && remaining > 0; slot++) {
			ItemStack stack = inventory.m_8020_(slot);
			if (!matchesItem(stack, targetId))
				continue;
			int taken = Math.min(remaining, stack.m_41613_());
			stack.m_41774_(taken);
			remaining -= taken;
		}
		inventory.m_6596_();
	}

	// Ids starting with "#" refer to item tags
	private static boolean matchesItem(ItemStack stack, String targetId) {
		// Empty stacks and blank targets never match. "#ns:path" strips the "#" and tests the tag;
		// anything else must resolve to one registered item.
		if (stack == null || stack.m_41619_() || targetId == null || targetId.isBlank())
			return false;
		if (targetId.startsWith("#")) {
			ResourceLocation tagId = ResourceLocation.m_135820_(targetId.substring(1));
			return tagId != null && stack.m_204117_(TagKey.m_203882_(Registries.f_256913_, tagId));
		}
		ResourceLocation itemId = ResourceLocation.m_135820_(targetId);
		Item item = itemId == null ? null : ForgeRegistries.ITEMS.getValue(itemId);
		return item != null && stack.m_150930_(item);
	}

	/**
	 * An effect id that is unparsable or unregistered counts as absent.
	 */
	private static boolean hasEffect(ServerPlayer player, String effectId) {
		ResourceLocation id = ResourceLocation.m_135820_(effectId);
		if (id == null)
			return false;
		MobEffect effect = ForgeRegistries.MOB_EFFECTS.getValue(id);
		return effect != null && player.m_21023_(effect);
	}

	/**
	 * Item amounts below 1 still give one item, and negative experience becomes 0. MAX_HEALTH
	 * needs the npc, quest and index for its modifier id.
	 */
	public static void grantReward(ServerPlayer player, String npcId, String questId, int rewardIndex, QuestModels.QuestReward reward) {
		switch (reward.type) {
			case ITEM -> giveItem(player, reward.targetId, Math.max(1, reward.amount));
			case EXPERIENCE -> player.m_6756_(Math.max(0, reward.amount));
			case MAX_HEALTH -> addMaxHealth(player, npcId, questId, rewardIndex, reward.amount);
		}
	}

	/**
	 * Unresolved ids or Items.f_41852_ give nothing. Amounts are split into stacks of at most the
	 * item's limit, so 100 with a limit of 64 gives 64 then 36. A stack that does not fit into the
	 * inventory goes through the fallback call.
	 */
	private static void giveItem(ServerPlayer player, String itemId, int amount) {
		ResourceLocation id = ResourceLocation.m_135820_(itemId);
		if (id == null)
			return;
		Item item = ForgeRegistries.ITEMS.getValue(id);
		if (item == null || item == Items.f_41852_)
			return;
		int remaining = Math.max(0, amount);
		while (remaining > 0) {
			int stackSize = Math.min(remaining, item.m_41459_());
			ItemStack stack = new ItemStack(item, stackSize);
			if (!player.m_150109_().m_36054_(stack))
				player.m_36176_(stack, false);
			remaining -= stackSize;
		}
	}

	private static void addMaxHealth(ServerPlayer player, String npcId, String questId, int rewardIndex, int amount) {
		if (amount <= 0)
			return;
		AttributeInstance health = player.m_21051_(Attributes.f_22276_);
		if (health == null)
			return;
		// A stable modifier id per reward source so the bonus is never applied twice
		String seed = "the_mango_new_advent_mod|" + npcId + "|" + questId + "|" + rewardIndex;
		// A name-based UUID from the seed, for example
		// "the_mango_new_advent_mod|mod:npc|<uuid>|q1|0", is the same every time for the same npc,
		// quest and reward index.
		UUID modifierId = UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8));
		// Recorded before the duplicate check, so reapplyMaxHealthRewards knows the seed even when
		// the modifier already exists.
		PlayerQuestData.recordMaxHealthReward(player, seed, amount);
		if (health.m_22111_(modifierId) != null)
			return;
		health.m_22125_(new AttributeModifier(modifierId, "Mango quest max health reward", amount, AttributeModifier.Operation.ADDITION));
		if (player.m_21223_() > player.m_21233_())
			player.m_21153_(player.m_21233_());
	}

	/**
	 * Rebuilds every recorded bonus from its seed using the same UUID scheme and adds only those
	 * missing. Amounts of 0 or less are skipped.
	 */
	public static void reapplyMaxHealthRewards(ServerPlayer player) {
		AttributeInstance health = player.m_21051_(Attributes.f_22276_);
		if (health == null)
			return;
		CompoundTag rewards = PlayerQuestData.maxHealthRewardsSnapshot(player);
		for (String seed : rewards.m_128431_()) {
			int amount = Math.max(0, rewards.m_128451_(seed));
			if (amount <= 0)
				continue;
			UUID modifierId = UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8));
			if (health.m_22111_(modifierId) == null)
				health.m_22125_(new AttributeModifier(modifierId, "Mango quest max health reward", amount, AttributeModifier.Operation.ADDITION));
		}
	}

	/**
	 * Silently skips a null cue or location and unregistered sounds. Volume is clamped to at least
	 * 0 and pitch to at least 0.05.
	 */
	public static void play(ServerPlayer player, QuestModels.SoundCue cue) {
		if (cue == null)
			return;
		ResourceLocation id = cue.locationOrNull();
		if (id == null)
			return;
		SoundEvent sound = ForgeRegistries.SOUND_EVENTS.getValue(id);
		if (sound != null)
			player.m_6330_(sound, SoundSource.PLAYERS, Math.max(0.0F, cue.volume), Math.max(0.05F, cue.pitch));
	}
}
