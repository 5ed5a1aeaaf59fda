/*
 * Sets the entity's persistent "TMNTteam" value to "miner" on each call, and does nothing for a
 * null entity.
 */
package net.mcreator.themangonewadventmod.procedures;

import net.minecraft.world.entity.Entity;

public class MangoMinerOnEntityTickUpdateProcedure {

	public static void execute(Entity entity) {
		if (entity == null)
			return;
		entity.getPersistentData().m_128359_("TMNTteam", "miner");
	}
}
