/*
 * Sets the holding entity on fire for two seconds on every in-hand tick.
 */
package net.mcreator.themangonewadventmod.procedures;

import net.minecraft.world.entity.Entity;

public class UnstableAquaBastardSwordBladeItemInHandTickProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		entity.m_20254_(2);
	}
}
