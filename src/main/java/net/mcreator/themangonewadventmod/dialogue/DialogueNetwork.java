/*
 * Sets up the channel that carries dialogue messages. The server sends OpenDialogueMessage with an
 * NPC name to open the screen on the client, and the client sends the empty CloseDialogueMessage
 * back so the server drops that player's NPC focus. Both messages are registered once, during
 * common setup, and each handler defers its work to the main thread through enqueueWork.
 */
package net.mcreator.themangonewadventmod.dialogue;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

@Mod.EventBusSubscriber(modid = DialogueNetwork.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD)
public final class DialogueNetwork {
	public static final String MOD_ID = "the_mango_new_advent_mod";
	/**
	 * Both sides accept only this exact string, so a peer built with another value is refused on
	 * connect.
	 */
	private static final String PROTOCOL_VERSION = "3";

	public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(new ResourceLocation(MOD_ID, "dialogue"), () -> PROTOCOL_VERSION,
			version -> PROTOCOL_VERSION.equals(version), version -> PROTOCOL_VERSION.equals(version));
	/**
	 * Ids are handed out in registration order, open as 0 and close as 1, so client and server
	 * must register in the same order to agree.
	 */
	private static int packetId = 0;
	private static boolean registered = false;

	private DialogueNetwork() {
	}

	@SubscribeEvent
	public static void onCommonSetup(final FMLCommonSetupEvent event) {
		event.enqueueWork(DialogueNetwork::registerPackets);
	}

	private static void registerPackets() {
		// The flag turns a repeated call into a no-op, so the ids and message classes are never
		// registered twice.
		if (registered) return;
		registered = true;

		CHANNEL.registerMessage(packetId++, OpenDialogueMessage.class, OpenDialogueMessage::encode, OpenDialogueMessage::decode, OpenDialogueMessage::handle);
		CHANNEL.registerMessage(packetId++, CloseDialogueMessage.class, CloseDialogueMessage::encode, CloseDialogueMessage::decode,
				CloseDialogueMessage::handle);
	}

	public static void sendCloseDialogue() {
		CHANNEL.sendToServer(new CloseDialogueMessage());
	}

	public static final class OpenDialogueMessage {
		private final String npcName;

		public OpenDialogueMessage(final String npcName) {
			this.npcName = npcName;
		}

		private static void encode(final OpenDialogueMessage message, final FriendlyByteBuf buffer) {
			buffer.m_130070_(message.npcName);
		}

		private static OpenDialogueMessage decode(final FriendlyByteBuf buffer) {
			// 128 is the most characters read back for the name.
			return new OpenDialogueMessage(buffer.m_130136_(128));
		}

		private static void handle(final OpenDialogueMessage message, final Supplier<NetworkEvent.Context> contextSupplier) {
			final NetworkEvent.Context context = contextSupplier.get();
			// The nested supplier runs only on the client dist, so a dedicated server never loads
			// ClientDialogueHandler or the client classes it uses.
			context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ClientDialogueHandler.openDialogue(message.npcName)));
			context.setPacketHandled(true);
		}
	}

	public static final class CloseDialogueMessage {
		private CloseDialogueMessage() {
		}

		private static void encode(final CloseDialogueMessage message, final FriendlyByteBuf buffer) {
		}

		private static CloseDialogueMessage decode(final FriendlyByteBuf buffer) {
			return new CloseDialogueMessage();
		}

		private static void handle(final CloseDialogueMessage message, final Supplier<NetworkEvent.Context> contextSupplier) {
			final NetworkEvent.Context context = contextSupplier.get();
			context.enqueueWork(() -> {
				// With no sender there is no player to release, so the message is ignored.
				if (context.getSender() != null) {
					DialogueNpcFocus.stop(context.getSender());
				}
			});
			context.setPacketHandled(true);
		}
	}
}
