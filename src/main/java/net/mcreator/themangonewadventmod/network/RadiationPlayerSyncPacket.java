/*
 * Carries one player's radiation state to the client: the player's UUID, an active flag and an
 * amplifier. The fields are written and read in the order UUID, boolean, int. The handler passes
 * the whole packet to RadiationPlayerClientPacketHandler.handle on the main thread, on the client
 * dist only.
 */
package net.mcreator.themangonewadventmod.network;

import java.util.UUID;
import java.util.function.Supplier;

import net.mcreator.themangonewadventmod.client.renderer.RadiationPlayerClientPacketHandler;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public final class RadiationPlayerSyncPacket {
    private final UUID playerUuid;
    private final boolean active;
    private final int amplifier;

    public RadiationPlayerSyncPacket(UUID playerUuid, boolean active, int amplifier) {
        this.playerUuid = playerUuid;
        this.active = active;
        this.amplifier = amplifier;
    }

    public UUID getPlayerUuid() {
        return this.playerUuid;
    }

    public boolean isActive() {
        return this.active;
    }

    public int getAmplifier() {
        return this.amplifier;
    }

    public static void encode(RadiationPlayerSyncPacket packet, FriendlyByteBuf buf) {
        buf.m_130077_(packet.playerUuid);
        buf.writeBoolean(packet.active);
        buf.m_130130_(packet.amplifier);
    }

    public static RadiationPlayerSyncPacket decode(FriendlyByteBuf buf) {
        // Constructor arguments are evaluated left to right, which matches the write order in
        // encode.
        return new RadiationPlayerSyncPacket(buf.m_130259_(), buf.readBoolean(), buf.m_130242_());
    }

    public static void handle(RadiationPlayerSyncPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> RadiationPlayerClientPacketHandler.handle(packet)));
        // The packet is marked handled at once; the client work itself runs later from the queue.
        context.setPacketHandled(true);
    }
}
