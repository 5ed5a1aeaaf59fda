/*
 * Keeps a player-capability shake value set for a chosen number of ticks. startShake stores a
 * single target player, duration and intensity in static fields. At the end of each of that
 * player's ticks, onPlayerTick writes the intensity and syncs it, then counts down. When the count
 * reaches zero, stopShake resets the value to 0 and syncs again.
 */
package net.mcreator.themangonewadventmod.client;

import net.mcreator.themangonewadventmod.network.TheMangoNewAdventModModVariables;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class ShakeManager {
    /**
     * One shared countdown and target, so a new startShake replaces the current one.
     */
    private static int remainingTicks = 0;
    private static double intensity = 0;
    private static Player targetPlayer = null;

    // Start shaking for a player
    public static void startShake(Player player, int durationTicks, double shakeIntensity) {
        targetPlayer = player;
        remainingTicks = durationTicks;
        intensity = shakeIntensity;
    }

    // Stop shaking
    public static void stopShake() {
        remainingTicks = 0;
        intensity = 0;

        // Reset shake variable
        if (targetPlayer != null) {
            // Syncing after the write sends the zero to the player's client as well.
            targetPlayer.getCapability(TheMangoNewAdventModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                    .ifPresent(capability -> {
                        capability.shake = 0;
                        capability.syncPlayerVariables(targetPlayer);
                    });
        }

        targetPlayer = null;
    }

    // Tick handler
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Acts once per tick, at the end phase.
        if (event.phase != TickEvent.Phase.END) return;

        // A duration of 0 or less never writes the intensity. The state then stays set until
        // stopShake is called.
        if (targetPlayer != null && remainingTicks > 0) {
            // Make sure we're updating the right player
            if (event.player != targetPlayer) return;

            event.player.getCapability(TheMangoNewAdventModModVariables.PLAYER_VARIABLES_CAPABILITY, null)
                    .ifPresent(capability -> {
                        capability.shake = intensity;
                        capability.syncPlayerVariables(event.player);
                    });

            remainingTicks--;

            // For example, durationTicks 3 writes the intensity on three ticks, then zeroes it on
            // the third.
            if (remainingTicks <= 0) {
                stopShake();
            }
        }
    }
}
