package net.mcreator.themangonewadventmod.entity.goal;

import java.util.EnumSet;

import net.mcreator.themangonewadventmod.entity.CopperGolemEntity;
import net.minecraft.world.entity.ai.goal.Goal;

/**
 * Golem bir moba hasar aldıktan hemen sonra belirli bir süre rastgele yönlere koşar.
 * 
 * Açıklama:
 * - Her seferinde 8 blok uzaklıkta rastgele bir hedef seçilir
 * - PANIC_DURATION tick sürer
 * - Oksitlenip durmuşsa veya aktif değilse çalışmaz
 */
public class CopperGolemPanicGoal extends Goal {
	/**
	 * Goal state is per golem; panicTicks counts down from PANIC_DURATION once the goal starts and
	 * is cleared on stop.
	 */
	private final CopperGolemEntity golem;
	private final double speedMultiplier;
	private int panicTicks = 0;
	private static final int PANIC_DURATION = 100;
	public CopperGolemPanicGoal(CopperGolemEntity golem, double speedMultiplier) {
		this.golem = golem;
		this.speedMultiplier = speedMultiplier;
		this.m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
	}
	@Override
	public boolean m_8036_() {
		if (golem.isOxidizedStopped()) {
			return false;
		}
		if (!golem.isActivated()) {
			return false;
		}
		if (golem.m_21188_() == null) {
			return false;
		}
		// Son hasar 20 tick'ten daha eskiyse panik başlamaz
		if (golem.m_21213_() < golem.f_19797_ - 20) {
			return false;
		}
		return true;
	}
	@Override
	public void m_8056_() {
		// At 100 ticks this is about five seconds of running at the normal 20 ticks per second.
		panicTicks = PANIC_DURATION;
	}
	@Override
	public boolean m_8045_() {
		if (golem.isOxidizedStopped()) {
			return false;
		}
		if (!golem.isActivated()) {
			return false;
		}
		return panicTicks > 0;
	}
	@Override
	public void m_8037_() {
		panicTicks--;
		// A new point is picked only after the previous path is done, so the golem runs to each
		// spot instead of turning every tick.
		if (golem.m_21573_().m_26571_()) {
			// Angle is uniform over a full circle; for example a roll of 0.25 gives PI/2, placing
			// the target 8 blocks along +z.
			double angle = golem.m_217043_().m_188500_() * Math.PI * 2;
			double distance = 8.0;
			double x = golem.m_20185_() + Math.cos(angle) * distance;
			double z = golem.m_20189_() + Math.sin(angle) * distance;
			// Current Y is kept, so the path finder must settle the actual height of the
			// destination.
			golem.m_21573_().m_26519_(x, golem.m_20186_(), z, speedMultiplier);
		}
	}
	@Override
	public void m_8041_() {
		panicTicks = 0;
	}
}
