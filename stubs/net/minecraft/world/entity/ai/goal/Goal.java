// Stand-in for net.minecraft.world.entity.ai.goal.Goal: members the mod calls, written from its calls.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

/** One behaviour of a mob: when it may start, whether it continues, and what it does each tick. */
public abstract class Goal {
    private final EnumSet<Flag> flags = EnumSet.noneOf(Flag.class);

    public abstract boolean m_8036_();
    public boolean canUse() { return m_8036_(); }

    public boolean m_8045_() { return m_8036_(); }
    public boolean canContinueToUse() { return m_8045_(); }

    public boolean m_6767_() { return true; }
    public boolean isInterruptable() { return m_6767_(); }

    public void m_8056_() { }
    public void start() { m_8056_(); }

    public void m_8041_() { }
    public void stop() { m_8041_(); }

    public boolean m_183429_() { return false; }
    public boolean requiresUpdateEveryTick() { return m_183429_(); }

    public void m_8037_() { }
    public void tick() { m_8037_(); }

    public void m_7021_(EnumSet<Flag> newFlags) {
        flags.clear();
        flags.addAll(newFlags);
    }
    public void setFlags(EnumSet<Flag> newFlags) { m_7021_(newFlags); }

    public EnumSet<Flag> m_7684_() { return flags; }
    public EnumSet<Flag> getFlags() { return m_7684_(); }

    /** Delays given in ticks are halved for goals ticked every other tick. */
    protected int m_183277_(int ticks) { return m_183429_() ? ticks : m_186073_(ticks); }
    protected int adjustedTickDelay(int ticks) { return m_183277_(ticks); }

    protected static int m_186073_(int ticks) { return (ticks + 1) / 2; }
    protected static int reducedTickDelay(int ticks) { return m_186073_(ticks); }

    @Override
    public String toString() { return getClass().getSimpleName(); }

    public enum Flag {
        MOVE,
        LOOK,
        JUMP,
        TARGET;
    }
}
