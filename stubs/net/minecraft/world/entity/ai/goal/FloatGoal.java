// Stand-in for net.minecraft.world.entity.ai.goal.FloatGoal: members the mod calls, written from its calls.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;

import java.util.EnumSet;

/** Keeps a mob afloat: while in water or lava it pushes itself up. */
public class FloatGoal extends Goal {
    private final Mob mob;

    public FloatGoal(Mob mob) {
        this.mob = mob;
        m_7021_(EnumSet.of(Flag.JUMP));
        mob.m_21573_().m_7008_(true);
    }

    @Override
    public boolean m_8036_() { return mob.m_20069_() || mob.m_20077_(); }

    @Override
    public boolean m_183429_() { return true; }

    @Override
    public void m_8037_() {
        // The game jumps through jump control instead.
        if (mob.m_217043_().m_188501_() < 0.8F) mob.m_20256_(mob.m_20184_().m_82520_(0.0, 0.04, 0.0));
    }
}
