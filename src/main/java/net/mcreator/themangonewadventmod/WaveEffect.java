package net.mcreator.themangonewadventmod;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * A ground shockwave: a ring that grows one block every 2 ticks out to the radius, throwing up
 * dust of the ground it crosses and hitting and lifting the living entities it passes.
 */
public class WaveEffect {
	public static void createShockwave(Level level, BlockPos center, int radius, int damage, Entity source) {
		// Calls made on the client do nothing, because scheduling and damage happen on the server.
		if (!(level instanceof ServerLevel server))
			return;
		// Ring r fires r*2 ticks later, so radius 3 gives rings at ticks 2, 4 and 6. A radius
		// below 1 schedules nothing.
		for (int ring = 1; ring <= radius; ring++) {
			final int r = ring;
			TheMangoNewAdventModMod.queueServerWork(r * 2, () -> ring(server, center, r, damage, source));
		}
	}

	private static void ring(ServerLevel level, BlockPos center, int r, int damage, Entity source) {
		// Eight points per block of radius keeps the spacing near 2πr/8r ≈ 0.79 blocks. For
		// example, r=3 gives 24 points.
		int points = Math.max(8, r * 8);
		for (int i = 0; i < points; i++) {
			double angle = 2.0D * Math.PI * i / points;
			// Every point stays at the center's height, so dust comes only from that one layer.
			BlockPos ground = BlockPos.m_274561_(center.m_123341_() + 0.5D + Math.cos(angle) * r, center.m_123342_(), center.m_123343_() + 0.5D + Math.sin(angle) * r);
			BlockState state = level.m_8055_(ground);
			if (!state.m_60795_())
				level.m_8767_(new BlockParticleOption(ParticleTypes.f_123794_, state), ground.m_123341_() + 0.5D, ground.m_123342_() + 1.1D, ground.m_123343_() + 0.5D, 4, 0.2D, 0.1D, 0.2D, 0.15D);
		}
		Vec3 middle = new Vec3(center.m_123341_() + 0.5D, center.m_123342_() + 1.0D, center.m_123343_() + 0.5D);
		// The box reaches r+0.5 sideways and 2 blocks up and down from middle. The band test below
		// then trims it to a ring.
		AABB box = new AABB(middle, middle).m_82377_(r + 0.5D, 2.0D, r + 0.5D);
		// A null source excludes no one, and it takes the second damage branch below.
		for (LivingEntity target : level.m_6443_(LivingEntity.class, box, e -> e != source && e.m_6084_())) {
			double distance = Math.sqrt(Math.pow(target.m_20185_() - middle.f_82479_, 2) + Math.pow(target.m_20189_() - middle.f_82481_, 2));
			// Only the band the ring is crossing this step is hit, so each target is hit once.
			if (distance < r - 0.5D || distance >= r + 0.5D)
				continue;
			target.m_6469_(source instanceof LivingEntity living ? level.m_269111_().m_269333_(living) : level.m_269111_().m_269264_(), damage);
			target.m_20256_(target.m_20184_().m_82520_(0.0D, 0.4D, 0.0D));
			target.f_19864_ = true;
		}
	}
}
