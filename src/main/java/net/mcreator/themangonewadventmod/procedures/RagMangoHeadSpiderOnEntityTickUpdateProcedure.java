/*
 * Writes the team value "heads" under "TMNTteam" into the entity's persistent data each time it is
 * called.
 */
package net.mcreator.themangonewadventmod.procedures;

import net.minecraft.world.entity.Entity;

public class RagMangoHeadSpiderOnEntityTickUpdateProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		entity.getPersistentData().m_128359_("TMNTteam", "heads");
	}
}
