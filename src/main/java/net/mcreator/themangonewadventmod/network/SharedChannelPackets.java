/*
 * Hooks FMLCommonSetupEvent on the mod bus. It passes each listed packet class, with its encode,
 * decode and handle method references, to TheMangoNewAdventModMod.addNetworkMessage. A new packet
 * that has no registration of its own needs a line here with the same three references.
 */
package net.mcreator.themangonewadventmod.network;

import net.mcreator.themangonewadventmod.TheMangoNewAdventModMod;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

/**
 * Registers on the main channel the packets that are sent on it but do not register themselves:
 * the screen effects, the whip swing and the two gib messages.
 */
@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class SharedChannelPackets {
    /**
     * The class holds only the static subscriber and is never instantiated.
     */
    private SharedChannelPackets() {
    }

    /**
     * Static, so the annotation-registered subscriber can call it without an instance; it runs
     * once, when common setup fires.
     */
    @SubscribeEvent
    public static void registerMessages(FMLCommonSetupEvent event) {
        TheMangoNewAdventModMod.addNetworkMessage(BlurPacket.class, BlurPacket::encode, BlurPacket::decode, BlurPacket::handle);
        TheMangoNewAdventModMod.addNetworkMessage(GrayscalePacket.class, GrayscalePacket::encode, GrayscalePacket::decode, GrayscalePacket::handle);
        TheMangoNewAdventModMod.addNetworkMessage(GraylinedPacket.class, GraylinedPacket::encode, GraylinedPacket::decode, GraylinedPacket::handle);
        TheMangoNewAdventModMod.addNetworkMessage(ShatterPacket.class, ShatterPacket::encode, ShatterPacket::decode, ShatterPacket::handle);
        TheMangoNewAdventModMod.addNetworkMessage(WhipSwingPacket.class, WhipSwingPacket::encode, WhipSwingPacket::decode, WhipSwingPacket::handle);
        TheMangoNewAdventModMod.addNetworkMessage(MessageRequestGibBones.class, MessageRequestGibBones::encode, MessageRequestGibBones::decode, MessageRequestGibBones::handle);
        TheMangoNewAdventModMod.addNetworkMessage(MessageSendGibBones.class, MessageSendGibBones::encode, MessageSendGibBones::decode, MessageSendGibBones::handle);
    }
}
