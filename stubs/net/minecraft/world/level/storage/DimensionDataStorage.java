// Stand-in for net.minecraft.world.level.storage.DimensionDataStorage: members the mod calls, written from its calls.
package net.minecraft.world.level.storage;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * A level's saved data by name. {@link #save()} keeps each dirty entry's NBT (under "data") as the
 * stored copy; after {@link #standInForgetLoaded()}, the next lookup loads from that copy.
 */
public class DimensionDataStorage {
    private final Map<String, SavedData> cache = new HashMap<>();
    private final Map<String, CompoundTag> stored = new HashMap<>();

    public DimensionDataStorage() {
    }

    @SuppressWarnings("unchecked")
    public synchronized <T extends SavedData> T m_164861_(Function<CompoundTag, T> loader, Supplier<T> factory, String name) {
        SavedData live = cache.get(name);
        if (live != null) return (T) live;
        T data = get(loader, name);
        if (data == null) {
            data = factory.get();
            set(name, data);
        }
        return data;
    }

    public <T extends SavedData> T computeIfAbsent(Function<CompoundTag, T> loader, Supplier<T> factory, String name) {
        return m_164861_(loader, factory, name);
    }

    @SuppressWarnings("unchecked")
    public synchronized <T extends SavedData> T get(Function<CompoundTag, T> loader, String name) {
        SavedData live = cache.get(name);
        if (live != null) return (T) live;
        CompoundTag tag = stored.get(name);
        if (tag == null) return null;
        T data = loader.apply(tag.m_128469_("data"));
        if (data != null) cache.put(name, data);
        return data;
    }

    public synchronized void set(String name, SavedData data) {
        cache.put(name, data);
    }

    /** Writes every dirty entry to its stored NBT. */
    public synchronized void save() {
        for (Map.Entry<String, SavedData> e : cache.entrySet()) {
            SavedData d = e.getValue();
            if (!d.isDirty()) continue;
            CompoundTag root = new CompoundTag();
            root.m_128365_("data", d.m_7176_(new CompoundTag()));
            // Kept only in memory here; Minecraft's storage writes each dirty entry to its own
            // file in the level's data folder.
            stored.put(e.getKey(), root);
            d.setDirty(false);
        }
    }

    /** The stored NBT of an entry (after save), or null. */
    public synchronized CompoundTag standInStored(String name) {
        return stored.get(name);
    }

    /** Drops the live objects so that the next lookup loads from the stored NBT. */
    public synchronized void standInForgetLoaded() {
        cache.clear();
    }
}
