// Stand-in for net.minecraft.world.item.crafting.RecipeSerializer: members the mod calls, written from its calls.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;

/** Reads a recipe from JSON or the network and writes it to the network. */
public interface RecipeSerializer<T extends Recipe<?>> {
    T m_6729_(ResourceLocation id, JsonObject json);
    T m_8005_(ResourceLocation id, FriendlyByteBuf buf);
    void m_6178_(FriendlyByteBuf buf, T recipe);

    default T fromJson(ResourceLocation id, JsonObject json) { return m_6729_(id, json); }
    default T fromNetwork(ResourceLocation id, FriendlyByteBuf buf) { return m_8005_(id, buf); }
    default void toNetwork(FriendlyByteBuf buf, T recipe) { m_6178_(buf, recipe); }
}
