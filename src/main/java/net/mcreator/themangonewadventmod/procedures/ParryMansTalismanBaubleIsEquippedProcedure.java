/*
 * Sets hasParryCharm to true in the entity's player-variables capability and syncs it; an entity
 * without that capability is left unchanged.
 */
package net.mcreator.themangonewadventmod.procedures;

import net.mcreator.themangonewadventmod.network.TheMangoNewAdventModModVariables;
import net.minecraft.world.entity.Entity;

public class ParryMansTalismanBaubleIsEquippedProcedure {

	public static void execute(Entity entity) {
		if (entity == null)
			return;
		boolean hasParryCharm = true;
		(entity.getCapability(TheMangoNewAdventModModVariables.PLAYER_VARIABLES_CAPABILITY, null))
				.ifPresent(capability -> {
					capability.hasParryCharm = hasParryCharm;
					capability.syncPlayerVariables(entity);
				});
	}
}
