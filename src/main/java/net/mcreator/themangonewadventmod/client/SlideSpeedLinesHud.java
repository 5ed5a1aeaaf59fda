/*
 * Draws translucent white streaks radiating from near the screen centre while SlideMovementSystem
 * reports the local player as sliding, as an overlay layered just below the crosshair. The lambda
 * in SPEED_LINES turns the player's horizontal motion into a 0..1 speed and a direction relative
 * to the facing yaw. It eases that direction into two static fields that persist between frames.
 * Each of the LINE_COUNT lines is then placed from fixed per-index hashes plus time and emitted by
 * addQuad as two tapered quads into one buffer, which is uploaded once after the loop. Nothing is
 * drawn when any early check fails or speed is under 0.1.
 */
package net.mcreator.themangonewadventmod.client;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.mcreator.themangonewadventmod.procedures.SlideMovementSystem;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Matrix4f;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class SlideSpeedLinesHud {
   /**
    * Number of streaks, and also the divisor that spaces their base angles evenly, so 48 gives
    * steps of 7.5 degrees.
    */
   private static final int LINE_COUNT = 48;
   /**
    * Eased sideways and forward parts of the motion direction relative to facing. They shift the
    * streak centre and bend every streak, and are static, so they carry over between frames and
    * are never reset when sliding stops.
    */
   private static float smoothedRight = 0.0F;
   private static float smoothedForward = 0.0F;
   private static final IGuiOverlay SPEED_LINES = (gui, guiGraphics, partialTick, width, height) -> {
      Minecraft minecraft = Minecraft.m_91087_();
      LocalPlayer player = minecraft.f_91074_;
      if (player != null) {
         if (!minecraft.f_91066_.f_92062_) {
            if (!player.m_5833_()) {
               if (isSliding(player)) {
                  Vec3 movement = player.m_20184_();
                  double horizontalSpeed = Math.sqrt(movement.f_82479_ * movement.f_82479_ + movement.f_82481_ * movement.f_82481_);
                  // Speed is scaled so 0.72 horizontal units maps to 1: 0.36 gives 0.5, and
                  // anything above 0.72 is clamped to 1.
                  float speed = Mth.m_14036_((float)(horizontalSpeed / 0.72), 0.0F, 1.0F);
                  // Below a tenth of full speed nothing is drawn and the smoothed fields are left
                  // untouched, so they resume from their old values on the next fast slide.
                  if (speed >= 0.1F) {
                     // Forward and right unit vectors on the x/z plane are built from the yaw; at
                     // yaw 0, forward is (0, 1) and right is (-1, 0).
                     float yaw = (float)Math.toRadians((double)player.m_146908_());
                     float forwardX = -(float)Math.sin((double)yaw);
                     float forwardZ = (float)Math.cos((double)yaw);
                     float rightX = -(float)Math.cos((double)yaw);
                     float rightZ = -(float)Math.sin((double)yaw);
                     float relativeRight = 0.0F;
                     float relativeForward = 0.0F;
                     // Motion is normalised only above a length of 1e-4 to avoid dividing by
                     // almost zero; otherwise both relative parts stay 0. The dot products give
                     // how much the motion points right and forward, each in -1..1.
                     if (horizontalSpeed > 1.0E-4) {
                        float inv = (float)(1.0 / horizontalSpeed);
                        float velocityX = (float)movement.f_82479_ * inv;
                        float velocityZ = (float)movement.f_82481_ * inv;
                        relativeRight = velocityX * rightX + velocityZ * rightZ;
                        relativeForward = velocityX * forwardX + velocityZ * forwardZ;
                     }

                     // Blending the stored value with the new one at a 0.1 factor damps sudden
                     // jumps when the slide direction changes.
                     smoothedRight = Mth.m_14179_(0.1F, smoothedRight, relativeRight);
                     smoothedForward = Mth.m_14179_(0.1F, smoothedForward, relativeForward);
                     // The centre moves up to 4.5% of width sideways and 1.2% of height
                     // vertically; smoothedRight 1 on a 400-wide screen puts it 18 units right of
                     // the middle.
                     float centerX = (float)width * (0.5F + smoothedRight * 0.045F);
                     float centerY = (float)height * (0.48F - smoothedForward * 0.012F);
                     float minDimension = (float)Math.min(width, height);
                     float diagonal = (float)Math.sqrt((double)width * width + (double)height * height);
                     // Tick count plus partial tick lets the animation advance smoothly between
                     // ticks.
                     float time = (float)player.f_19797_ + partialTick;
                     Matrix4f matrix = guiGraphics.m_280168_().m_85850_().m_252922_();
                     // Blending on and depth test off let the translucent streaks overlay the
                     // view; both are restored after the upload.
                     RenderSystem.enableBlend();
                     RenderSystem.defaultBlendFunc();
                     RenderSystem.disableDepthTest();
                     RenderSystem.setShader(GameRenderer::m_172811_);
                     Tesselator tessellator = Tesselator.m_85913_();
                     BufferBuilder buffer = tessellator.m_85915_();
                     buffer.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85815_);

                     for(int i = 0; i < LINE_COUNT; ++i) {
                        // Four hashes per index give each line traits that are identical every
                        // frame, so lines keep their identity instead of reshuffling.
                        float seedA = hash01(i * 31337 + 17);
                        float seedB = hash01(i * 7919 + 101);
                        float seedC = hash01(i * 16127 + 307);
                        float seedD = hash01(i * 24571 + 503);
                        // The angle is the even base, plus a fixed jitter of up to ±0.08 rad, plus
                        // a slow sine drift of at most 0.014 rad.
                        float baseAngle = (float)i / LINE_COUNT * 6.2831855F;
                        float angleJitter = (seedA - 0.5F) * 0.16F;
                        float angleDrift = (float)Math.sin((double)(time * (0.018F + seedD * 0.026F) + seedB * 6.2831855F)) * (0.004F + seedC * 0.01F);
                        float angle = baseAngle + angleJitter + angleDrift;
                        float dx = (float)Math.cos((double)angle);
                        float dy = (float)Math.sin((double)angle);
                        // Direction is bent by the smoothed motion and renormalised; a line whose
                        // bent direction collapses to near zero length is skipped. (px, py) is its
                        // perpendicular, used for width.
                        dx += smoothedRight * (0.1F + 0.08F * seedC);
                        dy += -smoothedForward * 0.025F * (0.4F + seedD);
                        float directionLength = (float)Math.sqrt((double)(dx * dx + dy * dy));
                        if (!(directionLength <= 1.0E-4F)) {
                           dx /= directionLength;
                           dy /= directionLength;
                           float px = -dy;
                           float py = dx;
                           // Each line cycles outward at its own rate, faster with speed. fract
                           // keeps phase in [0, 1), and travel is its smoothstep: phase 0.25 gives
                           // 0.15625, 0.5 gives 0.5.
                           float individualSpeed = (0.009F + seedB * 0.018F) * (0.65F + speed * 1.55F);
                           float phase = fract(seedC + time * individualSpeed);
                           float travel = phase * phase * (3.0F - 2.0F * phase);
                           float innerLimit = minDimension * (0.2F + seedA * 0.07F);
                           float outerLimit = diagonal * (0.62F + seedD * 0.1F);
                           float baseLength = minDimension * (0.22F + seedB * 0.22F);
                           float lengthPulse = 0.82F + 0.18F * (float)Math.sin((double)(time * (0.09F + seedA * 0.1F) + seedD * 6.2831855F));
                           float lineLength = baseLength * (0.92F + speed * 0.55F) * lengthPulse;
                           // Start moves from innerLimit to outerLimit minus length; Math.max
                           // keeps that upper bound from falling below innerLimit when a line is
                           // longer than the span. The middle point sits 60-70% along the line.
                           float startRadius = Mth.m_14179_(travel, innerLimit, Math.max(innerLimit, outerLimit - lineLength));
                           float endRadius = startRadius + lineLength;
                           float middleRadius = Mth.m_14179_(0.6F + seedC * 0.1F, startRadius, endRadius);
                           // lifeFade is 0 at both ends of each cycle and 1 halfway, so lines fade
                           // in and out instead of popping. With speed 1, seedB 0, lifeFade 1 and
                           // flicker 1, alpha is 60. It is clamped to 0..72, and lines at 3 or
                           // less are skipped.
                           float lifeFade = (float)Math.sin(3.141592653589793 * phase);
                           float flicker = 0.82F + 0.18F * (float)Math.sin((double)(time * (0.2F + seedD * 0.22F) + seedA * 9.0F));
                           int peakAlpha = (int)((18.0F + 42.0F * speed + 13.0F * seedB) * lifeFade * flicker);
                           peakAlpha = Mth.m_14045_(peakAlpha, 0, 72);
                           if (peakAlpha > 3) {
                              // Half widths, widest in the middle, so each streak swells from a
                              // thin tail to a thick middle and back to a thin head. The tail quad
                              // ramps alpha from 0 up to peak, and the head quad ramps it back
                              // down to 0.
                              float tailHalfWidth = 0.05F + seedA * 0.08F;
                              float middleHalfWidth = 0.24F + seedB * 0.42F + speed * 0.1F;
                              float headHalfWidth = 0.04F + seedC * 0.07F;
                              float sx = centerX + dx * startRadius;
                              float sy = centerY + dy * startRadius;
                              float mx = centerX + dx * middleRadius;
                              float my = centerY + dy * middleRadius;
                              float ex = centerX + dx * endRadius;
                              float ey = centerY + dy * endRadius;
                              addQuad(buffer, matrix, sx, sy, tailHalfWidth, mx, my, middleHalfWidth, px, py, 0, peakAlpha);
                              addQuad(buffer, matrix, mx, my, middleHalfWidth, ex, ey, headHalfWidth, px, py, peakAlpha, 0);
                           }
                        }
                     }

                     // All quads from the loop are drawn in this single upload, after which the
                     // render state changed above is restored.
                     BufferUploader.m_231202_(buffer.m_231175_());
                     RenderSystem.enableDepthTest();
                     RenderSystem.disableBlend();
                  }
               }
            }
         }
      }
   };

   /**
    * Emits one quad spanning point 1 to point 2, offset by ± the perpendicular times each end's
    * half width. The vertex order walks around the edge so the quad doesn't self-cross, and each
    * end's alpha blends across the quad.
    */
   private static void addQuad(BufferBuilder buffer, Matrix4f matrix, float x1, float y1, float width1, float x2, float y2, float width2, float px, float py, int alpha1, int alpha2) {
      float ax = px * width1;
      float ay = py * width1;
      float bx = px * width2;
      float by = py * width2;
      buffer.m_252986_(matrix, x1 - ax, y1 - ay, 0.0F).m_6122_(255, 255, 255, alpha1).m_5752_();
      buffer.m_252986_(matrix, x1 + ax, y1 + ay, 0.0F).m_6122_(255, 255, 255, alpha1).m_5752_();
      buffer.m_252986_(matrix, x2 + bx, y2 + by, 0.0F).m_6122_(255, 255, 255, alpha2).m_5752_();
      buffer.m_252986_(matrix, x2 - bx, y2 - by, 0.0F).m_6122_(255, 255, 255, alpha2).m_5752_();
   }

   private static boolean isSliding(LocalPlayer player) {
      return SlideMovementSystem.isSliding(player);
   }

   /**
    * Result stays in [0, 1) for negative input too: -0.25 gives 0.75.
    */
   private static float fract(float value) {
      return value - (float)Math.floor((double)value);
   }

   // Xorshift hash mapped to a float in [0, 1)
   private static float hash01(int value) {
      int x = value;
      x ^= x << 13;
      x ^= x >>> 17;
      x ^= x << 5;
      // The mask drops the sign bit so the numerator is never negative; a given input always
      // yields the same value.
      return (float)(x & 2147483647) / 2.14748365E9F;
   }

   @SubscribeEvent
   public static void registerOverlay(RegisterGuiOverlaysEvent event) {
      // Layered below the vanilla crosshair under the id slide_speed_lines, so the crosshair draws
      // on top of the streaks.
      event.registerBelow(VanillaGuiOverlay.CROSSHAIR.id(), "slide_speed_lines", SPEED_LINES);
   }
}
