// Stand-in for net.minecraft.world.item.crafting.CustomRecipe: members the mod calls, written from its calls.
package net.minecraft.world.item.crafting;

import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

/** A crafting recipe whose logic is code (special recipes). */
public abstract class CustomRecipe implements Recipe<Container> {
    private final ResourceLocation id;
    private final CraftingBookCategory category;

    public CustomRecipe(ResourceLocation id, CraftingBookCategory category) {
        this.id = id;
        this.category = category;
    }

    @Override public ResourceLocation m_6423_() { return id; }
    @Override public boolean m_5598_() { return true; }
    @Override public ItemStack m_8043_(RegistryAccess access) { return ItemStack.f_41583_; }
    @Override public RecipeType<?> m_6671_() { return RecipeType.f_44107_; }

    public CraftingBookCategory m_245232_() { return category; }
    public CraftingBookCategory category() { return m_245232_(); }
}
