// Stand-in for net.minecraft.world.entity.ai.navigation.PathNavigation: members the mod calls, written from its calls.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.NodeEvaluator;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.Vec3;

/**
 * A mob's navigation, kept plain: no path search; a move order remembers its target (a point or an
 * entity) and each tick hands it to the mob's move control until the mob is within reach.
 */
public abstract class PathNavigation {
    protected final Mob f_26494_;
    protected final Level f_26495_;
    protected Path f_26496_;
    protected double f_26497_;
    protected NodeEvaluator f_26508_ = new NodeEvaluator();
    private Vec3 targetPoint;
    private Entity targetEntity;
    private float maxDistanceToWaypoint = 0.5F;

    public PathNavigation(Mob mob, Level level) {
        this.f_26494_ = mob;
        this.f_26495_ = level;
    }

    protected abstract boolean m_7632_();
    protected abstract Vec3 m_7475_();

    /**
     * Always true here; Minecraft's base navigation needs a solid block below the position.
     */
    public boolean m_6342_(BlockPos pos) { return true; }
    public boolean isStableDestination(BlockPos pos) { return m_6342_(pos); }

    public NodeEvaluator m_26575_() { return f_26508_; }
    public NodeEvaluator getNodeEvaluator() { return m_26575_(); }

    public void m_7008_(boolean canFloat) { f_26508_.m_77358_(canFloat); }
    public void setCanFloat(boolean canFloat) { m_7008_(canFloat); }

    public boolean m_26576_() { return f_26508_.m_77361_(); }
    public boolean canFloat() { return m_26576_(); }

    public void m_26517_(double speed) { f_26497_ = speed; }
    public void setSpeedModifier(double speed) { m_26517_(speed); }

    /** No path search here: a path object is only made if the level part provides one. */
    public Path m_7864_(BlockPos pos, int accuracy) { return null; }
    public Path createPath(BlockPos pos, int accuracy) { return m_7864_(pos, accuracy); }

    public Path m_26524_(double x, double y, double z, int accuracy) { return null; }
    public Path createPath(double x, double y, double z, int accuracy) { return m_26524_(x, y, z, accuracy); }

    public Path m_6570_(Entity entity, int accuracy) { return null; }
    public Path createPath(Entity entity, int accuracy) { return m_6570_(entity, accuracy); }

    /**
     * Always succeeds here; Minecraft builds a path first and returns false when none is found.
     */
    public boolean m_26519_(double x, double y, double z, double speed) {
        targetEntity = null;
        targetPoint = new Vec3(x, y, z);
        f_26497_ = speed;
        return true;
    }
    public boolean moveTo(double x, double y, double z, double speed) { return m_26519_(x, y, z, speed); }

    /**
     * Any non-null entity succeeds here; Minecraft returns false when no path to the entity can be
     * made.
     */
    public boolean m_5624_(Entity entity, double speed) {
        if (entity == null) return false;
        targetEntity = entity;
        targetPoint = null;
        f_26497_ = speed;
        return true;
    }
    public boolean moveTo(Entity entity, double speed) { return m_5624_(entity, speed); }

    /** Follows a path object: with no path search there is nothing to follow. */
    public boolean m_26536_(Path path, double speed) {
        f_26496_ = path;
        if (path == null) {
            targetPoint = null;
            targetEntity = null;
            return false;
        }
        f_26497_ = speed;
        return true;
    }
    public boolean moveTo(Path path, double speed) { return m_26536_(path, speed); }

    public Path m_26570_() { return f_26496_; }
    public Path getPath() { return m_26570_(); }

    private Vec3 target() {
        if (targetEntity != null) {
            if (targetEntity.m_213877_()) return null;
            return new Vec3(targetEntity.m_20185_(), targetEntity.m_20186_(), targetEntity.m_20189_());
        }
        return targetPoint;
    }

    /**
     * Done here means no live target, whereas Minecraft is done when it has no path or its path is
     * finished; an entity order therefore stays in progress until m_213877_ is true, since tick
     * never clears it.
     */
    public boolean m_26571_() { return target() == null; }
    public boolean isDone() { return m_26571_(); }

    public boolean m_26572_() { return !m_26571_(); }
    public boolean isInProgress() { return m_26572_(); }

    public void m_26573_() {
        targetPoint = null;
        targetEntity = null;
        f_26496_ = null;
    }
    public void stop() { m_26573_(); }

    public BlockPos m_26567_() {
        Vec3 t = target();
        return t == null ? null : new BlockPos((int) Math.floor(t.f_82479_), (int) Math.floor(t.f_82480_), (int) Math.floor(t.f_82481_));
    }
    public BlockPos getTargetPos() { return m_26567_(); }

    public float m_148223_() { return maxDistanceToWaypoint; }
    public void m_148228_(float d) { maxDistanceToWaypoint = d; }

    /** One tick: done when close enough (horizontally within reach, vertically within 1); else move on. */
    public void m_7638_() {
        Vec3 t = target();
        if (t == null) return;
        double dx = t.f_82479_ - f_26494_.m_20185_();
        double dy = t.f_82480_ - f_26494_.m_20186_();
        double dz = t.f_82481_ - f_26494_.m_20189_();
        double reach = Math.max(maxDistanceToWaypoint, f_26494_.m_20205_() * 0.75F);
        if (targetEntity != null) reach += targetEntity.m_20205_() * 0.5F;
        if (dx * dx + dz * dz <= reach * reach && Math.abs(dy) < 1.0) {
            if (targetEntity == null) m_26573_();
            return;
        }
        f_26494_.m_21566_().m_6849_(t.f_82479_, t.f_82480_, t.f_82481_, f_26497_);
    }
    public void tick() { m_7638_(); }
}
