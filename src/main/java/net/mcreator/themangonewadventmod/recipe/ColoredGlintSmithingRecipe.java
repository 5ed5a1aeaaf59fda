/*
 * Defines a smithing recipe that copies a colour string from a dyed glint rune onto another item.
 * Slot 0 must hold a glint rune whose tag names a colour other than empty or "none", slot 1 any
 * non-empty item that is not a rune, and slot 2 must be empty. The result is a one-item copy of
 * slot 1 with the colour written under the same tag key. The serializer stores nothing, so
 * instances differ only by id.
 */
package net.mcreator.themangonewadventmod.recipe;

import com.google.gson.JsonObject;

import net.mcreator.themangonewadventmod.init.TheMangoNewAdventModModItems;
import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SmithingRecipe;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

public class ColoredGlintSmithingRecipe implements SmithingRecipe {
    /**
     * Must equal the key used by the dye and rainbow rune recipes, since they write the colour
     * this recipe reads.
     */
    public static final String GLINT_COLOR_TAG = "MangoGlintColor";

    private final ResourceLocation id;

    public ColoredGlintSmithingRecipe(ResourceLocation id) {
        this.id = id;
    }

    @Override
    public boolean m_5818_(Container container, Level level) {
        ItemStack rune = container.m_8020_(0);
        ItemStack target = container.m_8020_(1);
        ItemStack addition = container.m_8020_(2);

        // The addition slot must stay empty; any item there stops the match.
        return isColoredRune(rune) && isValidTarget(target) && addition.m_41619_();
    }

    @Override
    public ItemStack m_5874_(Container container, RegistryAccess ra) {
        ItemStack rune = container.m_8020_(0);
        ItemStack target = container.m_8020_(1);

        // On invalid contents an empty stack is returned rather than a partial result.
        if (!isColoredRune(rune) || !isValidTarget(target)) {
            return ItemStack.f_41583_;
        }

        String color = rune.m_41783_().m_128461_(GLINT_COLOR_TAG);
        // The copy keeps the target's existing tag data, and its count is forced to 1, so a stack
        // of 16 yields one coloured item.
        ItemStack result = target.m_41777_();
        result.m_41764_(1);
        result.m_41784_().m_128359_(GLINT_COLOR_TAG, color);
        return result;
    }

    /**
     * No fixed result exists, because the output depends on the target item.
     */
    @Override
    public ItemStack m_8043_(RegistryAccess ra) {
        return ItemStack.f_41583_;
    }

    @Override
    public NonNullList<Ingredient> m_7527_() {
        // Only the rune is listed as an ingredient; the target is checked by isValidTarget
        // instead.
        NonNullList<Ingredient> ingredients = NonNullList.m_122779_();
        ingredients.add(Ingredient.m_43929_(TheMangoNewAdventModModItems.GLINT_RUNE.get()));
        return ingredients;
    }

    /**
     * These three slot tests reuse the checks from matching, so each slot accepts what matching
     * accepts.
     */
    @Override
    public boolean m_266166_(ItemStack stack) {
        return isColoredRune(stack);
    }

    @Override
    public boolean m_266343_(ItemStack stack) {
        return isValidTarget(stack);
    }

    @Override
    public boolean m_266253_(ItemStack stack) {
        return stack.m_41619_();
    }

    @Override
    public boolean m_8004_(int width, int height) {
        return true;
    }

    @Override
    public ResourceLocation m_6423_() {
        return id;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return MangoRecipeSerializers.COLORED_GLINT_SMITHING;
    }

    @Override
    public RecipeType<?> m_6671_() {
        return RecipeType.f_44113_;
    }

    @Override
    public ItemStack m_8042_() {
        return new ItemStack(Blocks.f_50625_);
    }

    @Override
    public boolean m_5598_() {
        return true;
    }

    private static boolean isColoredRune(ItemStack stack) {
        if (stack.m_41619_()) {
            return false;
        }
        if (!stack.m_150930_(TheMangoNewAdventModModItems.GLINT_RUNE.get())) {
            return false;
        }
        if (!stack.m_41782_() || !stack.m_41783_().m_128441_(GLINT_COLOR_TAG)) {
            return false;
        }
        String color = stack.m_41783_().m_128461_(GLINT_COLOR_TAG);
        // Rainbow runes store "rainbow", which passes this check like any dye colour name.
        return !color.isEmpty() && !"none".equals(color);
    }

    private static boolean isValidTarget(ItemStack stack) {
        if (stack.m_41619_()) {
            return false;
        }
        // Runes are excluded as targets, so one rune cannot be coloured with another.
        if (stack.m_150930_(TheMangoNewAdventModModItems.GLINT_RUNE.get())) {
            return false;
        }
        return true;
    }

    public static class Serializer implements RecipeSerializer<ColoredGlintSmithingRecipe> {
        @Override
        public ColoredGlintSmithingRecipe m_6729_(ResourceLocation id, JsonObject json) {
            return new ColoredGlintSmithingRecipe(id);
        }

        @Override
        public ColoredGlintSmithingRecipe m_8005_(ResourceLocation id, FriendlyByteBuf buffer) {
            return new ColoredGlintSmithingRecipe(id);
        }

        /**
         * Nothing is written, because the recipe carries no data beyond its id.
         */
        @Override
        public void m_6178_(FriendlyByteBuf buffer, ColoredGlintSmithingRecipe recipe) {
        }
    }
}
