/*
 * Implements a worn hourglass that rewinds a server player about ten seconds. While the item sits
 * in a Curios slot, each server tick appends a Snapshot of the player's full state to a per-UUID
 * history trimmed to HISTORY_TICKS. activate() selects the last REWIND_TICKS of same-dimension
 * snapshots and starts a RewindPlayback. onPlayerTick then drives that playback, and it ends by
 * restoring the oldest snapshot. While a playback exists, the cancel handlers block attacking,
 * interacting, block breaking, item tossing and damage to the player. History and playbacks are
 * kept in two static maps keyed by player UUID.
 */
package net.mcreator.themangonewadventmod.event;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.mcreator.themangonewadventmod.item.HourglassItem;
import net.mcreator.themangonewadventmod.mixins.LivingEntityHourglassAccessorMixin;
import net.mcreator.themangonewadventmod.network.HourglassNetwork;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.item.ItemTossEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotResult;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod")
public class HourglassEvents {
    public static final int REWIND_TICKS = 200;
    /**
     * Keeps 20 ticks beyond the rewind window, so a full 200-tick path is still available after
     * tick timing gaps.
     */
    public static final int HISTORY_TICKS = REWIND_TICKS + 20;
    public static final int COOLDOWN_TICKS = 400;

    /**
     * Length of the visible rewind, after which the target snapshot is applied; 60 ticks
     * regardless of path length.
     */
    private static final int REWIND_PLAYBACK_TICKS = 60;
    private static final Map<UUID, ArrayDeque<Snapshot>> HISTORY = new ConcurrentHashMap<>();
    private static final Map<UUID, RewindPlayback> PLAYBACKS = new ConcurrentHashMap<>();

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END || !(event.player instanceof ServerPlayer player)) {
            return;
        }

        UUID uuid = player.m_20148_();
        RewindPlayback playback = PLAYBACKS.get(uuid);
        // While a rewind plays, the tick only advances playback and records no snapshots. When it
        // finishes, the history is dropped so recording starts fresh.
        if (playback != null) {
            playback.tick(player);
            if (playback.finished) {
                PLAYBACKS.remove(uuid);
                HISTORY.remove(uuid);
                HourglassNetwork.endRewind(player);
            }
            return;
        }

        // Taking off the hourglass discards the history, so wearing it again needs a full new
        // window before activation works.
        if (!hasHourglass(player)) {
            HISTORY.remove(uuid);
            return;
        }

        int currentTick = player.m_20194_().m_129921_();
        ArrayDeque<Snapshot> history = HISTORY.computeIfAbsent(uuid, key -> new ArrayDeque<>());
        if (!history.isEmpty()) {
            Snapshot latest = history.peekLast();
            // A dimension change clears the old history, so stored snapshots all come from the
            // current dimension.
            if (latest != null && !latest.dimension.equals(player.m_9236_().m_46472_())) {
                history.clear();
            }
        }
        history.addLast(new Snapshot(player, currentTick));
        // Drops entries older than 220 ticks. At tick 1000, every snapshot with a tick below 780
        // is removed, leaving about 221 entries.
        while (!history.isEmpty() && currentTick - history.peekFirst().tick > HISTORY_TICKS) {
            history.removeFirst();
        }
    }

    public static void activate(ServerPlayer player) {
        UUID uuid = player.m_20148_();
        // Each early return below skips activation silently: already rewinding, no hourglass,
        // empty stack, item on cooldown, three uses reached, or no history.
        if (PLAYBACKS.containsKey(uuid)) {
            return;
        }

        Optional<SlotResult> curio = CuriosApi.getCuriosInventory(player)
            .resolve()
            .flatMap(handler -> handler.findFirstCurio(TheMangoNewAdventModModItems.HOURGLASS.get()));
        if (curio.isEmpty()) {
            return;
        }

        ItemStack hourglass = curio.get().stack();
        if (hourglass.m_41619_()) {
            return;
        }
        if (player.m_36335_().m_41519_(TheMangoNewAdventModModItems.HOURGLASS.get())) {
            return;
        }
        int usedCount = HourglassItem.getUsedCount(hourglass);
        if (usedCount >= 3) {
            return;
        }

        ArrayDeque<Snapshot> history = HISTORY.get(uuid);
        if (history == null || history.isEmpty()) {
            return;
        }

        int currentTick = player.m_20194_().m_129921_();
        int targetTick = currentTick - REWIND_TICKS;
        List<Snapshot> rewindPath = new ArrayList<>();
        for (Snapshot snapshot : history) {
            // With current tick 1000 the target is 800, so snapshots 800 through 1000 qualify (201
            // if one was recorded every tick).
            if (snapshot.tick >= targetTick && snapshot.dimension.equals(player.m_9236_().m_46472_())) {
                rewindPath.add(snapshot);
            }
        }
        // Requires at least 195 snapshots, so roughly ten seconds of recording must exist since
        // the hourglass was equipped or the history was last cleared.
        if (rewindPath.size() < REWIND_TICKS - 5) {
            return;
        }
        // The oldest qualifying snapshot is the state the player ends up in.
        Snapshot target = rewindPath.get(0);
        PLAYBACKS.put(uuid, new RewindPlayback(rewindPath, target));
        // The animation receives the use count from before this activation.
        HourglassNetwork.startAnimation(player, usedCount);

        player.m_284548_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
            SoundEvents.f_12513_, SoundSource.PLAYERS, 1F, 1F);

        // On the third use the stack is reduced via m_41774_(1) rather than storing a count of 3.
        // Uses 1 and 2 are written back to the item.
        int nextUses = usedCount + 1;
        if (nextUses >= 3) {
            hourglass.m_41774_(1);
        } else {
            HourglassItem.setUsedCount(hourglass, nextUses);
        }
        player.m_36335_().m_41524_(TheMangoNewAdventModModItems.HOURGLASS.get(), COOLDOWN_TICKS);
    }

    public static boolean isRewinding(ServerPlayer player) {
        return PLAYBACKS.containsKey(player.m_20148_());
    }

    @SubscribeEvent
    public static void onAttackEntity(AttackEntityEvent event) {
        if (event.getEntity() instanceof ServerPlayer player && isRewinding(player)) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onInteract(PlayerInteractEvent event) {
        if (event.getEntity() instanceof ServerPlayer player && isRewinding(player)) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onBreakBlock(BlockEvent.BreakEvent event) {
        if (event.getPlayer() instanceof ServerPlayer player && isRewinding(player)) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onToss(ItemTossEvent event) {
        if (event.getPlayer() instanceof ServerPlayer player && isRewinding(player)) {
            // The item is put back into the inventory; whatever does not fit is dropped as usual.
            if (player.m_150109_().m_36054_(event.getEntity().m_32055_())) {
                event.setCanceled(true);
            }
        }
    }

    @SubscribeEvent
    public static void onAttackDuringRewind(LivingAttackEvent event) {
        if (event.getEntity() instanceof ServerPlayer player && isRewinding(player)) {
            event.setCanceled(true);
        }
    }

    private static boolean hasHourglass(ServerPlayer player) {
        return CuriosApi.getCuriosInventory(player)
            .resolve()
            .flatMap(handler -> handler.findFirstCurio(TheMangoNewAdventModModItems.HOURGLASS.get()))
            .isPresent();
    }

    /**
     * One active rewind: a private copy of the snapshot path plus the final target. The finished
     * flag is read by onPlayerTick to tear down state.
     */
    private static class RewindPlayback {
        private final List<Snapshot> path;
        private final Snapshot target;
        private int playbackTick;
        private boolean finished;

        private RewindPlayback(List<Snapshot> path, Snapshot target) {
            this.path = new ArrayList<>(path);
            this.target = target;
        }

        private void tick(ServerPlayer player) {
            if (finished) {
                return;
            }

            playbackTick++;
            float progress = playbackTick / (float) REWIND_PLAYBACK_TICKS;
            progress = Math.max(0F, Math.min(1F, progress));

            // Walks the path from its newest end back to index 0 as progress rises. With 201
            // entries on playbackTick 1, progress is about 0.0167 and the position is about
            // 196.67. Lower becomes 196, upper 197 and partial about 0.67. At tick 60 the position
            // is 0.
            float reversePosition = (1F - progress) * (path.size() - 1);
            int lower = Math.max(0, Math.min(path.size() - 1, (int) Math.floor(reversePosition)));
            int upper = Math.max(0, Math.min(path.size() - 1, lower + 1));
            // Position and rotation blend the two neighbouring snapshots, but the discrete flags
            // and pose come from the nearest one, since those cannot be blended.
            int visualIndex = Math.max(0, Math.min(path.size() - 1, Math.round(reversePosition)));
            float partial = reversePosition - lower;

            Snapshot a = path.get(lower);
            Snapshot b = path.get(upper);
            Snapshot visual = path.get(visualIndex);

            double x = lerp(a.x, b.x, partial);
            double y = lerp(a.y, b.y, partial);
            double z = lerp(a.z, b.z, partial);
            float yaw = lerpRotation(a.yaw, b.yaw, partial);
            float pitch = (float) lerp(a.pitch, b.pitch, partial);

            // The path is filtered to a single dimension, so a's level serves every step. If that
            // level is missing, the rewind ends without restoring the target.
            ServerLevel level = player.m_20194_().m_129880_(a.dimension);
            if (level == null) {
                finished = true;
                return;
            }

            player.m_8999_(level, x, y, z, yaw, pitch);
            player.m_146922_(yaw);
            player.m_146926_(pitch);
            player.m_5616_(yaw);
            player.m_20260_(visual.crouching);
            player.m_6858_(visual.sprinting);
            player.m_20282_(visual.swimming);
            player.m_20124_(visual.pose);
            // Motion and f_19789_ are zeroed on every playback tick, so the player does not drift
            // between the forced moves.
            player.m_20256_(Vec3.f_82478_);
            player.f_19789_ = 0F;
            player.f_19864_ = true;

            HourglassNetwork.sendVisualState(player,
                visual.crouching, visual.sprinting, visual.swimming, visual.pose,
                visual.swinging, visual.swingHand, visual.swingTime, visual.attackAnim, visual.oldAttackAnim,
                visual.usingItem, visual.useHand, visual.useRemaining);

            // Plays on ticks 1, 11, 21 and so on, about every half second. It alternates between
            // two sounds by the parity of playbackTick / 10, using pitch 1.75 on even steps and
            // 1.40 on odd ones.
            if (playbackTick % 10 == 1) {
                boolean tick = ((playbackTick / 10) & 1) == 0;
                player.m_284548_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    tick ? SoundEvents.f_12444_ : SoundEvents.f_12443_, SoundSource.PLAYERS, 0.45F,
                    tick ? 1.75F : 1.40F);
            }

            // Reached on playbackTick 60. The full target state, including motion, health and
            // effects, replaces the interpolated pose.
            if (progress >= 1F) {
                ServerLevel targetLevel = player.m_20194_().m_129880_(target.dimension);
                if (targetLevel != null) {
                    target.restore(player, targetLevel);
                }
                finished = true;
            }
        }

        private static double lerp(double a, double b, float progress) {
            return a + (b - a) * progress;
        }

        /**
         * Wraps the difference into [-180, 180) so the turn takes the short way. From 170 to -170
         * the raw difference of -340 becomes +20, and halfway gives 180 instead of 0.
         */
        private static float lerpRotation(float a, float b, float progress) {
            float difference = b - a;
            while (difference < -180F) {
                difference += 360F;
            }
            while (difference >= 180F) {
                difference -= 360F;
            }
            return a + difference * progress;
        }
    }

    private static class Snapshot {
        private final int tick;
        private final ResourceKey<Level> dimension;
        private final double x;
        private final double y;
        private final double z;
        private final float yaw;
        private final float pitch;
        private final Vec3 motion;
        private final float health;
        private final float absorption;
        private final int fireTicks;
        private final int air;
        private final boolean crouching;
        private final boolean sprinting;
        private final boolean swimming;
        private final Pose pose;
        private final boolean swinging;
        private final InteractionHand swingHand;
        private final int swingTime;
        private final float attackAnim;
        private final float oldAttackAnim;
        private final boolean usingItem;
        private final InteractionHand useHand;
        private final int useRemaining;
        private final List<MobEffectInstance> effects;

        /**
         * Captures everything restore() later applies, plus the arm-swing and item-use fields sent
         * to clients during playback.
         */
        private Snapshot(ServerPlayer player, int tick) {
            LivingEntityHourglassAccessorMixin accessor = (LivingEntityHourglassAccessorMixin) player;
            this.tick = tick;
            this.dimension = player.m_9236_().m_46472_();
            this.x = player.m_20185_();
            this.y = player.m_20186_();
            this.z = player.m_20189_();
            this.yaw = player.m_146908_();
            this.pitch = player.m_146909_();
            this.motion = player.m_20184_();
            this.health = player.m_21223_();
            this.absorption = player.m_6103_();
            this.fireTicks = player.m_20094_();
            this.air = player.m_20146_();
            this.crouching = player.m_6144_();
            this.sprinting = player.m_20142_();
            this.swimming = player.m_6069_();
            this.pose = player.m_20089_();
            this.swinging = accessor.hourglass$getSwinging();
            InteractionHand recordedSwingHand = accessor.hourglass$getSwingingArm();
            // A null swing arm from the accessor is stored as MAIN_HAND, so the visual state sent
            // later always has a hand value.
            this.swingHand = recordedSwingHand == null ? InteractionHand.MAIN_HAND : recordedSwingHand;
            this.swingTime = accessor.hourglass$getSwingTime();
            this.attackAnim = accessor.hourglass$getAttackAnim();
            this.oldAttackAnim = accessor.hourglass$getOldAttackAnim();
            this.usingItem = player.m_6117_();
            // When no item is in use, the hand and remaining time are fixed at MAIN_HAND and 0
            // rather than read from the player.
            this.useHand = this.usingItem ? player.m_7655_() : InteractionHand.MAIN_HAND;
            this.useRemaining = this.usingItem ? player.m_21212_() : 0;
            // Each effect is copied, so effects that keep ticking on the live player do not alter
            // the recorded ones.
            this.effects = new ArrayList<>();
            for (MobEffectInstance effect : player.m_21220_()) {
                this.effects.add(new MobEffectInstance(effect));
            }
        }

        /**
         * Unlike a playback tick, this applies the recorded motion instead of zero, so the player
         * keeps the momentum they had at the target moment.
         */
        private void restore(ServerPlayer player, ServerLevel level) {
            player.m_8999_(level, x, y, z, yaw, pitch);
            player.m_146922_(yaw);
            player.m_146926_(pitch);
            player.m_5616_(yaw);
            player.m_20260_(crouching);
            player.m_6858_(sprinting);
            player.m_20282_(swimming);
            player.m_20124_(pose);
            player.m_20256_(motion);
            player.f_19864_ = true;
            // Health is capped with m_21233_(), so a recorded value above the current limit is
            // lowered to that limit.
            player.m_21153_(Math.min(health, player.m_21233_()));
            player.m_7911_(absorption);
            player.m_7311_(fireTicks);
            player.m_20301_(air);
            player.f_19789_ = 0F;
            // Current effects are cleared with m_21219_() before the recorded ones are re-added as
            // fresh copies. The snapshot's own instances stay unchanged.
            player.m_21219_();
            for (MobEffectInstance effect : effects) {
                player.m_7292_(new MobEffectInstance(effect));
            }
        }
    }
}
