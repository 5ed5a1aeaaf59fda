/*
 * Defines and registers five client key mappings. JUMP_KEY, SNIPING_ZOOM and ROLLKEY override
 * m_7249_ to detect edges of their down state. On a press they send a message to the server
 * through PACKET_HANDLER and run the same message's pressAction locally with
 * Minecraft.m_91087_().f_91074_. SNIPING_ZOOM also reports releases, with the hold time measured
 * from SNIPING_ZOOM_LASTPRESS. KeyEventListener polls the three mappings each client tick while
 * Minecraft.m_91087_().f_91080_ is null.
 */
package net.mcreator.themangonewadventmod.init;

import net.mcreator.themangonewadventmod.TheMangoNewAdventModMod;
import net.mcreator.themangonewadventmod.network.JumpKeyMessage;
import net.mcreator.themangonewadventmod.network.RollkeyMessage;
import net.mcreator.themangonewadventmod.network.SnipingZoomMessage;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(
   bus = Mod.EventBusSubscriber.Bus.MOD,
   value = {Dist.CLIENT}
)
public class TheMangoNewAdventModModKeyMappings {
   public static final KeyMapping JUMP_KEY = new KeyMapping("key.the_mango_new_advent_mod.jump_key", 32, "key.categories.misc") {
      // This is the last value seen by m_7249_. A press is a change from false to true, so
      // repeated true calls send only one message.
      private boolean isDownOld = false;

      @Override
      public void m_7249_(boolean isDown) {
         super.m_7249_(isDown);
         if (this.isDownOld != isDown && isDown) {
            TheMangoNewAdventModMod.PACKET_HANDLER.sendToServer(new JumpKeyMessage(0, 0));
            JumpKeyMessage.pressAction(Minecraft.m_91087_().f_91074_, 0, 0);
         }

         this.isDownOld = isDown;
      }
   };
   public static final KeyMapping SNIPING_ZOOM = new KeyMapping("key.the_mango_new_advent_mod.sniping_zoom", 340, "key.categories.misc") {
      private boolean isDownOld = false;

      @Override
      public void m_7249_(boolean isDown) {
         super.m_7249_(isDown);
         if (this.isDownOld != isDown && isDown) {
            TheMangoNewAdventModMod.PACKET_HANDLER.sendToServer(new SnipingZoomMessage(0, 0));
            SnipingZoomMessage.pressAction(Minecraft.m_91087_().f_91074_, 0, 0);
            // Set only on a press. The release branch needs isDownOld to be true, which only a
            // press produces, so dt is never taken from the initial 0.
            TheMangoNewAdventModModKeyMappings.SNIPING_ZOOM_LASTPRESS = System.currentTimeMillis();
         } else if (this.isDownOld != isDown && !isDown) {
            // Hold time in milliseconds: a press at 1000 and a release at 1350 give dt 350, sent
            // with type 1, while type 0 marks the press.
            int dt = (int)(System.currentTimeMillis() - TheMangoNewAdventModModKeyMappings.SNIPING_ZOOM_LASTPRESS);
            TheMangoNewAdventModMod.PACKET_HANDLER.sendToServer(new SnipingZoomMessage(1, dt));
            SnipingZoomMessage.pressAction(Minecraft.m_91087_().f_91074_, 1, dt);
         }

         this.isDownOld = isDown;
      }
   };
   public static final KeyMapping ROLLKEY = new KeyMapping("key.the_mango_new_advent_mod.rollkey", 82, "key.categories.movement") {
      private boolean isDownOld = false;

      @Override
      public void m_7249_(boolean isDown) {
         super.m_7249_(isDown);
         if (this.isDownOld != isDown && isDown) {
            TheMangoNewAdventModMod.PACKET_HANDLER.sendToServer(new RollkeyMessage(0, 0));
            RollkeyMessage.pressAction(Minecraft.m_91087_().f_91074_, 0, 0);
         }

         this.isDownOld = isDown;
      }
   };
   // These two mappings keep the base behaviour and send nothing on their own.
   public static final KeyMapping SKILL_KEY = new KeyMapping("key.the_mango_new_advent_mod.skill_key", 86, "key.categories.movement");
   public static final KeyMapping DEFLECTING = new KeyMapping("key.the_mango_new_advent_mod.deflecting", 66, "key.categories.mango_mod");
   private static long SNIPING_ZOOM_LASTPRESS = 0L;

   @SubscribeEvent
   public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
      event.register(JUMP_KEY);
      event.register(SNIPING_ZOOM);
      event.register(ROLLKEY);
      event.register(SKILL_KEY);
      event.register(DEFLECTING);
   }

   // Sits on the default Forge bus, unlike the outer class, because client ticks are game events.
   // It has no phase check, so it runs in both phases of every tick.
   @Mod.EventBusSubscriber({Dist.CLIENT})
   public static class KeyEventListener {
      @SubscribeEvent
      public static void onClientTick(TickEvent.ClientTickEvent event) {
         if (Minecraft.m_91087_().f_91080_ == null) {
            TheMangoNewAdventModModKeyMappings.JUMP_KEY.m_90859_();
            TheMangoNewAdventModModKeyMappings.SNIPING_ZOOM.m_90859_();
            TheMangoNewAdventModModKeyMappings.ROLLKEY.m_90859_();
         }
      }
   }
}
