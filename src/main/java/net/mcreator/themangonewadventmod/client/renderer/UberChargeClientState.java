/*
 * Keeps the client's list of entities that should show the uber charge overlay. Sync messages add
 * or remove UUIDs through setActive. isActive returns true if the entity passes the UBER_CHARGE
 * effect check, or else if its UUID is in the set, so either source alone turns the overlay on.
 * clear drops every synced UUID.
 */
package net.mcreator.themangonewadventmod.client.renderer;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModMobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public final class UberChargeClientState {
    /**
     * A concurrent key set lets setActive and isActive run on different threads without extra
     * locking. Adding a UUID that is already present, or removing one that is absent, has no
     * effect.
     */
    private static final Set<UUID> ACTIVE_ENTITIES = ConcurrentHashMap.newKeySet();

    private UberChargeClientState() {
    }

    public static void setActive(UUID entityUuid, boolean active) {
        if (active) {
            ACTIVE_ENTITIES.add(entityUuid);
        } else {
            ACTIVE_ENTITIES.remove(entityUuid);
        }
    }

    public static boolean isActive(LivingEntity entity) {
        if (entity.m_21023_(TheMangoNewAdventModModMobEffects.UBER_CHARGE.get())) {
            return true;
        }

        return ACTIVE_ENTITIES.contains(entity.m_20148_());
    }

    public static void clear() {
        ACTIVE_ENTITIES.clear();
    }
}
