/*
 * Shakes the camera for a short, fading burst each time the equipped soul lantern becomes flagged
 * as on cooldown. onClientTick compares this tick's state with the previous one, restarts the
 * counter on a false-to-true edge and then counts it down. onCameraAngles reads the counter every
 * frame and adds layered sine offsets to yaw, pitch and roll. Both static fields are cleared
 * whenever there is no player.
 */
package net.mcreator.themangonewadventmod.client;

import net.mcreator.themangonewadventmod.item.SoulLantenItem;
import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(
   modid = "the_mango_new_advent_mod",
   value = {Dist.CLIENT},
   bus = Mod.EventBusSubscriber.Bus.FORGE
)
public class SoulLantenExplosionScreenShake {
   private static final int SHAKE_DURATION = 14;
   private static final float SHAKE_STRENGTH = 1.65F;
   private static int shakeTicks = 0;
   private static boolean wasOnCooldown = false;

   @SubscribeEvent
   public static void onClientTick(TickEvent.ClientTickEvent event) {
      if (event.phase == TickEvent.Phase.END) {
         Minecraft minecraft = Minecraft.m_91087_();
         // Clearing both means that after rejoining, a lantern already on cooldown counts as a
         // fresh edge and shakes once.
         if (minecraft.f_91074_ == null) {
            shakeTicks = 0;
            wasOnCooldown = false;
         } else {
            ItemStack stack = SoulLantenItem.findEquippedStack(minecraft.f_91074_).orElse(ItemStack.f_41583_);
            boolean onCooldown = !stack.m_41619_() && minecraft.f_91074_.m_36335_().m_41519_(stack.m_41720_());
            // Only the transition into cooldown starts a shake; a continuing cooldown never
            // retriggers, and an empty stack counts as not on cooldown.
            if (onCooldown && !wasOnCooldown) {
               startShake();
            }

            wasOnCooldown = onCooldown;
            if (shakeTicks > 0) {
               --shakeTicks;
            }

         }
      }
   }

   private static void startShake() {
      // Restarting resets to full strength rather than adding time.
      shakeTicks = SHAKE_DURATION;
   }

   @SubscribeEvent
   public static void onCameraAngles(ViewportEvent.ComputeCameraAngles event) {
      if (shakeTicks > 0) {
         // Strength falls with the square of the remaining fraction: 7 of 14 ticks left gives
         // 0.25, so 1.65 × 0.25 ≈ 0.41. Sines with unrelated frequencies and phases make the
         // motion irregular rather than a plain wobble.
         float remaining = (float)shakeTicks / SHAKE_DURATION;
         float fade = remaining * remaining;
         float strength = SHAKE_STRENGTH * fade;
         double time = (double)Util.m_137550_();
         float yawShake = (float)(Math.sin(time * 0.095) * (double)strength + Math.sin(time * 0.217) * (double)strength * 0.41999998688697815);
         float pitchShake = (float)(Math.sin(time * 0.131 + 1.7) * (double)strength * 0.8199999928474426 + Math.sin(time * 0.281) * (double)strength * 0.2800000011920929);
         float rollShake = (float)(Math.sin(time * 0.173 + 0.9) * (double)strength * 0.44999998807907104);
         event.setYaw(event.getYaw() + yawShake);
         // Pitch is clamped to -90..90 so the shake can't tip the view past straight up or down.
         event.setPitch(Mth.m_14036_(event.getPitch() + pitchShake, -90.0F, 90.0F));
         event.setRoll(event.getRoll() + rollShake);
      }
   }
}
