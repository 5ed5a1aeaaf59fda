/*
 * Sends a grayscale request for one player down one of two paths. When m_5776_() on the player's
 * m_9236_() is true, GrayscaleShaderManager is called directly. Otherwise a ServerPlayer is sent a
 * GrayscalePacket through PACKET_HANDLER, addressed to that player alone. stop reuses the same
 * packet with a duration of 0, and a Player that matches neither branch is left untouched.
 */
package net.mcreator.themangonewadventmod.client;

import net.mcreator.themangonewadventmod.TheMangoNewAdventModMod;
import net.mcreator.themangonewadventmod.network.GrayscalePacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.PacketDistributor;

public class GrayscaleEffect {

    public static void start(Player player, int durationTicks) {
        if (player.m_9236_().m_5776_()) {
            GrayscaleShaderManager.startGrayscale(durationTicks);
        } else if (player instanceof ServerPlayer serverPlayer) {
            TheMangoNewAdventModMod.PACKET_HANDLER.send(
                    PacketDistributor.PLAYER.with(() -> serverPlayer),
                    new GrayscalePacket(durationTicks)
            );
        }
    }

    public static void stop(Player player) {
        if (player.m_9236_().m_5776_()) {
            GrayscaleShaderManager.stopGrayscale();
        } else if (player instanceof ServerPlayer serverPlayer) {
            TheMangoNewAdventModMod.PACKET_HANDLER.send(
                    PacketDistributor.PLAYER.with(() -> serverPlayer),
                    new GrayscalePacket(0)
            );
        }
    }
}
