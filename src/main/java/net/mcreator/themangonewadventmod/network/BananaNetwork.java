/*
 * Owns the banana_ragdoll channel and sends BananaStatePacket from the server. sendState builds a
 * packet from a player's UUID and the given phase, tick, yaw, seed and impact, then broadcasts it
 * to everyone in that player's dimension. sendStateToPlayer delivers an already built packet to
 * one viewer. Both rely on onCommonSetup having registered the packet first.
 */
package net.mcreator.themangonewadventmod.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

@Mod.EventBusSubscriber(modid = BananaNetwork.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD)
public final class BananaNetwork {

    public static final String MOD_ID = "the_mango_new_advent_mod";
    private static final String PROTOCOL = "1";
    /**
     * Bumped for each registration; the only message on this channel ends up with id 0.
     */
    private static int packetId = 0;

    /**
     * Peers connect only when both sides report PROTOCOL "1" exactly.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation(MOD_ID, "banana_ragdoll"),
            () -> PROTOCOL,
            PROTOCOL::equals,
            PROTOCOL::equals
    );

    private BananaNetwork() {
    }

    @SubscribeEvent
    public static void onCommonSetup(FMLCommonSetupEvent event) {
        // Queued so the registration happens on the main thread.
        event.enqueueWork(() -> {
            CHANNEL.registerMessage(
                    packetId++,
                    BananaStatePacket.class,
                    BananaStatePacket::encode,
                    BananaStatePacket::decode,
                    BananaStatePacket::handle
            );
        });
    }

    public static void sendState(
            ServerPlayer player,
            int phase,
            int phaseTick,
            float yaw,
            long seed,
            float impact
    ) {
        BananaStatePacket packet = new BananaStatePacket(
                player.m_20148_(),
                phase,
                phaseTick,
                yaw,
                seed,
                impact
        );

        // The DIMENSION target is the key reached through player.m_9236_().m_46472_(), so every
        // player in that dimension receives the packet, the player it describes included, at any
        // distance.
        CHANNEL.send(
                PacketDistributor.DIMENSION.with(() -> player.m_9236_().m_46472_()),
                packet
        );
    }

    /**
     * Sends the caller's packet unchanged, so its playerId may name a player other than the
     * viewer.
     */
    public static void sendStateToPlayer(ServerPlayer viewer, BananaStatePacket packet) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> viewer), packet);
    }
}
