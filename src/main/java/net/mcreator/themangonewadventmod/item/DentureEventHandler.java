/*
 * Links player input to DentureItem in two parts. The outer listener catches a main-hand right
 * click while a DentureItem is in the offhand and lets DentureItem.tryAbsorbFood handle the
 * main-hand stack, cancelling the event when it returns true. The nested ClientHandler is
 * registered only for Dist.CLIENT. At the end of each client tick it reads a ChewTick value from a
 * DentureItem in either hand, calls DentureItem.triggerChewClient once per new value, and then
 * paces chew sounds from DentureItem.clientChewStartTick.
 */
package net.mcreator.themangonewadventmod.item;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(
   modid = "the_mango_new_advent_mod"
)
public class DentureEventHandler {
   /**
    * Runs at HIGH priority and only for main-hand events, so a right click with the offhand itself
    * is not intercepted here. Absorption is tried only when the mainhand item's m_41472_ is true.
    */
   @SubscribeEvent(
      priority = EventPriority.HIGH
   )
   public static void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
      Player player = event.getEntity();
      if (event.getHand() != InteractionHand.MAIN_HAND) {
         return;
      } else {
         ItemStack mainhand = player.m_21120_(InteractionHand.MAIN_HAND);
         ItemStack offhand = player.m_21120_(InteractionHand.OFF_HAND);
         if (offhand.m_41720_() instanceof DentureItem && mainhand.m_41720_().m_41472_()) {
            boolean absorbed = DentureItem.tryAbsorbFood(event.getLevel(), player, mainhand, offhand);
            if (absorbed) {
               event.setCanceled(true);
            }
         }
      }
   }

   @Mod.EventBusSubscriber(
      modid = "the_mango_new_advent_mod",
      value = {Dist.CLIENT}
   )
   public static class ClientHandler {
      // lastChewTick remembers the last ChewTick acted on, so each new value triggers once.
      // lastPredicate holds the last chew frame; -1 matches neither frame, so the first frame
      // always plays a sound.
      private static long lastChewTick = -1L;
      private static float lastPredicate = -1.0F;

      @SubscribeEvent
      public static void onClientTick(TickEvent.ClientTickEvent event) {
         if (event.phase != TickEvent.Phase.END) {
            return;
         } else {
            Minecraft mc = Minecraft.m_91087_();
            if (mc.f_91074_ != null && mc.f_91073_ != null) {
               ItemStack main = mc.f_91074_.m_21120_(InteractionHand.MAIN_HAND);
               ItemStack off = mc.f_91074_.m_21120_(InteractionHand.OFF_HAND);
               // The main hand wins. The offhand is read only when the main hand gives zero or
               // less, which covers a missing key as well as the -1 from getChewTick.
               long chewTick = getChewTick(main);
               if (chewTick <= 0L) {
                  chewTick = getChewTick(off);
               }

               if (chewTick > 0L && chewTick != lastChewTick) {
                  lastChewTick = chewTick;
                  lastPredicate = -1.0F;
                  DentureItem.triggerChewClient(mc.f_91073_);
               }

               // Play a chew sound each time the chew frame flips during the first 60 ticks
               if (DentureItem.clientChewStartTick >= 0L) {
                  long elapsed = mc.f_91073_.m_46467_() - DentureItem.clientChewStartTick;
                  if (elapsed >= 0L && elapsed < 60L) {
                     // The frame switches every 4 ticks: elapsed 0-3 gives 1, 4-7 gives 0, and so
                     // on. A sound therefore plays at 0, 4, ..., 56, fifteen times in all, at a
                     // pitch from 0.8 up to 1.2.
                     float currentPredicate = elapsed / 4L % 2L == 0L ? 1.0F : 0.0F;
                     if (currentPredicate != lastPredicate) {
                        lastPredicate = currentPredicate;
                        mc.f_91074_.m_5496_(SoundEvents.f_11912_, 0.5F, 0.8F + mc.f_91073_.f_46441_.m_188501_() * 0.4F);
                     }
                  } else if (elapsed >= 60L) {
                     lastPredicate = -1.0F;
                  }
               }
            }
         }
      }

      // Returns -1 for anything that is not a DentureItem or for a stack with no tag; otherwise it
      // returns the stored ChewTick long.
      private static long getChewTick(ItemStack stack) {
         if (!(stack.m_41720_() instanceof DentureItem)) {
            return -1L;
         } else {
            CompoundTag tag = stack.m_41783_();
            return tag == null ? -1L : tag.m_128454_("ChewTick");
         }
      }
   }
}
