/*
 * Each handler filters its event down to server players and hands them to RagdollServerManager,
 * which holds all ragdoll state. Ticking, damage and explosions drive the motion. Dimension
 * changes, logout and tracking keep that state in step with where the player is and who can see
 * them.
 */
package net.mcreator.themangonewadventmod.ragdoll;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.DamageTypeTags;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.level.ExplosionEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Wires world events to the player ragdoll manager; every handler acts on the server side only.
 */
@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod")
public final class RagdollEvents {

    private RagdollEvents() {
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // The tick event fires in a START and an END phase; taking only END ticks the manager once
        // per tick, after the player's own update.
        if (event.phase != TickEvent.Phase.END || !(event.player instanceof ServerPlayer player)) return;
        RagdollServerManager.tick(player);
    }

    /**
     * Lowest priority so the impulse uses the amount left after other handlers have changed it.
     * Explosions push through the detonation hook below instead, so they are not applied twice.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onLivingDamage(LivingDamageEvent event) {
        // Players who are not ragdolled return before the damage source is even looked at.
        if (!(event.getEntity() instanceof ServerPlayer player) || !RagdollServerManager.isActive(player)) return;
        // Sources carrying this tag return before any impulse is applied.
        if (event.getSource().m_269533_(DamageTypeTags.f_268415_)) return;
        RagdollServerManager.applyDamageImpact(player, event.getSource(), event.getAmount());
    }

    @SubscribeEvent
    public static void onExplosion(ExplosionEvent.Detonate event) {
        if (!(event.getLevel() instanceof ServerLevel level)) return;
        // Every player in the exploding level is handed the blast centre; no distance or ragdoll
        // check happens here.
        for (ServerPlayer player : level.m_6907_()) {
            RagdollServerManager.applyExplosionImpact(player, event.getExplosion().getPosition());
        }
    }

    @SubscribeEvent
    public static void onChangedDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
        // Clears the player's ragdoll state on arrival in a new dimension.
        if (event.getEntity() instanceof ServerPlayer player) RagdollServerManager.resetForDimension(player);
    }

    @SubscribeEvent
    public static void onLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
        // Drops the player's entry on logout so the manager holds nothing for a player who is
        // gone.
        if (event.getEntity() instanceof ServerPlayer player) RagdollServerManager.remove(player);
    }

    @SubscribeEvent
    public static void onStartTracking(PlayerEvent.StartTracking event) {
        // Only player-to-player tracking is synced, viewer first, so a player who newly sees a
        // target learns that target's ragdoll state.
        if (event.getEntity() instanceof ServerPlayer viewer && event.getTarget() instanceof ServerPlayer target) {
            RagdollServerManager.syncTo(viewer, target);
        }
    }
}
