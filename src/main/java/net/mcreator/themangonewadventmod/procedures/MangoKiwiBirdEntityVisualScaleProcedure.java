/*
 * Returns a visual scale for an entity: 0.5 for a living entity whose m_6162_ check is true, 1 for
 * any other entity, and 0 for null.
 */
package net.mcreator.themangonewadventmod.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class MangoKiwiBirdEntityVisualScaleProcedure {
	public static double execute(Entity entity) {
		if (entity == null)
			return 0;
		if (entity instanceof LivingEntity _livEnt0 && _livEnt0.m_6162_()) {
			return 0.5;
		}
		return 1;
	}
}
