/*
 * Declares a DeferredRegister of features under the mod id that holds one entry, pale_oak_tree.
 */
package net.mcreator.themangonewadventmod.init;

import net.mcreator.themangonewadventmod.world.features.PaleOakTreeFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class PaleOakTreeFeatureRegistry {
   public static final DeferredRegister<Feature<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.FEATURES, "the_mango_new_advent_mod");
   /**
    * The supplier builds the PaleOakTreeFeature only when the register fires, which needs REGISTRY
    * attached to the mod event bus; PALE_OAK_TREE.get() has no value to return before that.
    */
   public static final RegistryObject<Feature<NoneFeatureConfiguration>> PALE_OAK_TREE = REGISTRY.register(
      "pale_oak_tree", () -> new PaleOakTreeFeature(NoneFeatureConfiguration.f_67815_)
   );
}
