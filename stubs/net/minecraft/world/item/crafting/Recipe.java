// Stand-in for net.minecraft.world.item.crafting.Recipe: members the mod calls, written from its calls.
package net.minecraft.world.item.crafting;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** A recipe over a container: whether it matches, what it makes, its id, serializer and type. */
public interface Recipe<C extends Container> {
    boolean m_5818_(C container, Level level);
    ItemStack m_5874_(C container, RegistryAccess access);
    boolean m_8004_(int width, int height);
    ItemStack m_8043_(RegistryAccess access);
    ResourceLocation m_6423_();
    RecipeSerializer<?> m_7707_();
    RecipeType<?> m_6671_();

    default NonNullList<ItemStack> m_7457_(C container) {
        NonNullList<ItemStack> out = NonNullList.m_122780_(container.m_6643_(), ItemStack.f_41583_);
        for (int i = 0; i < out.size(); i++) {
            ItemStack s = container.m_8020_(i);
            if (s.m_41720_().hasCraftingRemainingItem(s)) out.set(i, s.m_41720_().getCraftingRemainingItem(s));
        }
        return out;
    }

    default NonNullList<Ingredient> m_7527_() { return NonNullList.m_122779_(); }

    default boolean m_5598_() { return false; }

    /** The icon shown for the recipe (a crafting table by default: none here). */
    default ItemStack m_8042_() { return ItemStack.f_41583_; }
    default ItemStack getToastSymbol() { return m_8042_(); }

    /**
     * Only an empty ingredient list counts as incomplete here. Vanilla also treats a recipe as
     * incomplete when any of its ingredients lists no items.
     */
    default boolean m_142505_() { return m_7527_().isEmpty(); }

    default boolean matches(C container, Level level) { return m_5818_(container, level); }
    default ItemStack assemble(C container, RegistryAccess access) { return m_5874_(container, access); }
    default ItemStack getResultItem(RegistryAccess access) { return m_8043_(access); }
    default ResourceLocation getId() { return m_6423_(); }
    default RecipeSerializer<?> getSerializer() { return m_7707_(); }
    default RecipeType<?> getType() { return m_6671_(); }
    default NonNullList<Ingredient> getIngredients() { return m_7527_(); }
    default boolean isSpecial() { return m_5598_(); }
}
