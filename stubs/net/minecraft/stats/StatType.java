// Stand-in for net.minecraft.stats.StatType: a kind of statistic keyed by a value (item, block, entity type...).
package net.minecraft.stats;

import java.util.IdentityHashMap;
import java.util.Map;

/** Statistics of one kind, one per value. */
public class StatType<T> {
    private final String name;
    private final Map<T, Stat<T>> stats = new IdentityHashMap<>();

    public StatType(String name) { this.name = name; }

    public String getName() { return name; }

    public synchronized Stat<T> m_12902_(T value) { return stats.computeIfAbsent(value, v -> new Stat<>(this, v)); }
    public Stat<T> get(T value) { return m_12902_(value); }
    public synchronized boolean m_12897_(T value) { return stats.containsKey(value); }
    public boolean contains(T value) { return m_12897_(value); }

    @Override public String toString() { return "StatType[" + name + "]"; }
}
