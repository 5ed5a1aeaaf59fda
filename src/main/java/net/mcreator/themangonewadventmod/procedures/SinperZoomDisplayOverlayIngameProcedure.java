/*
 * Reports the entity's persistent "OnOff" flag, giving false for a null entity or a missing key.
 */
package net.mcreator.themangonewadventmod.procedures;

import net.minecraft.world.entity.Entity;

public class SinperZoomDisplayOverlayIngameProcedure {
	public static boolean execute(Entity entity) {
		if (entity == null)
			return false;
		return entity.getPersistentData().m_128471_("OnOff");
	}
}
