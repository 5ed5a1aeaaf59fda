// Stand-in for net.minecraft.world.item.crafting.RecipeManager: members the mod calls, written from its calls.
package net.minecraft.world.item.crafting;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.level.Level;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

/** The server's recipes by id; finds the first recipe of a type that matches a container. */
public class RecipeManager {
    private final Map<ResourceLocation, Recipe<?>> byId = new LinkedHashMap<>();
    private boolean loaded;

    /**
     * The data's recipes (data/ns/recipes/*.json), read on first use through the serializer their "type" names;
     * recipes added before keep their place.
     */
    private synchronized void load() {
        if (loaded) return;
        loaded = true;
        for (ResourceLocation id : net.minecraft.world.level.StandInData.list("recipes")) {
            com.google.gson.JsonObject json = net.minecraft.world.level.StandInData.read("recipes", id);
            // A file with no "type" is skipped without a message here, and so, in the next step,
            // is one whose type has no registered serializer. Vanilla logs a parsing error for
            // both.
            if (json == null || !json.has("type") || byId.containsKey(id)) continue;
            RecipeSerializer<?> serializer = net.minecraftforge.registries.ForgeRegistries.RECIPE_SERIALIZERS
                    .getValue(new ResourceLocation(json.get("type").getAsString()));
            if (serializer == null) continue;
            try {
                byId.put(id, serializer.m_6729_(id, json));
            } catch (RuntimeException e) {
                System.out.println("Recipe " + id + " could not be read: " + e);
            }
        }
    }

    public RecipeManager() { }

    /** Stand-in helper: adds a recipe (replacing one with the same id). */
    public void add(Recipe<?> recipe) { byId.put(recipe.m_6423_(), recipe); }

    @SuppressWarnings("unchecked")
    public <C extends Container, T extends Recipe<C>> Optional<T> m_44015_(RecipeType<T> type, C container, Level level) {
        load();
        for (Recipe<?> r : byId.values()) {
            if (r.m_6671_() == type && ((T) r).m_5818_(container, level)) return Optional.of((T) r);
        }
        return Optional.empty();
    }
    public <C extends Container, T extends Recipe<C>> Optional<T> getRecipeFor(RecipeType<T> type, C container, Level level) {
        return m_44015_(type, container, level);
    }

    @SuppressWarnings("unchecked")
    public <C extends Container, T extends Recipe<C>> List<T> m_44013_(RecipeType<T> type) {
        load();
        List<T> out = new ArrayList<>();
        for (Recipe<?> r : byId.values()) if (r.m_6671_() == type) out.add((T) r);
        return out;
    }
    public <C extends Container, T extends Recipe<C>> List<T> getAllRecipesFor(RecipeType<T> type) { return m_44013_(type); }

    public Collection<Recipe<?>> m_44051_() { load(); return new ArrayList<>(byId.values()); }
    public Collection<Recipe<?>> getRecipes() { return m_44051_(); }

    public Optional<? extends Recipe<?>> m_44043_(ResourceLocation id) { load(); return Optional.ofNullable(byId.get(id)); }
    public Optional<? extends Recipe<?>> byKey(ResourceLocation id) { return m_44043_(id); }
}
