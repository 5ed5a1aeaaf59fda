/*
 * During inter-mod enqueue, sends two register_type messages to the curios mod. They define a
 * talismanslot slot of size 1 and a specialtrinkets slot of size 2, each with its own icon.
 */
package net.mcreator.themangonewadventmod.init;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.InterModComms;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.InterModEnqueueEvent;

import top.theillusivec4.curios.api.SlotTypeMessage;

@Mod.EventBusSubscriber(
   bus = Mod.EventBusSubscriber.Bus.MOD
)
public class TheMangoNewAdventModModCustomCuriosSlots {
   @SubscribeEvent
   public static void enqueueIMC(InterModEnqueueEvent event) {
      // Each message is a supplier, so the SlotTypeMessage is built only when curios reads it.
      InterModComms.sendTo(
         "curios",
         "register_type",
         () -> new SlotTypeMessage.Builder("talismanslot").icon(new ResourceLocation("curios:slot/talisman_slot"))
            .size(1)
            .build()
      );
      InterModComms.sendTo(
         "curios",
         "register_type",
         () -> new SlotTypeMessage.Builder("specialtrinkets").icon(new ResourceLocation("curios:slot/special_trinkets"))
            .size(2)
            .build()
      );
   }
}
