package net.mcreator.themangonewadventmod.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

/**
 * Returns 0 for null, 0.5 for a LivingEntity whose m_6162_() is true, and 1.0 otherwise, including
 * for entities that are not living.
 */
public class DeepslateAntEntityVisualScaleProcedure {
	public static double execute(Entity entity) {
		if (entity == null)
			return 0;
		return entity instanceof LivingEntity _livEnt ? _livEnt.m_6162_() ? 0.5 : 1.0 : 1.0;
	}
}
