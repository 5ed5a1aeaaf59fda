// Stand-in for net.minecraft.world.level.block.state.properties.Property: members the mod calls, written from its calls.
package net.minecraft.world.level.block.state.properties;

import java.util.Collection;
import java.util.List;
import java.util.Optional;

/** A named block-state property with a finite list of values. */
public abstract class Property<T extends Comparable<T>> {
    /**
     * Compared by identity here; Minecraft's equals compares name and value class.
     */
    private final String name;
    private final Class<T> valueClass;

    protected Property(String name, Class<T> valueClass) {
        this.name = name;
        this.valueClass = valueClass;
    }

    public String m_61708_() {
        return name;
    }

    public String getName() {
        return m_61708_();
    }

    public Class<T> getValueClass() {
        return valueClass;
    }

    public abstract List<T> getPossibleValues();

    public abstract String getName(T value);

    public Optional<T> getValue(String text) {
        for (T v : getPossibleValues()) {
            if (getName(v).equals(text)) return Optional.of(v);
        }
        return Optional.empty();
    }

    /** The first value; what a state reads when nothing was set. */
    public T defaultValue() {
        return getPossibleValues().get(0);
    }

    @Override
    public String toString() {
        return "Property{" + name + "}";
    }
}
