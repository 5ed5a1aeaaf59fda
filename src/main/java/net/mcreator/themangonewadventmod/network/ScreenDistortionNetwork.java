/*
 * Sets up a dedicated network channel for screen distortion messages and registers one packet type
 * on it during common setup. The channel is built when the class loads. Registration waits for the
 * setup event and runs through that event's work queue, and a flag makes repeated calls add
 * nothing.
 */
package net.mcreator.themangonewadventmod.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class ScreenDistortionNetwork {
    private static final String PROTOCOL = "1";
    /**
     * Both acceptance checks compare the other side's version string with PROTOCOL by equality, so
     * a side reporting any other value is refused.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("the_mango_new_advent_mod", "screen_distortion"),
            () -> PROTOCOL,
            PROTOCOL::equals,
            PROTOCOL::equals);

    private static int nextId = 0;
    private static boolean registered = false;

    private ScreenDistortionNetwork() {
    }

    @SubscribeEvent
    public static void onCommonSetup(FMLCommonSetupEvent event) {
        event.enqueueWork(ScreenDistortionNetwork::registerMessages);
    }

    private static void registerMessages() {
        if (registered) {
            return;
        }

        registered = true;
        // nextId starts at 0 and is used once, so ScreenDistortionPacket gets id 0 on this
        // channel.
        CHANNEL.registerMessage(
                nextId++,
                ScreenDistortionPacket.class,
                ScreenDistortionPacket::encode,
                ScreenDistortionPacket::decode,
                ScreenDistortionPacket::handle
        );
    }
}
