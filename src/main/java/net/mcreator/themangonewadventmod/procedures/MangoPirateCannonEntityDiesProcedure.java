/*
 * Resets "actCount" to 0 and "ATKstart" to false in the entity's persistent data, and ignores a
 * null entity.
 */
package net.mcreator.themangonewadventmod.procedures;

import net.minecraft.world.entity.Entity;

public class MangoPirateCannonEntityDiesProcedure {

	public static void execute(Entity entity) {
		if (entity == null)
			return;
			entity.getPersistentData().m_128347_("actCount", 0);
			entity.getPersistentData().m_128379_("ATKstart", false);
	}
}
