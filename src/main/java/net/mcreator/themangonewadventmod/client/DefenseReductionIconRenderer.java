/*
 * On the pre-render of the vanilla effects overlay, reads the local player's defense reduction
 * effect and picks one of four icon textures according to its amplifier.
 */
package net.mcreator.themangonewadventmod.client;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModMobEffects;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class DefenseReductionIconRenderer {
   /**
    * The array is indexed by the clamped amplifier. Entry 0 is amplifier 0, and entry 3 covers
    * amplifier 3 and everything above it.
    */
   private static final ResourceLocation[] ICONS = new ResourceLocation[]{
      new ResourceLocation("the_mango_new_advent_mod", "textures/mob_effect/defense_reduction_1.png"),
      new ResourceLocation("the_mango_new_advent_mod", "textures/mob_effect/defense_reduction_2.png"),
      new ResourceLocation("the_mango_new_advent_mod", "textures/mob_effect/defense_reduction_3.png"),
      new ResourceLocation("the_mango_new_advent_mod", "textures/mob_effect/defense_reduction_4.png")
   };

   @SubscribeEvent
   public static void onRenderEffectIcon(RenderGuiOverlayEvent.Pre event) {
      // Only the overlay whose id is minecraft:effects is handled here, and every other overlay
      // passes through untouched.
      if (event.getOverlay().id().toString().equals("minecraft:effects")) {
         LocalPlayer player = Minecraft.m_91087_().f_91074_;
         if (player != null) {
            MobEffectInstance effect = player.m_21124_(TheMangoNewAdventModModMobEffects.DEFENSE_REDUCTION.get());
            if (effect != null) {
               // Clamping to 0..3 keeps the array index valid. For example, amplifier 7 gives
               // index 3 and a negative amplifier gives index 0.
               int amplifier = Math.max(0, Math.min(effect.m_19564_(), 3));
               ResourceLocation icon = ICONS[amplifier];

            }
         }
      }
   }
}
