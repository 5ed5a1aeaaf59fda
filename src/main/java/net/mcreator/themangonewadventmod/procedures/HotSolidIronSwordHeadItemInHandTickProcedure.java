/*
 * Calls m_20254_(2) on the given entity on each call, skipping a null entity.
 */
package net.mcreator.themangonewadventmod.procedures;

import net.minecraft.world.entity.Entity;

public class HotSolidIronSwordHeadItemInHandTickProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		entity.m_20254_(2);
	}
}
