/*
 * Pushes heart crystal state from the server to one player's HUD over its own heart_crystal
 * channel. setup queues register onto the main thread at common setup, where SyncPacket takes id
 * 0. send wraps the health values and four flags in a SyncPacket for that player alone, and the
 * client hands them to HeartCrystalHud.acceptSync.
 */
package net.mcreator.themangonewadventmod.network;

import java.util.function.Supplier;

import net.mcreator.themangonewadventmod.client.HeartCrystalHud;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.MOD)
public final class HeartCrystalNetwork {
    private static final String VERSION = "1";
    /**
     * The channel is private, so send is the only way other classes can use it; both sides must
     * report version "1".
     */
    private static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("the_mango_new_advent_mod", "heart_crystal"),
            () -> VERSION,
            VERSION::equals,
            VERSION::equals
    );

    /**
     * Guards against registering id 0 twice if register runs more than once.
     */
    private static boolean registered;

    private HeartCrystalNetwork() {
    }

    @SubscribeEvent
    public static void setup(FMLCommonSetupEvent event) {
        event.enqueueWork(HeartCrystalNetwork::register);
    }

    private static void register() {
        if (registered) return;
        registered = true;
        CHANNEL.registerMessage(0, SyncPacket.class, SyncPacket::encode, SyncPacket::decode, SyncPacket::handle);
    }

    public static void send(ServerPlayer player, float hp, float max, boolean active, boolean spawn, boolean damage, boolean shattered) {
        // PacketDistributor.PLAYER targets only this player, unlike the glass heart break, which
        // also reaches tracking clients.
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new SyncPacket(hp, max, active, spawn, damage, shattered));
    }

    public record SyncPacket(float hp, float max, boolean active, boolean spawn, boolean damage, boolean shattered) {
        /**
         * Writes two floats and then four booleans; decode reads the same types in the same order,
         * so any field added to the record must be added to both.
         */
        static void encode(SyncPacket msg, FriendlyByteBuf buf) {
            buf.writeFloat(msg.hp);
            buf.writeFloat(msg.max);
            buf.writeBoolean(msg.active);
            buf.writeBoolean(msg.spawn);
            buf.writeBoolean(msg.damage);
            buf.writeBoolean(msg.shattered);
        }

        static SyncPacket decode(FriendlyByteBuf buf) {
            return new SyncPacket(buf.readFloat(), buf.readFloat(), buf.readBoolean(), buf.readBoolean(), buf.readBoolean(), buf.readBoolean());
        }

        static void handle(SyncPacket msg, Supplier<NetworkEvent.Context> ctx) {
            // DistExecutor confines the call to HeartCrystalHud to the client side.
            ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                    () -> () -> HeartCrystalHud.acceptSync(msg.hp, msg.max, msg.active, msg.spawn, msg.damage, msg.shattered)));
            ctx.get().setPacketHandled(true);
        }
    }
}
