/*
 * Server-side record of which entity each healing player is beaming at, kept in a concurrent map
 * from the healer's UUID to the target's UUID and mirrored to clients through
 * MediGunBeamSyncPacket. setBeam and clearBeam change the map and send one packet to the healer
 * and every client tracking the healer. The tracking events replay or clear the beam for a single
 * observer. Logout, dimension change and death drop the healer's entry. No packet goes out unless
 * UberChargeNetwork.isRegistered() returns true.
 */
package net.mcreator.themangonewadventmod.custom.medigun;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.mcreator.themangonewadventmod.TheMangoNewAdventModMod;
import net.mcreator.themangonewadventmod.network.MediGunBeamSyncPacket;
import net.mcreator.themangonewadventmod.network.UberChargeNetwork;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class MediGunBeamSyncEvents {
    /**
     * Holds at most one target per healer, because a new put replaces the earlier target.
     */
    private static final Map<UUID, UUID> ACTIVE_BEAMS = new ConcurrentHashMap<>();

    private MediGunBeamSyncEvents() {
    }

    /**
     * Calling this again with the same target changes nothing and sends nothing. Switching from
     * target A to B sends one active packet naming only B, so the client is expected to replace
     * the old line rather than add a second one.
     */
    public static void setBeam(Player healer, LivingEntity target) {
        // Returns without touching the map when healer.m_9236_().m_5776_() is true, so the map is
        // only filled where this check is false.
        if (healer.m_9236_().m_5776_()) {
            return;
        }

        UUID healerUuid = healer.m_20148_();
        UUID targetUuid = target.m_20148_();
        UUID previous = ACTIVE_BEAMS.put(healerUuid, targetUuid);
        if (targetUuid.equals(previous)) {
            return;
        }

        sendToTracking(healer, targetUuid, true);
    }

    /**
     * The packet carries the removed target's UUID with active set to false. If the healer had no
     * beam, nothing is sent.
     */
    public static void clearBeam(Player healer) {
        if (healer.m_9236_().m_5776_()) {
            return;
        }

        UUID removed = ACTIVE_BEAMS.remove(healer.m_20148_());
        if (removed == null) {
            return;
        }

        sendToTracking(healer, removed, false);
    }

    @SubscribeEvent
    public static void onStartTracking(PlayerEvent.StartTracking event) {
        if (!(event.getEntity() instanceof ServerPlayer observer)) {
            return;
        }
        // Only player entities can be healers here, so tracking any other entity is ignored.
        if (!(event.getTarget() instanceof Player healer)) {
            return;
        }

        // The broadcast from setBeam only reached clients that were tracking at that moment, so a
        // player who comes into range later gets the running beam sent to them alone here.
        UUID targetUuid = ACTIVE_BEAMS.get(healer.m_20148_());
        if (targetUuid != null) {
            sendDirectly(observer, healer.m_20148_(), targetUuid, true);
        }
    }

    @SubscribeEvent
    public static void onStopTracking(PlayerEvent.StopTracking event) {
        if (!(event.getEntity() instanceof ServerPlayer observer)) {
            return;
        }
        if (!(event.getTarget() instanceof Player healer)) {
            return;
        }

        // Stops stale visual lines between far-apart players.
        sendDirectly(observer, healer.m_20148_(), null, false);
    }

    @SubscribeEvent
    public static void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
        Player healer = event.getEntity();
        // The entry is dropped without a packet, so it is not replayed to anyone who starts
        // tracking later.
        ACTIVE_BEAMS.remove(healer.m_20148_());
    }

    @SubscribeEvent
    public static void onPlayerChangedDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
        Player healer = event.getEntity();
        clearBeam(healer);
    }

    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        // Fires for any dying player. clearBeam is a no-op for players without an entry.
        if (event.getEntity() instanceof Player healer) {
            clearBeam(healer);
        }
    }

    /**
     * TRACKING_ENTITY_AND_SELF also reaches the healer's own client. An unregistered channel is
     * logged as an error and the update is skipped.
     */
    private static void sendToTracking(Player healer, UUID targetUuid, boolean active) {
        if (!UberChargeNetwork.isRegistered()) {
            TheMangoNewAdventModMod.LOGGER.error("[MANGO-VISUAL-NETWORK] Packet was not registered; skipping Medi Gun beam sync for {}", healer.m_20148_());
            return;
        }
        UberChargeNetwork.CHANNEL.send(
                PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> healer),
                new MediGunBeamSyncPacket(healer.m_20148_(), targetUuid, active)
        );
    }

    /**
     * Skips silently when the channel is unregistered. targetUuid may be null, which
     * onStopTracking passes together with active set to false.
     */
    private static void sendDirectly(ServerPlayer observer, UUID healerUuid, UUID targetUuid, boolean active) {
        if (!UberChargeNetwork.isRegistered()) {
            return;
        }
        UberChargeNetwork.CHANNEL.send(
                PacketDistributor.PLAYER.with(() -> observer),
                new MediGunBeamSyncPacket(healerUuid, targetUuid, active)
        );
    }
}
