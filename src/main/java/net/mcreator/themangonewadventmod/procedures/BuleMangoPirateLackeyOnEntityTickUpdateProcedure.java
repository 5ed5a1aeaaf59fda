/*
 * Tags the entity's persistent data with team "pirates" under TMNTteam on every call; a null
 * entity is ignored.
 */
package net.mcreator.themangonewadventmod.procedures;

import net.minecraft.world.entity.Entity;

public class BuleMangoPirateLackeyOnEntityTickUpdateProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		entity.getPersistentData().putString("TMNTteam", "pirates");
	}
}
