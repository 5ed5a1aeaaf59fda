/*
 * Each time it is called with a non-null source entity, this spawns HOOK_PARTICLE at the given
 * position with zero motion, calls m_20242_(true) on the entity, and adds 1 to its "despawn"
 * counter in persistent data. When the counter equals 100 and m_5776_() is false, it calls
 * m_146870_.
 */
package net.mcreator.themangonewadventmod.procedures;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModParticleTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class HookProjetileWhileProjectileFlyingTickProcedure {
	public static void execute(LevelAccessor world, double x, double y, double z, Entity immediatesourceentity) {
		if (immediatesourceentity == null)
			return;
		world.m_7106_(TheMangoNewAdventModModParticleTypes.HOOK_PARTICLE.get(), x, y, z, 0, 0, 0);
		immediatesourceentity.m_20242_(true);
		immediatesourceentity.getPersistentData().m_128347_("despawn", immediatesourceentity.getPersistentData().m_128459_("despawn") + 1);
		// The test holds for a single counter value only, so it relies on the counter rising by
		// exactly 1 per call.
		if (immediatesourceentity.getPersistentData().m_128459_("despawn") == 100 && !immediatesourceentity.m_9236_().m_5776_())
			immediatesourceentity.m_146870_();
	}
}
