/*
 * Opens the parry window without any animation or counter: when the player's capability has
 * hasParryCharm set, parryWindow is set and synced, and a task queued through queueServerWork with
 * a delay of 2 clears and syncs it again. Without the capability, the check reads a fresh
 * PlayerVariables and both updates are skipped.
 */
package net.mcreator.themangonewadventmod.procedures;

import net.mcreator.themangonewadventmod.TheMangoNewAdventModMod;
import net.mcreator.themangonewadventmod.network.TheMangoNewAdventModModVariables;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;

public class ParryMansTalismanRightclickedProcedure {
	public static void execute(LevelAccessor world, Entity entity) {
		if (entity == null)
			return;
		if ((entity.getCapability(TheMangoNewAdventModModVariables.PLAYER_VARIABLES_CAPABILITY, null).orElse(new TheMangoNewAdventModModVariables.PlayerVariables())).hasParryCharm) {
			entity.getCapability(TheMangoNewAdventModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.parryWindow = true;
				capability.syncPlayerVariables(entity);
			});
			TheMangoNewAdventModMod.queueServerWork(2, () -> {
				entity.getCapability(TheMangoNewAdventModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
					capability.parryWindow = false;
					capability.syncPlayerVariables(entity);
				});
			});
		}
	}
}
