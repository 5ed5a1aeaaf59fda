/*
 * Returns true when a living entity's health is at least 16, so step N needs 2N; null or
 * non-living gives false.
 */
package net.mcreator.themangonewadventmod.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class HollowHealthProgress8Procedure {
    public static boolean execute(Entity entity) {
        if (entity == null)
            return false;
        return (entity instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1) >= 16;
    }
}
