// Stand-in for net.minecraft.world.entity.ai.goal.target.TargetGoal: members the mod calls, written from its calls.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;

/** Base of targeting goals: keeps the target while it stays valid, in follow range and (if required) seen. */
public abstract class TargetGoal extends Goal {
    protected final Mob f_26135_;
    protected final boolean f_26136_;
    private final boolean mustReach;
    protected LivingEntity f_26137_;
    protected int f_26138_ = 60;
    private int unseenTicks;

    public TargetGoal(Mob mob, boolean mustSee) { this(mob, mustSee, false); }

    public TargetGoal(Mob mob, boolean mustSee, boolean mustReach) {
        this.f_26135_ = mob;
        this.f_26136_ = mustSee;
        this.mustReach = mustReach;
    }

    @Override
    public boolean m_8045_() {
        LivingEntity target = f_26135_.m_5448_();
        if (target == null) target = f_26137_;
        if (target == null || !target.m_6084_()) return false;
        // Minecraft also drops a target on the mob's own team here; this stub has no team check.
        if (!f_26135_.m_6779_(target)) return false;
        double follow = m_7623_();
        if (f_26135_.m_20280_(target) > follow * follow) return false;
        if (f_26136_) {
            if (f_26135_.m_142582_(target)) unseenTicks = 0;
            else if (++unseenTicks > m_186073_(f_26138_)) return false;
        }
        f_26135_.m_6710_(target);
        return true;
    }

    protected double m_7623_() { return f_26135_.m_21133_(Attributes.f_22277_); }
    protected double getFollowDistance() { return m_7623_(); }

    @Override
    public void m_8056_() { unseenTicks = 0; }

    @Override
    public void m_8041_() {
        f_26135_.m_6710_(null);
        f_26137_ = null;
    }

    protected boolean m_26150_(LivingEntity target, TargetingConditions conditions) {
        // Minecraft also requires the target inside the home restriction and, with mustReach,
        // reachable; here only the conditions count.
        return target != null && conditions.m_26885_(f_26135_, target);
    }
    protected boolean canAttack(LivingEntity target, TargetingConditions conditions) { return m_26150_(target, conditions); }

    public TargetGoal m_26146_(int ticks) { f_26138_ = ticks; return this; }
    public TargetGoal setUnseenMemoryTicks(int ticks) { return m_26146_(ticks); }

    public boolean mustReach() { return mustReach; }
}
