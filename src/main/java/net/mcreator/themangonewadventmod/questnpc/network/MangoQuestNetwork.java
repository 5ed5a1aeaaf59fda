/*
 * Sets up the mod's versioned Forge network channel for quest NPCs and holds the encoder, decoder
 * and handler for every message on it. Clients ask for the entity list, an editor config, a save,
 * session actions, closing a session and abandoning a HUD quest; the server replies with entity
 * lists, editor contents, session state and HUD snapshots. Handlers for client-sent messages move
 * their work onto the main thread with enqueueWork. Editor features first require the sender to
 * hold an NPCEditorItem and the entity type to be in this mod's namespace and pass
 * isAllowedEntityType. A submitted config is sanitized before NpcQuestSavedData stores it.
 */
package net.mcreator.themangonewadventmod.questnpc.network;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

import net.mcreator.themangonewadventmod.item.NPCEditorItem;
import net.mcreator.themangonewadventmod.questnpc.client.ClientPacketHandlers;
import net.mcreator.themangonewadventmod.questnpc.compat.GeckoCompat;
import net.mcreator.themangonewadventmod.questnpc.data.NpcQuestSavedData;
import net.mcreator.themangonewadventmod.questnpc.model.QuestModels;
import net.mcreator.themangonewadventmod.questnpc.runtime.NpcUiLockManager;
import net.mcreator.themangonewadventmod.questnpc.runtime.QuestRuntime;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.registries.ForgeRegistries;

public final class MangoQuestNetwork {
    private static final String VERSION = "2";
    /**
     * Both the client and server predicates accept only a version string equal to VERSION, so a
     * peer built with a different value fails the channel check. Bump VERSION whenever a message
     * layout or id changes.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(new ResourceLocation("the_mango_new_advent_mod", "npc_quest"), () -> VERSION, version -> VERSION.equals(version), version -> VERSION.equals(version));

    /**
     * Guarded by the synchronized register method, so the messages are registered at most once
     * even if register is called again.
     */
    private static boolean registered;

    private MangoQuestNetwork() {
    }

    public static synchronized void register() {
        if (registered) return;
        registered = true;

        // Message ids come from the order of the calls below. Appending a message keeps the
        // existing ids, but reordering or inserting one changes them, which needs a VERSION bump
        // so differing builds do not misread each other's packets. Each decoder reads values in
        // the same order its encoder writes them.
        int id = 0;
        CHANNEL.registerMessage(id++, MangoQuestPackets.RequestEntityList.class, MangoQuestNetwork::encodeRequestEntityList, buf -> new MangoQuestPackets.RequestEntityList(), MangoQuestNetwork::handleRequestEntityList);
        CHANNEL.registerMessage(id++, MangoQuestPackets.EntityList.class, MangoQuestNetwork::encodeEntityList, MangoQuestNetwork::decodeEntityList, MangoQuestNetwork::handleEntityList);
        CHANNEL.registerMessage(id++, MangoQuestPackets.RequestEditorConfig.class, MangoQuestNetwork::encodeRequestEditorConfig, buf -> new MangoQuestPackets.RequestEditorConfig(buf.m_130277_()), MangoQuestNetwork::handleRequestEditorConfig);
        // Tag reads go through orEmpty, so the records never hold a null tag even when the buffer
        // carries none.
        CHANNEL.registerMessage(id++, MangoQuestPackets.OpenEditor.class, MangoQuestNetwork::encodeOpenEditor, buf -> new MangoQuestPackets.OpenEditor(orEmpty(buf.m_130260_()), buf.m_130277_()), MangoQuestNetwork::handleOpenEditor);
        CHANNEL.registerMessage(id++, MangoQuestPackets.SaveEditor.class, MangoQuestNetwork::encodeSaveEditor, buf -> new MangoQuestPackets.SaveEditor(orEmpty(buf.m_130260_())), MangoQuestNetwork::handleSaveEditor);
        CHANNEL.registerMessage(id++, MangoQuestPackets.OpenSession.class, MangoQuestNetwork::encodeOpenSession, buf -> new MangoQuestPackets.OpenSession(buf.m_130242_(), orEmpty(buf.m_130260_()), orEmpty(buf.m_130260_()), buf.m_130277_(), buf.m_130277_()), MangoQuestNetwork::handleOpenSession);
        CHANNEL.registerMessage(id++, MangoQuestPackets.SessionAction.class, MangoQuestNetwork::encodeSessionAction, buf -> new MangoQuestPackets.SessionAction(buf.m_130242_(), buf.m_130277_(), buf.m_130242_()), MangoQuestNetwork::handleSessionAction);
        CHANNEL.registerMessage(id++, MangoQuestPackets.CloseSession.class, MangoQuestNetwork::encodeCloseSession, buf -> new MangoQuestPackets.CloseSession(buf.m_130242_()), MangoQuestNetwork::handleCloseSession);
        CHANNEL.registerMessage(id++, MangoQuestPackets.QuestHudSnapshot.class, MangoQuestNetwork::encodeQuestHudSnapshot, buf -> new MangoQuestPackets.QuestHudSnapshot(orEmpty(buf.m_130260_())), MangoQuestNetwork::handleQuestHudSnapshot);
        CHANNEL.registerMessage(id++, MangoQuestPackets.AbandonHudQuest.class, MangoQuestNetwork::encodeAbandonHudQuest, buf -> new MangoQuestPackets.AbandonHudQuest(buf.m_130277_(), buf.m_130277_()), MangoQuestNetwork::handleAbandonHudQuest);
    }

