package net.mcreator.themangonewadventmod.potion;

import net.mcreator.themangonewadventmod.procedures.ElectricShockActiveTickConditionProcedure;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

/**
 * Each tick runs the shock procedure: a chance to slow the entity and a smaller chance of 1 damage.
 */
public class ElectricShockMobEffect extends MobEffect {
	public ElectricShockMobEffect() {
		super(MobEffectCategory.HARMFUL, 0x7DF9FF);
	}

	@Override
	public void m_6742_(LivingEntity entity, int amplifier) {
		// The position is read afresh each tick, so it follows the entity as it moves.
		ElectricShockActiveTickConditionProcedure.execute(entity.m_9236_(), entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), entity);
	}

	@Override
	public boolean m_6584_(int duration, int amplifier) {
		return true;
	}
}
