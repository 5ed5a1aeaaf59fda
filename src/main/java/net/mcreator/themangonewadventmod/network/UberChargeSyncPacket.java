/*
 * Tells clients whether Uber charge is active for the entity with a given UUID, handing the
 * decoded message to UberChargeClientPacketHandler on the client main thread.
 */
package net.mcreator.themangonewadventmod.network;

import java.util.UUID;
import java.util.function.Supplier;

import net.mcreator.themangonewadventmod.client.renderer.UberChargeClientPacketHandler;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public final class UberChargeSyncPacket {

    private final UUID entityUuid;
    private final boolean active;

    public UberChargeSyncPacket(UUID entityUuid, boolean active) {
        this.entityUuid = entityUuid;
        this.active = active;
    }

    public UUID getEntityUuid() {
        return entityUuid;
    }

    public boolean isActive() {
        return active;
    }

    public static void encode(UberChargeSyncPacket message, FriendlyByteBuf buffer) {
        // The UUID is written first through m_130077_ and then the flag; decode reads them back
        // with m_130259_ and readBoolean in the same order.
        buffer.m_130077_(message.entityUuid);
        buffer.writeBoolean(message.active);
    }

    public static UberChargeSyncPacket decode(FriendlyByteBuf buffer) {
        return new UberChargeSyncPacket(
                buffer.m_130259_(),
                buffer.readBoolean()
        );
    }

    public static void handle(UberChargeSyncPacket message, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();

        // Queued onto the main thread and run only on the client, so the client handler class is
        // never reached on a dedicated server.
        context.enqueueWork(() -> DistExecutor.unsafeRunWhenOn(
                Dist.CLIENT,
                () -> () -> UberChargeClientPacketHandler.handle(message)
        ));

        context.setPacketHandled(true);
    }
}
