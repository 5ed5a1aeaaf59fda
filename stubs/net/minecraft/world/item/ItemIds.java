// Stand-in helper (no Minecraft counterpart): maps items to and from their registry ids for ItemStack, tags and saves.
package net.minecraft.world.item;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

import java.util.Optional;

/**
 * Ids come from the shared item registry (the one BuiltInRegistries.ITEM and ForgeRegistries.ITEMS
 * read); the vanilla items of {@link Items} register themselves there.
 */
public final class ItemIds {
    private ItemIds() { }

    private static MappedRegistry<Item> registry() { return MappedRegistry.of(Registries.ITEM); }

    static void put(String id, Item item) {
        registry().register(new ResourceLocation(id), item);
    }

    /** The id of an item ("namespace:path"), or null when it is not registered. */
    public static String lookup(Item item) {
        Optional<ResourceKey<Item>> key = registry().m_7854_(item);
        return key.map(k -> k.m_135782_().toString()).orElse(null);
    }

    /** The item with an id, or null. */
    public static Item byId(String id) {
        if (id == null) return null;
        ResourceLocation rl = ResourceLocation.m_135820_(id.indexOf(':') < 0 ? "minecraft:" + id : id);
        if (rl == null) return null;
        Items.init();
        MappedRegistry<Item> r = registry();
        return r.m_7804_(rl) ? r.m_7745_(rl) : null;
    }
}
