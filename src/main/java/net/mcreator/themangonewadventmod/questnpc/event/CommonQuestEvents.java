/*
 * Routes server-side Forge events into the quest NPC system. Right-clicks open the entity picker,
 * the NPC editor or a quest session. Kills, crafting and clicks on one block type are reported to
 * QuestRuntime and QuestActionHooks as quest progress. NpcUiLockManager cancels attacks and damage
 * on locked entities, is ticked every server tick, recovers orphaned entities each living tick,
 * and is cleared on logout and server stop. Player clone and login reapply max-health rewards, and
 * the quest HUD is resent at login and then periodically.
 */
package net.mcreator.themangonewadventmod.questnpc.event;

import net.mcreator.themangonewadventmod.questnpc.compat.GeckoCompat;
import net.mcreator.themangonewadventmod.questnpc.data.NpcQuestSavedData;
import net.mcreator.themangonewadventmod.questnpc.data.PlayerQuestData;
import net.mcreator.themangonewadventmod.questnpc.model.QuestModels;
import net.mcreator.themangonewadventmod.questnpc.network.MangoQuestNetwork;
import net.mcreator.themangonewadventmod.questnpc.runtime.NpcUiLockManager;
import net.mcreator.themangonewadventmod.questnpc.runtime.QuestActionHooks;
import net.mcreator.themangonewadventmod.questnpc.runtime.QuestRuntime;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod")
public final class CommonQuestEvents {
    /**
     * Holds only static handlers and is never instantiated.
     */
    private CommonQuestEvents() {
    }

