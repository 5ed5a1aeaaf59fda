package net.mcreator.themangonewadventmod.utils;

import net.mcreator.themangonewadventmod.potion.MidasTouchMobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;

public final class MidasFreezeUtil {
	private MidasFreezeUtil() {
	}

	/**
	 * True when any active effect is a Midas Touch effect, whatever its level or duration.
	 */
	public static boolean hasMidasEffect(LivingEntity entity) {
		for (MobEffectInstance instance : entity.m_21220_()) {
			if (instance.m_19544_() instanceof MidasTouchMobEffect) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Counts as frozen when the synced flag is set, the effect is still active, or the freeze was made
	 * permanent (a statue stays frozen after its effect ends), so the state holds with any one present.
	 */
	public static boolean isFrozen(LivingEntity entity) {
		return entity instanceof MidasFrozenDataAccess access && access.themangonewadventmod$isMidasFrozenSynced() || hasMidasEffect(entity)
				|| entity.getPersistentData().m_128471_(MidasTouchMobEffect.PERMANENT);
	}
}
