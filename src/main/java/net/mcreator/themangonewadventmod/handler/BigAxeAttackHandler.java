package net.mcreator.themangonewadventmod.handler;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.mcreator.themangonewadventmod.util.BigAxeBladeTrajectory;
import net.mcreator.themangonewadventmod.util.BigAxeCombatTiming;
import net.mcreator.themangonewadventmod.util.BigAxeTags;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod")
public final class BigAxeAttackHandler {
    /**
     * The sweep only deals damage between animation frames 7 and 19; frames before and after are
     * wind-up and recovery.
     */
    private static final double SWEEP_START_FRAME = 7.0D;
    private static final double SWEEP_END_FRAME = 19.0D;
    private static final double FRAME_STEP = 0.25D;
    private static final double BLADE_THICKNESS = 0.30D;
    private static final double CLOSE_RANGE_EXTENSION = 0.85D;
    private static final int BLADE_EDGE_SAMPLES = 7;
    private static final double SEARCH_RADIUS = 5.0D;
    private static final float CLEAVE_DAMAGE_MULTIPLIER = 0.90F;
    private static final double BIG_AXE_KNOCKBACK = 0.85D;

    /**
     * State is keyed by player UUID and kept only in memory, so attacks in progress are lost on
     * restart.
     */
    private static final Map<UUID, AttackState> ATTACKS = new HashMap<>();
    /**
     * Flips after each new attack so swings alternate sides.
     */
    private static final Map<UUID, Boolean> NEXT_MIRRORED = new HashMap<>();

    private BigAxeAttackHandler() {
    }

    public static void begin(Player player) {
        if (player.m_9236_().m_5776_()) return;
        if (!player.m_6084_()) return;
        if (!BigAxeTags.isBigAxe(player.m_21205_())) return;

        UUID uuid = player.m_20148_();
        AttackState current = ATTACKS.get(uuid);

        if (current != null) {
            // A click during a swing is remembered and starts one more swing once this one ends;
            // more clicks do not add more.
            current.queueNext = true;
            return;
        }

        startNewAttack(player);
    }

    private static void startNewAttack(Player player) {
        UUID uuid = player.m_20148_();
        boolean mirrored = NEXT_MIRRORED.getOrDefault(uuid, false);

        NEXT_MIRRORED.put(uuid, !mirrored);

        float animationSpeed = BigAxeCombatTiming.getAnimationSpeed(player);
        int endTick = BigAxeCombatTiming.getEndTick(player);

        ATTACKS.put(uuid, new AttackState(animationSpeed, endTick, mirrored));
    }

    public static boolean isAttacking(Player player) {
        return ATTACKS.containsKey(player.m_20148_());
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;

        Player player = event.player;
        if (player.m_9236_().m_5776_()) return;

        UUID uuid = player.m_20148_();
        AttackState state = ATTACKS.get(uuid);
        if (state == null) return;

        if (!player.m_6084_()) {
            clear(uuid);
            return;
        }

        if (!BigAxeTags.isBigAxe(player.m_21205_())) {
            clear(uuid);
            return;
        }

        // Frames are ticks scaled by animation speed; at speed 1.5, tick 4 to 5 covers frames 6.0
        // to 7.5.
        double previousFrame = state.tick * state.animationSpeed;

        state.tick++;

        double currentFrame = state.tick * state.animationSpeed;

        sweepAnimationRange(player, state, previousFrame, currentFrame);

        if (state.tick < state.endTick) {
            return;
        }

        boolean queueNext = state.queueNext;
        ATTACKS.remove(uuid);

        if (!queueNext) return;
        // The player is checked again because a queued swing is only started while alive and still
        // holding a big axe.
        if (!player.m_6084_()) return;

        if (!BigAxeTags.isBigAxe(player.m_21205_())) {
            return;
        }

        startNewAttack(player);
    }

    private static void sweepAnimationRange(
            Player player,
            AttackState state,
            double previousFrame,
            double currentFrame
    ) {
        if (currentFrame < SWEEP_START_FRAME) return;
        if (previousFrame > SWEEP_END_FRAME) return;

        double start = Math.max(previousFrame, SWEEP_START_FRAME);
        double end = Math.min(currentFrame, SWEEP_END_FRAME);

        // Clips the tick's frame range to the damaging window; for example frames 6.0 to 7.5
        // become 7.0 to 7.5.
        if (end < start) return;

        AABB searchBox = player.m_20191_()
                .m_82377_(SEARCH_RADIUS, 3.0D, SEARCH_RADIUS);

        List<LivingEntity> candidates = player.m_9236_().m_6443_(
                LivingEntity.class,
                searchBox,
                target -> target != player && target.m_6084_() && target.m_6087_()
        );

        if (candidates.isEmpty()) return;

        BigAxeBladeTrajectory.BladeSegment previousBlade =
                BigAxeBladeTrajectory.sample(player, state.mirrored, start);

        // The start pose is tested on its own, so a target is still hit when the range is a single
        // frame and the loop does not run.
        testBladePosition(player, state, candidates, previousBlade);

        double frame = start;

        // Step through the frame range so fast swings cannot skip over targets.
        while (frame < end) {
            // With a step of 0.25, frames 7.0 to 7.5 are checked as 7.0 to 7.25 and then 7.25 to
            // 7.5.
            double nextFrame = Math.min(end, frame + FRAME_STEP);

            BigAxeBladeTrajectory.BladeSegment currentBlade =
                    BigAxeBladeTrajectory.sample(player, state.mirrored, nextFrame);

            testSweptBlade(player, state, candidates, previousBlade, currentBlade);

            previousBlade = currentBlade;
            frame = nextFrame;
        }
    }

