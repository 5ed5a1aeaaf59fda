/*
 * Client-side store of the quest entries shown on the HUD, rebuilt from each server payload and
 * read by rendering code. update replaces the list with at most four entries and keeps an age per
 * npcId|questId key. tickVisuals raises that age toward 20, and reveal turns it into a 0 to 1 fade
 * factor. The objective helpers read the quest's progress tag, keyed by condition index as text.
 */
package net.mcreator.themangonewadventmod.questnpc.client;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.mcreator.themangonewadventmod.questnpc.model.QuestModels;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;

public final class QuestHudState {
    public record Entry(String npcId, QuestModels.QuestDefinition quest, CompoundTag progress, boolean complete,
                        int remainingTicks) {
        public String key() {
            return npcId + "|" + quest.id;
        }
    }

    private static final List<Entry> ENTRIES = new ArrayList<>();
    /**
     * Ticks since each key first appeared, capped at 20; a key missing from the map counts as
     * fully revealed.
     */
    private static final Map<String, Integer> ENTRY_AGES = new HashMap<>();

    private QuestHudState() {
    }

    public static void update(CompoundTag payload) {
        Set<String> previous = new HashSet<>();
        for (Entry entry : ENTRIES) {
            previous.add(entry.key());
        }
        ENTRIES.clear();
        ListTag list = payload.m_128437_("entries", 10);
        // Entries after the fourth in the payload are ignored.
        for (int i = 0; i < list.size() && ENTRIES.size() < 4; i++) {
            CompoundTag value = list.m_128728_(i);
            Entry entry = new Entry(value.m_128461_("npcId"),
                    QuestModels.QuestDefinition.fromTag(value.m_128469_("quest")),
                    value.m_128469_("progress").m_6426_(),
                    value.m_128471_("complete"),
                    value.m_128441_("remainingTicks") ? value.m_128451_("remainingTicks") : -1);
            ENTRIES.add(entry);
            // Only keys new since the last update restart at age 0, so a repeated payload does not
            // replay the reveal.
            if (!previous.contains(entry.key())) ENTRY_AGES.put(entry.key(), 0);
        }
        // Ages of keys no longer listed are dropped, so a quest that comes back later reveals
        // again from 0.
        ENTRY_AGES.keySet().removeIf(key -> ENTRIES.stream().noneMatch(entry -> entry.key().equals(key)));
    }

    /** Advances the reveal animation of each entry. */
    public static void tickVisuals() {
        for (Entry entry : ENTRIES) {
            // A key without an age starts at 20 and stays at 20, so it needs no animation.
            ENTRY_AGES.put(entry.key(), Math.min(20, ENTRY_AGES.getOrDefault(entry.key(), 20) + 1));
        }
    }

    public static float reveal(Entry entry) {
        return Math.min(1.0F, ENTRY_AGES.getOrDefault(entry.key(), 20) / 20.0F);
    }

    /** Removes a completed quest from the HUD right away. */
    public static void removeCompletedQuest(String questId) {
        if (questId == null || questId.isBlank()) return;
        ENTRIES.removeIf(entry -> questId.equals(entry.quest().id));
        // Matching is by suffix, so the quest is cleared for every NPC, just as the entry removal
        // above ignores npcId.
        ENTRY_AGES.keySet().removeIf(key -> key.endsWith("|" + questId));
    }

    public static List<Entry> entries() {
        return Collections.unmodifiableList(ENTRIES);
    }

    public static int objectiveCurrent(Entry entry, int index) {
        if (entry == null || index < 0 || index >= entry.quest().conditions.size()) return 0;
        // Progress is stored under the condition index as text, e.g. key "0" for the first
        // condition; negative counts read as 0.
        return Math.max(0, entry.progress().m_128451_(Integer.toString(index)));
    }

    public static boolean objectiveComplete(Entry entry, int index) {
        QuestModels.QuestCondition condition = entry.quest().conditions.get(index);
        // Amounts below 1 count as 1, so a condition with amount 0 completes only after one unit
        // of progress.
        return objectiveCurrent(entry, index) >= Math.max(1, condition.amount);
    }

    public static String objectiveSummary(Entry entry, int index) {
        QuestModels.QuestCondition condition = entry.quest().conditions.get(index);
        // Example: amount 5 and stored progress 7 shows the type name with spaces for underscores,
        // then "5 / 5".
        int current = Math.min(objectiveCurrent(entry, index), Math.max(1, condition.amount));
        return condition.type.name().replace('_', ' ') + "  " + current + " / " + Math.max(1, condition.amount);
    }
}
