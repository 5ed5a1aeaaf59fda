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
	 * Counts as frozen when either the synced flag is set or the effect is still active, so the
	 * state holds even with only one of the two present.
	 */
	public static boolean isFrozen(LivingEntity entity) {
		return entity instanceof MidasFrozenDataAccess access && access.themangonewadventmod$isMidasFrozenSynced() || hasMidasEffect(entity);
	}
}
