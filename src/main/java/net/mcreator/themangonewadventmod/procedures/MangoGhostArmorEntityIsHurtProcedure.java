/*
 * Counts hurt events on the entity in its persistent data under Guard_Worked.
 */
package net.mcreator.themangonewadventmod.procedures;

import net.minecraft.world.entity.Entity;

public class MangoGhostArmorEntityIsHurtProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		// A missing key reads 0, so the first call stores 1.
		entity.getPersistentData().m_128347_("Guard_Worked", (entity.getPersistentData().m_128459_("Guard_Worked") + 1));
	}
}
