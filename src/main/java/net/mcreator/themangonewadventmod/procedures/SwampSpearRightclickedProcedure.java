/*
 * Sets Swamp_spear_worked to true on right-click and syncs it; entities without the player
 * capability are left unchanged, and nothing here sets it back to false.
 */
package net.mcreator.themangonewadventmod.procedures;

import net.mcreator.themangonewadventmod.network.TheMangoNewAdventModModVariables;
import net.minecraft.world.entity.Entity;

public class SwampSpearRightclickedProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		{
			Entity _ent = entity;
			boolean _setval = true;
			_ent.getCapability(TheMangoNewAdventModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.Swamp_spear_worked = _setval;
				capability.syncPlayerVariables(_ent);
			});
		}
	}
}
