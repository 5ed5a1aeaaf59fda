/*
 * Runs the freezing effect from outside it: while FreezingMobEffect reports an entity as freezing,
 * the server re-applies the freeze and movement lock every tick, shows snow every 4 ticks and
 * every 10 ticks adds thaw progress in persistent data, removing the effect once progress reaches
 * 120. Thaw speed comes from the mob's max health plus bonuses for a warm area and for warm blocks
 * nearby. Falls of frozen non-player mobs are changed too: weak ones shatter, tough ones take
 * capped damage. Once the effect is gone, the tick handler hands the entity to
 * FreezingMobEffect.restore.
 */
package net.mcreator.themangonewadventmod.event;

import net.mcreator.themangonewadventmod.potion.FreezingMobEffect;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class FreezingHandler {

    /**
     * Persistent-data key raised by thawRate * 10 on each 10-tick check.
     */
    private static final String THAW_PROGRESS = "themangonewadventmod_FreezingThawProgress";
    private static final int THAW_THRESHOLD = 120;
    /**
     * Horizontal reach of the warm-block search; the vertical reach is fixed at 2.
     */
    private static final int WARM_BLOCK_RADIUS = 3;

    private FreezingHandler() {
    }

    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingTickEvent event) {
        LivingEntity entity = event.getEntity();

        // Runs on every tick for each entity that is not freezing, on both sides, since it comes
        // before the side check.
        if (!FreezingMobEffect.isFreezing(entity)) {
            // Milk, /effect clear and a totem call the removal hook while the effect is still
            // listed, so the hook leaves the thaw to this tick.
            FreezingMobEffect.restore(entity);
            return;
        }

        if (entity.m_9236_().f_46443_) {
            return;
        }

        // Called on every server tick while frozen, not only once.
        FreezingMobEffect.beginFreezing(entity);
        FreezingMobEffect.lockMovement(entity);

        if (entity.f_19797_ % 4 == 0 && entity.m_9236_() instanceof ServerLevel serverLevel) {
            spawnSnowParticles(serverLevel, entity);
        }

        // Thaw is checked only on ticks divisible by 10, so a gain of thawRate * 10 per check
        // comes to one progress point per tick per rate point.
        if (entity.f_19797_ % 10 != 0) {
            return;
        }

        // E.g. a mob with max health 50 gets 2, +1 in a warm area and +3 with a warm block near, 6
        // in all; that adds 60 per check, so 120 is reached on the second check, 20 ticks in. A
        // mob with max health 20 or less, or any non-mob, stays at 0 without warmth and never
        // thaws here.
        int thawRate = getHealthThawRate(entity);
        Level level = entity.m_9236_();

        if (isWarmArea(level, entity.m_20183_())) {
            thawRate++;
        }

        if (hasWarmBlockNearby(level, entity.m_20183_())) {
            thawRate += 3;
        }

        if (thawRate <= 0) {
            return;
        }

        CompoundTag data = entity.getPersistentData();

        int thawProgress =
                data.m_128451_(THAW_PROGRESS) + thawRate * 10;

        data.m_128405_(THAW_PROGRESS, thawProgress);

        if (thawProgress < THAW_THRESHOLD) {
            return;
        }

        // If this is null, progress keeps rising and the effect stays.
        MobEffect freezing =
                FreezingMobEffect.getFreezingEffect(entity);

        if (freezing != null) {
            entity.m_21195_(freezing);
        }
    }

    @SubscribeEvent
    public static void onLivingFall(LivingFallEvent event) {
        LivingEntity entity = event.getEntity();

        if (entity.m_9236_().f_46443_) {
            return;
        }

        if (!FreezingMobEffect.isFreezing(entity)) {
            return;
        }

        /*
         * Only non-player mobs shatter or take reduced fall damage.
         */
        if (!(entity instanceof Mob) || entity instanceof Player) {
            return;
        }

        // Falls with no distance are left alone.
        if (event.getDistance() <= 0.0F) {
            return;
        }

        float health = entity.m_21223_();

        // At 10 health or less the fall is cancelled and the mob shattered, whatever the height;
        // outside a ServerLevel nothing changes and normal fall damage applies.
        if (health <= 10.0F) {
            if (entity.m_9236_() instanceof ServerLevel serverLevel) {
                event.setCanceled(true);
                shatter(serverLevel, entity);
            }

            return;
        }

        // Replaces normal damage with (distance - 3) * 0.55 clamped to 0..6: a 10-block fall deals
        // 3.85, a 20-block fall would deal 9.35 and is capped at 6, and a fall of 3 blocks or less
        // deals none yet is still cancelled.
        if (health >= 20.0F) {
            float damage =
                    Mth.m_14036_((event.getDistance() - 3.0F) * 0.55F, 0.0F, 6.0F);

            event.setCanceled(true);

            if (damage > 0.0F) {
                entity.m_6469_(entity.m_269291_().m_268989_(), damage);
            }
        }

        /*
         * For 10 < health < 20 the event is left alone, so vanilla fall damage applies.
         */
    }

    /**
     * Max health over 160 gives 4, over 80 gives 3, over 40 gives 2, over 20 gives 1; exactly 40
     * gives 1. Non-mobs get 0.
     */
    private static int getHealthThawRate(LivingEntity entity) {
        if (!(entity instanceof Mob)) {
            return 0;
        }

        float maxHealth = entity.m_21233_();

        if (maxHealth > 160.0F) {
            return 4;
        }

        if (maxHealth > 80.0F) {
            return 3;
        }

        if (maxHealth > 40.0F) {
            return 2;
        }

        if (maxHealth > 20.0F) {
            return 1;
        }

        return 0;
    }

    /**
     * Any position in the dimension Level.f_46429_ is warm; elsewhere the biome value from
     * m_47554_ must be at least 1.0.
     */
    private static boolean isWarmArea(Level level, BlockPos pos) {
        if (level.m_46472_().equals(Level.f_46429_)) {
            return true;
        }

        return level.m_204166_(pos).m_203334_().m_47554_() >= 1.0F;
    }

    /**
     * Scans a 7 by 5 by 7 box, 245 positions, around the entity's block and stops at the first
     * warm block.
     */
    private static boolean hasWarmBlockNearby(Level level, BlockPos center) {
        BlockPos min = center.m_7918_(
                -WARM_BLOCK_RADIUS,
                -2,
                -WARM_BLOCK_RADIUS
        );

        BlockPos max = center.m_7918_(
                WARM_BLOCK_RADIUS,
                2,
                WARM_BLOCK_RADIUS
        );

        for (BlockPos pos : BlockPos.m_121940_(min, max)) {
            BlockState state = level.m_8055_(pos);

            if (isWarmBlock(state)) {
                return true;
            }
        }

        return false;
    }

    /**
     * The first eight blocks are warm in any state.
     */
    private static boolean isWarmBlock(BlockState state) {
        Block block = state.m_60734_();

        if (block == Blocks.f_49991_
                || block == Blocks.f_50083_
                || block == Blocks.f_50084_
                || block == Blocks.f_50450_
                || block == Blocks.f_50081_
                || block == Blocks.f_50082_
                || block == Blocks.f_50139_
                || block == Blocks.f_50140_) {
            return true;
        }

        // These only count as warm while lit
        if (block == Blocks.f_50683_
                || block == Blocks.f_50684_
                || block == Blocks.f_50094_
                || block == Blocks.f_50620_
                || block == Blocks.f_50619_) {
            // The property is checked for presence first, so a state without it reads as cold and
            // m_61143_ is never asked for it.
            return state.m_61138_(BlockStateProperties.f_61443_)
                    && state.m_61143_(BlockStateProperties.f_61443_);
        }

        return false;
    }

    /**
     * Spawns 2 plus a random count of particles around mid-body, spread by the entity's size with
     * floors of 0.5 width and 1.0 height so small mobs still show them.
     */
    private static void spawnSnowParticles(ServerLevel level, LivingEntity entity) {
        int count = 2 + entity.m_217043_().m_188503_(3);

        double width = Math.max(entity.m_20205_(), 0.5D);
        double height = Math.max(entity.m_20206_(), 1.0D);

        level.m_8767_(
                ParticleTypes.f_175821_,
                entity.m_20185_(),
                entity.m_20186_() + height * 0.55D,
                entity.m_20189_(),
                count,
                width * 0.55D,
                height * 0.38D,
                width * 0.55D,
                0.015D
        );
    }

    /**
     * Bursts block and snow particles, plays a sound at pitch 0.65 plus a random share of 0.15,
     * then calls m_6074_ on the entity.
     */
    private static void shatter(ServerLevel level, LivingEntity entity) {
        double height = Math.max(entity.m_20206_(), 1.0D);
        double width = Math.max(entity.m_20205_(), 0.5D);

        level.m_8767_(
                new BlockParticleOption(
                        ParticleTypes.f_123794_,
                        Blocks.f_50126_.m_49966_()
                ),
                entity.m_20185_(),
                entity.m_20186_() + height * 0.5D,
                entity.m_20189_(),
                35,
                width * 0.65D,
                height * 0.45D,
                width * 0.65D,
                0.22D
        );

        level.m_8767_(
                ParticleTypes.f_175821_,
                entity.m_20185_(),
                entity.m_20186_() + height * 0.5D,
                entity.m_20189_(),
                20,
                width * 0.75D,
                height * 0.55D,
                width * 0.75D,
                0.16D
        );

        level.m_5594_(
                null,
                entity.m_20183_(),
                SoundEvents.f_11983_,
                SoundSource.BLOCKS,
                1.4F,
                0.65F + entity.m_217043_().m_188501_() * 0.15F
        );

        entity.m_6074_();
    }
}
