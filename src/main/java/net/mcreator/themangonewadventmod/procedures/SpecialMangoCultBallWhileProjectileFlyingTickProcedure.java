/*
 * Keeps the cult ball flying at its launch velocity: on the first flying tick it saves the current
 * motion into persistent data as "xSpeed", "ySpeed" and "zSpeed", and on every tick, including
 * that one, it sets the motion back to the saved values. It also emits one particle per tick with
 * no spread on the server.
 */
package net.mcreator.themangonewadventmod.procedures;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.Vec3;

public class SpecialMangoCultBallWhileProjectileFlyingTickProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity immediatesourceentity) {
		if (immediatesourceentity == null)
			return;
		if (world instanceof ServerLevel _level)
			_level.sendParticles(TheMangoNewAdventModModParticleTypes.SPECIAL_MANGO_CULT_PARTICLE.get(), x, y, z, 1, 0, 0, 0, 0);
		// The "isSpeedSet" flag makes the capture happen only once, so motion changes between
		// ticks are overwritten rather than accumulated.
		if (!immediatesourceentity.getPersistentData().getBoolean("isSpeedSet")) {
			immediatesourceentity.getPersistentData().putBoolean("isSpeedSet", true);
			immediatesourceentity.getPersistentData().putDouble("xSpeed", (immediatesourceentity.getDeltaMovement().x()));
			immediatesourceentity.getPersistentData().putDouble("ySpeed", (immediatesourceentity.getDeltaMovement().y()));
			immediatesourceentity.getPersistentData().putDouble("zSpeed", (immediatesourceentity.getDeltaMovement().z()));
		}
		immediatesourceentity.setDeltaMovement(new Vec3(immediatesourceentity.getPersistentData().getDouble("xSpeed"), (immediatesourceentity.getPersistentData().getDouble("ySpeed")), immediatesourceentity.getPersistentData().getDouble("zSpeed")));
	}
}
