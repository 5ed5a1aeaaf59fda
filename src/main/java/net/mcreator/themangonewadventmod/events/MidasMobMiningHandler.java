/*
 * Replaces normal melee damage with timed "mining" of a mob that a player may mine according to
 * MidasMiningRules. Direct attacks on such a mob are cancelled. receiveMiningTick, called once per
 * player with a target entity id, then advances a per-player MiningSession held in a static map
 * keyed by player UUID. Progress is written to the mob as a break stage through
 * MidasMiningDataAccess, with sound and particles every 4 game ticks. When progress reaches 1, the
 * mob drops items, the held item is damaged and the mob is removed. At the end of each server
 * tick, sessions whose target is gone or that got no input for more than 3 ticks are dropped, and
 * logout drops the player's session.
 */
package net.mcreator.themangonewadventmod.events;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import net.mcreator.themangonewadventmod.utils.MidasMiningDataAccess;
import net.mcreator.themangonewadventmod.utils.MidasMiningRules;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class MidasMobMiningHandler {
    /**
     * Default state of a fixed block that stands in for the mob during mining. Its destroy
     * progress sets the mining speed, and its texture is used for the particles.
     */
    private static final BlockState VIRTUAL_GOLD_STATE = Blocks.f_152600_.m_49966_();
    private static final Map<UUID, MiningSession> SESSIONS = new HashMap<>();

    private MidasMobMiningHandler() {
    }

    @SubscribeEvent
    public static void onLivingAttack(LivingAttackEvent event) {
        LivingEntity target = event.getEntity();
        // Only hits where the player is both the responsible entity and the direct entity count,
        // so indirect damage such as projectiles is not intercepted.
        if (!(event.getSource().m_7639_() instanceof Player player) || event.getSource().m_7640_() != player) {
            return;
        }

        if (MidasMiningRules.canMine(player, target)) {
            // Cancelling stops the damage; mining instead advances through receiveMiningTick.
            event.setCanceled(true);
        }
    }

    public static void receiveMiningTick(ServerPlayer player, int targetEntityId) {
        // The session is created before the id check, so a negative id creates an entry and
        // immediately clears and removes it.
        MiningSession session = SESSIONS.computeIfAbsent(player.m_20148_(), unused -> new MiningSession());
        if (targetEntityId < 0) {
            resetSession(session);
            SESSIONS.remove(player.m_20148_());
            return;
        }

        ServerLevel level = player.m_284548_();
        long gameTime = level.m_46467_();
        // At most one progress step per game tick per player, even if several calls arrive in the
        // same tick.
        if (session.lastProgressGameTime == gameTime) {
            return;
        }

        Entity rawTarget = level.m_6815_(targetEntityId);
        // If the target is not a Mob or may no longer be mined, its break stage is cleared and the
        // session ends.
        if (!(rawTarget instanceof Mob mob) || !MidasMiningRules.canMine(player, mob)) {
            resetSession(session);
            SESSIONS.remove(player.m_20148_());
            return;
        }

        // Switching to a different mob clears the old mob's break stage and restarts progress at
        // zero.
        if (session.target != mob) {
            resetSession(session);
            session.target = mob;
            session.progress = 0.0F;
        }

        session.lastInputGameTime = gameTime;
        session.lastProgressGameTime = gameTime;

        float destroyProgress;
        // When the ability flag f_35937_ is set, one step completes the mining; otherwise each
        // step uses the virtual block's destroy progress at the mob's position.
        if (player.m_150110_().f_35937_) {
            destroyProgress = 1.0F;
        } else {
            destroyProgress = VIRTUAL_GOLD_STATE.m_60625_(player, level, mob.m_20183_());
        }

        // The 0.0025 floor caps mining at 400 steps even when destroy progress is zero. For
        // example, 0.05 per step finishes in 20 steps.
        session.progress += Math.max(0.0025F, destroyProgress);

        // Example: progress 0.37 gives stage 3. The cap of 9 keeps progress of 1.0 or more from
        // giving 10. Stage -1 is used elsewhere to clear the overlay.
        int breakStage = Math.min(9, (int) (session.progress * 10.0F));
        MidasMiningDataAccess.setBreakStage(mob, breakStage);

        // Sound, particles and the arm swing run at most every 4 ticks. The far-past starting
        // value lets the first step play them.
        if (gameTime - session.lastHitSoundGameTime >= 4L) {
            session.lastHitSoundGameTime = gameTime;
            level.m_6263_(
                    null,
                    mob.m_20185_(),
                    mob.m_20186_() + mob.m_20206_() * 0.5D,
                    mob.m_20189_(),
                    SoundEvents.f_12366_,
                    SoundSource.PLAYERS,
                    0.55F,
                    0.85F
            );
            level.m_8767_(
                    new BlockParticleOption(ParticleTypes.f_123794_, VIRTUAL_GOLD_STATE),
                    mob.m_20185_(),
                    mob.m_20186_() + mob.m_20206_() * 0.5D,
                    mob.m_20189_(),
                    3,
                    mob.m_20205_() * 0.25D,
                    mob.m_20206_() * 0.20D,
                    mob.m_20205_() * 0.25D,
                    0.03D
            );
            player.m_21011_(InteractionHand.MAIN_HAND, true);
        }

        if (session.progress >= 1.0F) {
            finishMining(player, mob, session);
            SESSIONS.remove(player.m_20148_());
        }
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Pruning runs once per tick, in the END phase only.
        if (event.phase != TickEvent.Phase.END || SESSIONS.isEmpty()) {
            return;
        }

        Iterator<Map.Entry<UUID, MiningSession>> iterator = SESSIONS.entrySet().iterator();
        while (iterator.hasNext()) {
            MiningSession session = iterator.next().getValue();
            // Sessions whose target is null or fails m_6084_ are cleared.
            if (session.target == null || !session.target.m_6084_()) {
                resetSession(session);
                iterator.remove();
                continue;
            }

            long gameTime = session.target.m_9236_().m_46467_();
            // Input must keep arriving: for example, with the last input at tick 100, the session
            // is dropped at tick 104.
            if (gameTime - session.lastInputGameTime > 3L) {
                resetSession(session);
                iterator.remove();
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        MiningSession session = SESSIONS.remove(event.getEntity().m_20148_());
        if (session != null) {
            resetSession(session);
        }
    }

    private static void finishMining(ServerPlayer player, Mob mob, MiningSession session) {
        ServerLevel level = player.m_284548_();
        // The break stage is cleared before the mob is removed.
        MidasMiningDataAccess.setBreakStage(mob, -1);
        mob.m_5552_(new ItemStack(Items.f_151053_, 2), 0.35F);
        level.m_6263_(
                null,
                mob.m_20185_(),
                mob.m_20186_() + mob.m_20206_() * 0.5D,
                mob.m_20189_(),
                SoundEvents.f_12364_,
                SoundSource.PLAYERS,
                1.0F,
                0.82F
        );
        level.m_8767_(
                new BlockParticleOption(ParticleTypes.f_123794_, VIRTUAL_GOLD_STATE),
                mob.m_20185_(),
                mob.m_20186_() + mob.m_20206_() * 0.5D,
                mob.m_20189_(),
                28,
                mob.m_20205_() * 0.38D,
                mob.m_20206_() * 0.32D,
                mob.m_20205_() * 0.38D,
                0.09D
        );

        ItemStack pickaxe = player.m_21205_();
        if (!player.m_150110_().f_35937_) {
            // The held item takes 1 damage unless f_35937_ is set; the callback runs if the item
            // breaks.
            pickaxe.m_41622_(1, player, breakingPlayer -> breakingPlayer.m_21190_(InteractionHand.MAIN_HAND));
        }

        // The target is cleared before removal, so the session no longer points at the removed
        // mob.
        session.target = null;
        session.progress = 0.0F;
        mob.m_146870_();
    }

    private static void resetSession(MiningSession session) {
        // The break stage is only cleared on a target that m_213877_ does not report as removed.
        if (session.target != null && !session.target.m_213877_()) {
            MidasMiningDataAccess.setBreakStage(session.target, -1);
        }

        session.target = null;
        session.progress = 0.0F;
        // Far-past times reset the per-tick guard and the sound timer for the next target.
        session.lastInputGameTime = -1000L;
        session.lastProgressGameTime = -1000L;
        session.lastHitSoundGameTime = -1000L;
    }

    private static final class MiningSession {
        private Mob target;
        private float progress;
        private long lastInputGameTime = -1000L;
        private long lastProgressGameTime = -1000L;
        private long lastHitSoundGameTime = -1000L;
    }
}
