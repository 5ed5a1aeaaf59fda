/*
 * Runs a timed random-teleport effect from two integers in the player's persistent data, on the
 * side where f_46443_ is false. The effect lasts as long as ChorusJuiceTeleportTime is above zero,
 * and ChorusJuiceNextTeleport counts the ticks until the next jump. Each END tick lowers the
 * remaining time. It then either counts the delay down or calls randomTeleport and schedules a new
 * delay of 5 to 20 ticks. Both keys are removed once the time reaches zero.
 */
package net.mcreator.themangonewadventmod.event;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class ChorusFruitJuiceTeleportHandler {

    private static final int MIN_DELAY = 5;
    private static final int MAX_DELAY = 20;

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;

        Player player = event.player;
        Level world = player.m_9236_();
        if (world.f_46443_) return;

        if (!player.m_6084_()) return;

        CompoundTag data = player.getPersistentData();

        int teleportTime = data.m_128451_("ChorusJuiceTeleportTime");
        if (teleportTime <= 0) return;

        // Count down the whole effect
        teleportTime--;
        data.m_128405_("ChorusJuiceTeleportTime", teleportTime);

        // Count down teleport delay
        int nextTeleport = data.m_128451_("ChorusJuiceNextTeleport");
        if (nextTeleport > 0) {
            data.m_128405_("ChorusJuiceNextTeleport", nextTeleport - 1);
        } else {
            randomTeleport(player);

            // Schedule next teleport with a fresh random delay
            int randomDelay = MIN_DELAY + player.m_217043_().m_188503_((MAX_DELAY - MIN_DELAY) + 1);
            data.m_128405_("ChorusJuiceNextTeleport", randomDelay);
        }

        // Remove effect when time runs out
        if (teleportTime <= 0) {
            // The time is lowered before the teleport step, so the last tick can still teleport
            // before both keys are cleared.
            data.m_128473_("ChorusJuiceTeleportTime");
            data.m_128473_("ChorusJuiceNextTeleport");
        }
    }

    private static void randomTeleport(Player player) {
        Level world = player.m_9236_();

        double originalX = player.m_20185_();
        double originalY = player.m_20186_();
        double originalZ = player.m_20189_();

        // The m_8127_ call happens before any attempt, so it still takes effect when all 16
        // attempts fail.
        if (player.m_20159_()) {
            player.m_8127_();
        }

        for (int i = 0; i < 16; i++) {
            // Each attempt is centred on the player's current position. X and Z are offset by up
            // to 8 either way, and Y by -8 to +7, clamped between m_141937_ and m_151558_ - 1.
            double targetX = player.m_20185_() + (player.m_217043_().m_188500_() - 0.5D) * 16.0D;
            double targetY = Mth.m_14008_(player.m_20186_() + player.m_217043_().m_188503_(16) - 8.0D,
                world.m_141937_(), world.m_151558_() - 1
            );
            double targetZ = player.m_20189_() + (player.m_217043_().m_188500_() - 0.5D) * 16.0D;

            if (player.m_20984_(targetX, targetY, targetZ, true)) {
                // This sound uses the coordinates captured before the attempt, so it plays at the
                // departure point, while m_5496_ below plays from the player.
                world.m_6263_(
                    null,
                    originalX, originalY, originalZ,
                    SoundEvents.f_11757_,
                    player.m_5720_(),
                    1.0F,
                    1.0F
                );

                player.m_5496_(SoundEvents.f_11757_, 1.0F, 1.0F);
                return;
            }
        }
    }
}
