// Stand-in for net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal: members the mod calls, written from its calls.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.phys.AABB;

import java.util.EnumSet;
import java.util.List;
import java.util.function.Predicate;

/** Now and then (1 in 10) targets the nearest entity of a class that the mob may attack. */
public class NearestAttackableTargetGoal<T extends LivingEntity> extends TargetGoal {
    protected final Class<T> f_26048_;
    protected final int f_26049_;
    protected LivingEntity f_26050_;
    protected TargetingConditions f_26051_;

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee) {
        this(mob, targetType, 10, mustSee, false, null);
    }

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee, boolean mustReach) {
        this(mob, targetType, 10, mustSee, mustReach, null);
    }

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee, Predicate<LivingEntity> selector) {
        this(mob, targetType, 10, mustSee, false, selector);
    }

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, int randomInterval, boolean mustSee, boolean mustReach, Predicate<LivingEntity> selector) {
        super(mob, mustSee, mustReach);
        this.f_26048_ = targetType;
        this.f_26049_ = m_186073_(randomInterval);
        m_7021_(EnumSet.of(Goal.Flag.TARGET));
        this.f_26051_ = TargetingConditions.m_148352_().m_26883_(m_7623_()).m_26888_(selector);
        if (!mustSee) this.f_26051_.m_148355_();
    }

    @Override
    public boolean m_8036_() {
        if (f_26049_ > 0 && f_26135_.m_217043_().m_188503_(f_26049_) != 0) return false;
        m_26073_();
        return f_26050_ != null;
    }

    protected AABB m_7255_(double distance) { return f_26135_.m_20191_().m_82377_(distance, 4.0, distance); }
    protected AABB getTargetSearchArea(double distance) { return m_7255_(distance); }

    /** Finds the nearest candidate that passes the targeting conditions. */
    protected void m_26073_() {
        f_26051_.m_26883_(m_7623_());
        List<T> candidates = f_26135_.m_9236_().m_6443_(f_26048_, m_7255_(m_7623_()), e -> true);
        LivingEntity best = null;
        double bestDist = Double.MAX_VALUE;
        for (T c : candidates) {
            if (!f_26051_.m_26885_(f_26135_, c)) continue;
            // Minecraft's findTarget measures from the mob's eye height and, for a Player target
            // class, uses the level's nearest-player search instead of this candidate list; here
            // the candidate with the smallest m_20280_ wins, the first one on ties.
            double d = f_26135_.m_20280_(c);
            if (d < bestDist) {
                bestDist = d;
                best = c;
            }
        }
        f_26050_ = best;
    }
    protected void findTarget() { m_26073_(); }

    @Override
    public void m_8056_() {
        f_26135_.m_6710_(f_26050_);
        super.m_8056_();
    }

    public void m_26070_(LivingEntity target) { f_26050_ = target; }
    public void setTarget(LivingEntity target) { m_26070_(target); }
}
