/*
 * Keeps each player's NPC quest and reputation state inside the player's persistent tag data,
 * under a "PlayerPersisted" compound and then ROOT_KEY. The private helpers chain persisted, root,
 * quests or reputation, then per NPC and per quest, and each step stores an empty compound when
 * its key is absent, so even the read methods can add empty containers. Each quest keeps its
 * accepted, claimed and abandoned flags, per-condition progress counters and an acceptance time
 * stamp. Each NPC's reputation compound keeps points, a reward bit mask, a reset count, the active
 * quest, the offered list and the opening dialogue flag. The recent quest history sits in the
 * NPC's quest compound, beside the quest entries.
 */
package net.mcreator.themangonewadventmod.questnpc.data;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.server.level.ServerPlayer;

/**
 * Only static methods; the private constructor keeps the class from being created.
 */
public final class PlayerQuestData {
    private static final String ROOT_KEY = "MangoNpcQuestData";
    private static final String QUESTS_KEY = "quests";
    private static final String REPUTATION_KEY = "reputation";
    private static final String MAX_HEALTH_REWARDS_KEY = "maxHealthRewards";
    private static final String OFFERED_QUESTS_KEY = "offeredQuests";
    private static final String OPENING_DIALOGUE_SEEN_KEY = "openingDialogueSeen";
    private static final String RECENT_QUESTS_KEY = "recentQuests";

    private PlayerQuestData() {
    }

    /**
     * Stores an empty "PlayerPersisted" compound when none is there, so every later write lands
     * inside it.
     */
    private static CompoundTag persisted(ServerPlayer player) {
        CompoundTag forgeData = player.getPersistentData();
        if (!forgeData.m_128425_("PlayerPersisted", 10))
            forgeData.m_128365_("PlayerPersisted", new CompoundTag());
        return forgeData.m_128469_("PlayerPersisted");
    }

    public static CompoundTag root(ServerPlayer player) {
        CompoundTag persisted = persisted(player);
        if (!persisted.m_128425_(ROOT_KEY, 10))
            persisted.m_128365_(ROOT_KEY, new CompoundTag());
        return persisted.m_128469_(ROOT_KEY);
    }

    private static CompoundTag quests(ServerPlayer player) {
        CompoundTag root = root(player);
        if (!root.m_128425_(QUESTS_KEY, 10))
            root.m_128365_(QUESTS_KEY, new CompoundTag());
        return root.m_128469_(QUESTS_KEY);
    }

    private static CompoundTag npcQuests(ServerPlayer player, String npcId) {
        CompoundTag quests = quests(player);
        if (!quests.m_128425_(npcId, 10))
            quests.m_128365_(npcId, new CompoundTag());
        return quests.m_128469_(npcId);
    }

    /**
     * Quest ids are keys inside one NPC's compound, so the same quest id under two NPCs is tracked
     * separately; RECENT_QUESTS_KEY is also stored in this compound beside the quest ids.
     */
    private static CompoundTag quest(ServerPlayer player, String npcId, String questId) {
        CompoundTag npc = npcQuests(player, npcId);
        if (!npc.m_128425_(questId, 10))
            npc.m_128365_(questId, new CompoundTag());
        return npc.m_128469_(questId);
    }

    public static boolean isAccepted(ServerPlayer player, String npcId, String questId) {
        return quest(player, npcId, questId).m_128471_("accepted");
    }

    public static boolean isClaimed(ServerPlayer player, String npcId, String questId) {
        return quest(player, npcId, questId).m_128471_("claimed");
    }

    /**
     * Setting claimed back to false lets an already claimed quest be taken again; the time stamp
     * is replaced on each accept.
     */
    public static void accept(ServerPlayer player, String npcId, String questId) {
        var tag = quest(player, npcId, questId);
        tag.m_128379_("accepted", true);
        tag.m_128379_("claimed", false);
        tag.m_128356_("acceptedGameTime", player.m_9236_().m_46467_());
    }

    public static long acceptedGameTime(ServerPlayer player, String npcId, String questId) {
        // A negative stored time reads as 0.
        return Math.max(0L, quest(player, npcId, questId).m_128454_("acceptedGameTime"));
    }

    /**
     * Dropping progress and the time stamp means a later accept starts every counter from zero;
     * claimed stays true until accept or clearForRepeat resets it.
     */
    public static void markClaimed(ServerPlayer player, String npcId, String questId) {
        var tag = quest(player, npcId, questId);
        tag.m_128379_("accepted", false);
        tag.m_128379_("claimed", true);
        tag.m_128473_("progress");
        tag.m_128473_("acceptedGameTime");
    }

