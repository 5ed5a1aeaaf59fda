/*
 * Turns the use-item input into an angler hat toggle request when the local player passes the
 * m_6144_ check, is underwater and wears the hat. m_5842_ is the same test the hat's
 * angler_underwater model predicate uses. Matching presses are always cancelled, and a short tick
 * cooldown limits how often the toggle packet is sent to the server.
 */
package net.mcreator.themangonewadventmod.client;

import net.mcreator.themangonewadventmod.TheMangoNewAdventModMod;
import net.mcreator.themangonewadventmod.item.AnglerHatItem;
import net.mcreator.themangonewadventmod.network.AnglerHatNetwork;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class AnglerHatClientHandler {
	/**
	 * Starting far below any tick count lets the first matching press always send.
	 */
	private static int lastToggleTick = -100;

	@SubscribeEvent
	public static void onInteraction(InputEvent.InteractionKeyMappingTriggered event) {
		if (!event.isUseItem())
			return;
		Minecraft minecraft = Minecraft.m_91087_();
		LocalPlayer player = minecraft.f_91074_;
		if (player == null)
			return;
		if (!player.m_6144_())
			return;
		if (!player.m_5842_())
			return;
		if (!AnglerHatItem.isEquipped(player))
			return;

		// Cancelling comes before the cooldown check, so even throttled presses neither use the
		// held item nor swing the hand.
		event.setCanceled(true);
		event.setSwingHand(false);
		// With the last toggle at tick 100, a press at 102 is skipped and one at 104 sends. If the
		// tick counter is below the stored tick, the press is not throttled.
		if (player.f_19797_ >= lastToggleTick && player.f_19797_ - lastToggleTick < 4)
			return;
		lastToggleTick = player.f_19797_;
		TheMangoNewAdventModMod.PACKET_HANDLER.sendToServer(new AnglerHatNetwork.ToggleMessage());
	}
}
