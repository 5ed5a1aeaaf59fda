/*
 * Carries one player's banana ragdoll state (phase, tick within the phase, yaw, seed and impact)
 * from server to client. On arrival, handle forwards it to BananaClientPacketHandler on the client
 * main thread. encode and decode must keep the same field order.
 */
package net.mcreator.themangonewadventmod.network;

import java.util.UUID;
import java.util.function.Supplier;

import net.mcreator.themangonewadventmod.client.BananaClientPacketHandler;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public final class BananaStatePacket {

    public final UUID playerId;
    public final int phase;
    public final int phaseTick;
    public final float yaw;
    public final long seed;
    public final float impact;

    public BananaStatePacket(
            UUID playerId,
            int phase,
            int phaseTick,
            float yaw,
            long seed,
            float impact
    ) {
        this.playerId = playerId;
        this.phase = phase;
        this.phaseTick = phaseTick;
        this.yaw = yaw;
        this.seed = seed;
        this.impact = impact;
    }

    /**
     * The write order is UUID, phase, phaseTick, yaw, seed, impact; decode reads the same
     * sequence, with each m_130130_ write paired to an m_130242_ read.
     */
    public static void encode(BananaStatePacket msg, FriendlyByteBuf buf) {
        buf.m_130077_(msg.playerId);
        buf.m_130130_(msg.phase);
        buf.m_130130_(msg.phaseTick);
        buf.writeFloat(msg.yaw);
        buf.writeLong(msg.seed);
        buf.writeFloat(msg.impact);
    }

    public static BananaStatePacket decode(FriendlyByteBuf buf) {
        // The constructor arguments follow the write order, which works because Java evaluates
        // arguments left to right.
        return new BananaStatePacket(
                buf.m_130259_(),
                buf.m_130242_(),
                buf.m_130242_(),
                buf.readFloat(),
                buf.readLong(),
                buf.readFloat()
        );
    }

    public static void handle(BananaStatePacket msg, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();

        // DistExecutor keeps the client-only handler class from loading on a dedicated server.
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(
                Dist.CLIENT,
                () -> () -> BananaClientPacketHandler.handle(msg)
        ));

        context.setPacketHandled(true);
    }
}
