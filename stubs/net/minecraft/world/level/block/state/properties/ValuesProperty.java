// Stand-in helper (no Minecraft counterpart) for block-state properties over an explicit list of enum-like values.
package net.minecraft.world.level.block.state.properties;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/** Property over a fixed list of values named by their lower-case text. */
public class ValuesProperty<T extends Comparable<T>> extends Property<T> {
    private final List<T> values;

    @SafeVarargs
    public ValuesProperty(String name, Class<T> clazz, T... values) {
        super(name, clazz);
        this.values = Arrays.asList(values);
    }

    @Override
    public List<T> getPossibleValues() {
        return values;
    }

    @Override
    public String getName(T value) {
        return value instanceof Enum<?> e ? e.name().toLowerCase(Locale.ROOT) : String.valueOf(value);
    }
}
