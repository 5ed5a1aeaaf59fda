/*
 * Immutable payload records, one for each message on the quest channel. They carry only data;
 * MangoQuestNetwork registers them, writes and reads their fields in a fixed order, and handles
 * them.
 */
package net.mcreator.themangonewadventmod.questnpc.network;

import java.util.List;

import net.minecraft.nbt.CompoundTag;

public final class MangoQuestPackets {
    private MangoQuestPackets() {
    }

    public record RequestEntityList() {
    }

    public record EntityList(List<String> entityTypeIds) {
    }

    public record RequestEditorConfig(String entityTypeId) {
    }

    public record OpenEditor(CompoundTag configTag, String notice) {
    }

    public record SaveEditor(CompoundTag configTag) {
    }

    public record OpenSession(int entityId, CompoundTag configTag, CompoundTag progressTag, String notice, String completedQuestId) {
    }

    /**
     * action holds one of the codes below. The server's handler dispatches on it and ignores any
     * code it has no case for. Both sides must agree on these numbers.
     */
    public record SessionAction(int entityId, String questId, int action) {
        public static final int ACCEPT = 0;
        public static final int CLAIM = 1;
        public static final int REFRESH = 2;
        public static final int RESET_REPUTATION = 3;
        public static final int REROLL_QUEST = 4;
        public static final int CLAIM_REPUTATION_STAGE = 5;
        public static final int ABANDON = 6;
    }

    public record CloseSession(int entityId) {
    }

    public record QuestHudSnapshot(CompoundTag snapshot) {
    }

    public record AbandonHudQuest(String npcId, String questId) {
    }
}
