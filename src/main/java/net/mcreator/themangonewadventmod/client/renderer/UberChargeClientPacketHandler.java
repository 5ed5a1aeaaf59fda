/*
 * Applies an uber charge sync message on the client by storing the message's entity UUID and
 * active flag in UberChargeClientState, which both overlay layers read.
 */
package net.mcreator.themangonewadventmod.client.renderer;

import net.mcreator.themangonewadventmod.network.UberChargeSyncPacket;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public final class UberChargeClientPacketHandler {
    private UberChargeClientPacketHandler() {
    }

    public static void handle(UberChargeSyncPacket message) {
        UberChargeClientState.setActive(message.getEntityUuid(), message.isActive());
    }
}
