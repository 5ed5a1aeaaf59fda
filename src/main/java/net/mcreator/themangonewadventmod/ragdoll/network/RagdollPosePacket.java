/*
 * Carries one player's ragdoll state from server to client and converts it to and from bytes. An
 * inactive packet holds only the player id and the flag, while an active one adds the simulation
 * tick and the node positions. On receipt the handler queues the work on the main thread and
 * passes the packet to the client handler only on the client side.
 */
package net.mcreator.themangonewadventmod.ragdoll.network;

import java.util.UUID;
import java.util.function.Supplier;

import net.mcreator.themangonewadventmod.client.ragdoll.RagdollClientPacketHandler;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public final class RagdollPosePacket {
    public final UUID playerId;
    public final boolean active;
    public final int simulationTick;
    public final Vec3[] positions;

    public RagdollPosePacket(UUID playerId, boolean active, int simulationTick, Vec3[] positions) {
        this.playerId = playerId;
        this.active = active;
        this.simulationTick = simulationTick;
        this.positions = positions;
    }

    public static RagdollPosePacket active(UUID playerId, int simulationTick, Vec3[] positions) {
        return new RagdollPosePacket(playerId, true, simulationTick, positions);
    }

    public static RagdollPosePacket inactive(UUID playerId) {
        return new RagdollPosePacket(playerId, false, 0, new Vec3[0]);
    }

    public static void encode(RagdollPosePacket packet, FriendlyByteBuf buffer) {
        buffer.m_130077_(packet.playerId);
        buffer.writeBoolean(packet.active);
        // Inactive packets end right after the flag, and decode stops at the same point, so both
        // sides stay aligned.
        if (!packet.active) {
            return;
        }

        buffer.m_130130_(packet.simulationTick);
        // The first node is sent at full precision; all nodes follow as float offsets from it.
        Vec3 origin = packet.positions[0];
        buffer.writeDouble(origin.f_82479_);
        buffer.writeDouble(origin.f_82480_);
        buffer.writeDouble(origin.f_82481_);
        for (Vec3 position : packet.positions) {
            // Node 0 always writes zeros; for example, origin (100, 64, -20) and node (100.5, 65,
            // -20) give the floats (0.5, 1, 0).
            Vec3 relative = position.m_82546_(origin);
            buffer.writeFloat((float) relative.f_82479_);
            buffer.writeFloat((float) relative.f_82480_);
            buffer.writeFloat((float) relative.f_82481_);
        }
    }

    public static RagdollPosePacket decode(FriendlyByteBuf buffer) {
        UUID playerId = buffer.m_130259_();
        boolean active = buffer.readBoolean();
        if (!active) {
            return inactive(playerId);
        }

        int simulationTick = buffer.m_130242_();
        Vec3 origin = new Vec3(buffer.readDouble(), buffer.readDouble(), buffer.readDouble());
        // Exactly eleven offsets are read, so an active sender must supply eleven positions for
        // the reads to line up with the writes.
        Vec3[] positions = new Vec3[11];
        for (int i = 0; i < positions.length; i++) {
            positions[i] = origin.m_82520_(buffer.readFloat(), buffer.readFloat(), buffer.readFloat());
        }
        return active(playerId, simulationTick, positions);
    }

    public static void handle(RagdollPosePacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(
                Dist.CLIENT,
                () -> () -> RagdollClientPacketHandler.handle(packet)
        ));
        context.setPacketHandled(true);
    }
}
