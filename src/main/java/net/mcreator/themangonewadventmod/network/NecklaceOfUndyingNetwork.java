/*
 * Sets up a channel whose only message tells one player's client to run
 * NecklaceOfUndyingClientHandler.display. The server calls sendActivation with a ServerPlayer, and
 * the empty ActivationPacket goes to that player alone. The client handler then runs the display
 * on the main thread.
 */
package net.mcreator.themangonewadventmod.network;

import java.util.function.Supplier;

import net.mcreator.themangonewadventmod.client.NecklaceOfUndyingClientHandler;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.MOD)
public class NecklaceOfUndyingNetwork {
	private static final String PROTOCOL = "1";
	private static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(new ResourceLocation("the_mango_new_advent_mod", "necklace_of_undying"), () -> PROTOCOL,
			PROTOCOL::equals, PROTOCOL::equals);
	/**
	 * Discriminator counter; with the single registration the packet gets id 0, and both sides
	 * must register in the same order.
	 */
	private static int packetId = 0;

	@SubscribeEvent
	public static void onCommonSetup(FMLCommonSetupEvent event) {
		event.enqueueWork(() -> CHANNEL.registerMessage(packetId++, ActivationPacket.class, ActivationPacket::encode, ActivationPacket::decode, ActivationPacket::handle));
	}

	public static void sendActivation(ServerPlayer player) {
		CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new ActivationPacket());
	}

	public static class ActivationPacket {
		/**
		 * The packet has no fields, so nothing is written and decode just builds a fresh instance.
		 */
		public static void encode(ActivationPacket packet, FriendlyByteBuf buffer) {
		}

		public static ActivationPacket decode(FriendlyByteBuf buffer) {
			return new ActivationPacket();
		}

		public static void handle(ActivationPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
			NetworkEvent.Context context = contextSupplier.get();
			// enqueueWork moves the display call onto the main thread and unsafeRunWhenOn keeps it
			// to the client dist; the packet is marked handled at once, before the queued work
			// runs.
			context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> NecklaceOfUndyingClientHandler::display));
			context.setPacketHandled(true);
		}
	}
}
