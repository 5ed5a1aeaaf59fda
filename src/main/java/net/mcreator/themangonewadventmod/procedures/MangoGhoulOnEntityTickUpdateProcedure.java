package net.mcreator.themangonewadventmod.procedures;

import net.minecraft.world.entity.Entity;

/**
 * Only tags the entity's team; the other locals are never used.
 */
public class MangoGhoulOnEntityTickUpdateProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		double XvecX = 0;
		double cosYaw = 0;
		double sinYaw = 0;
		double ZvecZ = 0;
		double theta = 0;
		double distanceTo = 0;
		Entity target = null;
		entity.getPersistentData().m_128359_("TMNTteam", "ghouls");
	}
}
