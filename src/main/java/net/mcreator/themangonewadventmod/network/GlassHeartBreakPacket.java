/*
 * Tells clients that an entity's glass heart broke. The only payload is the entity id, written and
 * read as one int, and handle starts GlassHeartBreakVisual for that id.
 */
package net.mcreator.themangonewadventmod.network;

import java.util.function.Supplier;

import net.mcreator.themangonewadventmod.client.GlassHeartBreakVisual;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class GlassHeartBreakPacket {
    private final int entityId;

    public GlassHeartBreakPacket(int entityId) {
        this.entityId = entityId;
    }

    public static void encode(GlassHeartBreakPacket msg, FriendlyByteBuf buf) {
        buf.writeInt(msg.entityId);
    }

    public static GlassHeartBreakPacket decode(FriendlyByteBuf buf) {
        return new GlassHeartBreakPacket(buf.readInt());
    }

    public static void handle(GlassHeartBreakPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            // DistExecutor limits the visual to the client side, and enqueueWork runs it on the
            // main thread rather than the network thread.
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
                GlassHeartBreakVisual.start(msg.entityId);
            });
        });
        ctx.get().setPacketHandled(true);
    }
}
