/*
 * Forwards each of the three client-bound hourglass actions to the matching static method of
 * HourglassClientEvents; @OnlyIn(Dist.CLIENT) marks the class as present only on the client.
 */
package net.mcreator.themangonewadventmod.client;

import net.mcreator.themangonewadventmod.network.HourglassNetwork;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class HourglassClientPacketHandler {
    public static void handleAnimation(int stage) {
        HourglassClientEvents.startAnimation(stage);
    }

    public static void handleVisual(HourglassNetwork.RewindVisualPacket packet) {
        HourglassClientEvents.applyRewindVisual(packet);
    }

    public static void handleEnd(int entityId) {
        HourglassClientEvents.endRewind(entityId);
    }
}
