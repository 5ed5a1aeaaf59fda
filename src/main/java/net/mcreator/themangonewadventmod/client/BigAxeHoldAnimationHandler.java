/*
 * Plays a playerAnimator keyframe animation on any player in the client level whose m_21205_ stack
 * carries the mod's big_axe item tag, and stops it when the stack no longer does. On the END phase
 * of each client tick, updatePlayer gives each player object one ModifierLayer at priority 100 the
 * first time it is seen. After that it changes the animation only when the tag result flips. Both
 * maps hold players weakly and are emptied when no level is loaded.
 */
package net.mcreator.themangonewadventmod.client;

import dev.kosmx.playerAnim.api.layered.IAnimation;
import dev.kosmx.playerAnim.api.layered.KeyframeAnimationPlayer;
import dev.kosmx.playerAnim.api.layered.ModifierLayer;
import dev.kosmx.playerAnim.core.data.KeyframeAnimation;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationAccess;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationRegistry;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(
    modid = "the_mango_new_advent_mod",
    value = Dist.CLIENT,
    bus = Mod.EventBusSubscriber.Bus.FORGE
)
public class BigAxeHoldAnimationHandler {
   private static final ResourceLocation ANIMATION_ID = new ResourceLocation("the_mango_new_advent_mod", "big_axe_hold");
   private static final TagKey<Item> BIG_AXE_TAG = ItemTags.create(new ResourceLocation("the_mango_new_advent_mod", "big_axe"));
   /**
    * Weak keys let unreferenced player objects drop out without explicit removal. ACTIVE records
    * whether this handler last started the animation on that player's layer.
    */
   private static final Map<AbstractClientPlayer, ModifierLayer<IAnimation>> LAYERS = new WeakHashMap<>();
   private static final Map<AbstractClientPlayer, Boolean> ACTIVE = new WeakHashMap<>();

   @SubscribeEvent
   public static void onClientTick(TickEvent.ClientTickEvent event) {
      if (event.phase == TickEvent.Phase.END) {
         Minecraft minecraft = Minecraft.m_91087_();
         if (minecraft.f_91073_ == null) {
            LAYERS.clear();
            ACTIVE.clear();
         } else {
            for (Player player : minecraft.f_91073_.m_6907_()) {
               if (player instanceof AbstractClientPlayer clientPlayer) {
                  updatePlayer(clientPlayer);
               }
            }
         }
      }
   }

   private static void updatePlayer(AbstractClientPlayer player) {
      ModifierLayer<IAnimation> layer = LAYERS.get(player);
      if (layer == null) {
         layer = new ModifierLayer<>();
         // The layer is added once per player object and reused on later ticks; it starts with no
         // animation and ACTIVE false.
         PlayerAnimationAccess.getPlayerAnimLayer(player).addAnimLayer(100, layer);
         LAYERS.put(player, layer);
         ACTIVE.put(player, false);
      }

      boolean shouldPose = player.m_21205_().m_204117_(BIG_AXE_TAG);
      boolean wasPosed = ACTIVE.getOrDefault(player, false);
      if (shouldPose && !wasPosed) {
         // If the registry has no such animation, ACTIVE stays false and the lookup is retried on
         // the next tick.
         KeyframeAnimation animation = PlayerAnimationRegistry.getAnimation(ANIMATION_ID);
         if (animation != null) {
            layer.setAnimation(new KeyframeAnimationPlayer(animation));
            ACTIVE.put(player, true);
         }
      }

      // Acting only on the transition leaves the layer untouched while the player keeps holding,
      // or keeps not holding, a tagged item.
      if (!shouldPose && wasPosed) {
         layer.setAnimation(null);
         ACTIVE.put(player, false);
      }
   }
}
