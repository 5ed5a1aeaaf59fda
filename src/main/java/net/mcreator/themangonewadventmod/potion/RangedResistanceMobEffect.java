/*
 * Neutral effect with no behaviour of its own; both m_8093_ and m_6584_ return true for all
 * inputs.
 */
package net.mcreator.themangonewadventmod.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class RangedResistanceMobEffect extends MobEffect {

	public RangedResistanceMobEffect() {
		super(MobEffectCategory.NEUTRAL, -1);
	}

	@Override
	public boolean m_8093_() {
		return true;
	}

	@Override
	public boolean m_6584_(int duration, int amplifier) {
		return true;
	}
}
