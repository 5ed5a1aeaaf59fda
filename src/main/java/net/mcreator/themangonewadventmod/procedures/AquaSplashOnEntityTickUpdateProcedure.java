/*
 * Queues a task that removes the entity through m_146870_ 20 ticks later, and only on the server.
 * Each call queues its own task.
 */
package net.mcreator.themangonewadventmod.procedures;

import net.mcreator.themangonewadventmod.TheMangoNewAdventModMod;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class AquaSplashOnEntityTickUpdateProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		TheMangoNewAdventModMod.queueServerWork(20, () -> {
			if (!entity.m_9236_().m_5776_())
				entity.m_146870_();
		});
	}
}
