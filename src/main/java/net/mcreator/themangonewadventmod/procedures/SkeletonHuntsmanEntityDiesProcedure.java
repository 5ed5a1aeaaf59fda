/*
 * Resets the dying entity's persistent "ATKstart" flag to false; a null entity is ignored.
 */
package net.mcreator.themangonewadventmod.procedures;

import net.minecraft.world.entity.Entity;

public class SkeletonHuntsmanEntityDiesProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		entity.getPersistentData().m_128379_("ATKstart", false);
	}
}
