/*
 * Returns true only when the entity's ATKstart flag, set during guardian attacks, is unset; a null
 * entity gives false.
 */
package net.mcreator.themangonewadventmod.procedures;

import net.minecraft.world.entity.Entity;

public class ATKstartIsWorkedProcedure {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		if (!entity.getPersistentData().m_128471_("ATKstart")) {
			return true;
		} else {
			return false;
		}
	}
}
