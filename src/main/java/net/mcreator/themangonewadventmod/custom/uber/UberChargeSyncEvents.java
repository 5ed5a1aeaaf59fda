/*
 * Pushes UberChargeSyncPacket messages, each holding an entity UUID and a UBER_CHARGE flag, over
 * UberChargeNetwork.CHANNEL. syncNow sends the entity's present state to the entity and to its
 * trackers. onEffectExpired sends false when the effect times out. onStartTracking sends true to a
 * single new viewer of a charged entity. syncNow and onEffectExpired do nothing on levels where
 * m_5776_ is true.
 */
package net.mcreator.themangonewadventmod.custom.uber;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModMobEffects;
import net.mcreator.themangonewadventmod.network.UberChargeNetwork;
import net.mcreator.themangonewadventmod.network.UberChargeSyncPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

/**
 * Tells clients whether an entity is ubercharged: at once when the medi gun changes it, when the
 * effect runs out, and to a player who starts tracking the entity.
 */
@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class UberChargeSyncEvents {
    private UberChargeSyncEvents() {
    }

    public static void syncNow(LivingEntity entity) {
        if (entity == null || entity.m_9236_().m_5776_()) return;
        // The flag is read from the entity at call time rather than passed in, so a caller can
        // invoke this after adding or removing the effect and the packet matches the result.
        send(entity, entity.m_21023_(TheMangoNewAdventModModMobEffects.UBER_CHARGE.get()));
    }

    private static void send(LivingEntity entity, boolean active) {
        // TRACKING_ENTITY_AND_SELF reaches every player tracking the entity and also the entity
        // itself when it is a player.
        UberChargeNetwork.CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> entity), new UberChargeSyncPacket(entity.m_20148_(), active));
    }

    /** Natural timeout fires Expired rather than Remove, so the client state is cleared here. */
    @SubscribeEvent
    public static void onEffectExpired(MobEffectEvent.Expired event) {
        if (event.getEntity().m_9236_().m_5776_() || event.getEffectInstance() == null) return;
        if (event.getEffectInstance().m_19544_() == TheMangoNewAdventModModMobEffects.UBER_CHARGE.get()) send(event.getEntity(), false);
    }

    @SubscribeEvent
    public static void onStartTracking(PlayerEvent.StartTracking event) {
        Entity target = event.getTarget();
        // Only the one viewer who began tracking is addressed, and only when the target is living
        // and charged; otherwise no packet goes out.
        if (event.getEntity() instanceof ServerPlayer viewer && target instanceof LivingEntity living && living.m_21023_(TheMangoNewAdventModModMobEffects.UBER_CHARGE.get())) {
            UberChargeNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> viewer), new UberChargeSyncPacket(living.m_20148_(), true));
        }
    }
}
