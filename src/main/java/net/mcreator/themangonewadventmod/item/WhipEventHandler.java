/*
 * Client-side listeners turn a left click with a whip into a WhipSwingPacket sent to the server.
 * Both the entity attack and the empty-air click send it when the stack from m_21205_ is one of
 * three whip classes. Only the attack event is also cancelled, so the normal hit on that entity
 * does not go through.
 */
package net.mcreator.themangonewadventmod.item;

import net.mcreator.themangonewadventmod.TheMangoNewAdventModMod;
import net.mcreator.themangonewadventmod.network.WhipSwingPacket;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(value = Dist.CLIENT)
public class WhipEventHandler {

	/**
	 * Matches by class with instanceof, so subclasses of these items count as whips too.
	 */
	private static boolean isWhip(ItemStack stack) {
		return stack.m_41720_() instanceof net.mcreator.themangonewadventmod.item.MangoWhipItem
				|| stack.m_41720_() instanceof net.mcreator.themangonewadventmod.item.FleshWhipItem
				|| stack.m_41720_() instanceof net.mcreator.themangonewadventmod.item.RoseWhipItem;
	}

	@SubscribeEvent
	public static void onAttackEntity(AttackEntityEvent event) {
		Player player = event.getEntity();
		ItemStack stack = player.m_21205_();

		if (!isWhip(stack)) return;

		TheMangoNewAdventModMod.PACKET_HANDLER.sendToServer(new WhipSwingPacket());
		event.setCanceled(true);
	}

	@SubscribeEvent
	public static void onLeftClickEmpty(PlayerInteractEvent.LeftClickEmpty event) {
		Player player = event.getEntity();
		ItemStack stack = player.m_21205_();

		if (!isWhip(stack)) return;

		// The event is left uncancelled here, since there is no hit to stop.
		TheMangoNewAdventModMod.PACKET_HANDLER.sendToServer(new WhipSwingPacket());
	}

}
