/*
 * Turns the player's Twisted_Fist_Shoot flag into a number: 1 when the flag is set, otherwise 0,
 * and 0 for a null entity.
 */
package net.mcreator.themangonewadventmod.procedures;

import net.mcreator.themangonewadventmod.network.TheMangoNewAdventModModVariables;
import net.minecraft.world.entity.Entity;

public class TwistedFistMacePropertyValueProviderProcedure {
	public static double execute(Entity entity) {
		if (entity == null)
			return 0;
		// If the entity lacks the capability, a fresh PlayerVariables supplies the flag's default
		// value.
		if ((entity.getCapability(TheMangoNewAdventModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new TheMangoNewAdventModModVariables.PlayerVariables())).Twisted_Fist_Shoot) {
			return 1;
		}
		if (!(entity.getCapability(TheMangoNewAdventModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new TheMangoNewAdventModModVariables.PlayerVariables())).Twisted_Fist_Shoot) {
			return 0;
		}
		return 1;
	}
}
