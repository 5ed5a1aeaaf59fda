/*
 * Turns a main-hand click on a DialogTestNpcEntity into a dialogue. The click is cancelled on both
 * sides. Then, on the server only, the NPC is locked onto the player through DialogueNpcFocus, and
 * that player alone is sent an OpenDialogueMessage carrying the NPC's name.
 */
package net.mcreator.themangonewadventmod.dialogue;

import net.mcreator.themangonewadventmod.entity.DialogTestNpcEntity;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

@Mod.EventBusSubscriber(modid = DialogueNetwork.MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class DialogueEvents {
	private DialogueEvents() {
	}

	@SubscribeEvent
	public static void onEntityInteract(final PlayerInteractEvent.EntityInteract event) {
		// Forge fires this event once per hand, so the off-hand pass is dropped to keep one click
		// from opening the dialogue twice.
		if (event.getHand() != InteractionHand.MAIN_HAND) return;
		if (!(event.getTarget() instanceof DialogTestNpcEntity npc)) return;

		event.setCancellationResult(InteractionResult.m_19078_(event.getLevel().m_5776_()));
		event.setCanceled(true);

		if (event.getLevel().m_5776_()) return;
		if (!(event.getEntity() instanceof ServerPlayer player)) return;

		DialogueNpcFocus.start(player, npc);
		DialogueNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new DialogueNetwork.OpenDialogueMessage(npc.m_5446_().getString()));
	}
}
