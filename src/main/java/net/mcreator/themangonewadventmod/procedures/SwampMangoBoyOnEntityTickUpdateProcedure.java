/*
 * Tags the entity every tick with "TMNTteam" set to "boys", the key the sniper skeleton sets to
 * "snipers".
 */
package net.mcreator.themangonewadventmod.procedures;

import net.minecraft.world.entity.Entity;

public class SwampMangoBoyOnEntityTickUpdateProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		entity.getPersistentData().putString("TMNTteam", "boys");
	}
}
