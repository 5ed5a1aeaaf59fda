// Stand-in for net.minecraft.world.entity.ai.goal.WrappedGoal: a goal held by a GoalSelector with its priority and running state.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

/** A goal in a selector, with its priority (lower runs first) and whether it is running. */
public class WrappedGoal extends Goal {
    private final Goal goal;
    private final int priority;
    private boolean running;

    public WrappedGoal(int priority, Goal goal) {
        this.priority = priority;
        this.goal = goal;
    }

    /** Whether this goal may take the flags held by another goal. */
    public boolean m_25625_(WrappedGoal other) { return m_6767_() && other.m_26012_() < m_26012_(); }
    public boolean canBeReplacedBy(WrappedGoal other) { return m_25625_(other); }

    @Override public boolean m_8036_() { return goal.m_8036_(); }
    @Override public boolean m_8045_() { return goal.m_8045_(); }
    @Override public boolean m_6767_() { return goal.m_6767_(); }

    @Override
    public void m_8056_() {
        if (!running) {
            running = true;
            goal.m_8056_();
        }
    }

    @Override
    public void m_8041_() {
        if (running) {
            running = false;
            goal.m_8041_();
        }
    }

    @Override public boolean m_183429_() { return goal.m_183429_(); }
    @Override public void m_8037_() { goal.m_8037_(); }
    @Override public void m_7021_(EnumSet<Flag> flags) { goal.m_7021_(flags); }
    @Override public EnumSet<Flag> m_7684_() { return goal.m_7684_(); }

    public boolean m_7620_() { return running; }
    public boolean isRunning() { return running; }

    public int m_26012_() { return priority; }
    public int getPriority() { return priority; }

    public Goal m_26015_() { return goal; }
    public Goal getGoal() { return goal; }

    @Override public boolean equals(Object o) { return o instanceof WrappedGoal w && w.goal == goal; }
    @Override public int hashCode() { return goal.hashCode(); }
}
