/*
 * Adds 1 to the entity's "sittng" persistent value on each call, so the value counts calls and is
 * never reset here.
 */
package net.mcreator.themangonewadventmod.procedures;

import net.minecraft.world.entity.Entity;

public class MangoKiwiBirdRightClickedOnEntityProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		entity.getPersistentData().m_128347_("sittng", (entity.getPersistentData().m_128459_("sittng") + 1));
	}
}
