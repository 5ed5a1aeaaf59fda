/*
 * Carries forward, strafe and yaw as three floats. Decode reads them in the same order encode
 * writes them, so the two must change together.
 */
package net.mcreator.themangonewadventmod.ragdoll.network;

import java.util.function.Supplier;

import net.mcreator.themangonewadventmod.ragdoll.RagdollServerManager;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * Server-bound movement keys of a ragdolled player; the server clamps and ages them itself.
 */
public final class RagdollInputPacket {
    public final float forward;
    public final float strafe;
    public final float yRot;

    public RagdollInputPacket(float forward, float strafe, float yRot) {
        this.forward = forward;
        this.strafe = strafe;
        this.yRot = yRot;
    }

    public static void encode(RagdollInputPacket packet, FriendlyByteBuf buffer) {
        buffer.writeFloat(packet.forward);
        buffer.writeFloat(packet.strafe);
        buffer.writeFloat(packet.yRot);
    }

    public static RagdollInputPacket decode(FriendlyByteBuf buffer) {
        return new RagdollInputPacket(buffer.readFloat(), buffer.readFloat(), buffer.readFloat());
    }

    /**
     * The sender is read inside the queued task, which runs on the main server thread, and a
     * packet without a sender is dropped.
     */
    public static void handle(RagdollInputPacket packet, Supplier<NetworkEvent.Context> context) {
        context.get().enqueueWork(() -> {
            ServerPlayer player = context.get().getSender();
            if (player != null) RagdollServerManager.setControlInput(player, packet.forward, packet.strafe, packet.yRot);
        });
        // Marked handled at once, before the queued work has run.
        context.get().setPacketHandled(true);
    }
}
