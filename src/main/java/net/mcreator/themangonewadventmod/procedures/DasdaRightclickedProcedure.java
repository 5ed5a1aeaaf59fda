package net.mcreator.themangonewadventmod.procedures;

import net.mcreator.themangonewadventmod.entity.LaserBeamEntityEntity;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModEntities;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * For an entity whose m_6084_() is true, and only when it is a LivingEntity whose level's
 * m_5776_() is false, this fires a laser. A Mob with a target that passes m_6084_() is first
 * turned to face that target's mid-height. The code then plays a beacon sound, builds a
 * LaserBeamEntityEntity owned by the shooter and places it at eye height plus a Y offset. It sets
 * the laser's age, texture, offsets and scroll speed, and only then adds it to the level. A
 * LivingEntity that is not a Mob still fires, just without being turned first.
 */
public class DasdaRightclickedProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if (entity.m_6084_()) {
			// These five values configure the beam and are passed to the laser through its setters
			// below; with laserForwardOffset at 0 the spawn point sits directly above the shooter.
			String laserTexture = "dying_orangutan";
			int laserDurationTicks = 100;
			float laserYOffset = 0.7f;
			float laserForwardOffset = 0.0f;
			float laserScrollSpeed = 0.05f;
			if (entity instanceof LivingEntity shooter && !shooter.m_9236_().m_5776_()) {
				if (shooter instanceof Mob mob) {
					LivingEntity target = mob.m_5448_();

					if (target != null && target.m_6084_()) {
						// Calculate look direction
						double dx = target.m_20185_() - shooter.m_20185_();
						double dz = target.m_20189_() - shooter.m_20189_();
						// dy runs from the shooter's eye (m_20186_ plus m_20192_) to half of the
						// target's m_20206_, so the shooter aims at the target's middle and not
						// its feet.
						double dy = (target.m_20186_() + (target.m_20206_() * 0.5)) - (shooter.m_20186_() + shooter.m_20192_());

						double hd = Math.sqrt(dx * dx + dz * dz);
						// atan2(dz, dx) gives the angle from the +X axis, and subtracting 90 makes
						// yaw 0 face +Z: a target at dx=0, dz=1 gives 90 - 90 = 0. Pitch is
						// negated, so a target above the eye (dy > 0) gives a negative pitch.
						float yaw = (float) (Math.atan2(dz, dx) * (180 / Math.PI)) - 90f;
						float pitch = (float) -(Math.atan2(dy, hd) * (180 / Math.PI));

						// Set body and head rotation
						shooter.m_146922_(yaw);
						shooter.m_146926_(pitch);
						// The same yaw and pitch are also written straight into the rotation
						// fields, and yaw into both pairs of head and body fields, so every angle
						// field the code touches agrees with the new facing.
						shooter.f_19859_ = yaw;
						shooter.f_19860_ = pitch;
						shooter.f_20885_ = yaw;
						shooter.f_20886_ = yaw;
						mob.f_20883_ = yaw;
						mob.f_20884_ = yaw;
					}
				}
				// Play laser sound
				shooter.m_9236_().m_6263_(null, shooter.m_20185_(), shooter.m_20186_(), shooter.m_20189_(), ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("block.beacon.power_select")), SoundSource.HOSTILE, 0.8f, 1.5f);

				// Create laser entity
				LaserBeamEntityEntity laser = new LaserBeamEntityEntity(TheMangoNewAdventModModEntities.LASER_BEAM_ENTITY.get(), shooter.m_9236_());
				laser.setOwner(shooter);

				// Position the laser
				Vec3 look = shooter.m_20154_();

				// Only the X and Z parts of the look vector are used, so a non-zero forward offset
				// moves the spawn point horizontally and never changes its height.
				double laserX = shooter.m_20185_() + look.f_82479_ * laserForwardOffset;
				double laserY = shooter.m_20186_() + shooter.m_20192_() + laserYOffset; // eye + Y offset
				double laserZ = shooter.m_20189_() + look.f_82481_ * laserForwardOffset;

				laser.m_6034_(laserX, laserY, laserZ);
				// These fields are set to the same coordinates passed to m_6034_, so both sets of
				// position fields match when the laser spawns.
				laser.f_19854_ = laserX;
				laser.f_19855_ = laserY;
				laser.f_19856_ = laserZ;

				laser.setMaxAge(laserDurationTicks);
				laser.setTextureName(laserTexture);
				laser.setForwardOffset(laserForwardOffset);
				laser.setYOffset(laserYOffset);
				laser.setScrollSpeed(laserScrollSpeed);

				// The laser is added last, after every setter, so it enters the level already
				// configured.
				shooter.m_9236_().m_7967_(laser);
			}
		}
	}
}
