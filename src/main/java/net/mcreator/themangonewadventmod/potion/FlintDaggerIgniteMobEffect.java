package net.mcreator.themangonewadventmod.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

/**
 * Marker left by the flint dagger; other code reacts to its presence.
 */
public class FlintDaggerIgniteMobEffect extends MobEffect {
	public FlintDaggerIgniteMobEffect() {
		super(MobEffectCategory.HARMFUL, 0xFF6A00);
	}

	@Override
	public boolean m_6584_(int duration, int amplifier) {
		// This class adds no per-tick work; other code checks only whether the effect is present.
		return true;
	}
}
