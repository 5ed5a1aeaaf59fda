// Stand-in for net.minecraft.world.item.crafting.SmithingRecipe: members the mod calls, written from its calls.
package net.minecraft.world.item.crafting;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

/** A smithing-table recipe: template, base and addition. */
public interface SmithingRecipe extends Recipe<Container> {
    @Override
    default RecipeType<?> m_6671_() { return RecipeType.f_44113_; }

    @Override
    default boolean m_8004_(int width, int height) { return width >= 3 && height >= 1; }

    boolean m_266166_(ItemStack stack);
    boolean m_266253_(ItemStack stack);
    boolean m_266343_(ItemStack stack);

    default boolean isTemplateIngredient(ItemStack stack) { return m_266166_(stack); }
    default boolean isBaseIngredient(ItemStack stack) { return m_266253_(stack); }
    default boolean isAdditionIngredient(ItemStack stack) { return m_266343_(stack); }
}
