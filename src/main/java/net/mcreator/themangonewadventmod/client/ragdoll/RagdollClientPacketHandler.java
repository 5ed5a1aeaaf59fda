/*
 * Passes each received pose packet straight into RagdollClientState, which holds all client-side
 * pose data.
 */
package net.mcreator.themangonewadventmod.client.ragdoll;

import net.mcreator.themangonewadventmod.ragdoll.network.RagdollPosePacket;

public final class RagdollClientPacketHandler {
    private RagdollClientPacketHandler() {
    }

    public static void handle(RagdollPosePacket packet) {
        RagdollClientState.accept(packet);
    }
}
