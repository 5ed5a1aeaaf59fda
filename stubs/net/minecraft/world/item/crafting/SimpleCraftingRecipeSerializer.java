// Stand-in for net.minecraft.world.item.crafting.SimpleCraftingRecipeSerializer: members the mod calls, written from its calls.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;

/** Serializer for code recipes: only the id and category are stored. */
public class SimpleCraftingRecipeSerializer<T extends Recipe<?>> implements RecipeSerializer<T> {
    private final Factory<T> constructor;

    public SimpleCraftingRecipeSerializer(Factory<T> constructor) { this.constructor = constructor; }

    @Override
    public T m_6729_(ResourceLocation id, JsonObject json) {
        CraftingBookCategory category = CraftingBookCategory.MISC;
        if (json != null && json.has("category")) {
            String c = json.get("category").getAsString().toUpperCase(java.util.Locale.ROOT);
            for (CraftingBookCategory v : CraftingBookCategory.values()) if (v.name().equals(c)) category = v;
        }
        return constructor.m_247640_(id, category);
    }

    @Override
    public T m_8005_(ResourceLocation id, FriendlyByteBuf buf) {
        // The category is read as a fixed four-byte int ordinal. Vanilla uses readEnum and
        // writeEnum, which write a variable-length int, so the byte layouts differ.
        return constructor.m_247640_(id, CraftingBookCategory.values()[buf.readInt()]);
    }

    @Override
    public void m_6178_(FriendlyByteBuf buf, T recipe) {
        CraftingBookCategory c = recipe instanceof CustomRecipe r ? r.m_245232_() : CraftingBookCategory.MISC;
        buf.writeInt(c.ordinal());
    }

    @FunctionalInterface
    public interface Factory<T extends Recipe<?>> {
        T m_247640_(ResourceLocation id, CraftingBookCategory category);
    }
}
