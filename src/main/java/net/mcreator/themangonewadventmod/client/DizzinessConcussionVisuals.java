/*
 * Adds a client-side concussion effect while the local player has dizziness: a phosphor post
 * shader, a lagging and swaying first-person camera, and a pulsing field of view. The tick handler
 * owns the shared state. It ramps concussionLerp toward 1 while dizzy and back to 0 otherwise, and
 * loads or releases the shader on those transitions. The two viewport handlers scale their effects
 * by concussionLerp and do nothing outside first person or while it is at most 0.1. The angle
 * handler also keeps lastCameraYaw and lastCameraPitch as the smoothed view carried from frame to
 * frame.
 */
package net.mcreator.themangonewadventmod.client;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModMobEffects;
import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(
   modid = "the_mango_new_advent_mod",
   bus = Mod.EventBusSubscriber.Bus.FORGE,
   value = {Dist.CLIENT}
)
public class DizzinessConcussionVisuals {
   private static final ResourceLocation PHOSPHOR_SHADER = new ResourceLocation("minecraft", "shaders/post/phosphor.json");
   // The strength runs from 0 to 1 and moves by 0.1 per tick. Starting from 0, it reaches 0.2 on
   // the second dizzy tick, the first value the viewport handlers act on, and reaches 1 after ten
   // ticks.
   private static float concussionLerp = 0.0F;
   private static boolean wasDizzy = false;
   // Set while this class has loaded the post shader, so the shader is loaded once and released
   // once.
   private static boolean shaderLoaded = false;
   // Holds the camera type seen on the previous tick. A change while dizzy triggers a shader
   // reload.
   private static CameraType lastCameraType = null;
   private static float lastCameraYaw = 0.0F;
   private static float lastCameraPitch = 0.0F;

   @SubscribeEvent
   public static void onClientTick(TickEvent.ClientTickEvent event) {
      if (event.phase != TickEvent.Phase.END) {
         return;
      } else {
         Minecraft mc = Minecraft.m_91087_();
         if (mc.f_91074_ != null && mc.f_91073_ != null) {
            Player player = mc.f_91074_;
            boolean isDizzy = player.m_21023_(TheMangoNewAdventModModMobEffects.DIZZINESS.get());
            CameraType currentCameraType = mc.f_91066_.m_92176_();
            if (isDizzy) {
               concussionLerp = Math.min(1.0F, concussionLerp + 0.1F);
               // On the first dizzy tick, the smoothed angles start from the player's current
               // rotation instead of stale values.
               if (!wasDizzy) {
                  lastCameraYaw = player.m_146908_();
                  lastCameraPitch = player.m_146909_();
               }

               // Reload the post shader when the camera type changes
               if (!shaderLoaded || lastCameraType != currentCameraType) {
                  mc.f_91063_.m_109128_(PHOSPHOR_SHADER);
                  shaderLoaded = true;
               }
            } else {
               concussionLerp = Math.max(0.0F, concussionLerp - 0.1F);
               // Releases the shader once after dizziness ends. Clearing shaderLoaded stops this
               // from repeating every tick.
               if (wasDizzy || shaderLoaded) {
                  mc.f_91063_.m_109086_();
                  shaderLoaded = false;
               }
            }

            lastCameraType = currentCameraType;
            wasDizzy = isDizzy;
         } else {
            // Without a player or level, the state is cleared without calling the renderer. The
            // next dizziness then loads the shader anew and ramps from zero.
            concussionLerp = 0.0F;
            wasDizzy = false;
            shaderLoaded = false;
            lastCameraType = null;
         }
      }
   }

   @SubscribeEvent
   public static void onComputeCameraAngles(ViewportEvent.ComputeCameraAngles event) {
      Minecraft mc = Minecraft.m_91087_();
      if (event.getCamera().m_90592_() instanceof Player player) {
         boolean isDizzy = player.m_21023_(TheMangoNewAdventModModMobEffects.DIZZINESS.get());
         // While the effect is inactive, the stored angles follow the real view, so smoothing
         // starts from the live camera once the effect kicks in.
         if (!isDizzy || concussionLerp <= 0.1F) {
            lastCameraYaw = event.getYaw();
            lastCameraPitch = event.getPitch();
            return;
         }

         if (!isFirstPerson(mc)) {
            lastCameraYaw = event.getYaw();
            lastCameraPitch = event.getPitch();
            return;
         }

         if (mc.f_91073_ == null) {
            return;
         }

         // Time in ticks is taken from m_46467_ plus the partial tick, which keeps the sway smooth
         // between ticks.
         float ticks = (float)(mc.f_91073_.m_46467_() + event.getPartialTick());
         float targetYaw = event.getYaw();
         float targetPitch = event.getPitch();
         // Camera lags behind the real view more strongly as the effect ramps up
         float lagFactor = Mth.m_14179_(concussionLerp, 1.0F, 0.1F);
         lastCameraYaw = Mth.m_14189_(lagFactor, lastCameraYaw, targetYaw);
         lastCameraPitch = Mth.m_14179_(lagFactor, lastCameraPitch, targetPitch);
         event.setYaw(lastCameraYaw);
         event.setPitch(lastCameraPitch);
         // At full strength, roll swings up to 5 and yaw and pitch sway up to 2. Each uses its own
         // rate so the motions do not line up.
         float roll = Mth.m_14031_(ticks * 0.05F) * 5.0F * concussionLerp;
         event.setRoll(roll);
         float yawSway = Mth.m_14089_(ticks * 0.03F) * 2.0F * concussionLerp;
         float pitchSway = Mth.m_14031_(ticks * 0.04F) * 2.0F * concussionLerp;
         // The sway is added only after the smoothed angles have been stored, so it never feeds
         // back into the next frame's smoothing.
         event.setYaw(event.getYaw() + yawSway);
         event.setPitch(event.getPitch() + pitchSway);
      } else {
         return;
      }
   }

   @SubscribeEvent
   public static void onComputeFieldOfView(ViewportEvent.ComputeFov event) {
      Minecraft mc = Minecraft.m_91087_();
      if (event.getCamera().m_90592_() instanceof Player player) {
         boolean isDizzy = player.m_21023_(TheMangoNewAdventModModMobEffects.DIZZINESS.get());
         if (!isDizzy || concussionLerp <= 0.1F) {
            return;
         }

         if (!isFirstPerson(mc)) {
            return;
         }

         if (mc.f_91073_ == null) {
            return;
         }

         float ticks = (float)(mc.f_91073_.m_46467_() + event.getPartialTick());
         // The field of view pulses by up to 3 at full strength, and by less while concussionLerp
         // is still ramping up.
         float fov = Mth.m_14031_(ticks * 0.08F) * 3.0F * concussionLerp;
         event.setFOV(event.getFOV() + fov);
      }
   }

   private static boolean isFirstPerson(Minecraft mc) {
      return mc.f_91066_.m_92176_().m_90612_();
   }
}
