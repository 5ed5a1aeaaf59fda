/*
 * Switches a MangtureEntity to its "hurt" animation. A null entity or any other entity type is
 * left untouched.
 */
package net.mcreator.themangonewadventmod.procedures;

import net.mcreator.themangonewadventmod.entity.MangtureEntity;
import net.minecraft.world.entity.Entity;

public class MangtureEntityIsHurtProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if (entity instanceof MangtureEntity _datEntSetS)
			_datEntSetS.setAnimation("hurt");
	}
}