    @SubscribeEvent
    public static void onEditorItemUse(PlayerInteractEvent.RightClickItem event) {
        if (event.getLevel().f_46443_) {
            return;
        }
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }
        ItemStack stack = event.getItemStack();
        if (!MangoQuestNetwork.isEditorItem(stack)) {
            return;
        }
        // Cancelling with SUCCESS stops the item's normal use, so the editor item only opens the
        // entity picker.
        event.setCanceled(true);
        event.setCancellationResult(InteractionResult.SUCCESS);
        MangoQuestNetwork.openEntityPicker(player);
    }

    @SubscribeEvent
    public static void onNpcInteract(PlayerInteractEvent.EntityInteract event) {
        // The interact event fires once per hand; handling only the main hand keeps a single click
        // from opening the editor or a session twice.
        if (event.getLevel().f_46443_ || event.getHand() != InteractionHand.MAIN_HAND) {
            return;
        }
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }
        if (!(event.getTarget() instanceof LivingEntity npc)) {
            return;
        }

        ItemStack held = event.getItemStack();
        // The editor item takes priority over quest sessions. Clicking any living entity with it
        // opens the editor for that entity type's registry id, for example "modid:name". The
        // method returns even when no id is registered, so no session opens.
        if (MangoQuestNetwork.isEditorItem(held)) {
            event.setCanceled(true);
            event.setCancellationResult(InteractionResult.SUCCESS);
            ResourceLocation id = net.minecraftforge.registries.ForgeRegistries.ENTITY_TYPES.getKey(npc.m_6095_());
            if (id != null) {
                MangoQuestNetwork.openEditor(player, id.toString());
            }
            return;
        }

        String entityId = QuestRuntime.entityTypeId(npc);
        QuestModels.NpcQuestConfig config = NpcQuestSavedData.get(player.f_8924_).getConfigDirect(entityId);
        // A missing or disabled config leaves the event uncancelled, so the entity's normal
        // interaction still happens.
        if (config == null || !config.enabled) {
            return;
        }
        event.setCanceled(true);
        event.setCancellationResult(InteractionResult.SUCCESS);
        QuestRuntime.openSession(player, npc);
    }

    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        if (event.getEntity().m_9236_().f_46443_) {
            return;
        }
        // Kill credit goes to a player only when the source's m_7639_ entity is a ServerPlayer.
        // The cleanup below runs for every death regardless of who caused it.
        if (event.getSource().m_7639_() instanceof ServerPlayer player) {
            QuestRuntime.onKill(player, event.getEntity());
        }
        Entity dead = event.getEntity();
        if (dead.m_20194_() == null) {
            return;
        }
        // Progress tied to the dead entity is removed for every online player, not only the
        // killer, because any of them may hold a quest from it.
        for (ServerPlayer player : dead.m_20194_().m_6846_().m_11314_()) {
            QuestRuntime.removeDeadQuestGiverProgress(player, dead);
        }
    }

    @SubscribeEvent
    public static void onLivingAttack(LivingAttackEvent event) {
        // Attack and hurt are both cancelled for locked entities, so damage is blocked at either
        // stage.
        if (!event.getEntity().m_9236_().f_46443_ && NpcUiLockManager.isLocked(event.getEntity())) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        if (!event.getEntity().m_9236_().f_46443_ && NpcUiLockManager.isLocked(event.getEntity())) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onCrafted(PlayerEvent.ItemCraftedEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }
        // The crafted item's key becomes an action id. For example, crafting an item keyed
        // minecraft:stick fires "minecraft:craft/minecraft:stick". Items with no registry key fire
        // nothing.
        ResourceLocation key = net.minecraftforge.registries.ForgeRegistries.ITEMS.getKey(event.getCrafting().m_41720_());
        if (key != null) {
            QuestActionHooks.fire(player, "minecraft:craft/" + key);
        }
    }

    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        if (event.getLevel().f_46443_) {
            return;
        }
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }
        // The action fires whenever the clicked block is Blocks.f_50724_. The click itself is not
        // cancelled, so the block's own behaviour still runs.
        if (event.getLevel().m_8055_(event.getPos()).m_60713_(Blocks.f_50724_)) {
            QuestActionHooks.fire(player, "minecraft:use_respawn_anchor");
        }
    }

    @SubscribeEvent
    public static void onPlayerClone(PlayerEvent.Clone event) {
        if (!(event.getOriginal() instanceof ServerPlayer oldPlayer)) {
            return;
        }
        if (!(event.getEntity() instanceof ServerPlayer newPlayer)) {
            return;
        }
        // Data is copied first, so reapplyMaxHealthRewards runs against a new player that already
        // holds the old player's quest data.
        PlayerQuestData.copyPersistentData(oldPlayer, newPlayer);
        QuestRuntime.reapplyMaxHealthRewards(newPlayer);
    }

    @SubscribeEvent
    public static void onLogin(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            QuestRuntime.reapplyMaxHealthRewards(player);
            QuestRuntime.sendQuestHud(player);
        }
    }

    @SubscribeEvent
    public static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            // Releases every UI lock held under this player's UUID so that no entity stays locked
            // after they leave.
            NpcUiLockManager.closeAllForPlayer(player.f_8924_, player.m_20148_());
        }
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Only the END phase is handled, so the work runs once per tick instead of twice.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        // The lock manager is ticked every tick. Timed quests and the HUD run only when m_129921_
        // is a multiple of 20, for example at 0, 20 and 40.
        NpcUiLockManager.serverTick(event.getServer());
        if (event.getServer().m_129921_() % 20 != 0) {
            return;
        }
        for (ServerPlayer player : event.getServer().m_6846_().m_11314_()) {
            QuestRuntime.tickTimedQuests(player);
            QuestRuntime.sendQuestHud(player);
        }
    }

    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingTickEvent event) {
        LivingEntity living = event.getEntity();
        if (living.m_9236_().f_46443_) {
            return;
        }
        // Orphan recovery runs for every living entity on every tick, before the throttle and
        // namespace checks.
        NpcUiLockManager.recoverOrphaned(living);
        // f_19797_ is read from each entity, so the every-tenth-tick work is spread across
        // entities and does not all land on the same tick.
        if (living.f_19797_ % 10 != 0) {
            return;
        }
        ResourceLocation key = net.minecraftforge.registries.ForgeRegistries.ENTITY_TYPES.getKey(living.m_6095_());
        // Only entity types in this mod's namespace get idle animations; vanilla and other mods'
        // entities are skipped.
        if (key == null || !"the_mango_new_advent_mod".equals(key.m_135827_())) {
            return;
        }
        if (living.m_20194_() == null) {
            return;
        }
        QuestModels.NpcQuestConfig config = NpcQuestSavedData.get(living.m_20194_()).getConfigDirect(key.toString());
        if (config != null && config.enabled) {
            GeckoCompat.tickRandomIdle(living, config);
        }
    }

    @SubscribeEvent
    public static void onServerStopped(ServerStoppedEvent event) {
        // Restores every locked entity when the server stops, so no lock state is left behind.
        NpcUiLockManager.restoreAll(event.getServer());
    }
}
