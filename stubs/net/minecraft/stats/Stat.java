// Stand-in for net.minecraft.stats.Stat: one statistic (a stat type and its value).
package net.minecraft.stats;

/** One statistic, e.g. "item used: totem". */
public class Stat<T> {
    private final StatType<T> type;
    private final T value;

    public Stat(StatType<T> type, T value) { this.type = type; this.value = value; }

    public StatType<T> m_12859_() { return type; }
    public StatType<T> getType() { return type; }
    public T m_12867_() { return value; }
    public T getValue() { return value; }

    @Override public String toString() { return type.getName() + ":" + value; }
}
