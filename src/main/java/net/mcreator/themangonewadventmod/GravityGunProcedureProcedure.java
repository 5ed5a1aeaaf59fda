/*
 * Turns any entity whose persistent is_projectile flag is set into a damaging projectile. A
 * level-tick handler runs projectileTick on every live entity of each server level; a call
 * computes damage from speed and block hardness, then hits the first nearby entity or, on striking
 * a block, breaks glass, damages everything near the impact and removes the projectile. Slowing
 * down, hitting an entity and hitting a block each clear the flag, so later ticks skip the entity.
 */
package net.mcreator.themangonewadventmod;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class GravityGunProcedureProcedure {

    /**
     * Each server level tick, after its entities have moved, every entity is given its projectile tick (which
     * returns at once for an entity that is not flagged).
     */
    @SubscribeEvent
    public static void onLevelTick(TickEvent.LevelTickEvent event) {
        if (event.phase == TickEvent.Phase.END && event.level instanceof ServerLevel level) {
            // The entities are snapshotted first because projectileTick can remove entities and
            // place blocks while the loop runs; entities removed earlier in the same pass are
            // skipped.
            List<Entity> entities = new ArrayList<>();
            level.m_8583_().forEach(entities::add);
            for (Entity entity : entities)
                if (!entity.m_213877_())
                    projectileTick(entity);
        }
    }

    public static void projectileTick(Entity entity) {
        if (!(entity.m_9236_() instanceof ServerLevel level)) return;
        if (!entity.getPersistentData().m_128471_("is_projectile")) return;

        Vec3 start = entity.m_20182_();
        Vec3 motion = entity.m_20184_();
        Vec3 end = start.m_82549_(motion);
        float speed = (float) motion.m_82553_();

        // If too slow, reset flag
        if (speed < 0.2f) {
            entity.getPersistentData().m_128379_("is_projectile", false);
            return;
        }

        float base = 5.0f;
        float hardness = 1.0f;

        if (entity instanceof FallingBlockEntity fallingBlock) {
            BlockState blockState = fallingBlock.m_31980_();
            float blockHardness = blockState.m_60800_(level, fallingBlock.m_20183_());
            // Negative hardness keeps the default of 1, others are capped at 10: a block of
            // hardness 3 moving at speed 2 deals 5 + 3 × 2 = 11, and non-block entities use
            // hardness 1.
            if (blockHardness >= 0) {
                hardness = Math.min(blockHardness, 10.0f);
            }
        }

        float dmg = base + hardness * speed;

        // Check for entity collisions
        AABB box = entity.m_20191_().m_82369_(motion).m_82400_(2.0);
        List<Entity> list = level.m_45933_(entity, box);

        // Only the first other entity in the swept, 2-block-inflated box is hit; it is knocked
        // along the projectile's path at 80% of its velocity, and the projectile itself is not
        // removed.
        for (Entity target : list) {
            if (target != entity) {
                target.f_19802_ = 0;
                target.m_6469_(level.m_269111_().m_269264_(), dmg);
                target.m_20256_(motion.m_82490_(0.8));
                entity.getPersistentData().m_128379_("is_projectile", false);
                return;
            }
        }

        // Block collision
        BlockHitResult bhr = level.m_45547_(new ClipContext(start, end, ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, entity));

        if (bhr.m_6662_() == HitResult.Type.BLOCK) {
            BlockPos hitPos = bhr.m_82425_();
            BlockState hitState = level.m_8055_(hitPos);

            // Destroy glass blocks
            if (hitState.m_60734_().m_7705_().contains("glass")) {
                level.m_46961_(hitPos, true);
                level.m_46796_(2001, hitPos, Block.m_49956_(hitState));
            }

            // Apply damage in area
            AABB impactBox = new AABB(hitPos).m_82400_(2.5);
            for (Entity e : level.m_45933_(entity, impactBox)) {
                if (e != entity) {
                    e.m_6469_(level.m_269111_().m_269264_(), dmg);
                }
            }

            // Handle falling blocks
            if (entity instanceof FallingBlockEntity fallingBlock) {
                BlockPos placePos = hitPos.m_121945_(bhr.m_82434_());
                // If the cell in front of the struck face is not empty, the carried block is not
                // placed anywhere.
                if (level.m_8055_(placePos).m_60795_()) {
                    level.m_7731_(placePos, fallingBlock.m_31980_(), 3);
                }
                entity.m_146870_();
            } else {
                entity.m_146870_();
            }

            entity.getPersistentData().m_128379_("is_projectile", false);
        }
    }
}
