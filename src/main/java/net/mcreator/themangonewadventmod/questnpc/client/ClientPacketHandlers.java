/*
 * Turns decoded server messages into client screen changes. An entity list opens the picker. An
 * editor payload either updates an open editor for the same entity type or opens a new editor. HUD
 * payloads go to QuestHudState. Dialogue payloads reuse the open dialogue screen for that entity
 * id or open a new one.
 */
package net.mcreator.themangonewadventmod.questnpc.client;

import java.util.List;

import net.mcreator.themangonewadventmod.questnpc.client.screen.DialogueQuestScreen;
import net.mcreator.themangonewadventmod.questnpc.client.screen.EntityPickerScreen;
import net.mcreator.themangonewadventmod.questnpc.client.screen.NpcEditorScreen;
import net.mcreator.themangonewadventmod.questnpc.model.QuestModels;
import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;

/**
 * Client-side packet handling. Prevents a second editor from opening when the
 * server replies to a save.
 */
public final class ClientPacketHandlers {
    private ClientPacketHandlers() {
    }

    public static void openEntityPicker(List<String> entities) {
        Minecraft.m_91087_().m_91152_(new EntityPickerScreen(entities));
    }

    public static void openEditor(CompoundTag payload, String statusKey) {
        Minecraft minecraft = Minecraft.m_91087_();
        QuestModels.NpcQuestConfig config = QuestModels.NpcQuestConfig.fromTag(payload);
        // An editor already open for the same entity type takes the server's config and status in
        // place, so the player keeps that screen's state.
        if (minecraft.f_91080_ instanceof NpcEditorScreen screen
                && screen.entityTypeId().equals(config.entityTypeId)) {
            screen.serverSaved(config, statusKey);
            return;
        }

        // With no matching editor open, a reply whose status key contains editor.saved or
        // editor.saving is dropped; a null key always opens the editor.
        boolean saveEcho = statusKey != null
                && (statusKey.contains("editor.saved") || statusKey.contains("editor.saving"));
        if (!saveEcho) {
            minecraft.m_91152_(new NpcEditorScreen(config, statusKey));
        }
    }

    public static void updateQuestHud(CompoundTag payload) {
        QuestHudState.update(payload);
    }


    public static void openOrUpdateSession(int entityId, CompoundTag config, CompoundTag progress, String status, String completedQuestId) {
        Minecraft minecraft = Minecraft.m_91087_();
        QuestModels.NpcQuestConfig npcConfig = QuestModels.NpcQuestConfig.fromTag(config);
        // The finished quest is dropped from the HUD before the screen is touched; a null or blank
        // id removes nothing.
        QuestHudState.removeCompletedQuest(completedQuestId);
        if (minecraft.f_91080_ instanceof DialogueQuestScreen screen && screen.entityId() == entityId) {
            screen.updateFromServer(npcConfig, progress, status, completedQuestId);
        } else {
            minecraft.m_91152_(new DialogueQuestScreen(entityId, npcConfig, progress, status, completedQuestId));
        }
    }
}
