/*
 * Registers a souls item property on the soul lantern during client setup, equal to the soul count
 * divided by 20, for model overrides to read. enqueueWork defers registration to the main thread
 * instead of the parallel setup phase.
 */
package net.mcreator.themangonewadventmod.client;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.mcreator.themangonewadventmod.item.SoulLantenItem;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(
   modid = "the_mango_new_advent_mod",
   value = {Dist.CLIENT},
   bus = Mod.EventBusSubscriber.Bus.MOD
)
public class SoulLantenClientSetup {
   @SubscribeEvent
   public static void init(FMLClientSetupEvent event) {
      event.enqueueWork(() -> {
         ItemProperties.register(TheMangoNewAdventModModItems.SOUL_LANTEN.get(), new ResourceLocation("the_mango_new_advent_mod", "souls"), (stack, level, entity, seed) -> {
            // 10 souls gives 0.5 and 20 gives 1.0; nothing here clamps the value.
            return (float)SoulLantenItem.getSouls(stack) / 20.0F;
         });
      });
   }
}
