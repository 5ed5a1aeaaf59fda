/*
 * Runs a Forge SimpleChannel that carries the chaos confirmation round trip. The server sends
 * OpenScreenPacket to one player. The client's screen answers with an ActionPacket. The server
 * then replies with a FeedbackPacket, to that player or to every online player. register must run
 * before any send. Message ids are handed out in registration order, so both sides have to
 * register the same three messages in the same order.
 */
package net.mcreator.themangonewadventmod.chaos;

import java.util.function.Supplier;

import net.mcreator.themangonewadventmod.chaos.client.ChaosClientBridge;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public final class ChaosModeNetwork {
	/**
	 * Both predicates accept only this exact version string, on the client and on the server.
	 */
	private static final String PROTOCOL = "1";
	private static int packetId;
	/**
	 * Stops repeated register calls from adding the messages again under new ids.
	 */
	private static boolean registered;

	public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
			new ResourceLocation("the_mango_new_advent_mod", "chaos_mode"),
			() -> PROTOCOL,
			version -> PROTOCOL.equals(version),
			version -> PROTOCOL.equals(version));

	private ChaosModeNetwork() {
	}

	public static synchronized void register() {
		if (registered) {
			return;
		}
		registered = true;

		CHANNEL.messageBuilder(OpenScreenPacket.class, packetId++, NetworkDirection.PLAY_TO_CLIENT)
				.encoder(OpenScreenPacket::encode)
				.decoder(OpenScreenPacket::decode)
				.consumerMainThread(OpenScreenPacket::handle)
				.add();

		CHANNEL.messageBuilder(ActionPacket.class, packetId++, NetworkDirection.PLAY_TO_SERVER)
				.encoder(ActionPacket::encode)
				.decoder(ActionPacket::decode)
				.consumerMainThread(ActionPacket::handle)
				.add();

		CHANNEL.messageBuilder(FeedbackPacket.class, packetId++, NetworkDirection.PLAY_TO_CLIENT)
				.encoder(FeedbackPacket::encode)
				.decoder(FeedbackPacket::decode)
				.consumerMainThread(FeedbackPacket::handle)
				.add();
	}

	public static void sendOpen(ServerPlayer player, ScreenMode mode) {
		CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new OpenScreenPacket(mode));
	}

	public static void sendAction(Action action) {
		CHANNEL.sendToServer(new ActionPacket(action));
	}

	/**
	 * Each player gets a separate send targeted through PacketDistributor.PLAYER.
	 */
	private static void sendFeedback(ServerPlayer player, Feedback feedback, int value) {
		CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new FeedbackPacket(feedback, value));
	}

	/**
	 * Iterates the list returned by m_6846_().m_11314_() and sends each entry its own copy.
	 */
	private static void broadcastFeedback(net.minecraft.server.MinecraftServer server, Feedback feedback, int value) {
		for (ServerPlayer player : server.m_6846_().m_11314_()) {
			sendFeedback(player, feedback, value);
		}
	}


	public enum ScreenMode {
		ENABLE,
		DISABLE
	}

	public enum Action {
		ACTIVATE_FINAL,
		DISABLE_ATTEMPT
	}

	public enum Feedback {
		ACTIVATED,
		DISABLE_DENIED,
		DISABLED_COWARD
	}

	public record OpenScreenPacket(ScreenMode mode) {
		private static void encode(OpenScreenPacket packet, FriendlyByteBuf buffer) {
			buffer.m_130068_(packet.mode);
		}

		private static OpenScreenPacket decode(FriendlyByteBuf buffer) {
			return new OpenScreenPacket(buffer.m_130066_(ScreenMode.class));
		}

		/**
		 * The work is queued and wrapped in DistExecutor for Dist.CLIENT, so ChaosClientBridge is
		 * reached only on the client side.
		 */
		private static void handle(OpenScreenPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
			NetworkEvent.Context context = contextSupplier.get();
			context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ChaosClientBridge.open(packet.mode)));
			context.setPacketHandled(true);
		}
	}

	public record ActionPacket(Action action) {
		private static void encode(ActionPacket packet, FriendlyByteBuf buffer) {
			buffer.m_130068_(packet.action);
		}

		private static ActionPacket decode(FriendlyByteBuf buffer) {
			return new ActionPacket(buffer.m_130066_(Action.class));
		}

		/**
		 * The packet comes from a client, so the sender and its level-2 permission are checked
		 * again here. On ACTIVATE_FINAL with chaos off, it activates, randomizes all loaded
		 * targets and notifies every player. If chaos is already on, only the requester hears
		 * ACTIVATED. A DISABLE_ATTEMPT while chaos is off is ignored.
		 */
		private static void handle(ActionPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
			NetworkEvent.Context context = contextSupplier.get();
			ServerPlayer player = context.getSender();
			if (player == null || !player.m_20310_(2)) {
				context.setPacketHandled(true);
				return;
			}

			// Every early exit still marks the packet handled.
			MinecraftServer server = player.m_20194_();
			if (server == null) {
				context.setPacketHandled(true);
				return;
			}

			ChaosModeData data = ChaosModeData.get(server);
			if (packet.action == Action.ACTIVATE_FINAL) {
				if (!data.isEnabled()) {
					int activationGeneration = data.activate();
					ChaosEquipmentHandler.applyToAllLoaded(server, activationGeneration);
					broadcastFeedback(server, Feedback.ACTIVATED, 0);
				} else {
					sendFeedback(player, Feedback.ACTIVATED, 0);
				}
			} else if (packet.action == Action.DISABLE_ATTEMPT) {
				if (!data.isEnabled()) {
					context.setPacketHandled(true);
					return;
				}
				// Chaos mode only turns off after repeated disable attempts
				int attempts = data.incrementDisableAttempts();
				// Example: attempts 1 to 4 each send DISABLE_DENIED with the count. The fifth call
				// turns chaos off and sends DISABLED_COWARD with 5.
				if (attempts >= 5) {
					data.deactivate();
					sendFeedback(player, Feedback.DISABLED_COWARD, attempts);
				} else {
					sendFeedback(player, Feedback.DISABLE_DENIED, attempts);
				}
			}
			context.setPacketHandled(true);
		}
	}

	/**
	 * value carries the attempt count for the disable replies and 0 for ACTIVATED. It is written
	 * with m_130130_ and read with m_130242_, so the two calls must stay paired.
	 */
	public record FeedbackPacket(Feedback feedback, int value) {
		private static void encode(FeedbackPacket packet, FriendlyByteBuf buffer) {
			buffer.m_130068_(packet.feedback);
			buffer.m_130130_(packet.value);
		}

		private static FeedbackPacket decode(FriendlyByteBuf buffer) {
			return new FeedbackPacket(buffer.m_130066_(Feedback.class), buffer.m_130242_());
		}

		private static void handle(FeedbackPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
			NetworkEvent.Context context = contextSupplier.get();
			context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> ChaosClientBridge.feedback(packet.feedback, packet.value)));
			context.setPacketHandled(true);
		}
	}
}
