/*
 * Animates the parry flash that ParryEvents sets, once per player tick at the end phase and only
 * on the server, syncing after each change. While parryFlashMaxTime is positive, the timer rises
 * by one per tick and the intensity fades quadratically. Once the timer reaches the limit, all
 * three values are zeroed, which also stops further work.
 */
package net.mcreator.themangonewadventmod;

import net.mcreator.themangonewadventmod.network.TheMangoNewAdventModModVariables;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class ParryFlashTickHandler {
    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        Player player = event.player;
        if (player.m_9236_().f_46443_) return;
        
        player.getCapability(TheMangoNewAdventModModVariables.PLAYER_VARIABLES_CAPABILITY, null).ifPresent(cap -> {
            if (cap.parryFlashMaxTime <= 0) return;
            
            // Check if expired
            if (cap.parryFlashTimer >= cap.parryFlashMaxTime) {
                cap.parryFlashMaxTime = 0.0;
                cap.parryFlashTimer = 0.0;
                cap.parryFlashIntensity = 0.0;
                cap.syncPlayerVariables(player);
                return;
            }
            
            cap.parryFlashTimer += 1.0;
            
            // Calculate intensity (fade out)
            // 1.0 -> 0.0
            float t = (float) cap.parryFlashTimer / (float) cap.parryFlashMaxTime;
            float i = 1.0f - t;
            i = i * i; // Quadratic fade
            cap.parryFlashIntensity = i;
            
            cap.syncPlayerVariables(player);
        });
    }
}
