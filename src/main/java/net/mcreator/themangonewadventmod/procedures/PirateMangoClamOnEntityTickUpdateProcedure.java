/*
 * On each call, rewrites the entity's TMNTteam persistent tag to pirates; a null entity is
 * ignored.
 */
package net.mcreator.themangonewadventmod.procedures;

import net.minecraft.world.entity.Entity;

public class PirateMangoClamOnEntityTickUpdateProcedure {

	public static void execute(Entity entity) {
		if (entity == null)
			return;
		entity.getPersistentData().m_128359_("TMNTteam", "pirates");
	}
}
