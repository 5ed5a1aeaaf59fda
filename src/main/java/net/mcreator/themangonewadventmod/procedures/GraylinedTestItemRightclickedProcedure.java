/*
 * For a living entity, starts GraylinedEffect if it is a player, on either side, then sets the
 * player variable shake to 5 and pushes it out through syncPlayerVariables. Entities without the
 * player-variables capability skip the shake update.
 */
package net.mcreator.themangonewadventmod.procedures;

import net.mcreator.themangonewadventmod.client.GraylinedEffect;
import net.mcreator.themangonewadventmod.network.TheMangoNewAdventModModVariables;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class GraylinedTestItemRightclickedProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if (entity.isAlive()) {
			if (entity instanceof Player _player)
				GraylinedEffect.start(_player);
			double _setval = (double) (5);
			entity.getCapability(TheMangoNewAdventModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.shake = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
	}
}
