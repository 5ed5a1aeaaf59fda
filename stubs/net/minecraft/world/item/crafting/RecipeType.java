// Stand-in for net.minecraft.world.item.crafting.RecipeType: members the mod calls, written from its calls.
package net.minecraft.world.item.crafting;

import net.minecraft.resources.ResourceLocation;

/** A kind of recipe (crafting, smelting, smithing...). */
public interface RecipeType<T extends Recipe<?>> {
    RecipeType<CustomRecipe> f_44107_ = simple(new ResourceLocation("minecraft", "crafting"));
    RecipeType<SmeltingRecipe> f_44108_ = simple(new ResourceLocation("minecraft", "smelting"));
    RecipeType<SmithingRecipe> f_44113_ = simple(new ResourceLocation("minecraft", "smithing"));
    RecipeType<SmeltingRecipe> SMELTING = f_44108_;
    RecipeType<SmithingRecipe> SMITHING = f_44113_;

    /** Forge: a type that prints as its id. */
    static <T extends Recipe<?>> RecipeType<T> simple(ResourceLocation id) {
        String name = id.toString();
        return new RecipeType<T>() {
            @Override
            public String toString() { return name; }
        };
    }
}
