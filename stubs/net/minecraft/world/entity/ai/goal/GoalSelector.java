// Stand-in for net.minecraft.world.entity.ai.goal.GoalSelector: members the mod calls, written from its calls.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.stream.Stream;

/**
 * Runs a mob's goals by priority: each tick, running goals that may not continue are stopped; then
 * each idle goal whose flags are free (or held by a lower-priority interruptible goal) and that can
 * be used is started, taking its flags; then the running goals tick.
 */
public class GoalSelector {
    private final Set<WrappedGoal> availableGoals = new LinkedHashSet<>();
    private final Map<Goal.Flag, WrappedGoal> lockedFlags = new EnumMap<>(Goal.Flag.class);
    private final EnumSet<Goal.Flag> disabledFlags = EnumSet.noneOf(Goal.Flag.class);

    public GoalSelector() { }

    /**
     * The profiler supplier is ignored here; Minecraft's selector pushes profiler sections with it
     * on each tick.
     */
    public GoalSelector(Supplier<?> profiler) { this(); }

    public void m_25352_(int priority, Goal goal) { availableGoals.add(new WrappedGoal(priority, goal)); }
    public void addGoal(int priority, Goal goal) { m_25352_(priority, goal); }

    public void m_262460_(Predicate<Goal> filter) {
        availableGoals.removeIf(w -> {
            if (!filter.test(w.m_26015_())) return false;
            if (w.m_7620_()) w.m_8041_();
            return true;
        });
        lockedFlags.values().removeIf(w -> !availableGoals.contains(w));
    }
    public void removeAllGoals(Predicate<Goal> filter) { m_262460_(filter); }

    public void m_25363_(Goal goal) {
        m_262460_(g -> g == goal);
    }
    public void removeGoal(Goal goal) { m_25363_(goal); }

    private boolean flagsDisabled(WrappedGoal w) {
        for (Goal.Flag f : w.m_7684_()) if (disabledFlags.contains(f)) return true;
        return false;
    }

    private boolean flagsFree(WrappedGoal w) {
        for (Goal.Flag f : w.m_7684_()) {
            WrappedGoal holder = lockedFlags.get(f);
            if (holder != null && holder != w && !holder.m_25625_(w)) return false;
        }
        return true;
    }

    public void m_25373_() {
        for (WrappedGoal w : sortedGoals()) {
            if (w.m_7620_() && (flagsDisabled(w) || !w.m_8045_())) w.m_8041_();
        }
        lockedFlags.values().removeIf(w -> !w.m_7620_());

        for (WrappedGoal w : sortedGoals()) {
            if (w.m_7620_() || flagsDisabled(w) || !flagsFree(w) || !w.m_8036_()) continue;
            for (Goal.Flag f : w.m_7684_()) {
                WrappedGoal holder = lockedFlags.get(f);
                if (holder != null && holder != w) holder.m_8041_();
                lockedFlags.put(f, w);
            }
            w.m_8056_();
        }
        m_186081_(true);
    }
    public void tick() { m_25373_(); }

    /** Ticks the running goals (all of them when everyTick, else those that need every tick). */
    public void m_186081_(boolean everyTick) {
        for (WrappedGoal w : sortedGoals()) {
            if (w.m_7620_() && (everyTick || w.m_183429_())) w.m_8037_();
        }
    }
    public void tickRunningGoals(boolean everyTick) { m_186081_(everyTick); }

    /**
     * Minecraft's selector walks its goals in the order they were added; this stub sorts them by
     * priority first, so a lower number is stopped, started and ticked earlier (equal priorities
     * keep insertion order, as the sort is stable).
     */
    private List<WrappedGoal> sortedGoals() {
        List<WrappedGoal> list = new ArrayList<>(availableGoals);
        list.sort(Comparator.comparingInt(WrappedGoal::m_26012_));
        return list;
    }

    public Set<WrappedGoal> m_148105_() { return availableGoals; }
    public Set<WrappedGoal> getAvailableGoals() { return m_148105_(); }

    public Stream<WrappedGoal> m_25386_() { return availableGoals.stream().filter(WrappedGoal::m_7620_); }
    public Stream<WrappedGoal> getRunningGoals() { return m_25386_(); }

    public void m_25355_(Goal.Flag flag) { disabledFlags.add(flag); }
    public void disableControlFlag(Goal.Flag flag) { m_25355_(flag); }

    public void m_25374_(Goal.Flag flag) { disabledFlags.remove(flag); }
    public void enableControlFlag(Goal.Flag flag) { m_25374_(flag); }

    public void m_25360_(Goal.Flag flag, boolean enabled) {
        if (enabled) m_25374_(flag); else m_25355_(flag);
    }
    public void setControlFlag(Goal.Flag flag, boolean enabled) { m_25360_(flag, enabled); }
}
