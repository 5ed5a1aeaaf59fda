/*
 * Redraws a soul lantern's tooltip name as soul-coloured flames whose height grows with its soul
 * count. onTooltipColor, at lowest priority, only records the name, font, count and tooltip
 * position in static fields and sets pending. onScreenRenderPost later consumes that record once
 * and paints over the tooltip. The drawing renders the same text many times, clipped to one-pixel
 * columns and horizontal bands, layering four colours from pale at the top to deep at the bottom.
 * For anything to appear, the colour event must run before the screen's post-render event in the
 * same frame.
 */
package net.mcreator.themangonewadventmod.client;

import net.mcreator.themangonewadventmod.item.SoulLantenItem;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderTooltipEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(
   modid = "the_mango_new_advent_mod",
   value = {Dist.CLIENT},
   bus = Mod.EventBusSubscriber.Bus.FORGE
)
public class SoulLantenTooltipOverlay {
   // Packed colour ints used in order from the top band of each flame to the bottom.
   private static final int SOUL_WHITE = -1441793;
   private static final int SOUL_LIGHT = -7143425;
   private static final int SOUL_MIDDLE = -13375745;
   private static final int SOUL_DEEP = -16736303;
   // Set by the tooltip event and cleared by the post-render event, so each recorded tooltip is
   // painted at most once.
   private static boolean pending = false;
   private static int tooltipX;
   private static int tooltipY;
   private static int souls;
   private static Component name;
   private static Font font;

   @SubscribeEvent(
      priority = EventPriority.LOWEST
   )
   public static void onTooltipColor(RenderTooltipEvent.Color event) {
      ItemStack stack = event.getItemStack();
      if (!stack.m_41619_()) {
         if (stack.m_41720_() instanceof SoulLantenItem) {
            int soulCount = SoulLantenItem.getSouls(stack);
            // With zero souls nothing is recorded, and the normal name stays.
            if (soulCount > 0) {
               pending = true;
               tooltipX = event.getX();
               tooltipY = event.getY();
               souls = soulCount;
               // Name and font are held until the post-render pass uses them and then clears them.
               name = stack.m_41786_().m_6881_();
               font = event.getFont();
            }
         }
      }
   }

   @SubscribeEvent(
      priority = EventPriority.LOWEST
   )
   public static void onScreenRenderPost(ScreenEvent.Render.Post event) {
      if (pending) {
         // pending is cleared before the null checks, so a missing name or font can't leave it
         // set.
         pending = false;
         if (name != null) {
            if (font != null) {
               GuiGraphics graphics = event.getGuiGraphics();
               graphics.m_280168_().m_85836_();
               // The z offset of 500, applied between the two pose-stack calls, lifts this drawing
               // above the already drawn tooltip without leaking into later rendering.
               graphics.m_280168_().m_252880_(0.0F, 0.0F, 500.0F);
               renderSoulFireName(graphics, font, name.getString(), tooltipX, tooltipY, souls);
               graphics.m_280262_();
               graphics.m_280168_().m_85849_();
               name = null;
               font = null;
            }
         }
      }
   }

