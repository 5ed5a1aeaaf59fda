/*
 * Starts or stops the grayscale shader effect on a client. One int duration is the whole payload,
 * and it is handled on the client's main thread.
 */
package net.mcreator.themangonewadventmod.network;

import java.util.function.Supplier;

import net.mcreator.themangonewadventmod.client.GrayscaleShaderManager;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class GrayscalePacket {
    /**
     * Zero also serves as the stop signal, so a stop packet is new GrayscalePacket(0).
     */
    private final int duration;

    public GrayscalePacket(int duration) {
        this.duration = duration;
    }

    public static void encode(GrayscalePacket packet, FriendlyByteBuf buf) {
        buf.writeInt(packet.duration);
    }

    public static GrayscalePacket decode(FriendlyByteBuf buf) {
        return new GrayscalePacket(buf.readInt());
    }

    public static void handle(GrayscalePacket packet, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
                // A positive duration starts the effect for that value; for example, 100 calls
                // startGrayscale(100). Zero or any negative value stops it instead.
                if (packet.duration > 0) {
                    GrayscaleShaderManager.startGrayscale(packet.duration);
                } else {
                    GrayscaleShaderManager.stopGrayscale();
                }
            });
        });
        ctx.get().setPacketHandled(true);
    }
}
