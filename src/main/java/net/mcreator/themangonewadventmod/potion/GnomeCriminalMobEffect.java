package net.mcreator.themangonewadventmod.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

/**
 * Marker: the gnome crime system gives it at full wanted level and gnome guards react to its presence.
 */
public class GnomeCriminalMobEffect extends MobEffect {
	public GnomeCriminalMobEffect() {
		// Harmful category with no per-tick work here; guards only need it to be present.
		super(MobEffectCategory.HARMFUL, 0xB22222);
	}

	@Override
	public boolean m_6584_(int duration, int amplifier) {
		return true;
	}
}