    private static void testBladePosition(
            Player player,
            AttackState state,
            List<LivingEntity> candidates,
            BigAxeBladeTrajectory.BladeSegment blade
    ) {
        for (LivingEntity target : candidates) {
            // Each entity is hit at most once per swing, tracked by entity id.
            if (state.hitEntities.contains(target.m_19879_())) continue;
            if (!target.m_6084_()) continue;
            // Targets behind walls are skipped even when the blade passes through them.
            if (!player.m_142582_(target)) continue;

            AABB targetBox = target.m_20191_().m_82400_(BLADE_THICKNESS);

            if (!bladeAreaIntersectsBox(player, blade, targetBox)) continue;

            registerHit(player, state, target);
        }
    }

    private static void testSweptBlade(
            Player player,
            AttackState state,
            List<LivingEntity> candidates,
            BigAxeBladeTrajectory.BladeSegment previous,
            BigAxeBladeTrajectory.BladeSegment current
    ) {
        for (LivingEntity target : candidates) {
            if (state.hitEntities.contains(target.m_19879_())) continue;
            if (!target.m_6084_()) continue;
            if (!player.m_142582_(target)) continue;

            AABB targetBox = target.m_20191_().m_82400_(BLADE_THICKNESS);

            if (!bladeSweptThroughBox(player, previous, current, targetBox)) continue;

            registerHit(player, state, target);
        }
    }

    private static boolean bladeAreaIntersectsBox(
            Player player,
            BigAxeBladeTrajectory.BladeSegment blade,
            AABB box
    ) {
        if (segmentIntersectsBox(blade.start(), blade.end(), box)) {
            return true;
        }

        // The blade is also tested 0.85 blocks closer to the player so targets standing very close
        // are not missed.
        BigAxeBladeTrajectory.BladeSegment inner = extendBladeTowardPlayer(player, blade);

        if (segmentIntersectsBox(inner.start(), inner.end(), box)) {
            return true;
        }

        // There are eight samples, at 0, 1/7 up to 1, joining the outer and inner edges to fill
        // the space between them.
        for (int i = 0; i <= BLADE_EDGE_SAMPLES; i++) {
            double progress = (double) i / (double) BLADE_EDGE_SAMPLES;

            Vec3 outerPoint = blade.point(progress);
            Vec3 innerPoint = inner.point(progress);

            if (segmentIntersectsBox(outerPoint, innerPoint, box)) {
                return true;
            }
        }

        return false;
    }

    private static boolean bladeSweptThroughBox(
            Player player,
            BigAxeBladeTrajectory.BladeSegment previous,
            BigAxeBladeTrajectory.BladeSegment current,
            AABB box
    ) {
        if (bladeAreaIntersectsBox(player, previous, box)) {
            return true;
        }

        if (bladeAreaIntersectsBox(player, current, box)) {
            return true;
        }

        BigAxeBladeTrajectory.BladeSegment previousInner = extendBladeTowardPlayer(player, previous);
        BigAxeBladeTrajectory.BladeSegment currentInner = extendBladeTowardPlayer(player, current);

        // The path of each sample point between two poses is also tested, so a blade moving faster
        // than a target is wide still hits it.
        for (int i = 0; i <= BLADE_EDGE_SAMPLES; i++) {
            double progress = (double) i / (double) BLADE_EDGE_SAMPLES;

            Vec3 previousOuter = previous.point(progress);
            Vec3 currentOuter = current.point(progress);

            if (segmentIntersectsBox(previousOuter, currentOuter, box)) {
                return true;
            }

            Vec3 previousInnerPoint = previousInner.point(progress);
            Vec3 currentInnerPoint = currentInner.point(progress);

            if (segmentIntersectsBox(previousInnerPoint, currentInnerPoint, box)) {
                return true;
            }
        }

        return false;
    }

