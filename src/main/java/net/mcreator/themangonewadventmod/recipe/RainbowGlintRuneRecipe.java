/*
 * Crafts a glint rune tagged "rainbow" from a fully filled 3x3 grid. Matching walks the grid row
 * by row and returns on the first slot that breaks the pattern, so an empty, non-dye or
 * repeated-colour slot ends the check early. Assembly ignores the inputs and always returns a
 * fresh rune. The closing overrides cast the generic container to a crafting container and forward
 * to these methods.
 */
package net.mcreator.themangonewadventmod.recipe;

import java.util.EnumSet;
import java.util.Set;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;

public class RainbowGlintRuneRecipe extends CustomRecipe {
    public static final String GLINT_COLOR_TAG = "MangoGlintColor";

    public RainbowGlintRuneRecipe(ResourceLocation id, CraftingBookCategory category) {
        super(id, category);
    }

    // Rune in the centre of a 3x3 grid, surrounded by eight distinct dyes.
    public boolean matches(CraftingContainer container, Level level) {
        // Smaller grids, such as a 2x2 grid, are rejected before any slot is read.
        if (container.m_39347_() != 3 || container.m_39346_() != 3) {
            return false;
        }

        // The EnumSet holds each dye colour at most once, so a repeated colour is found with one
        // contains call.
        Set<DyeColor> usedColors = EnumSet.noneOf(DyeColor.class);
        for (int y = 0; y < 3; y++) {
            for (int x = 0; x < 3; x++) {
                // Row-major index; the centre (1, 1) is slot 4 in a 3-wide grid.
                int slot = x + y * container.m_39347_();
                ItemStack stack = container.m_8020_(slot);

                if (x == 1 && y == 1) {
                    if (!stack.m_150930_(TheMangoNewAdventModModItems.GLINT_RUNE.get())) {
                        return false;
                    }
                    continue;
                }

                if (stack.m_41619_()) {
                    return false;
                }
                if (!(stack.m_41720_() instanceof DyeItem dyeItem)) {
                    return false;
                }

                DyeColor color = dyeItem.m_41089_();
                // Two dyes of the same colour fail, for example two red dyes anywhere around the
                // rune.
                if (usedColors.contains(color)) {
                    return false;
                }
                usedColors.add(color);
            }
        }

        return usedColors.size() == 8;
    }

    public ItemStack assemble(CraftingContainer container, RegistryAccess ra) {
        ItemStack result = new ItemStack(TheMangoNewAdventModModItems.GLINT_RUNE.get());
        // The result carries no data from the input rune, and "rainbow" is a colour value the
        // smithing recipe accepts.
        result.m_41784_().m_128359_(GLINT_COLOR_TAG, "rainbow");
        return result;
    }

    @Override
    public boolean m_8004_(int width, int height) {
        return width == 3 && height == 3;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return MangoRecipeSerializers.RAINBOW_GLINT_RUNE;
    }

    public ItemStack m_5874_(Container container, RegistryAccess access) {
        return assemble((CraftingContainer) container, access);
    }

    public boolean m_5818_(Container container, Level level) {
        return matches((CraftingContainer) container, level);
    }
}
