/*
 * Sets the entity's persistent team tag to colds on every tick; the catapult sets the same key to
 * castles.
 */
package net.mcreator.themangonewadventmod.procedures;

import net.minecraft.world.entity.Entity;

public class ColdMangoBoyOnEntityTickUpdateProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		entity.getPersistentData().m_128359_("TMNTteam", "colds");
	}
}