    private static CompoundTag orEmpty(CompoundTag tag) {
        return tag == null ? new CompoundTag() : tag;
    }

    public static void sendToPlayer(ServerPlayer player, Object message) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), message);
    }

    public static void sendToServer(Object message) {
        CHANNEL.sendToServer(message);
    }

    /**
     * Null-safe: a null stack gives false instead of throwing.
     */
    public static boolean isEditorItem(ItemStack stack) {
        return stack != null && stack.m_41720_() instanceof NPCEditorItem;
    }

    /**
     * Scans every registered entity type and keeps those whose namespace is this mod's and that
     * pass isAllowedEntityType. The ids are sorted as full strings so the client sees a stable
     * alphabetical order. Because isAllowedEntityType builds an entity for each candidate, the
     * cost grows with the number of the mod's types.
     */
    public static void openEntityPicker(ServerPlayer player) {
        if (player == null || !holdingEditor(player)) return;
        List<String> ids = new ArrayList<>();
        for (Map.Entry<ResourceKey<EntityType<?>>, EntityType<?>> entry : ForgeRegistries.ENTITY_TYPES.getEntries()) {
            ResourceLocation id = entry.getKey().m_135782_();
            if (!"the_mango_new_advent_mod".equals(id.m_135827_())) continue;
            if (!isAllowedEntityType(player, entry.getValue())) continue;
            ids.add(id.toString());
        }
        ids.sort(String::compareTo);
        sendToPlayer(player, new MangoQuestPackets.EntityList(ids));
    }

    public static void openEditor(ServerPlayer player, String entityTypeId) {
        if (player == null || !holdingEditor(player)) return;
        // An id string that does not parse gives null, and the check below then drops the request
        // without sending anything.
        ResourceLocation id = ResourceLocation.m_135820_(entityTypeId);
        EntityType<?> type = id == null ? null : ForgeRegistries.ENTITY_TYPES.getValue(id);
        if (id == null || !"the_mango_new_advent_mod".equals(id.m_135827_()) || type == null || !isAllowedEntityType(player, type)) return;
        // getOrCreate means that opening the editor for a type with no saved config produces a
        // default one instead of failing. The empty notice tells the client there is no status
        // message to show.
        QuestModels.NpcQuestConfig config = NpcQuestSavedData.get(player.f_8924_).getOrCreate(id.toString());
        sendToPlayer(player, new MangoQuestPackets.OpenEditor(config.toTag(), ""));
    }

    private static void handleRequestEntityList(MangoQuestPackets.RequestEntityList msg, Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        // The sender is taken from the context before the work is queued. openEntityPicker rejects
        // a null sender, which is what a packet received on the client side carries.
        ServerPlayer player = context.getSender();
        context.enqueueWork(() -> openEntityPicker(player));
        // Marking the packet handled keeps Forge from reporting it as unhandled. The real work
        // still runs later on the main thread.
        context.setPacketHandled(true);
    }

    /**
     * The request carries no fields, so nothing is written, and its decoder builds an empty record
     * without reading.
     */
    private static void encodeRequestEntityList(MangoQuestPackets.RequestEntityList msg, net.minecraft.network.FriendlyByteBuf buf) {
    }

    private static void encodeEntityList(MangoQuestPackets.EntityList msg, net.minecraft.network.FriendlyByteBuf buf) {
        // The count is written before the strings so the decoder knows how many to read.
        buf.m_130130_(msg.entityTypeIds().size());
        for (String value : msg.entityTypeIds()) buf.m_130070_(value);
    }

    private static MangoQuestPackets.EntityList decodeEntityList(net.minecraft.network.FriendlyByteBuf buf) {
        // Caps the count at 4096 so a large or corrupt size cannot force a huge list allocation.
        int size = Math.min(4096, buf.m_130242_());
        List<String> values = new ArrayList<>(size);
        for (int i = 0; i < size; i++) values.add(buf.m_130277_());
        return new MangoQuestPackets.EntityList(values);
    }

    private static void handleEntityList(MangoQuestPackets.EntityList msg, Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        // DistExecutor runs the lambda only on the client distribution, so ClientPacketHandlers is
        // never touched on a dedicated server.
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientPacketHandlers.openEntityPicker(msg.entityTypeIds())));
        context.setPacketHandled(true);
    }

    private static void encodeRequestEditorConfig(MangoQuestPackets.RequestEditorConfig msg, net.minecraft.network.FriendlyByteBuf buf) {
        buf.m_130070_(msg.entityTypeId());
    }

    private static void handleRequestEditorConfig(MangoQuestPackets.RequestEditorConfig msg, Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        ServerPlayer player = context.getSender();
        context.enqueueWork(() -> openEditor(player, msg.entityTypeId()));
        context.setPacketHandled(true);
    }

    private static void encodeOpenEditor(MangoQuestPackets.OpenEditor msg, net.minecraft.network.FriendlyByteBuf buf) {
        buf.m_130079_(msg.configTag());
        buf.m_130070_(msg.notice());
    }

    private static void handleOpenEditor(MangoQuestPackets.OpenEditor msg, Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientPacketHandlers.openEditor(msg.configTag(), msg.notice())));
        context.setPacketHandled(true);
    }

    private static void encodeSaveEditor(MangoQuestPackets.SaveEditor msg, net.minecraft.network.FriendlyByteBuf buf) {
        buf.m_130079_(msg.configTag());
    }

    /**
     * The server repeats every check that openEditor makes instead of trusting the client. The
     * target type is read from the submitted config itself, so a save for a type outside the
     * namespace, or one that fails isAllowedEntityType, is dropped silently.
     */
    private static void handleSaveEditor(MangoQuestPackets.SaveEditor msg, Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        ServerPlayer player = context.getSender();
        context.enqueueWork(() -> {
            if (player == null || !holdingEditor(player)) return;
            // Sanitizing comes before the id is parsed, so the id checked is the trimmed one, up
            // to 256 characters, and null becomes an empty string.
            QuestModels.NpcQuestConfig config = sanitize(QuestModels.NpcQuestConfig.fromTag(msg.configTag()));
            ResourceLocation id = ResourceLocation.m_135820_(config.entityTypeId);
            EntityType<?> type = id == null ? null : ForgeRegistries.ENTITY_TYPES.getValue(id);
            if (id == null || !"the_mango_new_advent_mod".equals(id.m_135827_()) || type == null || !isAllowedEntityType(player, type)) return;
            NpcQuestSavedData.get(player.f_8924_).put(config);
            // The stored config is echoed back with a "saved" translation key, so the client's
            // editor shows the sanitized values, such as trimmed text or clamped numbers, instead
            // of what it submitted.
            sendToPlayer(player, new MangoQuestPackets.OpenEditor(config.toTag(), "message.the_mango_new_advent_mod.editor.saved"));
        });
        context.setPacketHandled(true);
    }

    private static void encodeOpenSession(MangoQuestPackets.OpenSession msg, net.minecraft.network.FriendlyByteBuf buf) {
        buf.m_130130_(msg.entityId());
        buf.m_130079_(msg.configTag());
        buf.m_130079_(msg.progressTag());
        buf.m_130070_(msg.notice());
        buf.m_130070_(msg.completedQuestId());
    }

    private static void handleOpenSession(MangoQuestPackets.OpenSession msg, Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientPacketHandlers.openOrUpdateSession(msg.entityId(), msg.configTag(), msg.progressTag(), msg.notice(), msg.completedQuestId())));
        context.setPacketHandled(true);
    }

    private static void encodeSessionAction(MangoQuestPackets.SessionAction msg, net.minecraft.network.FriendlyByteBuf buf) {
        buf.m_130130_(msg.entityId());
        buf.m_130070_(msg.questId());
        buf.m_130130_(msg.action());
    }

    /**
     * The sender only has to be non-null here; no editor item is required. Checks on the entity
     * and quest are left to QuestRuntime.
     */
    private static void handleSessionAction(MangoQuestPackets.SessionAction msg, Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        ServerPlayer player = context.getSender();
        context.enqueueWork(() -> {
            if (player == null) return;
            switch (msg.action()) {
                case MangoQuestPackets.SessionAction.ACCEPT -> QuestRuntime.accept(player, msg.entityId(), msg.questId());
                case MangoQuestPackets.SessionAction.CLAIM -> QuestRuntime.claim(player, msg.entityId(), msg.questId());
                case MangoQuestPackets.SessionAction.REFRESH -> QuestRuntime.refresh(player, msg.entityId());
                case MangoQuestPackets.SessionAction.RESET_REPUTATION -> QuestRuntime.resetReputation(player, msg.entityId());
                case MangoQuestPackets.SessionAction.REROLL_QUEST -> QuestRuntime.rerollQuest(player, msg.entityId(), msg.questId());
                case MangoQuestPackets.SessionAction.CLAIM_REPUTATION_STAGE -> QuestRuntime.claimReputationStage(player, msg.entityId(), msg.questId());
                // Any action code without a case is ignored without a reply.
                default -> {
                }
            }
        });
        context.setPacketHandled(true);
    }

    private static void encodeCloseSession(MangoQuestPackets.CloseSession msg, net.minecraft.network.FriendlyByteBuf buf) {
        buf.m_130130_(msg.entityId());
    }

    private static void handleCloseSession(MangoQuestPackets.CloseSession msg, Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        ServerPlayer player = context.getSender();
        context.enqueueWork(() -> {
            // A null sender is skipped; otherwise the lock that NpcUiLockManager holds for this
            // player and entity is released.
            if (player != null) NpcUiLockManager.close(player, msg.entityId());
        });
        context.setPacketHandled(true);
    }

    private static void encodeQuestHudSnapshot(MangoQuestPackets.QuestHudSnapshot msg, net.minecraft.network.FriendlyByteBuf buf) {
        buf.m_130079_(msg.snapshot());
    }

    private static void handleQuestHudSnapshot(MangoQuestPackets.QuestHudSnapshot msg, Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientPacketHandlers.updateQuestHud(msg.snapshot())));
        context.setPacketHandled(true);
    }

    private static void encodeAbandonHudQuest(MangoQuestPackets.AbandonHudQuest msg, net.minecraft.network.FriendlyByteBuf buf) {
        buf.m_130070_(msg.npcId());
        buf.m_130070_(msg.questId());
    }

    private static void handleAbandonHudQuest(MangoQuestPackets.AbandonHudQuest msg, Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        ServerPlayer player = context.getSender();
        context.enqueueWork(() -> {
            if (player != null) QuestRuntime.abandonHudQuest(player, msg.npcId(), msg.questId());
        });
        context.setPacketHandled(true);
    }

    /**
     * The Entity returned by m_20615_ must be a LivingEntity that GeckoCompat.isGeckoCapable
     * accepts. A null or non-living result gives false, and so does any Throwable, including
     * Errors, so a type that fails to construct is simply left out of the picker.
     */
    private static boolean isAllowedEntityType(ServerPlayer player, EntityType<?> type) {
        try {
            Entity preview = type.m_20615_(player.m_284548_());
            if (!(preview instanceof LivingEntity living)) return false;
            return GeckoCompat.isGeckoCapable(living);
        } catch (Throwable ignored) {
            return false;
        }
    }

    /**
     * Either hand counts, so an editor in the off hand passes too.
     */
    private static boolean holdingEditor(ServerPlayer player) {
        return player.m_21120_(InteractionHand.MAIN_HAND).m_41720_() instanceof NPCEditorItem || player.m_21120_(InteractionHand.OFF_HAND).m_41720_() instanceof NPCEditorItem;
    }

    /**
     * Works on the config in place and returns the same object. It bounds text lengths, list sizes
     * and numbers, so stored data stays within fixed limits whatever the client sent.
     */
    private static QuestModels.NpcQuestConfig sanitize(QuestModels.NpcQuestConfig config) {
        config.entityTypeId = trim(config.entityTypeId, 256);
        config.displayName = trim(config.displayName, 80);
        config.subtitle = trim(config.subtitle, 120);
        config.description = trim(config.description, 1000);
        config.factionMarkItemId = trim(config.factionMarkItemId, 256);
        sanitizeTextList(config.openingDialogue, 32, 1000);
        config.animationController = trim(config.animationController, 120);
        config.talkAnimationTrigger = trim(config.talkAnimationTrigger, 120);
        config.acceptAnimationTrigger = trim(config.acceptAnimationTrigger, 120);
        config.resetAnimationTrigger = trim(config.resetAnimationTrigger, 120);
        sanitizeTextList(config.idleAnimationTriggers, 32, 120);
        config.idleIntervalMinTicks = Math.max(20, Math.min(72000, config.idleIntervalMinTicks));
        // The max is clamped no lower than the min that was just fixed. For example, min 10 and
        // max 5 become min 20 and max 20, and min 100 with max 90000 becomes 100 and 72000.
        config.idleIntervalMaxTicks = Math.max(config.idleIntervalMinTicks, Math.min(72000, config.idleIntervalMaxTicks));
        sanitizeSound(config.openSound);
        sanitizeSound(config.acceptSound);
        sanitizeSound(config.completeSound);
        sanitizeSound(config.errorSound);
        sanitizeSound(config.resetSound);
        sanitizeSound(config.rerollSound);
        config.rerollItemId = trim(config.rerollItemId, 256);
        config.rerollItemCount = Math.max(0, Math.min(64, config.rerollItemCount));
        config.rerollHoldTicks = Math.max(10, Math.min(200, config.rerollHoldTicks));
        config.reputation.pointsPerRank = Math.max(1, Math.min(1_000_000, config.reputation.pointsPerRank));
        // maxRank is always forced to 7 no matter what was submitted. maxResets is kept between 0
        // and 4.
        config.reputation.maxRank = 7;
        config.reputation.maxResets = Math.max(0, Math.min(4, config.reputation.maxResets));
        // The ensure calls run before the trimming loops below, so the lists that get trimmed are
        // the ones those calls leave in place.
        config.reputation.ensureRankNames();
        for (int i = 0; i < config.reputation.resetRankNames.size(); i++) {
            config.reputation.resetRankNames.set(i, trim(config.reputation.resetRankNames.get(i), 80));
        }
        config.reputation.completedRankName = trim(config.reputation.completedRankName, 80);
        config.reputation.ensureStageRewardSlots();
        config.reputation.ensureRewardSets();
        // rewardSets nests three levels: tier, then stage, then rewards. Each stage is cut to its
        // first 4 rewards, and each remaining reward is clamped.
        for (List<List<QuestModels.QuestReward>> tier : config.reputation.rewardSets) {
            for (List<QuestModels.QuestReward> stageRewards : tier) {
                truncate(stageRewards, 4);
                for (QuestModels.QuestReward reward : stageRewards) sanitizeReward(reward);
            }
        }
        // Only the first 64 quests survive, and ids are normalized after the cut, so dropped
        // quests never claim an id.
        truncate(config.quests, 64);
        Set<String> ids = new HashSet<>();
        int generated = 1;
        for (QuestModels.QuestDefinition quest : config.quests) {
            String rawId = quest.id == null ? "" : quest.id;
            // Every character outside a to z, 0 to 9, underscore and hyphen becomes an underscore
            // after lowercasing. For example, "Fetch Wood!" becomes "fetch_wood_".
            quest.id = rawId.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9_\\-]", "_");
            // A blank id becomes "quest_" plus the current counter. On a collision, "_" and the
            // counter are appended and the counter advances until the set accepts the id. For
            // example, two quests named "Fetch Wood" become "fetch_wood" and "fetch_wood_1".
            if (quest.id.isBlank()) quest.id = "quest_" + (generated);
            while (!ids.add(quest.id)) quest.id = quest.id + "_" + (generated++);
            quest.title = trim(quest.title, 120);
            quest.description = trim(quest.description, 1000);
            quest.reputationPoints = Math.max(0, Math.min(1_000_000, quest.reputationPoints));
            quest.completionAnimationTrigger = trim(quest.completionAnimationTrigger, 120);
            sanitizeTextList(quest.completionDialogue, 32, 1000);
            truncate(quest.conditions, 4);
            truncate(quest.rewards, 4);
            for (QuestModels.QuestCondition condition : quest.conditions) sanitizeCondition(condition);
            for (QuestModels.QuestReward reward : quest.rewards) sanitizeReward(reward);
        }
        return config;
    }

    private static void sanitizeCondition(QuestModels.QuestCondition condition) {
        condition.targetId = trim(condition.targetId, 256);
        // A condition needs at least 1, so a submitted 0 or a negative amount becomes 1, while a
        // kill drop count may be 0.
        condition.amount = Math.max(1, Math.min(1_000_000, condition.amount));
        condition.killDropItemId = trim(condition.killDropItemId, 256);
        condition.killDropCount = Math.max(0, Math.min(64, condition.killDropCount));
    }

    /**
     * Reward amounts may be 0 but never exceed 1,000,000.
     */
    private static void sanitizeReward(QuestModels.QuestReward reward) {
        reward.targetId = trim(reward.targetId, 256);
        reward.amount = Math.max(0, Math.min(1_000_000, reward.amount));
    }

    private static void sanitizeSound(QuestModels.SoundCue cue) {
        // A missing cue is left null instead of being created. For example, pitch 0 becomes 0.05
        // and volume 20 becomes 16.
        if (cue == null) return;
        cue.soundId = trim(cue.soundId, 256);
        cue.volume = Math.max(0.0F, Math.min(16.0F, cue.volume));
        cue.pitch = Math.max(0.05F, Math.min(4.0F, cue.pitch));
    }

    /**
     * The list is truncated before blank entries are removed, so it can end up shorter than
     * maxEntries. For example, 40 lines with 5 blanks among the first 32 leave 27. Entries that
     * were null become "" in trim and are then removed as blank.
     */
    private static void sanitizeTextList(List<String> values, int maxEntries, int maxLength) {
        truncate(values, maxEntries);
        for (int i = 0; i < values.size(); i++) {
            values.set(i, trim(values.get(i), maxLength));
        }
        values.removeIf(String::isBlank);
    }

    private static <T> void truncate(List<T> values, int maxEntries) {
        // Clearing the tail sublist removes entries from the list itself, so the list passed in
        // must allow removal.
        if (values.size() > maxEntries) values.subList(maxEntries, values.size()).clear();
    }

    private static String trim(String value, int max) {
        // Null becomes an empty string, and longer text keeps its first max chars. For example, a
        // 90-character name with max 80 keeps 80.
        if (value == null) return "";
        return value.length() <= max ? value : value.substring(0, max);
    }
}
