package net.mcreator.themangonewadventmod.client;

import net.mcreator.themangonewadventmod.TheMangoNewAdventModMod;
import net.mcreator.themangonewadventmod.network.ShatterPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.network.PacketDistributor;

/**
 * Main control class for the shatter effect
 * Use this to start/stop the effect from anywhere
 *
 * Example usage:
 * ShatterEffect.start(player, 100, 0.7f); // 5 seconds at 70% intensity
 * ShatterEffect.stop(player);
 */
public class ShatterEffect {

    /**
     * Starts the shatter effect for a player
     * @param player The player to send the effect to
     * @param durationTicks Duration in ticks (20 ticks = 1 second)
     * @param intensity Intensity of the effect (0.0 to 1.0)
     */
    public static void start(Player player, int durationTicks, float intensity) {
        // On the server the effect is sent to that one player's client; otherwise it runs directly
        // only when the level is client-side.
        if (player instanceof ServerPlayer serverPlayer) {
            // Send packet to client
            TheMangoNewAdventModMod.PACKET_HANDLER.send(
                PacketDistributor.PLAYER.with(() -> serverPlayer),
                new ShatterPacket(durationTicks, intensity)
            );
        } else if (player.m_9236_().m_5776_()) {
            // If already on client (single player), start directly
            ShatterEffectManager.startShatter(durationTicks, intensity);
        }
    }

    /**
     * Stops the shatter effect for a player
     * @param player The player to stop the effect for
     */
    public static void stop(Player player) {
        // A packet with duration 0 is how a stop is signalled to the client.
        if (player instanceof ServerPlayer serverPlayer) {
            // Send stop packet
            TheMangoNewAdventModMod.PACKET_HANDLER.send(
                PacketDistributor.PLAYER.with(() -> serverPlayer),
                new ShatterPacket(0, 0.0F) // Duration 0 = stop
            );
        } else if (player.m_9236_().m_5776_()) {
            // If on client (single player), stop directly
            ShatterEffectManager.stopShatter();
        }
    }
}
