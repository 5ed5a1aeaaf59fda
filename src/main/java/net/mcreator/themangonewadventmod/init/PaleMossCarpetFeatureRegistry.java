/*
 * Adds the pale_moss_carpet_patch feature to the FEATURES registry when the mod-bus RegisterEvent
 * fires.
 */
package net.mcreator.themangonewadventmod.init;

import net.mcreator.themangonewadventmod.worldgen.PaleMossCarpetPatchFeature;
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
public class PaleMossCarpetFeatureRegistry {
   @SubscribeEvent
   public static void registerFeatures(RegisterEvent event) {
      // Runs only when the event is for the FEATURES key, so one PaleMossCarpetPatchFeature is
      // built per game load, with NoneFeatureConfiguration.f_67815_ passed to its constructor.
      event.register(
         ForgeRegistries.Keys.FEATURES,
         helper -> helper.register(
            new ResourceLocation("the_mango_new_advent_mod", "pale_moss_carpet_patch"), new PaleMossCarpetPatchFeature(NoneFeatureConfiguration.f_67815_)
         )
      );
   }
}
