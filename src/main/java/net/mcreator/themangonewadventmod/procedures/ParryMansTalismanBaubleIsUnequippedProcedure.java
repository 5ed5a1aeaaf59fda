/*
 * Clears hasParryCharm in the entity's player-variables capability and syncs it; a null entity or
 * one without the capability is left untouched.
 */
package net.mcreator.themangonewadventmod.procedures;

import net.mcreator.themangonewadventmod.network.TheMangoNewAdventModModVariables;
import net.minecraft.world.entity.Entity;

public class ParryMansTalismanBaubleIsUnequippedProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		entity.getCapability(TheMangoNewAdventModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
			capability.hasParryCharm = false;
			capability.syncPlayerVariables(entity);
		});
	}
}