   private static void renderSoulFireName(GuiGraphics graphics, Font font, String text, int x, int y, int soulCount) {
      if (!text.isEmpty()) {
         // Counts are clamped to 0..20, and fill is the fraction of 20, so 10 souls gives 0.5.
         soulCount = Mth.m_14045_(soulCount, 0, 20);
         if (soulCount > 0) {
            float fill = (float)soulCount / 20.0F;
            // Seconds, wrapped every 1000 s to keep the float time precise enough for smooth
            // sines.
            float time = (float)(System.currentTimeMillis() % 1000000L) / 1000.0F;
            int textWidth = font.m_92895_(text);
            int lineTop = y;
            // Flame bands end 10 units below y, the 9-unit line height plus one.
            int lineBottom = y + 9 + 1;

            // Each pixel column gets its own animated flame height
            for(int px = 0; px < textWidth; ++px) {
               float wave1 = Mth.m_14031_(time * 5.2F + (float)px * 0.72F);
               float wave2 = Mth.m_14031_(time * 8.8F - (float)px * 0.41F);
               float wave3 = Mth.m_14031_(time * 3.1F + (float)px * 1.31F);
               float wave4 = Mth.m_14031_(time * 12.5F + (float)px * 0.19F);
               // The weights sum to 1, so combinedWave stays within -1..1.
               float combinedWave = wave1 * 0.48F + wave2 * 0.27F + wave3 * 0.17F + wave4 * 0.08F;
               int fullLineHeight = 9 + 1;
               // Height is fill times 10 plus the wave scaled by 0.65 to 2.4 as fill rises. At 10
               // souls with a wave of 0.5 this is 5 + 0.5 × 1.525 = 5.76, rounded to 6.
               float baseHeight = fill * (float)fullLineHeight;
               float waveAmount = 0.65F + fill * 1.75F;
               int flameHeight = Math.round(baseHeight + combinedWave * waveAmount);
               // At a full 20 souls each column is held at least 8 high, so the flame never dips
               // far below the text.
               if (soulCount == 20) {
                  int minFullHeight = 9 - 1;
                  flameHeight = Math.max(flameHeight, minFullHeight);
               }

               // Capped at 13, which lets the flame reach 3 units above the line top.
               int maxFlameHeight = 9 + 4;
               flameHeight = Mth.m_14045_(flameHeight, 0, maxFlameHeight);
               if (flameHeight > 0) {
                  int flameTop = lineBottom - flameHeight;
                  int paleTop = flameTop;
                  // Each later colour starts lower and ends at lineBottom, so it overwrites only
                  // the lower part and leaves the paler colour above. For a height of 10, light
                  // starts 2 down, middle 5 and deep 8; each offset is at least 1.
                  int lightTop = flameTop + Math.max(1, Math.round((float)flameHeight * 0.22F));
                  int middleTop = flameTop + Math.max(1, Math.round((float)flameHeight * 0.5F));
                  int deepTop = flameTop + Math.max(1, Math.round((float)flameHeight * 0.76F));
                  int left = x + px;
                  int right = left + 1;
                  drawMaskedText(graphics, font, text, x, y, left, right, paleTop, lineBottom, SOUL_WHITE);
                  drawMaskedText(graphics, font, text, x, y, left, right, lightTop, lineBottom, SOUL_LIGHT);
                  drawMaskedText(graphics, font, text, x, y, left, right, middleTop, lineBottom, SOUL_MIDDLE);
                  drawMaskedText(graphics, font, text, x, y, left, right, deepTop, lineBottom, SOUL_DEEP);
                  // From 5 souls, columns where both sines peak get a white tongue 1, 2 or 3 units
                  // above the flame top (thresholds 5, 10 and 18 souls). tongueTop is held at
                  // lineTop, so a tongue shows only where the flame top is below the text top.
                  if (soulCount >= 5) {
                     float tongue = Mth.m_14031_(time * 11.0F + (float)px * 1.63F);
                     float tongue2 = Mth.m_14031_(time * 7.4F - (float)px * 0.91F);
                     if (tongue > 0.58F && tongue2 > -0.15F) {
                        int extra = 1;
                        if (soulCount >= 10) {
                           extra = 2;
                        }

                        if (soulCount >= 18) {
                           extra = 3;
                        }

                        int tongueTop = Math.max(lineTop, flameTop - extra);
                        int tongueBottom = Math.min(lineBottom, flameTop + 1);
                        drawMaskedText(graphics, font, text, x, y, left, right, tongueTop, tongueBottom, SOUL_WHITE);
                     }
                  }
               }
            }

         }
      }
   }

   // Draws the whole string at its normal place, clipped to the rectangle enabled before the draw
   // and released after, so only the part inside shows. An empty or inverted rectangle draws
   // nothing.
   private static void drawMaskedText(GuiGraphics graphics, Font font, String text, int textX, int textY, int left, int right, int top, int bottom, int color) {
      if (right > left) {
         if (bottom > top) {
            graphics.m_280588_(left, top, right, bottom);
            graphics.m_280056_(font, text, textX, textY, color, false);
            graphics.m_280618_();
         }
      }
   }
}
