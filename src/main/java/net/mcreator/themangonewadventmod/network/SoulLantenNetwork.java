/*
 * Carries soul lantern requests from the client to the server on a channel whose only message is
 * declared client-to-server. sendCollect and sendUse build the same Message type with an action
 * code, and the server handler dispatches on that code. Before SoulLantenItem is updated, a
 * collect request is checked on the server against the sender's equipped lantern, its soul count
 * and the distance to the reported soul.
 */
package net.mcreator.themangonewadventmod.network;

import java.util.Optional;
import java.util.function.Supplier;

import net.mcreator.themangonewadventmod.item.SoulLantenItem;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.MOD)
public class SoulLantenNetwork {
    private static final String PROTOCOL_VERSION = "1";

    public static final SimpleChannel CHANNEL = NetworkRegistry.ChannelBuilder
            .named(new ResourceLocation("the_mango_new_advent_mod", "soul_lanten_network"))
            .networkProtocolVersion(() -> PROTOCOL_VERSION)
            .clientAcceptedVersions(PROTOCOL_VERSION::equals)
            .serverAcceptedVersions(PROTOCOL_VERSION::equals)
            .simpleChannel();

    @SubscribeEvent
    public static void init(FMLCommonSetupEvent event) {
        event.enqueueWork(() -> {
            // Id 0 is the only message registered here, and the optional direction marks it as
            // client-to-server only.
            CHANNEL.registerMessage(
                    0,
                    Message.class,
                    Message::encode,
                    Message::decode,
                    Message::handle,
                    Optional.of(NetworkDirection.PLAY_TO_SERVER)
            );
        });
    }

    public static void sendCollect(double x, double y, double z) {
        CHANNEL.sendToServer(new Message(0, x, y, z));
    }

    public static void sendUse() {
        // Use requests carry no position, so the coordinates are zero and the handler never reads
        // them for action 1.
        CHANNEL.sendToServer(new Message(1, 0.0D, 0.0D, 0.0D));
    }

    public static class Message {
        // 0 = collect a soul at (x, y, z), 1 = use the lantern
        private final int action;
        private final double x;
        private final double y;
        private final double z;

        public Message(int action, double x, double y, double z) {
            this.action = action;
            this.x = x;
            this.y = y;
            this.z = z;
        }

        public static void encode(Message message, FriendlyByteBuf buffer) {
            // The action goes out as a single byte, which is enough for codes 0 and 1; the three
            // coordinates follow as doubles, 25 bytes in all.
            buffer.writeByte(message.action);
            buffer.writeDouble(message.x);
            buffer.writeDouble(message.y);
            buffer.writeDouble(message.z);
        }

        public static Message decode(FriendlyByteBuf buffer) {
            return new Message(
                    buffer.readByte(),
                    buffer.readDouble(),
                    buffer.readDouble(),
                    buffer.readDouble()
            );
        }

        public static void handle(Message message, Supplier<NetworkEvent.Context> contextSupplier) {
            NetworkEvent.Context context = contextSupplier.get();

            context.enqueueWork(() -> {
                ServerPlayer player = context.getSender();
                // The sender is read inside the queued task, and a null sender ends the work
                // without effect.
                if (player == null) {
                    return;
                }

                // Any action other than 0 or 1 is ignored.
                if (message.action == 0) {
                    handleCollect(player, message);
                } else if (message.action == 1) {
                    SoulLantenItem.activate(player);
                }
            });

            context.setPacketHandled(true);
        }

        private static void handleCollect(ServerPlayer player, Message message) {
            if (!SoulLantenItem.hasEquipped(player)) {
                return;
            }

            // A lantern already holding 20 or more souls takes no more.
            if (SoulLantenItem.getEquippedSouls(player) >= 20) {
                return;
            }

            // The reference point sits 0.55 of m_20206_ above m_20186_, so distance is measured
            // from a point part way up the player rather than from m_20186_ itself.
            double playerY = player.m_20186_() + player.m_20206_() * 0.55D;
            double dx = player.m_20185_() - message.x;
            double dy = playerY - message.y;
            double dz = player.m_20189_() - message.z;
            // Squared distance avoids a square root; comparing it with 6.25 is the same as
            // comparing the distance with 2.5.
            double distanceSquared = dx * dx + dy * dy + dz * dz;

            // Reject souls farther than 2.5 blocks from the player's body
            if (distanceSquared > 6.25D) {
                return;
            }

            // The bound is inclusive. Offsets of 1.5, 2.0 and 0.0 give 2.25 + 4.0 = 6.25, which is
            // not above 6.25, so that soul is still collected.
            SoulLantenItem.collectSoul(player);
        }
    }
}
