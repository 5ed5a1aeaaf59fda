/*
 * Mirrors whether each server player has the RADIOACTIVE effect, and its amplifier, to clients as
 * RadiationPlayerSyncPacket, without storing any state of its own. Changes to the effect (added,
 * removed, expired) are broadcast to the player and to everyone tracking them. When tracking
 * starts, the target's current effect is read and sent to the one observer, and when tracking
 * stops, an inactive packet is sent instead. On login and dimension change, the player is sent
 * their own current state. Packets are skipped when UberChargeNetwork.isRegistered() returns
 * false.
 */
package net.mcreator.themangonewadventmod.custom.radiation;

import net.mcreator.themangonewadventmod.TheMangoNewAdventModMod;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModMobEffects;
import net.mcreator.themangonewadventmod.network.RadiationPlayerSyncPacket;
import net.mcreator.themangonewadventmod.network.UberChargeNetwork;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class RadiationPlayerSyncEvents {
    private RadiationPlayerSyncEvents() {}

    @SubscribeEvent
    public static void onEffectAdded(MobEffectEvent.Added event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        MobEffectInstance effect = event.getEffectInstance();
        // Added fires for every effect, so non-radioactive effects are filtered out here. The
        // instance's m_19564_() value is sent as the packet's amplifier.
        if (!isRadioactive(effect)) return;

        sendToTracking(player, true, effect.m_19564_());
    }

    /**
     * LOWEST priority together with the isCanceled check means this runs after other listeners. If
     * one of them cancels the removal, no inactive packet is sent while the effect actually stays
     * on the player.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onEffectRemoved(MobEffectEvent.Remove event) {
        if (event.isCanceled()) return;
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        // Remove exposes the effect type, so it is compared directly. Expired goes through
        // isRadioactive, which also handles a null instance.
        if (event.getEffect() == TheMangoNewAdventModModMobEffects.RADIOACTIVE.get()) {
            sendToTracking(player, false, 0);
        }
    }

    @SubscribeEvent
    public static void onEffectExpired(MobEffectEvent.Expired event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        if (isRadioactive(event.getEffectInstance())) {
            sendToTracking(player, false, 0);
        }
    }

    @SubscribeEvent
    public static void onStartTracking(PlayerEvent.StartTracking event) {
        if (!(event.getEntity() instanceof ServerPlayer observer)) return;
        // Any ServerPlayer target is handled, not only radioactive ones. A state with active set
        // to false then overwrites whatever the observer's client held for that player.
        Entity target = event.getTarget();
        if (!(target instanceof ServerPlayer radioactivePlayer)) return;

        sendCurrentDirectly(observer, radioactivePlayer);
    }

    @SubscribeEvent
    public static void onStopTracking(PlayerEvent.StopTracking event) {
        if (!(event.getEntity() instanceof ServerPlayer observer)) return;
        Entity target = event.getTarget();
        if (!(target instanceof ServerPlayer radioactivePlayer)) return;

        // An inactive packet with amplifier 0 clears the target's radiation state on the
        // observer's client once they are out of range.
        sendDirectly(observer, radioactivePlayer, false, 0);
    }

    @SubscribeEvent
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        // The player is both observer and target, so their own client learns their current state
        // after joining.
        sendCurrentDirectly(player, player);
    }

    @SubscribeEvent
    public static void onPlayerChangedDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        sendCurrentDirectly(player, player);
    }

    private static boolean isRadioactive(MobEffectInstance effect) {
        return effect != null && effect.m_19544_() == TheMangoNewAdventModModMobEffects.RADIOACTIVE.get();
    }

    /**
     * Example: with no effect, m_21124_ returns null and the packet is (false, 0). With an
     * instance whose m_19564_() is 2, the packet is (true, 2).
     */
    private static void sendCurrentDirectly(ServerPlayer observer, ServerPlayer target) {
        MobEffectInstance effect = target.m_21124_(TheMangoNewAdventModModMobEffects.RADIOACTIVE.get());
        sendDirectly(observer, target, effect != null, effect == null ? 0 : effect.m_19564_());
    }

    /**
     * Errors are logged only on this broadcast path. sendDirectly skips silently instead.
     */
    private static void sendToTracking(ServerPlayer player, boolean active, int amplifier) {
        if (!UberChargeNetwork.isRegistered()) {
            TheMangoNewAdventModMod.LOGGER.error("[MANGO-VISUAL-NETWORK] Packet was not registered; skipping remote player radiation sync for {}", player.m_20148_());
            return;
        }

        UberChargeNetwork.CHANNEL.send(
                PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> player),
                new RadiationPlayerSyncPacket(player.m_20148_(), active, amplifier)
        );
    }

    private static void sendDirectly(ServerPlayer observer, ServerPlayer target, boolean active, int amplifier) {
        if (!UberChargeNetwork.isRegistered()) return;
        UberChargeNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> observer), new RadiationPlayerSyncPacket(target.m_20148_(), active, amplifier));
    }
}
