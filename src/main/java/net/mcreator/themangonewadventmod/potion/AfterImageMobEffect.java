package net.mcreator.themangonewadventmod.potion;

import net.mcreator.themangonewadventmod.procedures.AfterImageOnEffectActiveTickProcedure;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

/**
 * Each tick runs the after-image procedure, which draws the trail on the client only.
 */
public class AfterImageMobEffect extends MobEffect {
	public AfterImageMobEffect() {
		super(MobEffectCategory.BENEFICIAL, 0xFFFFFF);
	}

	@Override
	public void m_6742_(LivingEntity entity, int amplifier) {
		// The level is taken from the entity, so the procedure gets whichever side is ticking; it
		// keeps the drawing client-only itself.
		AfterImageOnEffectActiveTickProcedure.execute(entity.m_9236_(), entity);
	}

	@Override
	public boolean m_6584_(int duration, int amplifier) {
		// True for any duration and amplifier, so the trail has no gaps between ticks.
		return true;
	}
}
