/*
 * Neutral effect that, once per second on the server, damages a grounded entity standing on a
 * blood pool marker cloud, with damage rising by level.
 */
package net.mcreator.themangonewadventmod.potion;

import net.mcreator.themangonewadventmod.network.BloodPoolNetwork;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.AreaEffectCloud;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;

@Deprecated
public class HemophobiaMobEffect extends MobEffect {
	private static final int DAMAGE_INTERVAL = 20;
	private static final float BASE_DAMAGE = 1.0F;
	private static final float DAMAGE_PER_LEVEL = 0.5F;

	public HemophobiaMobEffect() {
		super(MobEffectCategory.NEUTRAL, -65536);
	}

	@Override
	public void m_6742_(LivingEntity entity, int amplifier) {
		if (entity.m_9236_().m_5776_())
			return;
		if (!entity.m_20096_())
			return;

		ServerLevel level = (ServerLevel) entity.m_9236_();
		// Widens the box by 1.25 sideways and 0.4 vertically so nearby pool clouds are found
		// before the exact distance check.
		AABB searchArea = entity.m_20191_().m_82377_(1.25D, 0.4D, 1.25D);
		boolean standingOnBlood = level.m_6443_(AreaEffectCloud.class, searchArea, BloodPoolNetwork::isBloodPoolMarker).stream().anyMatch(pool -> {
			double verticalDistance = Math.abs(entity.m_20186_() - pool.m_20186_());
			if (verticalDistance > 0.35D)
				return false;
			double deltaX = entity.m_20185_() - pool.m_20185_();
			double deltaZ = entity.m_20189_() - pool.m_20189_();
			// Example: a pool radius of 1.0 and an entity width of 0.6 give 1.15, and offsets of
			// 0.8 and 0.8 give 1.28, which is under 1.3225, so the entity counts as standing in
			// the pool.
			double effectiveRadius = pool.m_19743_() + entity.m_20205_() * 0.25D;
			return deltaX * deltaX + deltaZ * deltaZ <= effectiveRadius * effectiveRadius;
		});
		if (!standingOnBlood)
			return;

		// Amplifier 0 deals 1.0 and amplifier 2 deals 2.0.
		float damage = BASE_DAMAGE + amplifier * DAMAGE_PER_LEVEL;
		entity.m_6469_(entity.m_269291_().m_269425_(), damage);
	}

	@Override
	public boolean m_6584_(int duration, int amplifier) {
		// Fires when the remaining duration is a multiple of 20 ticks.
		return duration % DAMAGE_INTERVAL == 0;
	}
}
