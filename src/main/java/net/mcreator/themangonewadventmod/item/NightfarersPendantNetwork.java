/*
 * Carries downed-state snapshots from server to client over one SimpleChannel whose protocol "1"
 * must match on both sides. init registers StatePacket once. sendState reads the entity's current
 * values from NightfarersPendantSystem and sends them to each player in the entity's server level.
 * On arrival, handle queues NightfarersPendantClient.receive to run on the client's main thread.
 */
package net.mcreator.themangonewadventmod.item;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public class NightfarersPendantNetwork {
    private static final String PROTOCOL = "1";

    private static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("the_mango_new_advent_mod", "nightfarers_pendant"),
            () -> PROTOCOL,
            protocol -> PROTOCOL.equals(protocol),
            protocol -> PROTOCOL.equals(protocol)
    );

    /**
     * Guarded by the synchronized init, so concurrent or repeated calls register StatePacket only
     * once, under id 0.
     */
    private static boolean initialized = false;
    private static int packetId = 0;

    public static synchronized void init() {
        if (initialized) {
            return;
        }
        initialized = true;

        CHANNEL.registerMessage(
                packetId++,
                StatePacket.class,
                StatePacket::encode,
                StatePacket::decode,
                StatePacket::handle
        );
    }

    /**
     * Does nothing in a client level. On a server level it sends one packet to each player in that
     * level, not only to players near the entity.
     */
    public static void sendState(LivingEntity living) {
        if (!(living.m_9236_() instanceof ServerLevel level)) {
            return;
        }

        StatePacket packet = new StatePacket(
                living.m_19879_(),
                NightfarersPendantSystem.isDowned(living),
                NightfarersPendantSystem.getStage(living),
                NightfarersPendantSystem.getGauge(living),
                NightfarersPendantSystem.getMaxGauge(living),
                NightfarersPendantSystem.getTimer(living),
                NightfarersPendantSystem.getHitFlashTicks(living)
        );

        for (ServerPlayer player : level.m_6907_()) {
            CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), packet);
        }
    }

    public record StatePacket(
            int entityId,
            boolean downed,
            int stage,
            float gauge,
            float maxGauge,
            float timer,
            int flashTicks
    ) {
        /**
         * Writes the seven fields in a fixed order. decode reads the same order back, so a change
         * to either method must be matched in the other.
         */
        public static void encode(StatePacket packet, FriendlyByteBuf buf) {
            buf.m_130130_(packet.entityId());
            buf.writeBoolean(packet.downed());
            buf.m_130130_(packet.stage());
            buf.writeFloat(packet.gauge());
            buf.writeFloat(packet.maxGauge());
            buf.writeFloat(packet.timer());
            buf.m_130130_(packet.flashTicks());
        }

        public static StatePacket decode(FriendlyByteBuf buf) {
            return new StatePacket(
                    buf.m_130242_(),
                    buf.readBoolean(),
                    buf.m_130242_(),
                    buf.readFloat(),
                    buf.readFloat(),
                    buf.readFloat(),
                    buf.m_130242_()
            );
        }

        public static void handle(StatePacket packet, Supplier<NetworkEvent.Context> context) {
            NetworkEvent.Context ctx = context.get();

            // Queues the work for the main thread, and the DistExecutor wrapper means
            // NightfarersPendantClient is only called on the client side.
            ctx.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(
                    Dist.CLIENT,
                    () -> () -> NightfarersPendantClient.receive(packet)
            ));

            // The message is marked handled at once, even though the queued work runs later.
            ctx.setPacketHandled(true);
        }
    }
}
