/*
 * Returns 1 when the entity's hook_on player variable is true and 0 when it is false or the entity
 * is null. A missing capability falls back to a fresh PlayerVariables, so its default hook_on
 * decides.
 */
package net.mcreator.themangonewadventmod.procedures;

import net.mcreator.themangonewadventmod.network.TheMangoNewAdventModModVariables;
import net.minecraft.world.entity.Entity;

public class HookShootGunPropertyValueProviderProcedure {
	public static double execute(Entity entity) {
		if (entity == null)
			return 0;
		if ((entity.getCapability(TheMangoNewAdventModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new TheMangoNewAdventModModVariables.PlayerVariables())).hook_on == true) {
			return 1;
		}
		if ((entity.getCapability(TheMangoNewAdventModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
				.orElse(new TheMangoNewAdventModModVariables.PlayerVariables())).hook_on == false) {
			return 0;
		}
		return 1;
	}
}
