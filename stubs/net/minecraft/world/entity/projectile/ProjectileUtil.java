// Stand-in for net.minecraft.world.entity.projectile.ProjectileUtil: members the mod calls, written from its calls.
package net.minecraft.world.entity.projectile;

import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/** Rays of a moving projectile against blocks and entities. */
public final class ProjectileUtil {
    private ProjectileUtil() { }

    /** The nearest entity (matching the filter, not the projectile) whose box the segment from-to crosses. */
    public static EntityHitResult m_37304_(Level level, Entity projectile, Vec3 from, Vec3 to, AABB area, Predicate<Entity> filter) {
        double best = Double.MAX_VALUE;
        Entity found = null;
        Vec3 where = null;
        for (Entity e : level.m_6249_(projectile, area, filter)) {
            AABB box = e.m_20191_().m_82400_(0.3D);
            Optional<Vec3> hit = box.m_82371_(from, to);
            if (box.m_82390_(from)) {
                hit = Optional.of(from);
            }
            if (hit.isPresent()) {
                double d = from.m_82557_(hit.get());
                if (d < best) { best = d; found = e; where = hit.get(); }
            }
        }
        // The game's result reports the entity's position, not the point where the segment entered
        // its box.
        return found == null ? null : new EntityHitResult(found, where);
    }
    public static EntityHitResult getEntityHitResult(Level level, Entity projectile, Vec3 from, Vec3 to, AABB area, Predicate<Entity> filter) {
        return m_37304_(level, projectile, from, to, area, filter);
    }

    /** What a projectile hits moving along its motion this tick: an entity first, else a block, else a miss. */
    public static HitResult m_278158_(Entity projectile, Predicate<Entity> filter) {
        Vec3 motion = projectile.m_20184_();
        Level level = projectile.m_9236_();
        Vec3 from = projectile.m_20182_();
        Vec3 to = from.m_82549_(motion);
        HitResult block = level.m_45547_(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, projectile));
        if (block != null && block.m_6662_() != HitResult.Type.MISS) to = block.m_82450_();
        EntityHitResult entity = m_37304_(level, projectile, from, to, projectile.m_20191_().m_82369_(motion).m_82400_(1.0D), filter);
        if (entity != null) return entity;
        return block;
    }
    public static HitResult getHitResultOnMoveVector(Entity projectile, Predicate<Entity> filter) { return m_278158_(projectile, filter); }
}
