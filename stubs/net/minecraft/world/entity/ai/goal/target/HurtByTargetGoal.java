// Stand-in for net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal: members the mod calls, written from its calls.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.phys.AABB;

import java.util.EnumSet;
import java.util.List;

/** Targets whoever last hurt the mob (unless of an ignored class); may alert nearby mobs of the same class. */
public class HurtByTargetGoal extends TargetGoal {
    private static final TargetingConditions HURT_BY_TARGETING = TargetingConditions.m_148352_().m_148355_().m_26893_();

    private final Class<?>[] toIgnoreDamage;
    private boolean alertSameType;
    private int timestamp;
    private Class<?>[] toIgnoreAlert;

    public HurtByTargetGoal(PathfinderMob mob, Class<?>... toIgnoreDamage) {
        super(mob, true);
        this.toIgnoreDamage = toIgnoreDamage;
        m_7021_(EnumSet.of(Goal.Flag.TARGET));
    }

    @Override
    public boolean m_8036_() {
        int ts = f_26135_.m_21213_();
        LivingEntity attacker = f_26135_.m_21188_();
        // Minecraft also refuses a player attacker when the universalAnger game rule is on; this
        // stub has no such check.
        if (ts == timestamp || attacker == null) return false;
        for (Class<?> c : toIgnoreDamage) if (c.isAssignableFrom(attacker.getClass())) return false;
        return m_26150_(attacker, HURT_BY_TARGETING);
    }

    public HurtByTargetGoal m_26044_(Class<?>... toIgnoreAlert) {
        this.alertSameType = true;
        this.toIgnoreAlert = toIgnoreAlert;
        return this;
    }
    public HurtByTargetGoal setAlertOthers(Class<?>... toIgnoreAlert) { return m_26044_(toIgnoreAlert); }

    @Override
    public void m_8056_() {
        f_26135_.m_6710_(f_26135_.m_21188_());
        f_26137_ = f_26135_.m_5448_();
        timestamp = f_26135_.m_21213_();
        f_26138_ = 300;
        if (alertSameType) m_26047_();
        super.m_8056_();
    }

    protected void m_26047_() {
        LivingEntity attacker = f_26135_.m_21188_();
        if (attacker == null) return;
        double d = m_7623_();
        AABB area = f_26135_.m_20191_().m_82377_(d, 10.0, d);
        List<? extends Mob> others = f_26135_.m_9236_().m_6443_(f_26135_.getClass(), area, e -> true);
        for (Mob other : others) {
            // When this mob is tamable, Minecraft only alerts mobs with the same owner, and never
            // spectators; this stub checks neither.
            if (other == f_26135_ || other.m_5448_() != null || other.m_7307_(attacker)) continue;
            boolean ignored = false;
            if (toIgnoreAlert != null) for (Class<?> c : toIgnoreAlert) if (c == other.getClass()) ignored = true;
            if (!ignored) m_5766_(other, attacker);
        }
    }
    protected void alertOthers() { m_26047_(); }

    protected void m_5766_(Mob mob, LivingEntity target) { mob.m_6710_(target); }
    protected void alertOther(Mob mob, LivingEntity target) { m_5766_(mob, target); }
}
