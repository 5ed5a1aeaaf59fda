/*
 * Acts only when the entity is alive and holds the grayscale test item in its main hand. On the
 * server, a player gets GrayscaleEffect.start with 5 and a 5-tick cooldown on the item, and then
 * shake is set to 5 and synced.
 */
package net.mcreator.themangonewadventmod.procedures;

import net.mcreator.themangonewadventmod.client.GrayscaleEffect;
import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.mcreator.themangonewadventmod.network.TheMangoNewAdventModModVariables;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class GrayscaleTestItemRightclickedProcedure {
	public static void execute(Entity entity) {
		if (entity == null)
			return;
		if ((entity instanceof LivingEntity _entGetArmor ? _entGetArmor.getMainHandItem() : ItemStack.EMPTY).getItem() == TheMangoNewAdventModModItems.GRAYSCALE_TEST_ITEM.get() && entity.isAlive()) {
			if (!entity.level().isClientSide() && entity instanceof Player _player) {
				// Returning here also skips the shake update, so a use during the 5-tick cooldown
				// changes nothing.
				if (_player.getCooldowns().isOnCooldown(TheMangoNewAdventModModItems.GRAYSCALE_TEST_ITEM.get()))
					return;
				GrayscaleEffect.start(_player, 5);
				_player.getCooldowns().addCooldown(TheMangoNewAdventModModItems.GRAYSCALE_TEST_ITEM.get(), 5);
			}
			// This is also reached on the client and for non-players, where shake is set without
			// GrayscaleEffect being started.
			double _setval = (double) (5);
			entity.getCapability(TheMangoNewAdventModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(capability -> {
				capability.shake = _setval;
				capability.syncPlayerVariables(entity);
			});
		}
	}
}
