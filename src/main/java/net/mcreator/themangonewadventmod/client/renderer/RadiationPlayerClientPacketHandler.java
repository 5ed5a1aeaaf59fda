/*
 * Copies a received sync packet's player UUID, active flag and amplifier into
 * RadiationPlayerClientState, where RadiationLayer reads it for players that have no local effect.
 */
package net.mcreator.themangonewadventmod.client.renderer;

import net.mcreator.themangonewadventmod.network.RadiationPlayerSyncPacket;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public final class RadiationPlayerClientPacketHandler {

	private RadiationPlayerClientPacketHandler() {
	}

	public static void handle(RadiationPlayerSyncPacket message) {
		RadiationPlayerClientState.setState(
				message.getPlayerUuid(),
				message.isActive(),
				message.getAmplifier());
	}
}
