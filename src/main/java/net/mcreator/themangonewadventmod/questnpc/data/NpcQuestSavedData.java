/*
 * Keeps one quest NPC config per entity type id in saved data attached to the overworld. The map
 * is insertion-ordered, so configs are saved in the order they were first added. getConfig and
 * getOrCreate return copies, so changes reach storage only through put, which stores a copy and
 * marks the data dirty. getConfigDirect and allDirect expose the live objects.
 */
package net.mcreator.themangonewadventmod.questnpc.data;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.mcreator.themangonewadventmod.questnpc.model.QuestModels;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

public final class NpcQuestSavedData extends SavedData {
	private final Map<String, QuestModels.NpcQuestConfig> configs = new LinkedHashMap<>();

	public static NpcQuestSavedData get(MinecraftServer server) {
		ServerLevel overworld = server.m_129783_();
		// Resolved through the overworld, so every dimension shares one instance; load is used
		// when saved data exists, the constructor otherwise.
		return overworld.m_8895_().m_164861_(NpcQuestSavedData::load, NpcQuestSavedData::new, "mango_npc_quest_configs");
	}

	public static NpcQuestSavedData load(CompoundTag tag) {
		NpcQuestSavedData data = new NpcQuestSavedData();
		// 10 = compound tag type
		ListTag list = tag.m_128437_("configs", 10);
		for (int i = 0; i < list.size(); i++) {
			QuestModels.NpcQuestConfig config = QuestModels.NpcQuestConfig.fromTag(list.m_128728_(i));
			// Blank type ids are skipped, and a later entry with the same id replaces an earlier
			// one.
			if (!config.entityTypeId.isBlank())
				data.configs.put(config.entityTypeId, config);
		}
		return data;
	}

	@Override
	public CompoundTag m_7176_(CompoundTag tag) {
		ListTag list = new ListTag();
		for (QuestModels.NpcQuestConfig config : this.configs.values())
			list.add(config.toTag());
		tag.m_128365_("configs", list);
		return tag;
	}

	public QuestModels.NpcQuestConfig getConfig(String entityTypeId) {
		QuestModels.NpcQuestConfig config = this.configs.get(entityTypeId);
		// Returns null for an unknown id; otherwise a copy, so edits to it are not kept.
		return config == null ? null : config.copy();
	}

	public QuestModels.NpcQuestConfig getConfigDirect(String entityTypeId) {
		// Returns the live object; changes to it do not mark the data dirty.
		return this.configs.get(entityTypeId);
	}

	public QuestModels.NpcQuestConfig getOrCreate(String entityTypeId) {
		QuestModels.NpcQuestConfig config = this.configs.get(entityTypeId);
		if (config == null) {
			config = QuestModels.NpcQuestConfig.createDefault(entityTypeId);
			this.configs.put(entityTypeId, config);
			// Marks the data dirty so the new default is saved.
			m_77762_();
		}
		return config.copy();
	}

	public void put(QuestModels.NpcQuestConfig config) {
		// Null or blank ids are silently ignored; storing a copy keeps later caller edits out of
		// the saved map.
		if (config.entityTypeId == null || config.entityTypeId.isBlank())
			return;
		this.configs.put(config.entityTypeId, config.copy());
		m_77762_();
	}

	public Collection<QuestModels.NpcQuestConfig> allDirect() {
		// Live view of the map's values, in insertion order.
		return this.configs.values();
	}
}
