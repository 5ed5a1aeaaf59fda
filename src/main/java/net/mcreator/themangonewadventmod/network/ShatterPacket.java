/*
 * Carries a shatter effect's duration and intensity to the client, where the handler starts or
 * stops the effect on the main thread.
 */
package net.mcreator.themangonewadventmod.network;

import java.util.function.Supplier;

import net.mcreator.themangonewadventmod.client.ShatterEffectManager;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class ShatterPacket {
    private final int duration;
    private final float intensity;

    public ShatterPacket(int duration, float intensity) {
        this.duration = duration;
        this.intensity = intensity;
    }

    /**
     * Writes the int duration and then the float intensity; decode must read them back in this
     * same order.
     */
    public static void encode(ShatterPacket msg, FriendlyByteBuf buf) {
        buf.writeInt(msg.duration);
        buf.writeFloat(msg.intensity);
    }

    public static ShatterPacket decode(FriendlyByteBuf buf) {
        return new ShatterPacket(buf.readInt(), buf.readFloat());
    }

    public static void handle(ShatterPacket msg, Supplier<NetworkEvent.Context> ctx) {
        // The work is queued onto the main thread, and DistExecutor runs the lambda only on the
        // client, so a dedicated server never touches ShatterEffectManager.
        ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
            // A non-positive duration stops any running effect
            if (msg.duration > 0) {
                ShatterEffectManager.startShatter(msg.duration, msg.intensity);
            } else {
                ShatterEffectManager.stopShatter();
            }
        }));
        ctx.get().setPacketHandled(true);
    }
}
