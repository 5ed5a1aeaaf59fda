/*
 * Forge event listener that takes over right-clicks on blocks while the main hand holds a
 * PhysicalWandItem. The normal interaction is cancelled for both hands. Only the main-hand event
 * rebuilds a UseOnContext from the hit result and calls the wand's useOn directly.
 */
package net.mcreator.themangonewadventmod.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
class PhysicsWandBlockInteractHandler {
	@SubscribeEvent
	public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
		Player player = event.getEntity();
		ItemStack held = player.m_21205_();
		if (held.m_41720_() instanceof PhysicalWandItem) {
			// The event is cancelled before the hand check, so the offhand event is also stopped
			// and the wand acts once per main-hand click.
			event.setCanceled(true);
			if (event.getHand() != InteractionHand.MAIN_HAND)
				return;
			UseOnContext ctx = new UseOnContext(player, event.getHand(), event.getHitVec());
			held.m_41661_(ctx);
		}
	}
}
