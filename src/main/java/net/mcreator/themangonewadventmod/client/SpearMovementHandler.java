/*
 * While the local player passes m_6117_() with a BaseSpearItem as m_21211_(), both movement input
 * components are divided by 0.2 on each input update.
 */
package net.mcreator.themangonewadventmod.client;

import net.mcreator.themangonewadventmod.item.BaseSpearItem;
import net.minecraft.client.player.LocalPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.MovementInputUpdateEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(Dist.CLIENT)
public class SpearMovementHandler {
    @SubscribeEvent
    public static void onMovementInputUpdate(MovementInputUpdateEvent event) {
        if (event.getEntity() instanceof LocalPlayer player) {
            if (!player.m_6117_()) return;
            if (!(player.m_21211_().m_41720_() instanceof BaseSpearItem)) return;
            // Dividing by 0.2 multiplies by five; for example, an input of 0.2 becomes 1.0.
            event.getInput().f_108566_ /= 0.2f;
            event.getInput().f_108567_ /= 0.2f;
        }
    }
}
