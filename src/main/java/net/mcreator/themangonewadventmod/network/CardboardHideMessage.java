/*
 * Carries a player's request to toggle the cardboard disguise, with no payload: the buffer
 * constructor reads nothing and buffer writes nothing. When the message arrives, handler queues
 * the toggle onto the main thread. registerMessage hooks the encoder, decoder and handler into the
 * mod's shared network channel during common setup.
 */
package net.mcreator.themangonewadventmod.network;

import java.util.function.Supplier;

import net.mcreator.themangonewadventmod.TheMangoNewAdventModMod;
import net.mcreator.themangonewadventmod.event.CardboardDisguiseHandler;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class CardboardHideMessage {

    public CardboardHideMessage() {}

    public CardboardHideMessage(FriendlyByteBuf buffer) {
    }

    public static void buffer(CardboardHideMessage message, FriendlyByteBuf buffer) {
    }

    public static void handler(CardboardHideMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> {
            ServerPlayer player = context.getSender();
            // A null sender means the message did not come from a player, so there is no one to
            // toggle.
            if (player == null) {
                return;
            }
            CardboardDisguiseHandler.toggleHide(player);
        });
        context.setPacketHandled(true);
    }

    @SubscribeEvent
    public static void registerMessage(FMLCommonSetupEvent event) {
        TheMangoNewAdventModMod.addNetworkMessage(CardboardHideMessage.class, CardboardHideMessage::buffer, CardboardHideMessage::new, CardboardHideMessage::handler);
    }
}
