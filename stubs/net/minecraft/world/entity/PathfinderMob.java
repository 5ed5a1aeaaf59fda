// Stand-in for net.minecraft.world.entity.PathfinderMob: members the mod calls, written from its calls.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

/**
 * Scores every walk target as zero, and counts as pathfinding while navigation is not done.
 */
public abstract class PathfinderMob extends Mob {
    protected PathfinderMob(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
    }

    public float m_21692_(net.minecraft.core.BlockPos pos) { return 0.0F; }
    public float getWalkTargetValue(net.minecraft.core.BlockPos pos) { return m_21692_(pos); }
    public boolean m_21691_() { return !m_21573_().m_26571_(); }
    public boolean isPathFinding() { return m_21691_(); }
}
