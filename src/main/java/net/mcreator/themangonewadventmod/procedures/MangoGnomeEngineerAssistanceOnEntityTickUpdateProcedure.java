package net.mcreator.themangonewadventmod.procedures;

import net.minecraft.world.entity.Entity;

public class MangoGnomeEngineerAssistanceOnEntityTickUpdateProcedure {

	/**
	 * Tick handler that only tags the entity with the gnome team each tick.
	 */
	public static void execute(Entity entity) {
		if (entity == null) {
			return;
		}

		double XvecX = 0;
		double cosYaw = 0;
		double sinYaw = 0;
		double ZvecZ = 0;
		double theta = 0;

		double distanceTo = 0;
		Entity target = null;
		(entity.getPersistentData()).m_128359_("TMNTteam", "gnome");
	}
}
