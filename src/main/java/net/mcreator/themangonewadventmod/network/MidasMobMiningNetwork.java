/*
 * Sets up a separate client-to-server channel whose one message tells the server the entity id a
 * player is mining, and passes that id to MidasMobMiningHandler on the server's main thread. The
 * message is registered during common setup, so sendMiningTick works only after that registration
 * has run.
 */
package net.mcreator.themangonewadventmod.network;

import java.util.function.Supplier;

import net.mcreator.themangonewadventmod.events.MidasMobMiningHandler;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class MidasMobMiningNetwork {

	private static final String PROTOCOL_VERSION = "1";
	/**
	 * Both sides accept only the exact same version string, so a peer that reports a different
	 * version is refused on this channel.
	 */
	private static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
		new ResourceLocation("the_mango_new_advent_mod", "midas_mob_mining"),
		() -> PROTOCOL_VERSION,
		PROTOCOL_VERSION::equals,
		PROTOCOL_VERSION::equals
	);

	private MidasMobMiningNetwork() {
	}

	@SubscribeEvent
	public static void onCommonSetup(FMLCommonSetupEvent event) {
		// Registration is queued with enqueueWork rather than run directly in the handler; 0 is
		// the message's discriminator on this channel.
		event.enqueueWork(() -> CHANNEL.registerMessage(
			0,
			MiningTickPacket.class,
			MiningTickPacket::encode,
			MiningTickPacket::decode,
			MiningTickPacket::handle
		));
	}

	public static void sendMiningTick(int targetEntityId) {
		CHANNEL.sendToServer(new MiningTickPacket(targetEntityId));
	}

	/**
	 * The record carries only the target entity id, and encode and decode must keep the same
	 * single-field layout.
	 */
	private record MiningTickPacket(int targetEntityId) {

		private static void encode(MiningTickPacket packet, FriendlyByteBuf buffer) {
			buffer.m_130130_(packet.targetEntityId);
		}

		private static MiningTickPacket decode(FriendlyByteBuf buffer) {
			return new MiningTickPacket(buffer.m_130242_());
		}

		private static void handle(MiningTickPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
			NetworkEvent.Context context = contextSupplier.get();
			// The sender is null when the packet did not come from a player, and then the id is
			// dropped but the packet is still marked handled.
			ServerPlayer sender = context.getSender();
			if (sender != null) {
				// enqueueWork moves the handler call off the network thread onto the main server
				// thread.
				context.enqueueWork(() -> MidasMobMiningHandler.receiveMiningTick(sender, packet.targetEntityId));
			}
			context.setPacketHandled(true);
		}
	}
}
