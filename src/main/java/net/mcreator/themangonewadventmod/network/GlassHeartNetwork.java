/*
 * Owns a separate glass_heart channel that carries GlassHeartBreakPacket. setup registers the
 * packet at common setup, and sendBreak sends it out to clients.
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

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.MOD)
public class GlassHeartNetwork {
    private static final String VERSION = "1";
    /**
     * Both sides must report the version string "1"; a peer with any other value fails the equals
     * checks.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("the_mango_new_advent_mod", "glass_heart"),
            () -> VERSION,
            VERSION::equals,
            VERSION::equals
    );

    /**
     * Holds the next message id on this channel; the single registration takes id 0 and leaves the
     * counter at 1.
     */
    private static int packetId = 0;

    @SubscribeEvent
    public static void setup(FMLCommonSetupEvent event) {
        // Registration is queued through enqueueWork, so it runs on the main thread after setup.
        event.enqueueWork(() -> {
            CHANNEL.registerMessage(packetId++, GlassHeartBreakPacket.class,
                    GlassHeartBreakPacket::encode,
                    GlassHeartBreakPacket::decode,
                    GlassHeartBreakPacket::handle);
        });
    }

    public static void sendBreak(ServerPlayer player) {
        // The packet goes to the player and to every client tracking them, and it carries the
        // player's m_19879_ value as its entityId.
        CHANNEL.send(PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> player),
                new GlassHeartBreakPacket(player.m_19879_()));
    }
}
