/*
 * Stores a per-entity break stage through an interface the entity itself implements, with static
 * helpers usable on any LivingEntity.
 */
package net.mcreator.themangonewadventmod.utils;

import net.minecraft.world.entity.LivingEntity;

public interface MidasMiningDataAccess {
	int themangonewadventmod$getMidasBreakStage();

	void themangonewadventmod$setMidasBreakStage(int stage);

	static int getBreakStage(LivingEntity entity) {
		// Entities that don't implement the interface report -1, and setBreakStage ignores them.
		return entity instanceof MidasMiningDataAccess access ? access.themangonewadventmod$getMidasBreakStage() : -1;
	}

	static void setBreakStage(LivingEntity entity, int stage) {
		if (entity instanceof MidasMiningDataAccess access)
			access.themangonewadventmod$setMidasBreakStage(stage);
	}
}
