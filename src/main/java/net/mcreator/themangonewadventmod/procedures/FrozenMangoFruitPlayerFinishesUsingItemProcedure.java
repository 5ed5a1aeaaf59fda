/*
 * Calls m_146917_ with 500 on the given entity, and does nothing for null.
 */
package net.mcreator.themangonewadventmod.procedures;

import net.minecraft.world.entity.Entity;

public class FrozenMangoFruitPlayerFinishesUsingItemProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		entity.m_146917_(500);
	}
}
