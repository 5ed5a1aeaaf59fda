// Stand-in for net.minecraft.world.entity.ai.targeting.TargetingConditions: members the mod calls, written from its calls.
package net.minecraft.world.entity.ai.targeting;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

import java.util.function.Predicate;

/** Rules for whether one living entity may target another: alive, in range, selector, line of sight. */
public class TargetingConditions {
    public static final TargetingConditions f_26872_ = m_148352_();

    private final boolean isCombat;
    private double range = -1.0;
    private boolean checkLineOfSight = true;
    private boolean testInvisible = true;
    private Predicate<LivingEntity> selector;

    private TargetingConditions(boolean isCombat) { this.isCombat = isCombat; }

    public static TargetingConditions m_148352_() { return new TargetingConditions(true); }
    public static TargetingConditions forCombat() { return m_148352_(); }

    public static TargetingConditions m_148353_() { return new TargetingConditions(false); }
    public static TargetingConditions forNonCombat() { return m_148353_(); }

    public TargetingConditions m_148354_() {
        TargetingConditions c = new TargetingConditions(isCombat);
        c.range = range;
        c.checkLineOfSight = checkLineOfSight;
        c.testInvisible = testInvisible;
        c.selector = selector;
        return c;
    }
    public TargetingConditions copy() { return m_148354_(); }

    public TargetingConditions m_26883_(double range) { this.range = range; return this; }
    public TargetingConditions range(double range) { return m_26883_(range); }

    public TargetingConditions m_148355_() { this.checkLineOfSight = false; return this; }
    public TargetingConditions ignoreLineOfSight() { return m_148355_(); }

    public TargetingConditions m_26893_() { this.testInvisible = false; return this; }
    public TargetingConditions ignoreInvisibilityTesting() { return m_26893_(); }

    public TargetingConditions m_26888_(Predicate<LivingEntity> selector) { this.selector = selector; return this; }
    public TargetingConditions selector(Predicate<LivingEntity> selector) { return m_26888_(selector); }

    /** Whether source (may be null) may target target under these rules. */
    public boolean m_26885_(LivingEntity source, LivingEntity target) {
        if (target == null || source == target) return false;
        if (!target.m_6084_()) return false;
        if (isCombat && target.m_5833_()) return false;
        if (selector != null && !selector.test(target)) return false;
        if (source != null) {
            if (isCombat && (!source.m_6779_(target) || source.m_7307_(target))) return false;
            if (range > 0.0) {
                double r = range;
                // Invisible targets shrink the range by a fixed 0.7 here. In Minecraft the factor
                // is the target's visibility percent toward the source, and the scaled range never
                // drops below 2 blocks.
                if (testInvisible && target.m_20145_()) r *= 0.7;
                if (source.m_20280_(target) > r * r) return false;
            }
            // Calls the mob's direct line-of-sight check each time, while Minecraft goes through
            // the mob's Sensing cache.
            if (checkLineOfSight && source instanceof Mob mob && !mob.m_142582_(target)) return false;
        }
        return true;
    }
    public boolean test(LivingEntity source, LivingEntity target) { return m_26885_(source, target); }
}
