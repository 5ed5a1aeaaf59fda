// Stand-in for net.minecraftforge.event.entity.living.MobSpawnEvent: spawn-related mob events (despawn permission).
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.event.entity.EntityEvent;
import net.minecraftforge.eventbus.api.HasResult;

public class MobSpawnEvent extends EntityEvent {
    private final Mob mob;
    private final LevelAccessor level;
    private final double x, y, z;

    protected MobSpawnEvent(Mob mob, LevelAccessor level, double x, double y, double z) {
        super(mob);
        this.mob = mob;
        this.level = level;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public Mob getEntity() { return mob; }

    public LevelAccessor getLevel() { return level; }

    public double getX() { return x; }

    public double getY() { return y; }

    public double getZ() { return z; }

    /** Whether a mob may despawn now: ALLOW forces, DENY prevents, DEFAULT leaves it to the game. */
    @HasResult
    public static class AllowDespawn extends MobSpawnEvent {
        public AllowDespawn(Mob mob, LevelAccessor level) {
            // The position is always 0, 0, 0 here; Forge uses the mob's position.
            super(mob, level, 0, 0, 0);
        }
    }
}
