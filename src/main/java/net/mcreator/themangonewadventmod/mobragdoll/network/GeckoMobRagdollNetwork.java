/*
 * Sets up a dedicated channel for ragdoll pose packets and offers two ways for the server to send
 * them. During common setup the single message type is registered with its encode, decode and
 * handle methods. sendToTracking and sendToPlayer can only deliver packets after that registration
 * has run.
 */
package net.mcreator.themangonewadventmod.mobragdoll.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

@Mod.EventBusSubscriber(modid = GeckoMobRagdollNetwork.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD)
public final class GeckoMobRagdollNetwork {
	public static final String MOD_ID = "the_mango_new_advent_mod";

	private static final String PROTOCOL_VERSION = "1";

	/**
	 * Client and server each accept a peer only if it reports exactly "1", so changing
	 * PROTOCOL_VERSION makes builds with different values refuse each other.
	 */
	public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
			new ResourceLocation(MOD_ID, "gecko_mob_ragdoll"),
			() -> PROTOCOL_VERSION,
			PROTOCOL_VERSION::equals,
			PROTOCOL_VERSION::equals
	);

	/**
	 * Incremented once per registered message; with one message here the pose packet gets id 0.
	 */
	private static int packetId;

	private GeckoMobRagdollNetwork() {
	}

	@SubscribeEvent
	public static void onCommonSetup(FMLCommonSetupEvent event) {
		// Registration goes through enqueueWork so it runs on the main thread rather than on the
		// parallel setup worker.
		event.enqueueWork(() -> CHANNEL.registerMessage(
				packetId++,
				GeckoMobRagdollPosePacket.class,
				GeckoMobRagdollPosePacket::encode,
				GeckoMobRagdollPosePacket::decode,
				GeckoMobRagdollPosePacket::handle
		));
	}

	public static void sendToTracking(Entity entity, GeckoMobRagdollPosePacket packet) {
		// TRACKING_ENTITY reaches the players currently tracking the entity; when the entity is
		// itself a player, that player is not included.
		CHANNEL.send(PacketDistributor.TRACKING_ENTITY.with(() -> entity), packet);
	}

	public static void sendToPlayer(ServerPlayer player, GeckoMobRagdollPosePacket packet) {
		// Targets exactly one player, whether or not they track the entity.
		CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), packet);
	}
}
