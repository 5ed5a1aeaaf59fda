/*
 * Drives a three-part drill animation for the local player on each end-phase client tick.
 * drill_start plays when use with a MangoDrillItem begins, and drill_loop follows once the start
 * clip is no longer active. drill_end plays when use stops, and the finished clip is then cleared.
 * wasUsing and loopPlaying hold this state between ticks. The clips play on the ModifierLayer
 * stored under player_animation in the player's associated animation data.
 */
package net.mcreator.themangonewadventmod.client;

import dev.kosmx.playerAnim.api.firstPerson.FirstPersonConfiguration;
import dev.kosmx.playerAnim.api.firstPerson.FirstPersonMode;
import dev.kosmx.playerAnim.api.layered.IAnimation;
import dev.kosmx.playerAnim.api.layered.KeyframeAnimationPlayer;
import dev.kosmx.playerAnim.api.layered.ModifierLayer;
import dev.kosmx.playerAnim.core.data.KeyframeAnimation;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationAccess;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationRegistry;

import net.mcreator.themangonewadventmod.item.MangoDrillItem;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@OnlyIn(Dist.CLIENT)
@Mod.EventBusSubscriber({Dist.CLIENT})
public class DrillAnimationHandler {
   private static boolean wasUsing = false;
   // Set once drill_loop has started. It keeps the loop from restarting every tick and gates the
   // clearing of the layer.
   private static boolean loopPlaying = false;

   @SubscribeEvent
   public static void onClientTick(TickEvent.ClientTickEvent event) {
      if (event.phase == TickEvent.Phase.END) {
         Minecraft mc = Minecraft.m_91087_();
         if (mc.f_91074_ != null) {
            AbstractClientPlayer player = mc.f_91074_;
            boolean isUsing = player.m_6117_() && player.m_21211_().m_41720_() instanceof MangoDrillItem;
            ModifierLayer<IAnimation> layer = getLayer(player);
            // Without the layer nothing plays and wasUsing is not updated, so a use already in
            // progress when the layer appears is treated as a new start.
            if (layer != null) {
               if (isUsing && !wasUsing) {
                  playAnim(layer, "drill_start");
                  loopPlaying = false;
               } else if (isUsing && !loopPlaying) {
                  // Switch to the loop once the start animation has finished
                  if (layer.getAnimation() == null || !layer.getAnimation().isActive()) {
                     playAnim(layer, "drill_loop");
                     loopPlaying = true;
                  }
               } else if (!isUsing && wasUsing) {
                  playAnim(layer, "drill_end");
                  loopPlaying = false;
               } else if (!isUsing && !loopPlaying && layer.getAnimation() != null && !layer.getAnimation().isActive()) {
                  layer.setAnimation(null);
               }

               wasUsing = isUsing;
            }
         }
      }
   }

   // Plays the named clip from the mod namespace with both arms shown in first person. If the
   // registry has no such clip, the layer keeps its current animation.
   private static void playAnim(ModifierLayer<IAnimation> layer, String animName) {
      KeyframeAnimation anim = PlayerAnimationRegistry.getAnimation(new ResourceLocation("the_mango_new_advent_mod", animName));
      if (anim != null) {
         layer.setAnimation(
            new KeyframeAnimationPlayer(anim)
               .setFirstPersonMode(FirstPersonMode.THIRD_PERSON_MODEL)
               .setFirstPersonConfiguration(new FirstPersonConfiguration().setShowRightArm(true).setShowLeftArm(true))
         );
      }
   }

   // Returns null when the player has no associated data or when the stored entry is not a
   // ModifierLayer.
   private static ModifierLayer<IAnimation> getLayer(AbstractClientPlayer player) {
      PlayerAnimationAccess.PlayerAssociatedAnimationData container = PlayerAnimationAccess.getPlayerAssociatedData(player);
      if (container == null) {
         return null;
      } else {
         IAnimation stack = container.get(new ResourceLocation("the_mango_new_advent_mod", "player_animation"));
         return stack instanceof ModifierLayer ? (ModifierLayer)stack : null;
      }
   }
}