    /**
     * Same reset as markClaimed but leaves claimed false; like accept and markClaimed, it does not
     * touch the abandoned flag.
     */
    public static void clearForRepeat(ServerPlayer player, String npcId, String questId) {
        var tag = quest(player, npcId, questId);
        tag.m_128379_("accepted", false);
        tag.m_128379_("claimed", false);
        tag.m_128473_("progress");
        tag.m_128473_("acceptedGameTime");
    }

    /**
     * Unlike the flag resets, this removes the whole entry, the abandoned flag included.
     */
    public static void clearQuest(ServerPlayer player, String npcId, String questId) {
        npcQuests(player, npcId).m_128473_(questId);
    }

    /**
     * Abandoning a quest resets its state and progress and marks it as abandoned;
     * if it was the NPC's active quest, the active quest is cleared.
     */
    public static void abandon(ServerPlayer player, String npcId, String questId) {
        var tag = quest(player, npcId, questId);
        tag.m_128379_("accepted", false);
        tag.m_128379_("claimed", false);
        tag.m_128379_("abandoned", true);
        tag.m_128473_("progress");
        tag.m_128473_("acceptedGameTime");
        // questId must not be null here; the empty string written below is the same value
        // setActiveQuestId stores for null.
        if (questId.equals(activeQuestId(player, npcId)))
            setActiveQuestId(player, npcId, "");
    }

    public static boolean wasAbandoned(ServerPlayer player, String npcId, String questId) {
        return quest(player, npcId, questId).m_128471_("abandoned");
    }

    private static CompoundTag progressTag(ServerPlayer player, String npcId, String questId) {
        CompoundTag quest = quest(player, npcId, questId);
        if (!quest.m_128425_("progress", 10))
            quest.m_128365_("progress", new CompoundTag());
        return quest.m_128469_("progress");
    }

    /**
     * The condition index becomes the key as a decimal string, so index 2 is stored under "2".
     */
    public static int progress(ServerPlayer player, String npcId, String questId, int conditionIndex) {
        return progressTag(player, npcId, questId).m_128451_(Integer.toString(conditionIndex));
    }

    public static void increment(ServerPlayer player, String npcId, String questId, int conditionIndex, int amount, int max) {
        CompoundTag progress = progressTag(player, npcId, questId);
        String key = Integer.toString(conditionIndex);
        // The sum is clamped to 0..max: stored 4, amount 3, max 5 gives min(5, 7) = 5, and amount
        // -10 gives 0. A sum that overflows to a negative int also ends at 0.
        progress.m_128405_(key, Math.min(max, Math.max(0, progress.m_128451_(key) + amount)));
    }

    private static CompoundTag reputationRoot(ServerPlayer player) {
        CompoundTag root = root(player);
        if (!root.m_128425_(REPUTATION_KEY, 10))
            root.m_128365_(REPUTATION_KEY, new CompoundTag());
        return root.m_128469_(REPUTATION_KEY);
    }

    private static CompoundTag reputation(ServerPlayer player, String npcId) {
        CompoundTag root = reputationRoot(player);
        if (!root.m_128425_(npcId, 10))
            root.m_128365_(npcId, new CompoundTag());
        return root.m_128469_(npcId);
    }

    public static int reputationPoints(ServerPlayer player, String npcId) {
        return Math.max(0, reputation(player, npcId).m_128451_("points"));
    }

    /**
     * The reset count is clamped to 0..4 on read, matching the cap that resetReputation keeps on
     * write.
     */
    public static int resetCount(ServerPlayer player, String npcId) {
        return Math.max(0, Math.min(4, reputation(player, npcId).m_128451_("resets")));
    }

    public static String activeQuestId(ServerPlayer player, String npcId) {
        return reputation(player, npcId).m_128461_("activeQuest");
    }

    public static void setActiveQuestId(ServerPlayer player, String npcId, String questId) {
        // A null id is stored as "", the same value abandon writes to clear the active quest.
        reputation(player, npcId).m_128359_("activeQuest", questId == null ? "" : questId);
    }

    public static boolean hasSeenOpeningDialogue(ServerPlayer player, String npcId) {
        return reputation(player, npcId).m_128471_(OPENING_DIALOGUE_SEEN_KEY);
    }

    public static void markOpeningDialogueSeen(ServerPlayer player, String npcId) {
        reputation(player, npcId).m_128379_(OPENING_DIALOGUE_SEEN_KEY, true);
    }

    /**
     * Blank and repeated ids are dropped and first-seen order is kept, so a stored list a, "", b,
     * a reads as a, b.
     */
    public static List<String> offeredQuestIds(ServerPlayer player, String npcId) {
        List<String> ids = new ArrayList<>();
        ListTag list = reputation(player, npcId).m_128437_(OFFERED_QUESTS_KEY, 8);
        for (int i = 0; i < list.size(); i++) {
            String id = list.m_128778_(i);
            if (!id.isBlank() && !ids.contains(id))
                ids.add(id);
        }
        return ids;
    }

