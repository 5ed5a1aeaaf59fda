/*
 * During common setup, registers two potted variants with the FlowerPotBlock at Blocks.f_50276_,
 * mapping the ids eyeblossom and open_eyeblossom to POTTED_EYEBLOSSOM and POTTED_OPEN_EYEBLOSSOM.
 */
package net.mcreator.themangonewadventmod.init;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.FlowerPotBlock;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

@Mod.EventBusSubscriber(
   bus = Mod.EventBusSubscriber.Bus.MOD,
   modid = "the_mango_new_advent_mod"
)
public class EyeblossomFlowerPotSetup {
   @SubscribeEvent
   public static void init(FMLCommonSetupEvent event) {
      // enqueueWork runs both addPlant calls on the main thread after the parallel setup stage,
      // not on a worker thread.
      event.enqueueWork(() -> {
         ((FlowerPotBlock)Blocks.f_50276_)
            .addPlant(new ResourceLocation("the_mango_new_advent_mod", "eyeblossom"), TheMangoNewAdventModModBlocks.POTTED_EYEBLOSSOM);
         ((FlowerPotBlock)Blocks.f_50276_)
            .addPlant(
               new ResourceLocation("the_mango_new_advent_mod", "open_eyeblossom"), TheMangoNewAdventModModBlocks.POTTED_OPEN_EYEBLOSSOM
            );
      });
   }
}
