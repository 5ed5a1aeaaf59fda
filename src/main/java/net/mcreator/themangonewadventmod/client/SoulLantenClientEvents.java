/*
 * Turns a sneaking main-hand use press into SoulLantenNetwork.sendUse when the lantern found by
 * SoulLantenItem.findEquippedStack holds at least 10 souls and either readiness flag holds.
 * Cancelling the event and disabling the swing stop the normal use and arm swing on the client.
 * When neither flag holds, the press goes through unchanged.
 */
package net.mcreator.themangonewadventmod.client;

import net.mcreator.themangonewadventmod.item.SoulLantenItem;
import net.mcreator.themangonewadventmod.network.SoulLantenNetwork;
import net.minecraft.client.Minecraft;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(
   modid = "the_mango_new_advent_mod",
   value = {Dist.CLIENT}
)
public class SoulLantenClientEvents {
   @SubscribeEvent
   public static void onInteraction(InputEvent.InteractionKeyMappingTriggered event) {
      if (event.isUseItem()) {
         if (event.getHand() == InteractionHand.MAIN_HAND) {
            Minecraft minecraft = Minecraft.m_91087_();
            Player player = minecraft.f_91074_;
            if (player != null) {
               if (player.m_6144_()) {
                  ItemStack stack = SoulLantenItem.findEquippedStack(player).orElse(ItemStack.f_41583_);
                  if (!stack.m_41619_()) {
                     int souls = SoulLantenItem.getSouls(stack);
                     // Below 10 souls nothing happens. explosionReady additionally needs 20 souls
                     // and the item not flagged by the player's cooldown lookup, so 15 souls can
                     // send the request only when healReady holds.
                     if (souls >= 10) {
                        boolean explosionReady = souls >= 20 && !player.m_36335_().m_41519_(stack.m_41720_());
                        boolean healReady = player.m_21223_() < player.m_21233_();
                        if (explosionReady || healReady) {
                           SoulLantenNetwork.sendUse();
                           event.setCanceled(true);
                           event.setSwingHand(false);
                        }

                     }
                  }
               }
            }
         }
      }
   }
}
