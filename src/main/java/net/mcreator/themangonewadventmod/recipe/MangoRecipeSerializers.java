/*
 * Creates the three recipe serializers once as static instances and registers them under this
 * mod's namespace when the registry event fires. The recipe classes return these same instances
 * from their serializer getters, so each registered object is the one its recipe reports.
 */
package net.mcreator.themangonewadventmod.recipe;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.SimpleCraftingRecipeSerializer;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.RegisterEvent;

@Mod.EventBusSubscriber(modid = MangoRecipeSerializers.MODID, bus = Mod.EventBusSubscriber.Bus.MOD)
public final class MangoRecipeSerializers {
    /**
     * Forms the namespace of each registered serializer name, for example
     * the_mango_new_advent_mod:dye_glint_rune.
     */
    public static final String MODID = "the_mango_new_advent_mod";

    public static final RecipeSerializer<DyeGlintRuneRecipe> DYE_GLINT_RUNE = new SimpleCraftingRecipeSerializer<>(DyeGlintRuneRecipe::new);
    public static final RecipeSerializer<RainbowGlintRuneRecipe> RAINBOW_GLINT_RUNE = new SimpleCraftingRecipeSerializer<>(RainbowGlintRuneRecipe::new);
    public static final RecipeSerializer<ColoredGlintSmithingRecipe> COLORED_GLINT_SMITHING = new ColoredGlintSmithingRecipe.Serializer();

    private MangoRecipeSerializers() {
    }

    @SubscribeEvent
    public static void register(RegisterEvent event) {
        // The callback runs only for the registry whose key is passed here, so the three
        // registrations happen once, for that registry.
        event.register(Registries.f_256764_, helper -> {
            helper.register(new ResourceLocation(MODID, "dye_glint_rune"), DYE_GLINT_RUNE);
            helper.register(new ResourceLocation(MODID, "rainbow_glint_rune"), RAINBOW_GLINT_RUNE);
            helper.register(new ResourceLocation(MODID, "colored_glint_smithing"), COLORED_GLINT_SMITHING);
        });
    }
}
