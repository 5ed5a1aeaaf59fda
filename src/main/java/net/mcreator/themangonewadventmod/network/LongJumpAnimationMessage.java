/*
 * Tells the player and every client tracking them to start the long_jump animation on that player.
 * send builds a message from the player's m_19879_ value and posts it through the mod's shared
 * PACKET_HANDLER. registerMessage adds the type to that channel at common setup and uses the
 * buffer constructor as the decoder.
 */
package net.mcreator.themangonewadventmod.network;

import java.util.function.Supplier;

import net.mcreator.themangonewadventmod.TheMangoNewAdventModMod;
import net.mcreator.themangonewadventmod.procedures.SetupAnimationsProcedure;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class LongJumpAnimationMessage {
	private final int entityId;

	public LongJumpAnimationMessage(int entityId) {
		this.entityId = entityId;
	}

	/**
	 * Serves as the decoder through LongJumpAnimationMessage::new and reads the single int that
	 * buffer writes.
	 */
	public LongJumpAnimationMessage(FriendlyByteBuf buffer) {
		this.entityId = buffer.readInt();
	}

	public static void buffer(LongJumpAnimationMessage message, FriendlyByteBuf buffer) {
		buffer.writeInt(message.entityId);
	}

	public static void handler(LongJumpAnimationMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
		NetworkEvent.Context context = contextSupplier.get();
		context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientHandler.handle(message)));
		context.setPacketHandled(true);
	}

	public static void send(Player playerToSend) {
		if (playerToSend == null)
			return;
		// Returns without sending when the player's level reports m_5776_() as true, so only
		// levels where it is false send the message.
		if (playerToSend.m_9236_().m_5776_())
			return;
		TheMangoNewAdventModMod.PACKET_HANDLER.send(
			PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> playerToSend),
			new LongJumpAnimationMessage(playerToSend.m_19879_())
		);
	}

	@SubscribeEvent
	public static void registerMessage(FMLCommonSetupEvent event) {
		TheMangoNewAdventModMod.addNetworkMessage(
			LongJumpAnimationMessage.class,
			LongJumpAnimationMessage::buffer,
			LongJumpAnimationMessage::new,
			LongJumpAnimationMessage::handler
		);
	}

	private static class ClientHandler {
		private static void handle(LongJumpAnimationMessage message) {
			var minecraft = Minecraft.m_91087_();
			// With no f_91073_ there is no entity to look up, so the message is dropped.
			if (minecraft.f_91073_ == null)
				return;
			Entity affected = minecraft.f_91073_.m_6815_(message.entityId);
			// An id that matches no entity on this client, or matches a non-player, is ignored.
			if (affected instanceof Player player) {
				SetupAnimationsProcedure.setAnimationClientside(player, "long_jump", true);
			}
		}
	}
}
