// Stand-in for net.minecraft.world.level.Explosion: members the mod calls, written from its calls.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * An explosion: hurts and pushes the entities within twice its radius (less when blocks shade
 * them), and for a block-breaking interaction removes the weak blocks within its radius.
 */
public class Explosion {
    private final Level level;
    private final Entity source;
    private final double x;
    private final double y;
    private final double z;
    private final float radius;
    private final Level.ExplosionInteraction interaction;
    private final DamageSource damageSource;
    private final List<BlockPos> toBlow = new ArrayList<>();
    private final Map<Player, Vec3> hitPlayers = new HashMap<>();
    private boolean cancelled;

    public Explosion(Level level, Entity source, double x, double y, double z, float radius, boolean fire, Level.ExplosionInteraction interaction) {
        this.level = level;
        this.source = source;
        this.x = x;
        this.y = y;
        this.z = z;
        this.radius = radius;
        this.interaction = interaction == null ? Level.ExplosionInteraction.NONE : interaction;
        this.damageSource = level.m_269111_().explosion(source, source);
    }

    /** Fraction (0..1) of sample points of the entity's box that see the centre without a block between. */
    public static float m_46064_(Vec3 centre, Entity entity) {
        AABB bb = entity.m_20191_();
        Level level = entity.m_9236_();
        if (bb == null || level == null) return 1.0F;
        int seen = 0, total = 0;
        // This always samples 27 points, three per axis at the box's edges and middle; Minecraft
        // spaces its samples by the box size.
        for (int i = 0; i <= 2; i++) {
            for (int j = 0; j <= 2; j++) {
                for (int k = 0; k <= 2; k++) {
                    Vec3 p = new Vec3(bb.minX + (bb.maxX - bb.minX) * i / 2.0D,
                            bb.minY + (bb.maxY - bb.minY) * j / 2.0D,
                            bb.minZ + (bb.maxZ - bb.minZ) * k / 2.0D);
                    HitResult hit = level.m_45547_(new ClipContext(p, centre, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, entity));
                    if (hit.m_6662_() == HitResult.Type.MISS) seen++;
                    total++;
                }
            }
        }
        return total == 0 ? 0.0F : (float) seen / total;
    }

    public static float getSeenPercent(Vec3 centre, Entity entity) {
        return m_46064_(centre, entity);
    }

    /** Picks the blocks to break and hurts the entities around. */
    public void explode() {
        if (net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.level.ExplosionEvent.Start(level, this))) {
            cancelled = true;
            return;
        }
        if (interaction != Level.ExplosionInteraction.NONE) {
            int r = (int) Math.ceil(radius);
            BlockPos c = BlockPos.m_274561_(x, y, z);
            for (int dx = -r; dx <= r; dx++) {
                for (int dy = -r; dy <= r; dy++) {
                    for (int dz = -r; dz <= r; dz++) {
                        // Blocks come from a plain sphere and a resistance test: radius 4 takes
                        // the non-air blocks within 4 whose resistance is under 8. Minecraft
                        // instead casts randomised rays that weaken as they pass through blocks.
                        if (dx * dx + dy * dy + dz * dz > radius * radius) continue;
                        BlockPos p = c.m_7918_(dx, dy, dz);
                        BlockState s = level.m_8055_(p);
                        if (s.m_60795_()) continue;
                        float resistance = s.m_60734_().m_7325_();
                        if (resistance < radius * 2.0F) toBlow.add(p);
                    }
                }
            }
        }
        double reach = radius * 2.0D;
        AABB box = new AABB(x - reach - 1, y - reach - 1, z - reach - 1, x + reach + 1, y + reach + 1, z + reach + 1);
        List<Entity> entities = level.m_45933_(source, box);
        entities = new ArrayList<>(entities);
        net.minecraftforge.common.MinecraftForge.EVENT_BUS.post(new net.minecraftforge.event.level.ExplosionEvent.Detonate(level, this, entities, toBlow));
        Vec3 centre = new Vec3(x, y, z);
        for (Entity e : entities) {
            double dist = Math.sqrt(e.m_20238_(centre)) / reach;
            if (dist > 1.0D) continue;
            Vec3 push = new Vec3(e.m_20185_() - x, e.m_20188_() - y, e.m_20189_() - z);
            if (push.m_82556_() < 1.0E-12D) continue;
            double impact = (1.0D - dist) * m_46064_(centre, e);
            // Damage keeps its fraction here; Minecraft truncates this formula to a whole number.
            float damage = (float) ((impact * impact + impact) / 2.0D * 7.0D * reach + 1.0D);
            e.m_6469_(damageSource, damage);
            Vec3 knock = push.m_82541_().m_82490_(impact);
            e.m_20256_(e.m_20184_().m_82549_(knock));
            if (e instanceof Player p && !p.m_5833_()) hitPlayers.put(p, knock);
        }
    }

    /** Breaks the chosen blocks (no drops from the stand-in's explosions). */
    public void finalizeExplosion(boolean particles) {
        // The particles argument and the constructor's fire flag are ignored and nothing drops;
        // Minecraft places fire when asked and drops the blocks' loot.
        if (cancelled) return;
        for (BlockPos p : toBlow) {
            BlockState s = level.m_8055_(p);
            if (s.m_60795_()) continue;
            level.m_7731_(p, level.m_6425_(p).m_76188_(), 3);
        }
    }

    public List<BlockPos> getToBlow() {
        return toBlow;
    }

    public Map<Player, Vec3> getHitPlayers() {
        return hitPlayers;
    }

    public Vec3 getPosition() {
        return new Vec3(x, y, z);
    }

    public Entity getExploder() {
        return source;
    }

    public DamageSource getDamageSource() {
        return damageSource;
    }
}