    /**
     * Replaces the whole list; null and blank ids are skipped but duplicates are kept, and
     * offeredQuestIds drops them on the next read.
     */
    public static void setOfferedQuestIds(ServerPlayer player, String npcId, List<String> ids) {
        ListTag list = new ListTag();
        for (String id : ids)
            if (id != null && !id.isBlank())
                list.add(StringTag.m_129297_(id));
        reputation(player, npcId).m_128365_(OFFERED_QUESTS_KEY, list);
    }

    /**
     * A found id is swapped in place, so a, b with b to c gives a, c; an id that is not found
     * appends the new one, so x to c gives a, b, c. When the old id is absent, newQuestId must be
     * non-null because isBlank is called on it. When it is found and the new id is blank,
     * setOfferedQuestIds drops it, which removes the entry.
     */
    public static void replaceOfferedQuest(ServerPlayer player, String npcId, String oldQuestId, String newQuestId) {
        List<String> ids = offeredQuestIds(player, npcId);
        int index = ids.indexOf(oldQuestId);
        if (index >= 0)
            ids.set(index, newQuestId);
        else if (!newQuestId.isBlank())
            ids.add(newQuestId);
        setOfferedQuestIds(player, npcId, ids);
    }

    public static void removeOfferedQuest(ServerPlayer player, String npcId, String questId) {
        List<String> ids = offeredQuestIds(player, npcId);
        ids.removeIf(id -> id.equals(questId));
        setOfferedQuestIds(player, npcId, ids);
    }

    /**
     * Returns an empty list when no list is stored, and drops blank and repeated ids as
     * offeredQuestIds does.
     */
    public static List<String> recentQuestIds(ServerPlayer player, String npcId) {
        CompoundTag npc = npcQuests(player, npcId);
        List<String> result = new ArrayList<>();
        if (!npc.m_128425_(RECENT_QUESTS_KEY, 9))
            return result;
        ListTag list = npc.m_128437_(RECENT_QUESTS_KEY, 8);
        for (int i = 0; i < list.size(); i++) {
            String id = list.m_128778_(i);
            if (!id.isBlank() && !result.contains(id))
                result.add(id);
        }
        return result;
    }

    /**
     * Moves the id to the front and keeps at most 8: a, b, c with b remembered becomes b, a, c,
     * and a ninth distinct id pushes out the last one.
     */
    public static void rememberRecentQuest(ServerPlayer player, String npcId, String questId) {
        if (questId == null || questId.isBlank())
            return;
        List<String> recent = recentQuestIds(player, npcId);
        recent.removeIf(questId::equals);
        recent.add(0, questId);
        while (recent.size() > 8)
            recent.remove(recent.size() - 1);
        ListTag list = new ListTag();
        for (String id : recent)
            list.add(StringTag.m_129297_(id));
        npcQuests(player, npcId).m_128365_(RECENT_QUESTS_KEY, list);
    }

    public static int reputationRewardMask(ServerPlayer player, String npcId) {
        return Math.max(0, reputation(player, npcId).m_128451_("rewardMask"));
    }

    public static boolean isReputationRewardClaimed(ServerPlayer player, String npcId, int stage) {
        // Only stages 0 to 30 are accepted, which keeps the shift below the sign bit; stage 3
        // tests bit value 8, and any out-of-range stage reads as unclaimed.
        return stage >= 0 && stage < 31 && (reputationRewardMask(player, npcId) & (1 << stage)) != 0;
    }

    public static void markReputationRewardClaimed(ServerPlayer player, String npcId, int stage) {
        if (stage < 0 || stage >= 31)
            return;
        CompoundTag reputation = reputation(player, npcId);
        // OR keeps the bits already set, so stages are claimed one at a time and stay claimed
        // until resetReputation.
        reputation.m_128405_("rewardMask", reputation.m_128451_("rewardMask") | (1 << stage));
    }

    public static void addReputation(ServerPlayer player, String npcId, int points, int cap) {
        CompoundTag reputation = reputation(player, npcId);
        // Clamps to 0..cap: 90 points plus 20 with cap 100 gives 100, 5 minus 10 gives 0, and a
        // negative cap acts as 0.
        reputation.m_128405_("points", Math.min(Math.max(0, cap), Math.max(0, reputation.m_128451_("points") + points)));
    }

    /**
     * Only points and claimed rewards are cleared; the active quest, offered list and dialogue
     * flag stay, and the reset count stops at 4.
     */
    public static void resetReputation(ServerPlayer player, String npcId) {
        CompoundTag reputation = reputation(player, npcId);
        reputation.m_128405_("points", 0);
        reputation.m_128405_("rewardMask", 0);
        reputation.m_128405_("resets", Math.min(4, reputation.m_128451_("resets") + 1));
    }

