/*
 * Adds the pale_moss_block_patch feature to the FEATURES registry when the mod-bus RegisterEvent
 * fires.
 */
package net.mcreator.themangonewadventmod.init;

import net.mcreator.themangonewadventmod.worldgen.PaleMossBlockPatchFeature;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

@Mod.EventBusSubscriber(
   modid = "the_mango_new_advent_mod",
   bus = Mod.EventBusSubscriber.Bus.MOD
)
public class PaleMossBlockFeatureRegistry {
   @SubscribeEvent
   public static void registerFeatures(RegisterEvent event) {
      // RegisterEvent fires once per registry, and this overload calls the lambda only for the
      // FEATURES key, so a single PaleMossBlockPatchFeature is created, with
      // NoneFeatureConfiguration.f_67815_ passed to its constructor.
      event.register(
         ForgeRegistries.Keys.FEATURES,
         helper -> helper.register(
            new ResourceLocation("the_mango_new_advent_mod", "pale_moss_block_patch"), new PaleMossBlockPatchFeature(NoneFeatureConfiguration.f_67815_)
         )
      );
   }
}
