/*
 * On every call, sets TMNTteam to gnome in the entity's persistent data; a null entity is ignored.
 */
package net.mcreator.themangonewadventmod.procedures;

import net.minecraft.world.entity.Entity;

public class MangoGnomeEngineerAssistance2OnEntityTickUpdateProcedure {

	public static void execute(Entity entity) {
		if (entity == null) {
			return;
		}

		(entity.getPersistentData()).m_128359_("TMNTteam", "gnome");
	}
}
