/*
 * Casts the entity to a living entity and starts it using the item in the hand it reports as its
 * used hand.
 */
package net.mcreator.themangonewadventmod.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class UziRightclickedProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		((LivingEntity) entity).m_6672_(((LivingEntity) entity).m_7655_());
	}
}
