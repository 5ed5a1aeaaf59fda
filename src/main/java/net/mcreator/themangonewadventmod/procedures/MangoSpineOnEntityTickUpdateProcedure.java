package net.mcreator.themangonewadventmod.procedures;

import net.minecraft.world.entity.Entity;

public class MangoSpineOnEntityTickUpdateProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		Entity target = null;
		double distanceTo = 0;
		double XvecX = 0;
		double cosYaw = 0;
		double sinYaw = 0;
		double ZvecZ = 0;
		double theta = 0;
		// The team tag is written every tick, so any other value stored under TMNTteam is
		// overwritten.
		entity.getPersistentData().m_128359_("TMNTteam", "spines");
	}
}
