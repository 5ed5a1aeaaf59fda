/*
 * Starts or stops the graylined screen effect for a player from either side. When f_46443_ of the
 * player's level is true, it calls GraylinedShaderManager directly; otherwise it sends a
 * GraylinedPacket to that player, carrying true to start or false to stop.
 */
package net.mcreator.themangonewadventmod.client;

import net.mcreator.themangonewadventmod.TheMangoNewAdventModMod;
import net.mcreator.themangonewadventmod.network.GraylinedPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.PacketDistributor;

public class GraylinedEffect {
	public static void start(Player player) {
		if (player.m_9236_().f_46443_) {
			GraylinedShaderManager.startGraylined();
		} else {
			// A player object that is not a ServerPlayer is not sent any packet.
			if (player instanceof ServerPlayer _servPl) {
				TheMangoNewAdventModMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> _servPl), new GraylinedPacket(true));
			}
		}
	}

	public static void stop(Player player) {
		if (player.m_9236_().f_46443_) {
			GraylinedShaderManager.stopGraylined();
		} else {
			if (player instanceof ServerPlayer _servPl) {
				TheMangoNewAdventModMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> _servPl), new GraylinedPacket(false));
			}
		}
	}
}
