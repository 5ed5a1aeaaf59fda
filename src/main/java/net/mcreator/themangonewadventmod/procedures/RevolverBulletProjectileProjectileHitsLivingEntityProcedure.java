/*
 * Sets a living entity's invulnerability countdown to zero after a bullet hit, so the next hit can
 * deal damage right away instead of waiting it out.
 */
package net.mcreator.themangonewadventmod.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class RevolverBulletProjectileProjectileHitsLivingEntityProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if (entity instanceof LivingEntity)
			entity.f_19802_ = 0;
	}
}
