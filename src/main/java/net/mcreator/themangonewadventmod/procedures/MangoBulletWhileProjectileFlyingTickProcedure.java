/*
 * Holds a projectile at the velocity it had on its first tick: that velocity is saved once into
 * persistent data and written back every tick, replacing whatever the motion has become.
 */
package net.mcreator.themangonewadventmod.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class MangoBulletWhileProjectileFlyingTickProcedure {
	public static void execute(Entity immediatesourceentity) {
		if (immediatesourceentity == null)
			return;
		// The flag makes the capture happen once; without it each tick would save the
		// already-changed motion.
		if ((!immediatesourceentity.getPersistentData().m_128471_("isSpeedSet"))) {
			immediatesourceentity.getPersistentData().m_128379_("isSpeedSet", true);
			immediatesourceentity.getPersistentData().m_128347_("xSpeed", immediatesourceentity.m_20184_().m_7096_());
			immediatesourceentity.getPersistentData().m_128347_("ySpeed", immediatesourceentity.m_20184_().m_7098_());
			immediatesourceentity.getPersistentData().m_128347_("zSpeed", immediatesourceentity.m_20184_().m_7094_());
		}
		immediatesourceentity.m_20256_(new Vec3(immediatesourceentity.getPersistentData().m_128459_("xSpeed"),
				immediatesourceentity.getPersistentData().m_128459_("ySpeed"), immediatesourceentity.getPersistentData().m_128459_("zSpeed")));
	}
}
