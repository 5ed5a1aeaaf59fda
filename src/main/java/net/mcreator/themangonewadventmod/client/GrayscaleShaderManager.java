/*
 * Runs one post-processing grayscale effect on the renderer (f_91063_) for a given number of
 * client ticks. startGrayscale sets the countdown and, unless a chain is already loaded, has
 * loadShader install grayscale_noise.json and keep the resulting PostChain. onClientTick runs at
 * the end of each client tick: while active it decrements the countdown and watches the renderer's
 * current effect, then calls stopGrayscale once the count is used up. All state is static and
 * shared, so only one countdown exists and a new start replaces whatever time was left.
 */
package net.mcreator.themangonewadventmod.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.PostChain;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", value = Dist.CLIENT)
public class GrayscaleShaderManager {
   private static final Logger LOGGER = LogManager.getLogger();

   private static PostChain grayscaleShader = null;
   private static int grayscaleDuration = 0;
   private static boolean isActive = false;
   private static boolean shaderLoaded = false;

   /**
    * A call while already active overwrites the remaining ticks rather than adding to them. A
    * duration of 0 or less still sets isActive, and the next tick's else branch stops it at once.
    */
   public static void startGrayscale(int duration) {
      LOGGER.warn("=== [GRAYSCALE] START called with duration: {} ===", duration);
      grayscaleDuration = duration;
      isActive = true;

         if (!shaderLoaded) {
         loadShader();
      }
   }

   /**
    * Clearing shaderLoaded makes the next start load the chain again. grayscaleShader ends up null
    * whether the renderer call succeeds or throws.
    */
   public static void stopGrayscale() {
      LOGGER.warn("=== [GRAYSCALE] STOP called. Remaining duration was: {} ===", grayscaleDuration);
      grayscaleDuration = 0;
      isActive = false;
      shaderLoaded = false;

      Minecraft mc = Minecraft.m_91087_();

      try {
         if (grayscaleShader != null) {
               // Shutting down the renderer's post effect closes the chain.
               mc.f_91063_.m_109086_();
            grayscaleShader = null;
            LOGGER.warn("[GRAYSCALE] Shader stopped successfully");
         }
      } catch (Exception e) {
         grayscaleShader = null;
            LOGGER.error("[GRAYSCALE] Error stopping shader", e);
      }
   }

   /**
    * If m_109149_() yields no chain, shaderLoaded stays false while isActive stays true, so the
    * countdown still runs but onClientTick's reload branch, which needs shaderLoaded, never fires.
    * An exception instead clears isActive, which halts the countdown.
    */
   private static void loadShader() {
      Minecraft mc = Minecraft.m_91087_();
      try {
         // Any earlier chain is dropped; the renderer closes its own effect when clearing or reloading it.
         if (grayscaleShader != null) {
            grayscaleShader = null;
         }
         LOGGER.warn("[GRAYSCALE] Loading shader...");

            mc.f_91063_.m_109128_(new ResourceLocation("the_mango_new_advent_mod", "shaders/post/grayscale_noise.json"));
            grayscaleShader = mc.f_91063_.m_109149_();

         if (grayscaleShader != null) {
               grayscaleShader.m_110025_(mc.m_91268_().m_85441_(), mc.m_91268_().m_85442_());
            shaderLoaded = true;
            LOGGER.warn("[GRAYSCALE] Shader loaded successfully!");
            } else {
                LOGGER.error("[GRAYSCALE] ERROR: Shader is NULL after loading!");
         }
      } catch (Exception e) {
         isActive = false;
         shaderLoaded = false;
            LOGGER.error("[GRAYSCALE] ERROR loading shader", e);
      }
   }

   @SubscribeEvent
   public static void onClientTick(TickEvent.ClientTickEvent event) {
      if (event.phase != TickEvent.Phase.END) return;
      Minecraft mc = Minecraft.m_91087_();

         if (isActive && grayscaleDuration > 0) {
               // Check if shader is still active (Embeddium might clear it)
               try {
               PostChain currentEffect = mc.f_91063_.m_109149_();
                  if (currentEffect == null && shaderLoaded) {
                  LOGGER.warn("[GRAYSCALE] Shader was cleared by Embeddium! Reloading...");
                  shaderLoaded = false;
                  loadShader();
                  } else if (currentEffect != null && currentEffect != grayscaleShader) {
                  LOGGER.warn("[GRAYSCALE] Another shader detected! Replacing...");
                  grayscaleShader = currentEffect;
               }
               } catch (Exception e) {
                  LOGGER.error("[GRAYSCALE] Error checking shader status", e);
            }

            // Example: a start with 100 logs at 80, 60, 40, 20 and 0. On the following tick the
            // count is 0, so the else branch calls stopGrayscale.
            grayscaleDuration--;

            if (grayscaleDuration % 20 == 0) {
               LOGGER.warn("[GRAYSCALE] Active. Remaining: {} ({} seconds)", grayscaleDuration, grayscaleDuration / 20);
         }
         } else if (isActive && grayscaleDuration <= 0) {
            stopGrayscale();
      }
   }

   public static boolean isActive() {
      return isActive;
   }
}
