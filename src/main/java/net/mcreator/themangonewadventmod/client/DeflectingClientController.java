/*
 * Turns a held deflect key into parry messages for the server on each end-phase client tick. A
 * press sends type 0, a release sends type 1 with the hold time in milliseconds, and pressing use
 * while parrying sends type 3. The key mapping is found lazily: first through static fields of the
 * generated key-mapping class by reflection, then by scanning every key mapping for deflect, parry
 * or guard in its name. While the key is held with a ParryMansKatanaItem, the tick handler zeroes
 * horizontal motion and the input handler cancels the use interaction. wasDown, useWasDown and
 * heldTicks carry edge state between ticks, and reset clears them along with the cached key.
 */
package net.mcreator.themangonewadventmod.client;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Locale;

import net.mcreator.themangonewadventmod.TheMangoNewAdventModMod;
import net.mcreator.themangonewadventmod.item.ParryMansKatanaItem;
import net.mcreator.themangonewadventmod.network.DeflectingMessage;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "the_mango_new_advent_mod", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class DeflectingClientController {
   /**
    * This is cached once found. While it is null, the lookup is retried every tick until it
    * succeeds.
    */
   private static KeyMapping deflectKey;
   /**
    * Holds the key state from the previous tick, which is used to detect press and release edges.
    */
   private static boolean wasDown = false;
   /**
    * Counts the ticks the key has been held since its last press, including the press tick itself.
    */
   private static int heldTicks = 0;

   private DeflectingClientController() {
   }

   @SubscribeEvent
   public static void onClientTick(TickEvent.ClientTickEvent event) {
      if (event.phase == TickEvent.Phase.END) {
         Minecraft minecraft = Minecraft.m_91087_();
         LocalPlayer player = minecraft.f_91074_;
         // With no player or level, the edge state and the cached key are cleared. After
         // rejoining, the key is looked up again and no stale release is sent.
         if (player == null || minecraft.f_91073_ == null) {
            reset();
            return;
         }
         if (deflectKey == null) {
            deflectKey = findDeflectKey(minecraft);
         }
         if (deflectKey == null) {
            return;
         }
         // down is false whenever f_91080_ is non-null. Opening a screen while holding the key
         // therefore counts as a release on the next tick and sends type 1.
         boolean down = minecraft.f_91080_ == null && deflectKey.m_90857_();
         boolean canParry = down && player.m_6084_() && !player.m_5833_() && player.m_21205_().m_41720_() instanceof ParryMansKatanaItem;
         // useDown also requires canParry, so the use key only counts while parrying. If use is
         // already held when canParry turns true, that tick still counts as a new press.
         boolean useDown = canParry && minecraft.f_91066_.f_92095_.m_90857_();
         if (useDown && !useWasDown) {
            send(3, 0);
         }
         useWasDown = useDown;
         // On the press edge the counter restarts and type 0 goes out with a zero duration.
         if (down && !wasDown) {
            heldTicks = 0;
            send(0, 0);
         }
         if (down) {
            // The counter grows whenever the key is down, even when canParry is false, so the
            // reported duration covers the whole hold.
            heldTicks++;
            if (canParry) {
               // Freeze the player's movement while holding the parry stance
               player.m_6858_(false);
               player.f_20900_ = 0;
               player.f_20902_ = 0;
               if (player.f_108618_ != null) {
                  player.f_108618_.f_108566_ = 0;
                  player.f_108618_.f_108567_ = 0;
                  player.f_108618_.f_108572_ = false;
               }
               Vec3 movement = player.m_20184_();
               player.m_20334_(0.0, movement.f_82480_, 0.0);
            }
         }
         // On release the hold time is sent. For example, 12 ticks held sends 600.
         if (!down && wasDown) {
            // Held duration sent in milliseconds (50 ms per tick)
            send(1, heldTicks * 50);
            heldTicks = 0;
         }
         // This is updated last so that the edge checks above compare against the previous tick.
         wasDown = down;
      } else {
         return;
      }
   }

   /**
    * Cancels the use interaction and its swing while no screen is open and the deflect key is held
    * under the same player and item checks as canParry. Until deflectKey has been found, nothing
    * is cancelled.
    */
   @SubscribeEvent
   public static void onUseInput(InputEvent.InteractionKeyMappingTriggered event) {
      if (event.isUseItem()) {
         Minecraft minecraft = Minecraft.m_91087_();
         LocalPlayer player = minecraft.f_91074_;
         if (player != null
            && minecraft.f_91080_ == null
            && deflectKey != null
            && deflectKey.m_90857_()
            && player.m_6084_()
            && !player.m_5833_()
            && player.m_21205_().m_41720_() instanceof ParryMansKatanaItem) {
            event.setSwingHand(false);
            event.setCanceled(true);
         }
      }
   }

   /**
    * type is the message kind (0 press, 1 release, 3 use while parrying). pressedMs is 0 for every
    * type except 1.
    */
   private static void send(int type, int pressedMs) {
      TheMangoNewAdventModMod.PACKET_HANDLER.sendToServer(new DeflectingMessage(type, pressedMs));
   }

   /**
    * Prefers a match from the generated key-mapping class. Otherwise it returns the first key
    * mapping, in options-array order, whose name contains deflect, parry or guard, or null if none
    * does.
    */
   private static KeyMapping findDeflectKey(Minecraft minecraft) {
      KeyMapping generated = findGeneratedDeflectKey();
      if (generated != null) {
         return generated;
      }
      for (KeyMapping key : minecraft.f_91066_.f_92059_) {
         String name = key.m_90860_();
         if (name != null) {
            String lower = name.toLowerCase(Locale.ROOT);
            if (lower.contains("deflect") || lower.contains("parry") || lower.contains("guard")) {
               return key;
            }
         }
      }
      return null;
   }

   /**
    * Loads the key-mapping class by name and checks each static KeyMapping field, matching on
    * either the field name or the key's name. Any throwable, such as a missing class or a failure
    * while reading a single field, abandons the whole search and returns null.
    */
   private static KeyMapping findGeneratedDeflectKey() {
      try {
         Class<?> clazz = Class.forName("net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModKeyMappings");
         for (Field field : clazz.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) && KeyMapping.class.isAssignableFrom(field.getType())) {
               field.setAccessible(true);
               Object value = field.get(null);
               if (value instanceof KeyMapping key) {
                  String fieldName = field.getName().toLowerCase(Locale.ROOT);
                  String keyName = key.m_90860_().toLowerCase(Locale.ROOT);
                  if (fieldName.contains("deflect")
                     || fieldName.contains("parry")
                     || fieldName.contains("guard")
                     || keyName.contains("deflect")
                     || keyName.contains("parry")
                     || keyName.contains("guard")) {
                     return key;
                  }
               }
            }
         }
         return null;
      } catch (Throwable e) {
         return null;
      }
   }

   private static void reset() {
      deflectKey = null;
      wasDown = false;
      heldTicks = 0;
      useWasDown = false;
   }

   /**
    * Holds the use-key state from the previous tick for the type 3 edge, and is cleared by reset
    * along with the other edge state.
    */
   private static boolean useWasDown = false;
}
