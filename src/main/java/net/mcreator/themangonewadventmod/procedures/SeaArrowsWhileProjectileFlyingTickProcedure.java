/*
 * Keeps a sea arrow projectile moving at the velocity it had on its first flying tick, and leaves
 * a splash particle at its position on every tick.
 */
package net.mcreator.themangonewadventmod.procedures;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;

public class SeaArrowsWhileProjectileFlyingTickProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity immediatesourceentity) {
		if (immediatesourceentity == null)
			return;
		// Particles are sent only from a server level: one splash with no spread and no speed.
		if (world instanceof ServerLevel _level)
			_level.sendParticles(ParticleTypes.SPLASH, x, y, z, 1, 0, 0, 0, 0);
		// isSpeedSet makes sure the stored motion is captured once and never overwritten by later
		// ticks.
		if (!immediatesourceentity.getPersistentData().getBoolean("isSpeedSet")) {
			immediatesourceentity.getPersistentData().putBoolean("isSpeedSet", true);
			// Store the initial velocity components on the first flying tick
			immediatesourceentity.getPersistentData().putDouble("xSpeed", immediatesourceentity.getDeltaMovement().x());
			immediatesourceentity.getPersistentData().putDouble("ySpeed", immediatesourceentity.getDeltaMovement().y());
			immediatesourceentity.getPersistentData().putDouble("zSpeed", immediatesourceentity.getDeltaMovement().z());
		}
		// Each call puts the stored vector back, undoing any change the engine made to the motion
		// since the previous call.
		immediatesourceentity.setDeltaMovement(new Vec3(immediatesourceentity.getPersistentData().getDouble("xSpeed"), immediatesourceentity.getPersistentData().getDouble("ySpeed"), immediatesourceentity.getPersistentData().getDouble("zSpeed")));
	}
}
