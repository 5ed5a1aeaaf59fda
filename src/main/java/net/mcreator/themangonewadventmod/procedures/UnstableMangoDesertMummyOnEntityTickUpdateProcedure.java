/*
 * Tags the mummy's persistent data with team "rottens" on every tick, using the same key as the
 * ghoul's "ghouls" tag.
 */
package net.mcreator.themangonewadventmod.procedures;

import net.minecraft.world.entity.Entity;

public class UnstableMangoDesertMummyOnEntityTickUpdateProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		entity.getPersistentData().m_128359_("TMNTteam", "rottens");
	}
}
