// Stand-in for net.minecraft.client.renderer.item.ItemProperties: members the mod calls, written from its calls.
package net.minecraft.client.renderer.item;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

/** Item model predicates, generic and per item; registrations are kept and can be looked up. */
public class ItemProperties {
    /**
     * Starts empty; Minecraft's tables already hold the built-in properties.
     */
    private static final Map<ResourceLocation, ItemPropertyFunction> GENERIC = new HashMap<>();
    private static final Map<Item, Map<ResourceLocation, ItemPropertyFunction>> PROPERTIES = new HashMap<>();

    public static ItemPropertyFunction registerGeneric(ResourceLocation name, ClampedItemPropertyFunction function) {
        GENERIC.put(name, function);
        return function;
    }

    public static void register(Item item, ResourceLocation name, ClampedItemPropertyFunction function) {
        PROPERTIES.computeIfAbsent(item, i -> new HashMap<>()).put(name, function);
    }

    public static ItemPropertyFunction getProperty(Item item, ResourceLocation name) {
        ItemPropertyFunction generic = GENERIC.get(name);
        if (generic != null) {
            return generic;
        }
        Map<ResourceLocation, ItemPropertyFunction> forItem = PROPERTIES.get(item);
        return forItem == null ? null : forItem.get(name);
    }
}
