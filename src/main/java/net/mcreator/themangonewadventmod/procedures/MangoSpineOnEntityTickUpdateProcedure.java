/*
 * On each tick, tags the entity's persistent data with the team value spines under TMNTteam.
 */
package net.mcreator.themangonewadventmod.procedures;

import net.minecraft.world.entity.Entity;

public class MangoSpineOnEntityTickUpdateProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		entity.getPersistentData().m_128359_("TMNTteam", "spines");
	}
}
