/*
 * Sets a new sea wave entity's animation to summon, then passes queueServerWork a delay of 80 and
 * a task that switches the same entity to the died animation.
 */
package net.mcreator.themangonewadventmod.procedures;

import net.mcreator.themangonewadventmod.TheMangoNewAdventModMod;
import net.mcreator.themangonewadventmod.entity.SeaWaveEffectEntity;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class SeaWaveEffectOnInitialEntitySpawnProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		if (entity instanceof SeaWaveEffectEntity _datEntS)
			_datEntS.setAnimation("summon");
		TheMangoNewAdventModMod.queueServerWork(80, () -> {
			if (entity instanceof SeaWaveEffectEntity _datEntS)
				_datEntS.setAnimation("died");
		});
	}
}
