/*
 * Applies a received beam sync packet on the client by passing its healer UUID, target UUID and
 * active flag to MediGunBeamClientState, which the renderer reads each frame.
 */
package net.mcreator.themangonewadventmod.client;

import net.mcreator.themangonewadventmod.network.MediGunBeamSyncPacket;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public final class MediGunBeamClientPacketHandler {
	private MediGunBeamClientPacketHandler() {
	}

	public static void handle(MediGunBeamSyncPacket message) {
		MediGunBeamClientState.setBeam(message.getHealerUuid(), message.getTargetUuid(), message.isActive());
	}
}
