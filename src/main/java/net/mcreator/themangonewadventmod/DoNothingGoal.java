/*
 * Occupies a mob's move, look and jump goal flags, adding no behaviour of its own, for exactly as
 * long as its persistent boolean ATKstart is true.
 */
package net.mcreator.themangonewadventmod;

import java.util.EnumSet;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;

public class DoNothingGoal<T extends Mob> extends Goal {

    protected final T mob;


    public DoNothingGoal(T mob) {
        this.mob = mob;
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK, Flag.JUMP));
    }

    @Override
    public boolean m_8036_() {
        return mob.getPersistentData().m_128471_("ATKstart");
    }

    @Override
    public boolean m_8045_() {
        return mob.getPersistentData().m_128471_("ATKstart");
    }
}
