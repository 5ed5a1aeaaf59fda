/*
 * Returns 1 when the player variable Swamp_spear_worked is true and 0 when it is false or the
 * entity is null; the flag is set by SwampSpearRightclickedProcedure.
 */
package net.mcreator.themangonewadventmod.procedures;

import net.mcreator.themangonewadventmod.network.TheMangoNewAdventModModVariables;
import net.minecraft.world.entity.Entity;

public class SwampSpearPropertyValueProviderProcedure {
	public static double execute(Entity entity) {
		if (entity == null)
			return 0;
		// An entity without the capability reads a fresh PlayerVariables, so it gets that
		// default's flag.
		if ((entity.getCapability(TheMangoNewAdventModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new TheMangoNewAdventModModVariables.PlayerVariables())).Swamp_spear_worked) {
			return 1;
		} else if (!(entity.getCapability(TheMangoNewAdventModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new TheMangoNewAdventModModVariables.PlayerVariables())).Swamp_spear_worked) {
			return 0;
		}
		return 1;
	}
}
