package net.mcreator.themangonewadventmod.custom.uber;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModMobEffects;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * Keeps a medi gun's ubercharge tied to its beam: while the uber lasts, the patient keeps it only
 * while healed; switching patients moves the rest of it to the new one, and dropping the beam
 * takes it off the patient (the healer keeps theirs until it runs out).
 */
public final class UberChargeDurationManager {
    /**
     * One session per healer: the patient currently holding the uber and the level time at which
     * it ends.
     */
    private record Session(UUID targetId, long endTime) {
    }

    /**
     * Keyed by the healer's id. Entries leave when live() finds them run out or when
     * onHealingStopped runs, and a new activate replaces them.
     */
    private static final Map<UUID, Session> SESSIONS = new ConcurrentHashMap<>();

    private UberChargeDurationManager() {
    }

    /**
     * Starts or replaces the healer's session. endTime is the current level time plus
     * durationTicks, e.g. 1000 + 160 = 1160. Nothing is stored when the level check fails or
     * either entity is null.
     */
    public static void activate(Level level, LivingEntity healer, LivingEntity target, int durationTicks) {
        if (level.m_5776_() || healer == null || target == null) return;
        SESSIONS.put(healer.m_20148_(), new Session(target.m_20148_(), level.m_46467_() + durationTicks));
    }

    public static void onHealingTarget(Player healer, LivingEntity target) {
        Session session = live(healer);
        // Healing the same patient again does nothing; only a change of target moves the charge.
        if (session == null || target == null || session.targetId().equals(target.m_20148_())) return;
        // Ticks left before endTime, e.g. 1160 - 1100 = 60. live() has already dropped sessions at
        // or past endTime, so this is always above zero.
        int remaining = (int) (session.endTime() - healer.m_9236_().m_46467_());
        // The old patient loses the effect before the new one gets it. The session keeps the same
        // endTime, so switching never lengthens the uber.
        removeFrom(healer, session.targetId());
        target.m_147215_(new MobEffectInstance(TheMangoNewAdventModModMobEffects.UBER_CHARGE.get(), remaining, 0, false, false, false), healer);
        UberChargeSyncEvents.syncNow(target);
        SESSIONS.put(healer.m_20148_(), new Session(target.m_20148_(), session.endTime()));
    }

    public static void onHealingStopped(Player healer) {
        Session session = live(healer);
        if (session == null) return;
        SESSIONS.remove(healer.m_20148_());
        removeFrom(healer, session.targetId());
    }

    /** The healer's session, or null when there is none or it has run out (then it is dropped). */
    private static Session live(Player healer) {
        if (healer == null || healer.m_9236_().m_5776_()) return null;
        Session session = SESSIONS.get(healer.m_20148_());
        if (session != null && healer.m_9236_().m_46467_() >= session.endTime()) {
            SESSIONS.remove(healer.m_20148_());
            return null;
        }
        return session;
    }

    /**
     * Takes the effect off the patient. A healer who is their own target keeps it, and lookup by
     * id needs a ServerLevel.
     */
    private static void removeFrom(Player healer, UUID targetId) {
        if (targetId.equals(healer.m_20148_()) || !(healer.m_9236_() instanceof ServerLevel level)) return;
        Entity entity = level.m_8791_(targetId);
        // Clients are told only when m_21195_ reports true.
        if (entity instanceof LivingEntity living && living.m_21195_(TheMangoNewAdventModModMobEffects.UBER_CHARGE.get()))
            UberChargeSyncEvents.syncNow(living);
    }
}
