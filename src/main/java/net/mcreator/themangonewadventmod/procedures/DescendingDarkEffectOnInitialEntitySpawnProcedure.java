package net.mcreator.themangonewadventmod.procedures;

import net.mcreator.themangonewadventmod.TheMangoNewAdventModMod;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

/**
 * Queues a task with queueServerWork and a delay of 20 that calls m_146870_() on the entity. The
 * m_5776_() check runs when the task executes, not when it is queued.
 */
public class DescendingDarkEffectOnInitialEntitySpawnProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		TheMangoNewAdventModMod.queueServerWork(20, () -> {
			if (!entity.m_9236_().m_5776_())
				entity.m_146870_();
		});
	}
}
