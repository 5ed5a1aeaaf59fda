/*
 * Shapeless crafting recipe that tags a glint rune with the colour of one dye. Matching counts
 * runes and dyes across every slot and fails on any other item. Assembly builds a fresh rune and
 * stores the dye colour's name under the glint tag. The two overrides at the end cast the generic
 * container to a crafting container and forward to these methods.
 */
package net.mcreator.themangonewadventmod.recipe;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.inventory.CraftingContainer;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;

public class DyeGlintRuneRecipe extends CustomRecipe {
    public static final String GLINT_COLOR_TAG = "MangoGlintColor";

    public DyeGlintRuneRecipe(ResourceLocation id, CraftingBookCategory category) {
        super(id, category);
    }

    public boolean matches(CraftingContainer container, Level level) {
        int runeCount = 0;
        int dyeCount = 0;

        for (int i = 0; i < container.m_6643_(); i++) {
            ItemStack stack = container.m_8020_(i);
            if (stack.m_41619_()) {
                continue;
            }
            if (stack.m_150930_(TheMangoNewAdventModModItems.GLINT_RUNE.get())) {
                runeCount++;
            } else if (stack.m_41720_() instanceof DyeItem) {
                dyeCount++;
            } else {
                // Any other item fails at once; for example, a rune, a dye and a stick never
                // match.
                return false;
            }
        }

        // Exactly one of each is required, so two dyes, two runes or an empty grid all fail.
        return runeCount == 1 && dyeCount == 1;
    }

    public ItemStack assemble(CraftingContainer container, RegistryAccess ra) {
        DyeItem dyeItem = null;
        for (int i = 0; i < container.m_6643_(); i++) {
            ItemStack stack = container.m_8020_(i);
            if (stack.m_41720_() instanceof DyeItem dye) {
                dyeItem = dye;
                break;
            }
        }

        // A new rune is built, so tag data on the input rune is not carried over; only the colour
        // key is set, for example red dye gives "red".
        ItemStack result = new ItemStack(TheMangoNewAdventModModItems.GLINT_RUNE.get());
        if (dyeItem != null) {
            String colorName = dyeItem.m_41089_().m_41065_();
            result.m_41784_().m_128359_(GLINT_COLOR_TAG, colorName);
        }
        return result;
    }

    @Override
    public boolean m_8004_(int width, int height) {
        // Any grid with room for two items fits.
        return width * height >= 2;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return MangoRecipeSerializers.DYE_GLINT_RUNE;
    }

    public ItemStack m_5874_(Container container, RegistryAccess access) {
        return assemble((CraftingContainer) container, access);
    }

    public boolean m_5818_(Container container, Level level) {
        return matches((CraftingContainer) container, level);
    }
}
