/*
 * Tells clients to play the blood dagger animation for a given player. On the server,
 * playForTrackingPlayers sends the player's int id to that player and to everyone tracking them.
 * Each client then calls BloodDaggerAnimationClient.play with that id. The single message is
 * registered as server-to-client on a private channel during common setup.
 */
package net.mcreator.themangonewadventmod.network;

import java.util.function.Supplier;

import net.mcreator.themangonewadventmod.client.BloodDaggerAnimationClient;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

@Mod.EventBusSubscriber(modid = BloodDaggerAnimationNetwork.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD)
public final class BloodDaggerAnimationNetwork {
	public static final String MOD_ID = "the_mango_new_advent_mod";

	private static final String PROTOCOL_VERSION = "1";
	/**
	 * Private, so only this class sends on it; both peers must report "1".
	 */
	private static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
			new ResourceLocation(MOD_ID, "blood_dagger_animation"),
			() -> PROTOCOL_VERSION,
			PROTOCOL_VERSION::equals,
			PROTOCOL_VERSION::equals
	);

	private BloodDaggerAnimationNetwork() {
	}

	@SubscribeEvent
	public static void onCommonSetup(FMLCommonSetupEvent event) {
		// A fixed id of 0 works because this channel carries only this one message. PLAY_TO_CLIENT
		// limits it to server-to-client traffic, and consumerMainThread runs handle on the main
		// thread.
		event.enqueueWork(() -> CHANNEL.messageBuilder(PlayAnimationPacket.class, 0, NetworkDirection.PLAY_TO_CLIENT)
				.encoder(PlayAnimationPacket::encode)
				.decoder(PlayAnimationPacket::decode)
				.consumerMainThread(PlayAnimationPacket::handle)
				.add());
	}

	public static void playForTrackingPlayers(Player player) {
		// Non-server players send nothing, since only the server side can target tracking players.
		if (player instanceof ServerPlayer serverPlayer) {
			// TRACKING_ENTITY_AND_SELF includes the acting player, so their own client plays the
			// animation too.
			CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> serverPlayer),
					new PlayAnimationPacket(serverPlayer.m_19879_()));
		}
	}

	public static final class PlayAnimationPacket {
		/**
		 * Carried as the int from m_19879_ rather than a UUID.
		 */
		private final int playerEntityId;

		public PlayAnimationPacket(int playerEntityId) {
			this.playerEntityId = playerEntityId;
		}

		public static void encode(PlayAnimationPacket message, FriendlyByteBuf buffer) {
			buffer.m_130130_(message.playerEntityId);
		}

		public static PlayAnimationPacket decode(FriendlyByteBuf buffer) {
			return new PlayAnimationPacket(buffer.m_130242_());
		}

		public static void handle(PlayAnimationPacket message, Supplier<NetworkEvent.Context> contextSupplier) {
			// No enqueueWork or setPacketHandled here, because consumerMainThread already
			// schedules this on the main thread and marks the packet handled.
			DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
					() -> () -> BloodDaggerAnimationClient.play(message.playerEntityId));
		}
	}
}
