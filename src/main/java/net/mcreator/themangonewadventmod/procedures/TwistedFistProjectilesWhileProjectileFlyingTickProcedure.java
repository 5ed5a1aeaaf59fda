/*
 * Runs each flight tick to bounce a projectile off non-air blocks one axis at a time, and removes
 * it on the server once it has almost stopped.
 */
package net.mcreator.themangonewadventmod.procedures;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

public class TwistedFistProjectilesWhileProjectileFlyingTickProcedure {
	public static void execute(LevelAccessor world, Entity immediatesourceentity) {
		if (immediatesourceentity == null)
			return;
		// Squared speed is compared, which avoids a square root; the threshold 0.00005 equals a
		// speed of about 0.007 blocks per tick.
		if (Math.pow(immediatesourceentity.m_20184_().m_7096_(), 2) + Math.pow(immediatesourceentity.m_20184_().m_7098_(), 2) + Math.pow(immediatesourceentity.m_20184_().m_7094_(), 2) > 0.00005) {
			// Each axis is probed on its own by adding only that velocity component to the
			// position. If the block there isn't air, that component is reversed and scaled by
			// 0.9. For vx = 0.5 at x = 10.2, block x 10 is probed (10.7 floored), and a hit gives
			// vx = -0.45.
			if (world.m_8055_(BlockPos.m_274561_(immediatesourceentity.m_20184_().m_7096_() + immediatesourceentity.m_20185_(), immediatesourceentity.m_20186_(), immediatesourceentity.m_20189_())).m_60734_() != Blocks.f_50016_) {
				immediatesourceentity.m_20256_(new Vec3(-0.9 * immediatesourceentity.m_20184_().m_7096_(), immediatesourceentity.m_20184_().m_7098_(), immediatesourceentity.m_20184_().m_7094_()));
			}
			if (world.m_8055_(BlockPos.m_274561_(immediatesourceentity.m_20185_(), immediatesourceentity.m_20184_().m_7098_() + immediatesourceentity.m_20186_(), immediatesourceentity.m_20189_())).m_60734_() != Blocks.f_50016_) {
				immediatesourceentity.m_20256_(new Vec3(immediatesourceentity.m_20184_().m_7096_(), -0.9 * immediatesourceentity.m_20184_().m_7098_(), immediatesourceentity.m_20184_().m_7094_()));
			}
			if (world.m_8055_(BlockPos.m_274561_(immediatesourceentity.m_20185_(), immediatesourceentity.m_20186_(), immediatesourceentity.m_20184_().m_7094_() + immediatesourceentity.m_20189_())).m_60734_() != Blocks.f_50016_) {
				immediatesourceentity.m_20256_(new Vec3(immediatesourceentity.m_20184_().m_7096_(), immediatesourceentity.m_20184_().m_7098_(), -0.9 * immediatesourceentity.m_20184_().m_7094_()));
			}
		} else {
			// The client side skips this, so the projectile is discarded only on the server.
			if (!immediatesourceentity.m_9236_().m_5776_())
				immediatesourceentity.m_146870_();
		}
	}
}
