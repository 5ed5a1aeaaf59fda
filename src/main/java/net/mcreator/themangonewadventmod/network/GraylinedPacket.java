/*
 * Switches the client's graylined shader effect on or off. The packet's only payload is a boolean;
 * on the client's main thread, handle calls startGraylined when it is true and stopGraylined when
 * it is false.
 */
package net.mcreator.themangonewadventmod.network;

import java.util.function.Supplier;

import net.mcreator.themangonewadventmod.client.GraylinedShaderManager;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class GraylinedPacket {
    private final boolean start;

    public GraylinedPacket(boolean start) {
        this.start = start;
    }

    public static void encode(GraylinedPacket packet, FriendlyByteBuf buf) {
        buf.writeBoolean(packet.start);
    }

    public static GraylinedPacket decode(FriendlyByteBuf buf) {
        return new GraylinedPacket(buf.readBoolean());
    }

    public static void handle(GraylinedPacket packet, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            // On a dedicated server this DistExecutor call runs nothing, so the shader manager is
            // touched only on clients.
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
                if (packet.start) {
                    GraylinedShaderManager.startGraylined();
                } else {
                    GraylinedShaderManager.stopGraylined();
                }
            });
        });
        ctx.get().setPacketHandled(true);
    }
}
