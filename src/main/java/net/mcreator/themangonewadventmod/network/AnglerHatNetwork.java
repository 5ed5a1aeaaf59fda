/*
 * Registers a message with no payload through the mod's shared addNetworkMessage helper. On the
 * server it handles that message by calling AnglerHatItem.toggleLight for the player who sent it.
 * Both the registration and the toggle run as main-thread work.
 */
package net.mcreator.themangonewadventmod.network;

import java.util.function.Supplier;

import net.mcreator.themangonewadventmod.TheMangoNewAdventModMod;
import net.mcreator.themangonewadventmod.item.AnglerHatItem;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.MOD)
public class AnglerHatNetwork {
    /**
     * Stops ToggleMessage from being registered twice if the setup work runs more than once; it is
     * only read and written inside that queued main-thread work.
     */
    private static boolean registered = false;

    @SubscribeEvent
    public static void onCommonSetup(FMLCommonSetupEvent event) {
        event.enqueueWork(() -> {
            if (registered) return;
            registered = true;
            TheMangoNewAdventModMod.addNetworkMessage(
                    ToggleMessage.class,
                    ToggleMessage::encode,
                    ToggleMessage::decode,
                    ToggleMessage::handle
            );
        });
    }

    public static class ToggleMessage {
        /**
         * Writes nothing; the arrival of the message is the whole signal.
         */
        public static void encode(ToggleMessage msg, FriendlyByteBuf buf) {
        }

        public static ToggleMessage decode(FriendlyByteBuf buf) {
            return new ToggleMessage();
        }

        public static void handle(ToggleMessage msg, Supplier<NetworkEvent.Context> ctx) {
            NetworkEvent.Context context = ctx.get();
            ServerPlayer player = context.getSender();

            // getSender is null for messages that did not come from a client, so those are dropped
            // without toggling anything.
            if (player != null) {
                context.enqueueWork(() -> AnglerHatItem.toggleLight(player));
            }

            context.setPacketHandled(true);
        }
    }
}
