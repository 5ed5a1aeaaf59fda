/*
 * Holds a projectile at constant motion. The first call saves the three m_20184_ components under
 * xSpeed, ySpeed and zSpeed and sets isSpeedSet; every call writes the saved values back through
 * m_20256_.
 */
package net.mcreator.themangonewadventmod.procedures;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class KoraskunaiProjectilesWhileProjectileFlyingTickProcedure {
	public static void execute(Entity immediatesourceentity) {
		if (immediatesourceentity == null)
			return;
		if (!immediatesourceentity.getPersistentData().m_128471_("isSpeedSet")) {
			immediatesourceentity.getPersistentData().m_128379_("isSpeedSet", true);
			immediatesourceentity.getPersistentData().m_128347_("xSpeed", (immediatesourceentity.m_20184_().m_7096_()));
			immediatesourceentity.getPersistentData().m_128347_("ySpeed", (immediatesourceentity.m_20184_().m_7098_()));
			immediatesourceentity.getPersistentData().m_128347_("zSpeed", (immediatesourceentity.m_20184_().m_7094_()));
		}
		// This also runs on the first call, writing back what was just read. A saved (0.5, 0.1, 0)
		// is then restored each tick, whatever changed in between.
		immediatesourceentity.m_20256_(new Vec3(immediatesourceentity.getPersistentData().m_128459_("xSpeed"), immediatesourceentity.getPersistentData().m_128459_("ySpeed"),
				immediatesourceentity.getPersistentData().m_128459_("zSpeed")));
	}
}
