/*
 * Returns true when a living entity's health is at least 0; null gives false and non-living
 * entities score -1.
 */
package net.mcreator.themangonewadventmod.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class HollowHealthProgress0Procedure {
    public static boolean execute(Entity entity) {
        if (entity == null)
            return false;
        return (entity instanceof LivingEntity _livEnt ? _livEnt.m_21223_() : -1) >= 0;
    }
}
