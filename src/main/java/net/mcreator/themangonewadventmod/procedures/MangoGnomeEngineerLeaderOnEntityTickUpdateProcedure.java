/*
 * Each call writes TMNTteam as gnome into the entity's persistent data, skipping a null entity.
 */
package net.mcreator.themangonewadventmod.procedures;

import net.minecraft.world.entity.Entity;

public class MangoGnomeEngineerLeaderOnEntityTickUpdateProcedure {

	public static void execute(Entity entity) {
		if (entity == null) {
			return;
		}

		(entity.getPersistentData()).m_128359_("TMNTteam", "gnome");
	}
}
