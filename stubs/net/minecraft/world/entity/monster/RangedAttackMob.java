// Stand-in for net.minecraft.world.entity.monster.RangedAttackMob (part 1-entity): members the mod calls, written from its calls.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.LivingEntity;

public interface RangedAttackMob {
    void m_6504_(LivingEntity target, float power);
}
