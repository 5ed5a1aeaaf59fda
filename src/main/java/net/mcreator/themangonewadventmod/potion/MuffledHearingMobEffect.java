/*
 * Declares a harmful effect with no behaviour of its own; m_6584_ returns true for every duration
 * and amplifier.
 */
package net.mcreator.themangonewadventmod.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class MuffledHearingMobEffect extends MobEffect {
	public MuffledHearingMobEffect() {
		super(MobEffectCategory.HARMFUL, -1);
	}

	@Override
	public boolean m_6584_(int duration, int amplifier) {
		return true;
	}
}
