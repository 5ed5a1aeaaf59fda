/*
 * Holds the channel used for rune color packets and registers OutlineRuneColorPacket on it once.
 */
package net.mcreator.themangonewadventmod.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public class OutlineRuneNetwork {
    /**
     * Client and server must both report this string for the channel to be accepted.
     */
    private static final String PROTOCOL_VERSION = "1";
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
        new ResourceLocation("the_mango_new_advent_mod", "outline_rune"),
        () -> PROTOCOL_VERSION,
        PROTOCOL_VERSION::equals,
        PROTOCOL_VERSION::equals);

    private static int packetId = 0;
    private static boolean registered = false;

    public static void register() {
        // The flag makes repeated calls do nothing; without it a second call would register the
        // packet again under the next id from packetId.
        if (registered) {
            return;
        }

        registered = true;
        CHANNEL.registerMessage(packetId++,
            OutlineRuneColorPacket.class,
            OutlineRuneColorPacket::encode,
            OutlineRuneColorPacket::decode,
            OutlineRuneColorPacket::handle);
    }
}