    private static BigAxeBladeTrajectory.BladeSegment extendBladeTowardPlayer(
            Player player,
            BigAxeBladeTrajectory.BladeSegment blade
    ) {
        // The pull point sits at 55% of the player's height, about chest level.
        Vec3 origin = new Vec3(
                player.m_20185_(),
                player.m_20186_() + player.m_20206_() * 0.55D,
                player.m_20189_()
        );

        Vec3 innerStart = moveToward(blade.start(), origin, CLOSE_RANGE_EXTENSION);
        Vec3 innerEnd = moveToward(blade.end(), origin, CLOSE_RANGE_EXTENSION);

        return new BigAxeBladeTrajectory.BladeSegment(innerStart, innerEnd);
    }

    private static Vec3 moveToward(Vec3 from, Vec3 destination, double distance) {
        Vec3 delta = destination.m_82546_(from);
        double length = delta.m_82553_();

        // If the point already sits on the origin it stays there, avoiding a division by zero.
        if (length <= 1.0E-6D) return from;
        // Points closer than the pull distance snap onto the origin and never go past it.
        if (length <= distance) return destination;

        return from.m_82549_(delta.m_82490_(distance / length));
    }

    private static boolean segmentIntersectsBox(Vec3 start, Vec3 end, AABB box) {
        // A segment that lies fully inside the box produces no clip result, so its end points are
        // checked first.
        if (box.m_82390_(start) || box.m_82390_(end)) {
            return true;
        }

        return box.m_82371_(start, end).isPresent();
    }

    private static void registerHit(
            Player player,
            AttackState state,
            LivingEntity target
    ) {
        if (!state.hitEntities.add(target.m_19879_())) return;

        // Only the first target in a swing gets the normal player attack; any other target takes
        // reduced cleave damage.
        if (!state.usedVanillaHit) {
            state.usedVanillaHit = true;
            performVanillaHit(player, target);
            return;
        }

        performCleaveHit(player, target);
    }

    private static void performVanillaHit(Player player, Entity target) {
        player.m_5706_(target);

        if (target instanceof LivingEntity living && living.m_6084_()) {
            applyBaseBigAxeKnockback(player, living);
        }
    }

    private static void performCleaveHit(Player player, LivingEntity target) {
        // Cleave damage is 90% of attack damage plus the enchantment bonus for the target's type,
        // with no cooldown or crit scaling.
        float damage = getEnchantedAttackDamage(player, target) * CLEAVE_DAMAGE_MULTIPLIER;

        boolean hurt = target.m_6469_(
                player.m_269291_().m_269075_(player),
                damage
        );

        // If the target blocked the hit or was immune, no fire, knockback or enchantment effects
        // are applied.
        if (!hurt) return;

        int fireAspect = EnchantmentHelper.m_44914_(player);

        if (fireAspect > 0) {
            // Each Fire Aspect level sets the target on fire for 4 seconds.
            target.m_20254_(fireAspect * 4);
        }

        applyEnchantedBigAxeKnockback(player, target);

        player.m_19970_(player, target);
        player.m_21335_(target);
    }

    private static void applyBaseBigAxeKnockback(Player player, LivingEntity target) {
        applyKnockback(player, target, BIG_AXE_KNOCKBACK);
    }

    private static void applyEnchantedBigAxeKnockback(Player player, LivingEntity target) {
        int knockbackLevel = EnchantmentHelper.m_44894_(player);
        // Each Knockback level adds 0.35; level 2 gives 0.85 + 0.70 = 1.55.
        double strength = BIG_AXE_KNOCKBACK + knockbackLevel * 0.35D;

        applyKnockback(player, target, strength);
    }

    private static void applyKnockback(Player player, LivingEntity target, double strength) {
        float yaw = player.m_146908_() * ((float) Math.PI / 180.0F);
        // The direction comes from the player's yaw, so targets are pushed away the way the player
        // faces.
        target.m_147240_(strength, Mth.m_14031_(yaw), -Mth.m_14089_(yaw));
    }

    private static float getEnchantedAttackDamage(Player player, LivingEntity target) {
        float damage = (float) player.m_21133_(Attributes.f_22281_);

        damage += EnchantmentHelper.m_44833_(
                player.m_21205_(),
                target.m_6336_()
        );

        // Clamped at zero so a negative attack value never produces negative damage.
        return Math.max(0.0F, damage);
    }

    private static void clear(UUID uuid) {
        ATTACKS.remove(uuid);
    }

    private static final class AttackState {
        private final float animationSpeed;
        private final int endTick;
        private final boolean mirrored;
        private final Set<Integer> hitEntities = new HashSet<>();

        private int tick = 0;
        private boolean usedVanillaHit = false;
        private boolean queueNext = false;

        private AttackState(
                float animationSpeed,
                int endTick,
                boolean mirrored
        ) {
            this.animationSpeed = animationSpeed;
            this.endTick = endTick;
            this.mirrored = mirrored;
        }
    }
}
