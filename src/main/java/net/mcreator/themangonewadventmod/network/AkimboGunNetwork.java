/*
 * Offers static register and sendNextHand entry points, but both bodies are empty, so calling them
 * has no effect.
 */
package net.mcreator.themangonewadventmod.network;

import net.minecraft.server.level.ServerPlayer;

public final class AkimboGunNetwork {
	private AkimboGunNetwork() {
	}

	public static void register() {
	}

	public static void sendNextHand(ServerPlayer player, int nextHand) {
	}
}
