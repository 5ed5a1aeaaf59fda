/*
 * Moves a short-lived sea wave entity along the horizontal look direction of the nearest player at
 * its first tick, with speed decaying each tick. It pushes and lightly hurts nearby entities that
 * are not players and not other waves, spawns foam particles, and is discarded after 100 ticks.
 */
package net.mcreator.themangonewadventmod.procedures;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class SeaWaveEffectOnEntityTickUpdateProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		entity.getPersistentData().putString("TMNTteam", "sea_waves");
		entity.setMaxUpStep(1.2f);
		if (entity == null) {
			return;
		}
		Level level = entity.level();
		entity.setInvulnerable(true);
		entity.setNoGravity(false);
		entity.noPhysics = false;
		entity.fallDistance = 0;
		// The direction is captured only on tick 1; if no player is within 32 blocks then, mx and
		// mz read as 0 and the wave never moves sideways.
		if (entity.tickCount == 1) {
			Player player = level.getNearestPlayer(entity, 32.0);
			if (player != null) {
				// Only x and z of the normalised look vector are kept, so a player looking down
				// makes a slower wave: at a 60 degree pitch the horizontal part is 0.5.
				Vec3 look = player.getLookAngle().normalize();
				entity.getPersistentData().putDouble("mx", look.x);
				entity.getPersistentData().putDouble("mz", look.z);
				entity.getPersistentData().putDouble("speed", 0.45);
				entity.setYRot(player.getYRot());
			}
		}
		double mx = entity.getPersistentData().getDouble("mx");
		double mz = entity.getPersistentData().getDouble("mz");
		double speed = entity.getPersistentData().getDouble("speed");
		// Speed drops by 3% per tick and never goes below 0.05; starting from 0.45, it reaches
		// that floor after about 72 ticks.
		speed *= 0.97;
		if (speed < 0.05)
			speed = 0.05;
		entity.getPersistentData().putDouble("speed", speed);
		entity.setDeltaMovement(mx * speed, entity.getDeltaMovement().y, mz * speed);
		entity.move(MoverType.SELF, entity.getDeltaMovement());
		if (entity.onGround())
			entity.setDeltaMovement(entity.getDeltaMovement().x, 0, entity.getDeltaMovement().z);
		// atan2(-mx, mz) turns the direction back into a yaw, so mx 0 and mz 1 give 0 degrees.
		float yaw = (float) Math.toDegrees(Math.atan2(-mx, mz));
		entity.setYRot(yaw);
		entity.setYHeadRot(yaw);
		entity.setYBodyRot(yaw);
		if (entity.tickCount > 100)
			entity.discard();
		// Entities in the box grown by 1.2 blocks are pushed along the wave with a lift of 0.1,
		// and living ones take 0.5 generic damage each tick.
		for (Entity e : level.getEntities(entity, entity.getBoundingBox().inflate(1.2))) {
			if (e == entity || e.getType() == entity.getType())
				continue;
			if (e instanceof Player)
				continue;
			e.setDeltaMovement(mx * 0.5, 0.1, mz * 0.5);
			if (e instanceof LivingEntity living)
				living.hurt(level.damageSources().generic(), 0.5f);
		}
		for (int i = 0; i < 8; i++) {
			double px = entity.getX() + (Math.random() - 0.5);
			double py = entity.getY() + 0.05;
			double pz = entity.getZ() + (Math.random() - 0.5);
			level.addParticle(ParticleTypes.SPLASH, px, py, pz, 0, 0.1, 0);
			level.addParticle(ParticleTypes.BUBBLE, px, py, pz, 0, 0.05, 0);
			level.addParticle(ParticleTypes.CLOUD, px, py, pz, 0, 0.02, 0);
		}
	}
}
