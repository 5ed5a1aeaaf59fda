/*
 * Harmful effect that only asks to be ticked every game tick; the class adds no tick behaviour or
 * modifiers of its own.
 */
package net.mcreator.themangonewadventmod.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class DizzinessMobEffect extends MobEffect {
	public DizzinessMobEffect() {
		super(MobEffectCategory.HARMFUL, 8421504);
	}

	@Override
	public boolean m_6584_(int duration, int amplifier) {
		return true;
	}
}
