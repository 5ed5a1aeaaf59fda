// Stand-in for net.minecraft.network.syncher.SynchedEntityData: members the mod calls, written from its calls.
package net.minecraft.network.syncher;

import java.util.*;
import net.minecraft.world.entity.Entity;

/** An entity's synched values, by accessor id; set() marks dirty. */
public class SynchedEntityData {
    private static final Map<Class<?>, Integer> LAST_ID = new HashMap<>();

    private final Entity entity;
    private final Map<Integer, DataItem<?>> items = new TreeMap<>();
    private boolean dirty;

    public SynchedEntityData(Entity entity) { this.entity = entity; }

    /** A new accessor id for the class: one past the last id of the class or its nearest superclass with ids. */
    public static <T> EntityDataAccessor<T> m_135353_(Class<? extends Entity> clazz, EntityDataSerializer<T> serializer) {
        synchronized (LAST_ID) {
            int id;
            if (LAST_ID.containsKey(clazz)) {
                id = LAST_ID.get(clazz) + 1;
            } else {
                int base = -1;
                for (Class<?> c = clazz.getSuperclass(); c != null; c = c.getSuperclass()) {
                    if (LAST_ID.containsKey(c)) { base = LAST_ID.get(c); break; }
                }
                id = base + 1;
            }
            if (id > 254) throw new IllegalArgumentException("Data value id is too big with " + id + "! (Max is 254)");
            LAST_ID.put(clazz, id);
            return serializer.m_135021_(id);
        }
    }
    public static <T> EntityDataAccessor<T> defineId(Class<? extends Entity> clazz, EntityDataSerializer<T> serializer) {
        return m_135353_(clazz, serializer);
    }

    public Entity getEntity() { return entity; }

    public <T> void m_135372_(EntityDataAccessor<T> accessor, T value) {
        // Defining an id twice silently replaces the value in this stub; the game's define throws
        // for a duplicate id and for a serializer that is not registered.
        items.put(accessor.m_135015_(), new DataItem<>(accessor, value));
    }
    public <T> void define(EntityDataAccessor<T> accessor, T value) { m_135372_(accessor, value); }

    @SuppressWarnings("unchecked")
    private <T> DataItem<T> item(EntityDataAccessor<T> accessor) {
        DataItem<?> it = items.get(accessor.m_135015_());
        if (it == null) throw new IllegalArgumentException("Unknown data id " + accessor.m_135015_() + " for "
                + (entity == null ? "?" : entity.getClass().getName()) + " (not defined in defineSynchedData)");
        return (DataItem<T>) it;
    }

    public <T> T m_135370_(EntityDataAccessor<T> accessor) { return item(accessor).value; }
    public <T> T get(EntityDataAccessor<T> accessor) { return m_135370_(accessor); }

    public <T> void m_135381_(EntityDataAccessor<T> accessor, T value) { m_276349_(accessor, value, false); }
    public <T> void set(EntityDataAccessor<T> accessor, T value) { m_135381_(accessor, value); }
    public <T> void m_276349_(EntityDataAccessor<T> accessor, T value, boolean force) {
        DataItem<T> it = item(accessor);
        if (force || !Objects.equals(value, it.value)) {
            // In this stub a change only sets the one shared dirty flag; the game also marks the
            // item dirty and calls the entity's onSyncedDataUpdated.
            it.value = value;
            dirty = true;
        }
    }
    public <T> void set(EntityDataAccessor<T> accessor, T value, boolean force) { m_276349_(accessor, value, force); }

    public boolean m_135352_() { return dirty; }
    public boolean isDirty() { return m_135352_(); }
    public boolean m_135388_() { return items.isEmpty(); }
    public boolean isEmpty() { return m_135388_(); }

    /** One defined value. */
    public static class DataItem<T> {
        final EntityDataAccessor<T> accessor;
        T value;
        public DataItem(EntityDataAccessor<T> accessor, T value) { this.accessor = accessor; this.value = value; }
        public EntityDataAccessor<T> m_135396_() { return accessor; }
        public T m_135403_() { return value; }
    }
}