    /**
     * Checks each container before removing, so nothing empty is created; the recent history goes
     * with the quest compound.
     */
    public static void clearNpcProgress(ServerPlayer player, String npcId) {
        CompoundTag root = root(player);
        if (root.m_128425_(QUESTS_KEY, 10))
            root.m_128469_(QUESTS_KEY).m_128473_(npcId);
        if (root.m_128425_(REPUTATION_KEY, 10))
            root.m_128469_(REPUTATION_KEY).m_128473_(npcId);
    }

    /**
     * Lists each NPC id that has quest or reputation data, quest ids first, with each id once;
     * reading through quests and reputationRoot creates both containers if absent.
     */
    public static List<String> progressionIds(ServerPlayer player) {
        List<String> ids = new ArrayList<>();
        CompoundTag questRoot = quests(player);
        for (String key : questRoot.m_128431_())
            if (key != null && !key.isBlank() && !ids.contains(key))
                ids.add(key);
        CompoundTag repRoot = reputationRoot(player);
        for (String key : repRoot.m_128431_())
            if (key != null && !key.isBlank() && !ids.contains(key))
                ids.add(key);
        return ids;
    }

    /**
     * Copies one NPC's progression state out of the player: its quest entries,
     * reputation points, reset count, reward mask, active quest, opening dialogue
     * flag and offered quests.
     */
    public static CompoundTag snapshot(ServerPlayer player, String npcId) {
        // The NPC's quest entries are copied only if present, but reading through reputation()
        // creates that NPC's reputation compound. Numbers are clamped as their getters do, while
        // the offered list is copied without removing blanks or duplicates.
        CompoundTag snapshot = new CompoundTag();
        CompoundTag allQuests = quests(player);
        snapshot.m_128365_("quests", allQuests.m_128425_(npcId, 10) ? allQuests.m_128469_(npcId).m_6426_() : new CompoundTag());
        CompoundTag rep = reputation(player, npcId);
        snapshot.m_128405_("reputationPoints", Math.max(0, rep.m_128451_("points")));
        snapshot.m_128405_("resetCount", Math.max(0, Math.min(4, rep.m_128451_("resets"))));
        snapshot.m_128405_("reputationRewardMask", Math.max(0, rep.m_128451_("rewardMask")));
        snapshot.m_128359_("activeQuestId", rep.m_128461_("activeQuest"));
        snapshot.m_128379_(OPENING_DIALOGUE_SEEN_KEY, rep.m_128471_(OPENING_DIALOGUE_SEEN_KEY));
        snapshot.m_128365_(OFFERED_QUESTS_KEY, rep.m_128437_(OFFERED_QUESTS_KEY, 8).m_6426_());
        return snapshot;
    }

    /**
     * Records a max-health reward amount keyed by its reward source id.
     */
    public static void recordMaxHealthReward(ServerPlayer player, String sourceKey, int amount) {
        // A blank key or non-positive amount is ignored, and recording the same key twice replaces
        // the amount rather than adding to it.
        if (sourceKey == null || sourceKey.isBlank() || amount <= 0)
            return;
        CompoundTag root = root(player);
        if (!root.m_128425_(MAX_HEALTH_REWARDS_KEY, 10))
            root.m_128365_(MAX_HEALTH_REWARDS_KEY, new CompoundTag());
        root.m_128469_(MAX_HEALTH_REWARDS_KEY).m_128405_(sourceKey, amount);
    }

    public static CompoundTag maxHealthRewardsSnapshot(ServerPlayer player) {
        CompoundTag root = root(player);
        // Returns an empty compound when no reward has been recorded.
        return root.m_128425_(MAX_HEALTH_REWARDS_KEY, 10) ? root.m_128469_(MAX_HEALTH_REWARDS_KEY).m_6426_() : new CompoundTag();
    }

    /**
     * Copies the quest data from the old player instance to the new one.
     */
    public static void copyPersistentData(ServerPlayer oldPlayer, ServerPlayer newPlayer) {
        // The old player is only read, with no containers created on it; without a root there, the
        // new player's data is left as it is.
        CompoundTag oldPersisted = oldPlayer.getPersistentData().m_128469_("PlayerPersisted");
        if (!oldPersisted.m_128425_(ROOT_KEY, 10))
            return;
        CompoundTag newPersisted = persisted(newPlayer);
        // Replaces any root the new player already has with the old player's copied data.
        newPersisted.m_128365_(ROOT_KEY, oldPersisted.m_128469_(ROOT_KEY).m_6426_());
    }
}
