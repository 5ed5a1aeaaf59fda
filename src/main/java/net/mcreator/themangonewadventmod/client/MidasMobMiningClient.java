/*
 * Lets the client mine living entities that MidasMiningRules allows. An attack key trigger aimed
 * at such a target is cancelled, so no normal hit happens. Instead, on each end-of-tick while the
 * f_92096_ mapping reports m_90857_ and no screen is open, the target's id goes to the server, and
 * the main hand swings every fifth tick. lastTargetId and swingTicker persist across ticks. When
 * the target, player or level is gone, stopMining sends a single -1.
 */
package net.mcreator.themangonewadventmod.client;

import net.mcreator.themangonewadventmod.network.MidasMobMiningNetwork;
import net.mcreator.themangonewadventmod.utils.MidasMiningRules;
import net.minecraft.client.Minecraft;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class MidasMobMiningClient {
    /**
     * Holds -1 when nothing is being mined, so stopMining reports the stop only once.
     */
    private static int lastTargetId = -1;
    private static int swingTicker;

    private MidasMobMiningClient() {
    }

    @SubscribeEvent
    public static void onAttackInput(InputEvent.InteractionKeyMappingTriggered event) {
        if (!event.isAttack())
            return;

        Minecraft minecraft = Minecraft.m_91087_();

        if (findMineableTarget(minecraft) != null) {
            event.setCanceled(true);
            // Cancelling and suppressing the swing stops the normal attack; the tick handler
            // produces its own swings instead.
            event.setSwingHand(false);
        }
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END)
            return;

        Minecraft minecraft = Minecraft.m_91087_();

        if (minecraft.f_91074_ == null || minecraft.f_91073_ == null) {
            stopMining();

            return;
        }

        LivingEntity target = null;

        if (minecraft.f_91080_ == null && minecraft.f_91066_.f_92096_.m_90857_())
            target = findMineableTarget(minecraft);

        if (target == null) {
            stopMining();

            return;
        }

        int targetId = target.m_19879_();

        MidasMobMiningNetwork.sendMiningTick(targetId);
        lastTargetId = targetId;
        swingTicker++;

        // The counter climbs 1 to 5 and then resets, giving one swing per five mining ticks.
        if (swingTicker >= 5) {
            swingTicker = 0;

            minecraft.f_91074_.m_6674_(InteractionHand.MAIN_HAND);
        }
    }

    private static LivingEntity findMineableTarget(Minecraft minecraft) {
        if (minecraft.f_91074_ != null && minecraft.f_91077_ instanceof EntityHitResult entityHit && entityHit.m_82443_() instanceof LivingEntity living)
            return MidasMiningRules.canMine(minecraft.f_91074_, living) ? living : null;

        return null;
    }

    // Tells the server once that mining stopped, then resets the local state
    private static void stopMining() {
        if (lastTargetId >= 0)
            MidasMobMiningNetwork.sendMiningTick(-1);

        lastTargetId = -1;
        swingTicker = 0;
    }
}
