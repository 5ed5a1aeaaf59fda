/*
 * Tags the entity's persistent data with team ghouls on every call, skipping null entities.
 */
package net.mcreator.themangonewadventmod.procedures;

import net.minecraft.world.entity.Entity;

public class MangoGhoulOnEntityTickUpdateProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		entity.getPersistentData().m_128359_("TMNTteam", "ghouls");
	}
}
