/*
 * Spawns server-side particle bursts colored by an OreCreeperVariant. spawn builds the Ore Creeper
 * blast from one pop particle, a dense dust cloud, two flat rings, random shards and ground
 * particles, all at the blast center. spawnFakeOreFade is a smaller dust puff at a block center,
 * used when a fake ore patch starts fading.
 */
package net.mcreator.themangonewadventmod.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.phys.Vec3;

/**
 * Particle effects for the Ore Creeper explosion and for fading fake ore patches.
 */
public class OreCreeperExplosionFX {
	public static void spawn(ServerLevel level, Vec3 center, OreCreeperVariant variant) {
		DustParticleOptions large = variant.createDust(1.35F);
		DustParticleOptions small = variant.createDust(0.65F);

		// Main pop.
		level.m_8767_(
				ParticleTypes.f_123747_,
				center.f_82479_,
				center.f_82480_ + 0.6D,
				center.f_82481_,
				1,
				0.0D,
				0.0D,
				0.0D,
				0.0D
		);

		// Dense dust ball.
		level.m_8767_(
				large,
				center.f_82479_,
				center.f_82480_ + 0.5D,
				center.f_82481_,
				70,
				0.65D,
				0.65D,
				0.65D,
				0.07D
		);

		// Flat shockwave ring around the ore creeper.
		createRing(level, center, large, 28, 0.24D, 0.06D);
		// The second ring uses the smaller dust, more particles and a faster, steeper spread, so
		// it forms an outer ring beyond the first.
		createRing(level, center, small, 38, 0.42D, 0.15D);

		// Fast ore shards outward.
		createShards(level, center, small);

		// Scattered particles near the ground.
		level.m_8767_(
				ParticleTypes.f_123759_,
				center.f_82479_,
				center.f_82480_ + 0.3D,
				center.f_82481_,
				18,
				0.65D,
				0.35D,
				0.65D,
				0.05D
		);
	}

	/**
	 * Spreads count particles at even angles around the center, 2π / count apart, which is about
	 * 12.9 degrees for 28. Each is sent with a count of 0, so the offset triple acts as its
	 * velocity: speed outward horizontally and vertical upward.
	 */
	private static void createRing(
			ServerLevel level,
			Vec3 center,
			DustParticleOptions particle,
			int count,
			double speed,
			double vertical
	) {
		for (int i = 0; i < count; i++) {
			double angle = (Math.PI * 2.0D) * ((double) i / (double) count);
			double vx = Math.cos(angle) * speed;
			double vz = Math.sin(angle) * speed;

			level.m_8767_(
					particle,
					center.f_82479_,
					center.f_82480_ + 0.45D,
					center.f_82481_,
					0,
					vx,
					vertical,
					vz,
					1.0D
			);
		}
	}

	/**
	 * Sends 26 dust particles in random directions with a horizontal speed from 0.15 to 0.57 and
	 * an upward speed from 0.08 to 0.43, each using the count-0 velocity form.
	 */
	private static void createShards(ServerLevel level, Vec3 center, DustParticleOptions particle) {
		RandomSource random = level.m_213780_();

		for (int i = 0; i < 26; i++) {
			double angle = random.m_188500_() * Math.PI * 2.0D;
			double speed = 0.15D + random.m_188500_() * 0.42D;
			double vx = Math.cos(angle) * speed;
			double vz = Math.sin(angle) * speed;
			double vy = 0.08D + random.m_188500_() * 0.35D;

			level.m_8767_(
					particle,
					center.f_82479_,
					center.f_82480_ + 0.45D,
					center.f_82481_,
					0,
					vx,
					vy,
					vz,
					1.0D
			);
		}
	}

	/**
	 * Sends 15 small dust particles around the center of the block at pos, so the puff sits over
	 * the faked block face rather than its corner.
	 */
	public static void spawnFakeOreFade(ServerLevel level, BlockPos pos, OreCreeperVariant variant) {
		level.m_8767_(
				variant.createDust(0.65F),
				pos.m_123341_() + 0.5D,
				pos.m_123342_() + 0.5D,
				pos.m_123343_() + 0.5D,
				15,
				0.35D,
				0.35D,
				0.35D,
				0.025D
		);
	}
}
