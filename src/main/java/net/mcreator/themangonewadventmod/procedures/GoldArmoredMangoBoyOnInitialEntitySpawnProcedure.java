/*
 * Sets the entity's base texture, then schedules a chain of three texture swaps 5 ticks apart
 * whose last step calls execute again, so the loop repeats every 15 ticks for as long as the
 * removal check lets it.
 */
package net.mcreator.themangonewadventmod.procedures;

import net.mcreator.themangonewadventmod.TheMangoNewAdventModMod;
import net.mcreator.themangonewadventmod.entity.GoldArmoredMangoBoyEntity;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class GoldArmoredMangoBoyOnInitialEntitySpawnProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		// The instanceof checks only guard the texture calls, so the scheduled chain keeps running
		// even for other entity types.
		if (entity instanceof GoldArmoredMangoBoyEntity _datEntSetS)
			_datEntSetS.setTexture("golden_armored_mango_boy");
		// Cycles through three textures every 5 server ticks, then calls itself until the entity
		// is removed.
		TheMangoNewAdventModMod.queueServerWork(5, () -> {
			if (entity instanceof GoldArmoredMangoBoyEntity _datEntSetS)
				_datEntSetS.setTexture("golden_armored_mango_boy_0");
			TheMangoNewAdventModMod.queueServerWork(5, () -> {
				if (entity instanceof GoldArmoredMangoBoyEntity _datEntSetS)
					_datEntSetS.setTexture("golden_armored_mango_boy_1");
				TheMangoNewAdventModMod.queueServerWork(5, () -> {
					if (entity instanceof GoldArmoredMangoBoyEntity _datEntSetS)
						_datEntSetS.setTexture("golden_armored_mango_boy_2");
					// start the texture cycle again
					if (!entity.m_213877_())
						execute(world, entity);
				});
			});
		});
	}
}
