/*
 * Harmful effect that, on the server, gives a living entity a one-in-five chance each tick to take
 * bleed damage that grows with its level, capped at 4. A hit also slows the entity for that tick.
 * The damage source is built from the level's damage-type registry, and particles spawn only when
 * the hit actually lands. The duration check always returns true, so this chance is rolled every
 * game tick.
 */
package net.mcreator.themangonewadventmod.potion;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

public class BleedingMobEffect extends MobEffect {
	private static final String MOD_ID = "the_mango_new_advent_mod";
	private static final float DAMAGE_TRIGGER_CHANCE = 0.20F;
	private static final int MAX_LEVEL = 4;
	/**
	 * The registry lookup in the tick method expects this damage type to exist in the level's
	 * registries.
	 */
	private static final ResourceKey<DamageType> BLEED_DAMAGE_TYPE = ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation(MOD_ID, "bleed"));

	public BleedingMobEffect() {
		super(MobEffectCategory.HARMFUL, -10092544);
	}

	@Override
	public void m_6742_(LivingEntity entity, int amplifier) {
		if (entity.m_9236_().f_46443_)
			return;
		if (!entity.m_6084_())
			return;

		RandomSource random = entity.m_217043_();
		// Checked every tick, so a bleeding entity is hit on about 4 of every 20 ticks on average.
		if (random.m_188501_() >= DAMAGE_TRIGGER_CHANCE)
			return;

		// Amplifier 0 gives level 1 and 1.0 damage; amplifier 5 would give 6 but is capped to 4.
		int effectLevel = Math.min(amplifier + 1, MAX_LEVEL);
		float damage = (float) effectLevel;
		entity.m_7601_(Blocks.f_50016_.m_49966_(), new Vec3(0.25, 0.05, 0.25));

		DamageSource damageSource = new DamageSource(entity.m_9236_().m_9598_().m_175515_(Registries.f_268580_).m_246971_(BLEED_DAMAGE_TYPE));
		boolean damageApplied = entity.m_6469_(damageSource, damage);
		if (damageApplied && entity.m_9236_() instanceof ServerLevel serverLevel)
			spawnBloodParticles(serverLevel, entity, effectLevel);
	}

	private static void spawnBloodParticles(ServerLevel level, LivingEntity entity, int effectLevel) {
		RandomSource random = entity.m_217043_();
		// Level 1 gives 4 to 6 particles and level 4 gives 7 to 9.
		int particleCount = 3 + effectLevel + random.m_188503_(3);
		double bodyHeight = entity.m_20206_();
		double bodyWidth = entity.m_20205_();
		double particleX = entity.m_20185_();
		// The burst spawns at a random height between 45% and 75% of the body.
		double particleY = entity.m_20186_() + bodyHeight * (0.45D + random.m_188500_() * 0.30D);
		double particleZ = entity.m_20189_();
		double horizontalSpread = Math.max(0.15D, bodyWidth * 0.35D);
		double verticalSpread = Math.max(0.10D, bodyHeight * 0.18D);
		double particleSpeed = 0.05D + (double) effectLevel * 0.0125D;

		level.m_8767_(TheMangoNewAdventModModParticleTypes.DROP_OF_BLOOD.get(), particleX, particleY, particleZ, particleCount, horizontalSpread, verticalSpread, horizontalSpread,
				particleSpeed);
	}

	@Override
	public boolean m_6584_(int duration, int amplifier) {
		return true;
	}
}
