/*
 * Broadcasts whether a player is sliding, from the server to that player and to the clients
 * tracking them, and applies that state on each receiving client. send builds a message holding
 * the player's entity id and the flag, and the handler queues client-only work. ClientHandler then
 * looks the id up in the client world and hands the flag to SlideMovementSystem. The message type
 * is registered with the mod's shared packet handler during common setup.
 */
package net.mcreator.themangonewadventmod.network;

import java.util.function.Supplier;

import net.mcreator.themangonewadventmod.TheMangoNewAdventModMod;
import net.mcreator.themangonewadventmod.procedures.SlideMovementSystem;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class SlideStateMessage {

    private final int entityId;
    private final boolean sliding;

    public SlideStateMessage(int entityId, boolean sliding) {
        this.entityId = entityId;
        this.sliding = sliding;
    }

    /**
     * Decoding constructor: reads the int id and then the boolean, in the same order that buffer
     * writes them.
     */
    public SlideStateMessage(FriendlyByteBuf buffer) {
        this.entityId = buffer.readInt();
        this.sliding = buffer.readBoolean();
    }

    public static void buffer(SlideStateMessage message, FriendlyByteBuf buffer) {
        buffer.writeInt(message.entityId);
        buffer.writeBoolean(message.sliding);
    }

    public static void handler(SlideStateMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(
                Dist.CLIENT,
                () -> () -> ClientHandler.handle(message)
        ));
        context.setPacketHandled(true);
    }

    public static void send(Player player, boolean sliding) {
        if (player == null) {
            return;
        }

        // Only the server broadcasts sliding state
        if (player.m_9236_().m_5776_()) {
            return;
        }

        // TRACKING_ENTITY_AND_SELF delivers to the player and to every client tracking that
        // player, so other players see the slide too.
        TheMangoNewAdventModMod.PACKET_HANDLER.send(
                PacketDistributor.TRACKING_ENTITY_AND_SELF.with(() -> player),
                new SlideStateMessage(player.m_19879_(), sliding)
        );
    }

    @SubscribeEvent
    public static void registerMessage(FMLCommonSetupEvent event) {
        TheMangoNewAdventModMod.addNetworkMessage(
                SlideStateMessage.class,
                SlideStateMessage::buffer,
                SlideStateMessage::new,
                SlideStateMessage::handler
        );
    }

    /**
     * Kept in its own nested class and reached only through DistExecutor on the client, so
     * client-only Minecraft types stay off the server path.
     */
    private static class ClientHandler {
        private static void handle(SlideStateMessage message) {
            Minecraft minecraft = Minecraft.m_91087_();

            if (minecraft.f_91073_ == null) {
                return;
            }

            // The id is resolved in the client's own world; an unknown id or a non-player entity
            // is dropped without effect.
            Entity entity = minecraft.f_91073_.m_6815_(message.entityId);

            if (!(entity instanceof Player player)) {
                return;
            }

            SlideMovementSystem.setClientSlidingState(player, message.sliding);
        }
    }
}
