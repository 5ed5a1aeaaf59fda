/*
 * Cancels the client's attack, use-item and pick-block key actions for a player missing hands,
 * using ExtremeHungerBodyControlEvents.getBodyStage, and suppresses the hand swing of each
 * cancelled action.
 */
package net.mcreator.themangonewadventmod.event;

import net.minecraft.client.Minecraft;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
final class ExtremeHungerBodyControlClientEvents {

	private ExtremeHungerBodyControlClientEvents() {
	}

	@SubscribeEvent(priority = EventPriority.LOWEST)
	public static void onInteractionInput(InputEvent.InteractionKeyMappingTriggered event) {
		Player player = Minecraft.m_91087_().f_91074_;
		if (player == null)
			return;
		int bodyStage = ExtremeHungerBodyControlEvents.getBodyStage(player);
		boolean shouldCancel;
		// Stage 2 and above blocks all three actions; stage 1 blocks only off-hand use, matching
		// isHandMissing; stage 0 blocks nothing.
		if (bodyStage >= 2) {
			shouldCancel = event.isAttack() || event.isUseItem() || event.isPickBlock();
		} else if (bodyStage >= 1) {
			shouldCancel = event.isUseItem() && event.getHand() == InteractionHand.OFF_HAND;
		} else {
			shouldCancel = false;
		}
		if (!shouldCancel)
			return;
		event.setSwingHand(false);
		event.setCanceled(true);
	}
}
