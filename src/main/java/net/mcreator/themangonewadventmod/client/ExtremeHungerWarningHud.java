/*
 * Draws a trembling, centred warning line near the bottom of the screen while the local player
 * starves under the extreme_hunger effect. Each GUI post-render requires the effect, a value from
 * m_36324_().m_38702_() of zero or less, a living player and a body stage below 5. The stage is
 * read from a max-health modifier with a fixed UUID and chooses the message. warningStartedAt and
 * previousStage time the warning: the clock starts when it first shows and restarts on each stage
 * change, and the trembling grows with elapsed time and stage. Whenever the warning is not shown,
 * reset clears that timing.
 */
package net.mcreator.themangonewadventmod.client;

import com.mojang.math.Axis;

import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class ExtremeHungerWarningHud {
   private static final ResourceLocation EXTREME_HUNGER_ID = new ResourceLocation("the_mango_new_advent_mod", "extreme_hunger");
   private static final UUID BODY_HEALTH_MODIFIER_UUID = UUID.fromString("62bc58b4-df17-46ec-870a-64e7efcf8489");
   private static final int WARNING_COLOR = -53200;
   /**
    * Stores the start time of the current warning on the clock read in onRenderGui, or -1 while no
    * warning is showing.
    */
   private static long warningStartedAt = -1L;
   private static int previousStage = -1;

   private ExtremeHungerWarningHud() {
   }

   @SubscribeEvent
   public static void onRenderGui(RenderGuiEvent.Post event) {
      Minecraft minecraft = Minecraft.m_91087_();
      Player player = minecraft.f_91074_;
      // When there is no player or f_92062_ is set, the timing resets so the warning starts fresh
      // the next time it shows.
      if (player != null && !minecraft.f_91066_.f_92062_) {
         // The effect is looked up by id each frame. If it is not registered, the warning never
         // shows.
         MobEffect extremeHunger = ForgeRegistries.MOB_EFFECTS.getValue(EXTREME_HUNGER_ID);
         int bodyStage = getBodyStage(player);
         boolean shouldShow = extremeHunger != null
            && player.m_21023_(extremeHunger)
            && player.m_36324_().m_38702_() <= 0
            && bodyStage < 5
            && player.m_6084_();
         if (!shouldShow) {
            reset();
         } else {
            long currentTime = Util.m_137550_();
            // The clock restarts on the first show and on every stage change, so the trembling
            // ramps up again for each new message.
            if (warningStartedAt < 0L || previousStage != bodyStage) {
               warningStartedAt = currentTime;
               previousStage = bodyStage;
            }

            String warningMessage = getWarningMessage(bodyStage);
            renderTremblingText(event.getGuiGraphics(), minecraft.f_91062_, warningMessage, event.getWindow().m_85445_(), event.getWindow().m_85446_(), currentTime, bodyStage);
         }
      } else {
         reset();
      }
   }

   private static void renderTremblingText(GuiGraphics guiGraphics, Font font, String message, int screenWidth, int screenHeight, long currentTime, int bodyStage) {
      // Each character becomes its own bold component so it can be moved and rotated separately.
      // Their widths are summed to centre the line.
      Component[] letters = new Component[message.length()];
      int totalWidth = 0;

      for (int index = 0; index < message.length(); index++) {
         letters[index] = Component.m_237113_(String.valueOf(message.charAt(index))).m_130940_(ChatFormatting.BOLD);
         totalWidth += font.m_92852_(letters[index]);
      }

      // Trembling grows over four seconds (smoothstep) and with each body stage
      long elapsed = currentTime - warningStartedAt;
      // Worked example at stage 2 after 2 s: progress is 0.5, the smoothstep is 0.5, the base is
      // 0.25 + 0.26 = 0.51, and the strength is 0.51 + 0.675 = 1.185. At stage 0 after 4 s or
      // more, the strength is 0.25 + 1.35 = 1.6.
      float warningProgress = Math.min(1.0F, (float)elapsed / 4000.0F);
      float smoothProgress = warningProgress * warningProgress * (3.0F - 2.0F * warningProgress);
      float baseStrength = 0.25F + (float)bodyStage * 0.13F;
      float strength = baseStrength + smoothProgress * 1.35F;
      // The time in seconds, used as the shared phase for every sine term below.
      double time = (double)currentTime / 1000.0;
      int currentX = (screenWidth - totalWidth) / 2;
      int baseY = screenHeight - 68;

      for (int index = 0; index < letters.length; index++) {
         Component letter = letters[index];
         // Three waves at unrelated rates, each with per-letter phases, give every letter its own
         // jitter. The horizontal reach is at most 1.21 times the strength.
         float offsetX = (float)(
            Math.sin(time * 25.0 + (double)index * 1.73) * (double)strength * 0.72F
               + Math.sin(time * 41.0 + (double)index * 0.61) * (double)strength * 0.31F
               + Math.sin(time * 13.0 + (double)index * 2.47) * (double)strength * 0.18F
         );
         // The vertical jitter peaks at 0.77 times the strength.
         float offsetY = (float)(
            Math.cos(time * 29.0 + (double)index * 1.31) * (double)strength * 0.55F
               + Math.sin(time * 46.0 + (double)index * 2.03) * (double)strength * 0.22F
         );
         float rotation = (float)Math.sin(time * 23.0 + (double)index * 1.57) * strength * 0.42F;
         int letterWidth = font.m_92852_(letter);
         float centerX = (float)currentX + (float)letterWidth / 2.0F;
         float centerY = (float)baseY + 4.0F;
         // For each letter the pose is pushed, moved to the letter centre plus its offset at depth
         // 300, rotated, moved back, drawn at the plain position, then popped. This pivots the
         // rotation on the letter centre and keeps transforms from leaking into the next letter.
         guiGraphics.m_280168_().m_85836_();
         guiGraphics.m_280168_().m_252880_(centerX + offsetX, centerY + offsetY, 300.0F);
         guiGraphics.m_280168_().m_252781_(Axis.f_252403_.m_252977_(rotation));
         guiGraphics.m_280168_().m_252880_(-centerX, -centerY, 0.0F);
         guiGraphics.m_280614_(font, letter, currentX, baseY, WARNING_COLOR, false);
         guiGraphics.m_280168_().m_85849_();
         // The position advances by the unjittered width, so jitter never accumulates along the
         // line.
         currentX += letterWidth;
      }
   }

   private static String getWarningMessage(int bodyStage) {
      // Stages 4 and 5 share the default text. Stage 5 never shows, because onRenderGui requires a
      // stage below 5.
      return switch (bodyStage) {
         case 0 -> "MY OFF HAND... I HAVE TO EAT IT.";
         case 1 -> "MY MAIN HAND IS NEXT... THEN I CAN DO NOTHING.";
         case 2 -> "I CAN'T STAND IT... MY RIGHT LEG WILL FEED ME.";
         case 3 -> "ONE LEG LEFT... I HAVE NO CHOICE.";
         default -> "NOTHING REMAINS BUT MY TORSO.";
      };
   }

   /**
    * A missing attribute or a missing modifier counts as stage 0.
    */
   private static int getBodyStage(Player player) {
      AttributeInstance maxHealth = player.m_21051_(Attributes.f_22276_);
      if (maxHealth == null) {
         return 0;
      } else {
         AttributeModifier bodyModifier = maxHealth.m_22111_(BODY_HEALTH_MODIFIER_UUID);
         if (bodyModifier == null) {
            return 0;
         } else {
            // Each stage removes four points of max health
            int bodyStage = (int)Math.round(-bodyModifier.m_22218_() / 4.0);
            return Math.max(0, Math.min(5, bodyStage));
         }
      }
   }

   private static void reset() {
      warningStartedAt = -1L;
      previousStage = -1;
   }
}
