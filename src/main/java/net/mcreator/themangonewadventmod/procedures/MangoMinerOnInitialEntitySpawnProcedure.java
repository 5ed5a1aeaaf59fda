/*
 * Picks one of four textures for a miner entity from a random number that is kept in the world's
 * shared map variables.
 */
package net.mcreator.themangonewadventmod.procedures;

import net.mcreator.themangonewadventmod.entity.MangoMinerEntity;
import net.mcreator.themangonewadventmod.network.TheMangoNewAdventModModVariables;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class MangoMinerOnInitialEntitySpawnProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		// The roll is stored in the shared random_tick field and synced before it is read, so each
		// spawn replaces the value for the whole world.
		TheMangoNewAdventModModVariables.MapVariables.get(world).random_tick = Math.random();
		TheMangoNewAdventModModVariables.MapVariables.get(world).syncData(world);
		// Math.random() lies in [0, 1), which gives four bands. Below 0.4 picks mango_miner (40%),
		// 0.4 to 0.7 picks type2 (30%), 0.7 to 0.9 picks type3 (20%) and 0.9 or more picks type4
		// (10%). For example, a roll of 0.75 selects type3.
		if ((TheMangoNewAdventModModVariables.MapVariables.get(world).random_tick) < 0.4) {
			if (entity instanceof MangoMinerEntity animatable)
				animatable.setTexture("mango_miner");
		} else if ((TheMangoNewAdventModModVariables.MapVariables.get(world).random_tick) >= 0.4
				&& (TheMangoNewAdventModModVariables.MapVariables.get(world).random_tick) < 0.7) {
			if (entity instanceof MangoMinerEntity animatable)
				animatable.setTexture("mango_miner_type2");
		} else if ((TheMangoNewAdventModModVariables.MapVariables.get(world).random_tick) >= 0.7
				&& (TheMangoNewAdventModModVariables.MapVariables.get(world).random_tick) < 0.9) {
			if (entity instanceof MangoMinerEntity animatable)
				animatable.setTexture("mango_miner_type3");
		} else if ((TheMangoNewAdventModModVariables.MapVariables.get(world).random_tick) >= 0.9) {
			if (entity instanceof MangoMinerEntity animatable)
				animatable.setTexture("mango_miner_type4");
		}
	}
}
