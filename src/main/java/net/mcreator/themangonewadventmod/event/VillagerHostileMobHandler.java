/*
 * Makes AbstractSkeleton and AbstractPiglin mobs hunt villagers on each living tick. A valid
 * existing target is kept. A villager target is rechecked on every tick and dropped once it fails
 * isValidVillagerTarget. Otherwise, on ticks where f_19797_ is a multiple of 10, the nearest valid
 * villager within 32 blocks becomes the target. For piglins the same villager is also written into
 * brain memories, and stale villager memories are cleared, so the brain and the target stay in
 * step.
 */
package net.mcreator.themangonewadventmod.event;

import java.util.Comparator;
import java.util.Optional;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.monster.AbstractSkeleton;
import net.minecraft.world.entity.monster.piglin.AbstractPiglin;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod")
public class VillagerHostileMobHandler {

    /**
     * Used both to grow the search box and as the squared-distance cap in isValidVillagerTarget.
     */
    private static final double TARGET_RANGE = 32.0D;
    private static final int SEARCH_INTERVAL = 10;

    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingTickEvent event) {
        LivingEntity entity = event.getEntity();

        Level level = entity.m_9236_();
        if (level.m_5776_()) {
            return;
        }

        // Only AbstractSkeleton and AbstractPiglin entities continue; the Mob pattern below gives
        // access to the targeting methods.
        if (!(entity instanceof AbstractSkeleton) && !(entity instanceof AbstractPiglin)) {
            return;
        }

        if (!(entity instanceof Mob mob)) {
            return;
        }

        if (!mob.m_6084_()) {
            return;
        }

        // Runs first, so a valid villager in brain memory is already the mob's target when it is
        // read next, and a stale one is dropped.
        if (entity instanceof AbstractPiglin piglin) {
            handlePiglinBrain(piglin);
        }

        LivingEntity currentTarget = mob.m_5448_();

        // 已经锁定村民时，只做有效性校验。
        if (currentTarget instanceof Villager villager) {
            // A valid villager target is kept. For piglins, the target and both memories are
            // written again on every tick with the same 600L.
            if (isValidVillagerTarget(mob, villager)) {
                if (entity instanceof AbstractPiglin piglin) {
                    setPiglinTarget(piglin, villager);
                }
                return;
            }

            // An invalid villager target is cleared so the search below can pick another.
            mob.m_6710_(null);
        } else if (isValidExistingTarget(mob, currentTarget)) {
            return;
        }

        if (entity instanceof AbstractPiglin piglin) {
            Optional<LivingEntity> brainTarget = piglin.m_6274_()
                .m_21952_(MemoryModuleType.f_26372_);

            if (brainTarget.isPresent()) {
                LivingEntity target = brainTarget.get();

                if (!(target instanceof Villager) && isValidExistingTarget(piglin, target)) {
                    return;
                }
            }
        }

        // Limits only the search; the checks above run on every tick.
        if (mob.f_19797_ % SEARCH_INTERVAL != 0) {
            return;
        }

        Villager nearestVillager = findNearestVillager(mob);

        if (nearestVillager == null) {
            return;
        }

        mob.m_6710_(nearestVillager);

        if (entity instanceof AbstractPiglin piglin) {
            setPiglinTarget(piglin, nearestVillager);
        }
    }

    private static Villager findNearestVillager(Mob mob) {
        // The box is grown by 32 on each side, so its corners reach past 32 blocks, and the filter
        // rejects those: a villager offset by (30, 30, 0) has squared distance 1800, which is
        // above 1024. The villager with the smallest m_20280_ wins, and an empty list gives null.
        AABB searchBox = mob.m_20191_().m_82400_(TARGET_RANGE);

        return mob.m_9236_()
            .m_6443_(
                Villager.class,
                searchBox,
                villager -> isValidVillagerTarget(mob, villager)
            )
            .stream()
            .min(Comparator.comparingDouble(mob::m_20280_))
            .orElse(null);
    }

    /**
     * Same checks as isValidExistingTarget plus the range cap of 32 squared, 1024. A villager can
     * therefore fail by distance, while a non-villager target has no range limit.
     */
    private static boolean isValidVillagerTarget(Mob mob, Villager villager) {
        if (villager == null) {
            return false;
        }

        if (!villager.m_6084_()) {
            return false;
        }

        if (villager.m_213877_()) {
            return false;
        }

        if (villager.m_9236_() != mob.m_9236_()) {
            return false;
        }

        if (mob.m_20280_(villager) > TARGET_RANGE * TARGET_RANGE) {
            return false;
        }

        return mob.m_6779_(villager);
    }

    private static boolean isValidExistingTarget(Mob mob, LivingEntity target) {
        if (target == null) {
            return false;
        }

        if (!target.m_6084_()) {
            return false;
        }

        if (target.m_213877_()) {
            return false;
        }

        if (target.m_9236_() != mob.m_9236_()) {
            return false;
        }

        return mob.m_6779_(target);
    }

    /**
     * Handles only villager entries in f_26372_. A valid one becomes the target. An invalid one
     * clears f_26372_ and f_26334_, and also clears the target if it is that villager. Other
     * entries are left as they are.
     */
    private static void handlePiglinBrain(AbstractPiglin piglin) {
        Optional<LivingEntity> brainTarget = piglin.m_6274_()
            .m_21952_(MemoryModuleType.f_26372_);

        if (brainTarget.isEmpty()) {
            return;
        }

        LivingEntity target = brainTarget.get();

        if (target instanceof Villager villager) {
            if (isValidVillagerTarget(piglin, villager)) {
                piglin.m_6710_(villager);
                setPiglinTarget(piglin, villager);
                return;
            }

            // 清理失效的村民记忆。
            piglin.m_6274_().m_21936_(MemoryModuleType.f_26372_);
            piglin.m_6274_().m_21936_(MemoryModuleType.f_26334_);

            if (piglin.m_5448_() == villager) {
                piglin.m_6710_(null);
            }

            return;
        }

        // 非村民猪灵憎恨目标可以保留，不强行覆盖。
    }

    /**
     * Sets the target, stores the villager in f_26372_, and stores its m_20148_ value in f_26334_
     * with 600L, so the brain memories match the target.
     */
    private static void setPiglinTarget(AbstractPiglin piglin, Villager villager) {
        piglin.m_6710_(villager);
        piglin.m_6274_().m_21879_(MemoryModuleType.f_26372_, villager);

        piglin.m_6274_().m_21882_(
            MemoryModuleType.f_26334_,
            villager.m_20148_(),
            600L
        );
    }
}
