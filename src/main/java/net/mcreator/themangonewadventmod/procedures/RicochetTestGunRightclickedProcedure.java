/*
 * Fires a test ricochet bullet along the look direction from an alive living shooter, only on the
 * server.
 */
package net.mcreator.themangonewadventmod.procedures;

import net.mcreator.themangonewadventmod.entity.RicochetProjectileEntity;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEntities;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class RicochetTestGunRightclickedProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if (entity.isAlive()) {
			if (entity instanceof LivingEntity shooter) {
				Level level = entity.level();
				if (!level.isClientSide()) {
					RicochetProjectileEntity bullet = new RicochetProjectileEntity((EntityType) TheMangoNewAdventModModEntities.RICOCHET_PROJECTILE.get(), shooter, level);
					Vec3 look = entity.getLookAngle();
					// The bullet spawns 0.8 blocks ahead horizontally and slightly below the eyes.
					bullet.setPos(entity.getX() + look.x * 0.8, entity.getEyeY() - 0.1, entity.getZ() + look.z * 0.8);
					// The look vector is unit length, so the bullet leaves at 2.5 blocks per tick
					// in exactly the aimed direction.
					bullet.setDeltaMovement(look.x * 2.5, look.y * 2.5, look.z * 2.5);
					bullet.setBaseDamage(5);
					// Seeds the "ricochet_dmg" entry at 0 in the bullet's persistent data before
					// it enters the world.
					bullet.getPersistentData().putDouble("ricochet_dmg", 0);
					level.addFreshEntity(bullet);
				}
			}
		}
	}
}
