/*
 * Each tick it tags the entity's persistent data with TMNTteam set to pirates.
 */
package net.mcreator.themangonewadventmod.procedures;

import net.minecraft.world.entity.Entity;

public class AmbitiousCaptainMangoBoyOnEntityTickUpdateProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		entity.getPersistentData().m_128359_("TMNTteam", "pirates");
	}
}
