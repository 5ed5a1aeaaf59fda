/*
 * Sends a player's capacity, honey and health values from the server to that player's client,
 * where SweetHeartHudHandler receives them. The channel and its single packet type are created
 * inside register, which runs once from the common setup work queue. Until that happens CHANNEL is
 * null and send drops every update.
 */
package net.mcreator.themangonewadventmod.network;

import java.util.function.Supplier;

import net.mcreator.themangonewadventmod.client.SweetHeartHudHandler;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.MOD)
public class SweetHeartNetwork {

    private static final String PROTOCOL = "1";
    private static SimpleChannel CHANNEL;
    private static boolean registered = false;

    @SubscribeEvent
    public static void onCommonSetup(FMLCommonSetupEvent event) {
        event.enqueueWork(SweetHeartNetwork::register);
    }

    private static void register() {
        // The flag makes any later call return before the channel is created a second time under
        // the same name.
        if (registered) return;
        registered = true;

        CHANNEL = NetworkRegistry.newSimpleChannel(
                new ResourceLocation("the_mango_new_advent_mod", "sweet_heart"),
                () -> PROTOCOL,
                PROTOCOL::equals,
                PROTOCOL::equals
        );

        // Id 0, server-to-client only. consumerMainThread makes Forge call handle on the main
        // thread, so the handler does no queueing of its own.
        CHANNEL.messageBuilder(SyncPacket.class, 0, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(SyncPacket::encode)
                .decoder(SyncPacket::decode)
                .consumerMainThread(SyncPacket::handle)
                .add();
    }

    public static void send(ServerPlayer player, float capacity, float honey, float health) {
        // The channel only exists after common setup
        if (CHANNEL == null) return;
        // PLAYER targets only the given player's connection.
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
                new SyncPacket(capacity, honey, health));
    }

    public static class SyncPacket {
        private final float capacity;
        private final float honey;
        private final float health;

        public SyncPacket(float capacity, float honey, float health) {
            this.capacity = capacity;
            this.honey = honey;
            this.health = health;
        }

        /**
         * Writes three floats in the order capacity, honey, health; decode passes them to the
         * constructor in that same order.
         */
        private static void encode(SyncPacket msg, FriendlyByteBuf buf) {
            buf.writeFloat(msg.capacity);
            buf.writeFloat(msg.honey);
            buf.writeFloat(msg.health);
        }

        private static SyncPacket decode(FriendlyByteBuf buf) {
            return new SyncPacket(buf.readFloat(), buf.readFloat(), buf.readFloat());
        }

        private static void handle(SyncPacket msg, Supplier<NetworkEvent.Context> ctx) {
            // The dist check keeps the client-only HUD handler from being called on a dedicated
            // server.
            if (FMLEnvironment.dist == Dist.CLIENT) {
                SweetHeartHudHandler.receiveSync(msg.capacity, msg.honey, msg.health);
            }
        }
    }
}
