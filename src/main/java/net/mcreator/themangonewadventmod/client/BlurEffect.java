/*
 * Starts or stops a screen blur for one player: on a level whose f_46443_ flag is set it calls
 * BlurShaderManager directly, and for a ServerPlayer it sends a BlurPacket to that player alone.
 */
package net.mcreator.themangonewadventmod.client;

import net.mcreator.themangonewadventmod.TheMangoNewAdventModMod;
import net.mcreator.themangonewadventmod.network.BlurPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.PacketDistributor;

public class BlurEffect {

    /**
     * Any other player on a level without the flag set is ignored.
     */
    public static void start(Player player, int duration, float strength) {
        if (player.m_9236_().f_46443_) {
            BlurShaderManager.startBlur(duration, strength);
        } else if (player instanceof ServerPlayer sp) {
            TheMangoNewAdventModMod.PACKET_HANDLER.send(
                    PacketDistributor.PLAYER.with(() -> sp),
                    new BlurPacket(duration, strength)
            );
        }
    }

    /**
     * Uses a default strength of 2.0.
     */
    public static void start(Player player, int duration) {
        start(player, duration, 2.0f);
    }

    /**
     * On the sending side, stop reuses BlurPacket with duration 0 and strength 0 instead of a
     * separate message.
     */
    public static void stop(Player player) {
        if (player.m_9236_().f_46443_) {
            BlurShaderManager.stopBlur();
        } else if (player instanceof ServerPlayer sp) {
            TheMangoNewAdventModMod.PACKET_HANDLER.send(
                    PacketDistributor.PLAYER.with(() -> sp),
                    new BlurPacket(0, 0.0f)
            );
        }
    }
}
