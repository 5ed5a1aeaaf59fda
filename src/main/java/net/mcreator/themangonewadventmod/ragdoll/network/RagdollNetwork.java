/*
 * Sets up one Forge network channel for ragdoll traffic and wraps its send calls. During common
 * setup it registers the pose packet and the input packet on that channel. Afterwards clients send
 * input to the server, and the server sends poses to one player, to the players tracking a player,
 * or to both.
 */
package net.mcreator.themangonewadventmod.ragdoll.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

@Mod.EventBusSubscriber(modid = RagdollNetwork.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD)
public final class RagdollNetwork {
    public static final String MOD_ID = "the_mango_new_advent_mod";
    /**
     * Client and server must report this exact string, since both acceptance checks below compare
     * with equals; a peer with any other value is refused.
     */
    private static final String PROTOCOL_VERSION = "5";
    /**
     * Packet ids come from this counter in registration order, so the pose packet gets 0 and the
     * input packet gets 1; swapping the two calls changes the ids both sides must agree on.
     */
    private static int packetId = 0;

    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation(MOD_ID, "ragdoll_physics"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    private RagdollNetwork() {
    }

    @SubscribeEvent
    public static void onCommonSetup(FMLCommonSetupEvent event) {
        // enqueueWork defers the registration to the main thread instead of running it during the
        // parallel setup phase.
        event.enqueueWork(() -> {
            CHANNEL.registerMessage(
                    packetId++,
                    RagdollPosePacket.class,
                    RagdollPosePacket::encode,
                    RagdollPosePacket::decode,
                    RagdollPosePacket::handle
            );
            CHANNEL.registerMessage(
                    packetId++,
                    RagdollInputPacket.class,
                    RagdollInputPacket::encode,
                    RagdollInputPacket::decode,
                    RagdollInputPacket::handle
            );
        });
    }

    public static void sendInput(RagdollInputPacket packet) {
        CHANNEL.sendToServer(packet);
    }

    public static void sendToSelf(ServerPlayer player, RagdollPosePacket packet) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), packet);
    }

    public static void sendToTracking(ServerPlayer target, RagdollPosePacket packet) {
        // Reaches the players tracking the target but not the target itself; the next method adds
        // the target.
        CHANNEL.send(PacketDistributor.TRACKING_ENTITY.with(() -> target), packet);
    }

    public static void sendToTrackingAndSelf(ServerPlayer target, RagdollPosePacket packet) {
        CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> target), packet);
    }

    public static void sendToPlayer(ServerPlayer player, RagdollPosePacket packet) {
        sendToSelf(player, packet);
    }
}
