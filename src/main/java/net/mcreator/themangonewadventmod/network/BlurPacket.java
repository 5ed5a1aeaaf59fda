/*
 * Tells a client to start or stop a screen blur. The packet carries a duration and an intensity,
 * and handle calls BlurShaderManager on the client main thread. A positive duration starts a blur
 * with both values; any other value stops it.
 */
package net.mcreator.themangonewadventmod.network;

import java.util.function.Supplier;

import net.mcreator.themangonewadventmod.client.BlurShaderManager;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class BlurPacket {
    private final int duration;
    private final float intensity;

    public BlurPacket(int duration, float intensity) {
        this.duration = duration;
        this.intensity = intensity;
    }

    public static void encode(BlurPacket msg, FriendlyByteBuf buffer) {
        // A fixed-width int and then a float; decode reads them back in this order.
        buffer.writeInt(msg.duration);
        buffer.writeFloat(msg.intensity);
    }

    public static BlurPacket decode(FriendlyByteBuf buffer) {
        return new BlurPacket(buffer.readInt(), buffer.readFloat());
    }

    public static void handle(BlurPacket msg, Supplier<NetworkEvent.Context> ctx) {
        // DistExecutor keeps the client-only BlurShaderManager from loading on a dedicated server.
        ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT,
                () -> () -> {
                    // A zero or negative duration acts as a stop command and ignores the
                    // intensity; for example, BlurPacket(0, 0.8F) stops the blur.
                    if (msg.duration > 0) {
                        BlurShaderManager.startBlur(msg.duration, msg.intensity);
                    } else {
                        BlurShaderManager.stopBlur();
                    }
                }));
        ctx.get().setPacketHandled(true);
    }
}
