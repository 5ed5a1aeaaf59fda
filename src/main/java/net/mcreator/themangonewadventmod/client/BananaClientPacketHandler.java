/*
 * Forwards each field of a received BananaStatePacket to BananaClientState.acceptSync, which
 * stores the client's per-player banana state.
 */
package net.mcreator.themangonewadventmod.client;

import net.mcreator.themangonewadventmod.network.BananaStatePacket;

public final class BananaClientPacketHandler {
    private BananaClientPacketHandler() {
    }

    public static void handle(BananaStatePacket packet) {
        BananaClientState.acceptSync(packet.playerId, packet.phase, packet.phaseTick, packet.yaw, packet.seed, packet.impact);
    }
}
