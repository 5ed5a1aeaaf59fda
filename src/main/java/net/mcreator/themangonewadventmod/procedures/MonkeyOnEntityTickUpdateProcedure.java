/*
 * Tags each monkey's persistent data with the team value "monkeys", the same value the guard
 * procedure writes.
 */
package net.mcreator.themangonewadventmod.procedures;

import net.minecraft.world.entity.Entity;

public class MonkeyOnEntityTickUpdateProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		entity.getPersistentData().m_128359_("TMNTteam", "monkeys");
	}
}
