/*
 * Applies the mod's RADIOACTIVE effect to living entities after long exposure to uranium blocks.
 * On each tick, onLivingTick tests three conditions: a uranium block in either hand, a placed one
 * inside a cube around the entity, or one directly underfoot. It keeps a count of consecutive
 * ticks for each condition in the entity's persistent data. When any count reaches its threshold
 * the effect is applied and a flag is set, and that flag blocks further triggers until a tick with
 * none of the conditions clears it.
 */
package net.mcreator.themangonewadventmod.event;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModBlocks;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModMobEffects;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class UraniumBlockHoldingHandler {
    /**
     * Keys for per-entity state in persistent data: three consecutive-tick counters and the flag
     * that blocks re-triggering.
     */
    private static final String HOLD_TIME_KEY = "mango_uranium_hold_time";
    private static final String NEAR_TIME_KEY = "mango_uranium_near_time";
    private static final String STAND_TIME_KEY = "mango_uranium_stand_time";
    private static final String TRIGGERED_KEY = "mango_uranium_triggered";

    // 30秒
    private static final int HOLD_REQUIRED_TIME = 600;

    // 15秒
    private static final int NEAR_REQUIRED_TIME = 300;

    // 10秒
    private static final int STAND_REQUIRED_TIME = 200;

    /**
     * Half-width of the cube scanned for placed uranium blocks around the entity's block position.
     */
    private static final int NEAR_RADIUS = 3;
    /**
     * Effect duration, in the same tick units as the thresholds, so it is four times the 600-tick
     * hold threshold.
     */
    private static final int RADIOACTIVE_DURATION = 2400;

    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingTickEvent event) {
        LivingEntity entity = event.getEntity();
        Level level = entity.m_9236_();

        if (level.f_46443_) {
            return;
        }

        CompoundTag data = entity.getPersistentData();

        // When m_6084_ is false, all counters and the flag are zeroed, so a later exposure starts
        // from a fresh count.
        if (!entity.m_6084_()) {
            resetAll(data);
            return;
        }

        boolean hold = isHoldingUranium(entity);
        boolean near = isUraniumNearby(entity, NEAR_RADIUS);
        boolean stand = isStandingOnUranium(entity);

        // All three counters are updated before any check, so a streak keeps counting even after
        // the trigger has fired.
        int holdTime = updateTimer(data, HOLD_TIME_KEY, hold);
        int nearTime = updateTimer(data, NEAR_TIME_KEY, near);
        int standTime = updateTimer(data, STAND_TIME_KEY, stand);

        boolean anyState = hold || near || stand;

        // The flag clears only on a tick with none of the three conditions. Leaving one condition
        // while another still holds keeps the flag set, so one unbroken exposure applies the
        // effect at most once.
        if (!anyState) {
            data.m_128379_(TRIGGERED_KEY, false);
            return;
        }

        if (data.m_128471_(TRIGGERED_KEY)) {
            return;
        }

        // Any single counter at its bound triggers the effect. Standing on uranium also puts that
        // block inside the radius-3 cube, so the stand counter at 200 fires before the near
        // counter reaches 300.
        boolean triggerByHold = holdTime >= HOLD_REQUIRED_TIME;
        boolean triggerByNear = nearTime >= NEAR_REQUIRED_TIME;
        boolean triggerByStand = standTime >= STAND_REQUIRED_TIME;

        if (!(triggerByHold || triggerByNear || triggerByStand)) {
            return;
        }

        // An existing RADIOACTIVE effect is left as it is, not refreshed; the flag is set below in
        // either case.
        if (!entity.m_21023_(TheMangoNewAdventModModMobEffects.RADIOACTIVE.get())) {
            entity.m_7292_(new MobEffectInstance(
                TheMangoNewAdventModModMobEffects.RADIOACTIVE.get(),
                RADIOACTIVE_DURATION,
                0,
                false,
                true,
                true
            ));
        }

        data.m_128379_(TRIGGERED_KEY, true);
    }

    /**
     * Stores and returns 0 on an inactive tick and otherwise adds one to the stored count, so only
     * unbroken streaks reach a threshold.
     */
    private static int updateTimer(CompoundTag data, String key, boolean active) {
        if (!active) {
            data.m_128405_(key, 0);
            return 0;
        }

        int value = data.m_128451_(key) + 1;
        data.m_128405_(key, value);

        return value;
    }

    private static boolean isHoldingUranium(LivingEntity entity) {
        ItemStack mainHand = entity.m_21205_();
        ItemStack offHand = entity.m_21206_();

        // Compares both hands with the uranium block's item form. A held block counts toward hold
        // but not toward near, because near scans only placed blocks.
        return mainHand.m_150930_(TheMangoNewAdventModModBlocks.URANIUM_BLOCK.get().m_5456_())
            || offHand.m_150930_(TheMangoNewAdventModModBlocks.URANIUM_BLOCK.get().m_5456_());
    }

    private static boolean isStandingOnUranium(LivingEntity entity) {
        BlockPos underPos = entity.m_20183_().m_7495_();

        return entity.m_9236_()
            .m_8055_(underPos)
            .m_60713_(TheMangoNewAdventModModBlocks.URANIUM_BLOCK.get());
    }

    private static boolean isUraniumNearby(LivingEntity entity, int radius) {
        Level level = entity.m_9236_();
        BlockPos center = entity.m_20183_();

        BlockPos min = center.m_7918_(-radius, -radius, -radius);
        BlockPos max = center.m_7918_(radius, radius, radius);

        // Visits every position from min to max and stops at the first uranium block; this runs on
        // every tick for each entity that gets this far.
        for (BlockPos pos : BlockPos.m_121940_(min, max)) {
            if (level.m_8055_(pos).m_60713_(TheMangoNewAdventModModBlocks.URANIUM_BLOCK.get())) {
                return true;
            }
        }

        return false;
    }

    private static void resetAll(CompoundTag data) {
        data.m_128405_(HOLD_TIME_KEY, 0);
        data.m_128405_(NEAR_TIME_KEY, 0);
        data.m_128405_(STAND_TIME_KEY, 0);
        data.m_128379_(TRIGGERED_KEY, false);
    }
}
