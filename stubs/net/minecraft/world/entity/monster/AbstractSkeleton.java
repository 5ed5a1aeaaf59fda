// Stand-in for net.minecraft.world.entity.monster.AbstractSkeleton: members the mod calls, written from its calls.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.*;
import net.minecraft.world.level.Level;

public abstract class AbstractSkeleton extends Monster implements RangedAttackMob {
    protected AbstractSkeleton(EntityType<? extends AbstractSkeleton> type, Level level) {
        super(type, level);
    }

    /**
     * Fires nothing here, unlike Minecraft.
     */
    public void m_6504_(LivingEntity target, float power) { }

    /** Skeletons are undead. */
    @Override
    public MobType m_6336_() { return MobType.f_21641_; }
}
