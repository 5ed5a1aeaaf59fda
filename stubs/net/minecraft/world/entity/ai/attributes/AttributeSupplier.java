// Stand-in for net.minecraft.world.entity.ai.attributes.AttributeSupplier: members the mod calls, written from its calls.
package net.minecraft.world.entity.ai.attributes;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

/** The attributes an entity type has, each with its base value; made with a Builder. */
public class AttributeSupplier {
    private final Map<Attribute, Double> baseValues;

    public AttributeSupplier(Map<Attribute, Double> baseValues) {
        this.baseValues = Collections.unmodifiableMap(new LinkedHashMap<>(baseValues));
    }

    public static Builder m_22244_() { return new Builder(); }
    public static Builder builder() { return m_22244_(); }

    public boolean m_22258_(Attribute attribute) { return baseValues.containsKey(attribute); }
    public boolean hasAttribute(Attribute attribute) { return m_22258_(attribute); }

    private double require(Attribute attribute) {
        Double v = baseValues.get(attribute);
        // The message names the description id; the game's message names the attribute's registry
        // key.
        if (v == null) throw new IllegalArgumentException("Can't find attribute " + attribute.m_22087_());
        return v;
    }

    /** Base value of an attribute this supplier has. */
    public double m_22250_(Attribute attribute) { return require(attribute); }
    public double getBaseValue(Attribute attribute) { return m_22250_(attribute); }

    /** Value with no modifiers (= base value, sanitized). */
    public double m_22245_(Attribute attribute) { return attribute.m_6740_(require(attribute)); }
    public double getValue(Attribute attribute) { return m_22245_(attribute); }

    public AttributeInstance createWithBase(Attribute attribute, Consumer<AttributeInstance> onDirty) {
        AttributeInstance inst = new AttributeInstance(attribute, onDirty);
        inst.m_22100_(require(attribute));
        return inst;
    }

    /** A fresh instance with this supplier's base value, or null when the supplier lacks the attribute. */
    public AttributeInstance createInstance(Consumer<AttributeInstance> onDirty, Attribute attribute) {
        return m_22258_(attribute) ? createWithBase(attribute, onDirty) : null;
    }

    public Set<Attribute> attributes() { return baseValues.keySet(); }

    public static class Builder {
        private final Map<Attribute, Double> values = new LinkedHashMap<>();
        private boolean built;

        public Builder() { }

        /** Starts from the values of an existing supplier (Forge's combining builder). */
        public Builder(AttributeSupplier from) { values.putAll(from.baseValues); }

        /** Adds an attribute with its default value. */
        public Builder m_22266_(Attribute attribute) { return m_22268_(attribute, attribute.m_22082_()); }
        public Builder add(Attribute attribute) { return m_22266_(attribute); }

        public Builder m_22268_(Attribute attribute, double value) {
            if (built) throw new IllegalStateException("Builder was already used");
            values.put(attribute, value);
            return this;
        }
        public Builder add(Attribute attribute, double value) { return m_22268_(attribute, value); }

        public boolean hasAttribute(Attribute attribute) { return values.containsKey(attribute); }

        public AttributeSupplier m_22265_() {
            built = true;
            return new AttributeSupplier(values);
        }
        public AttributeSupplier build() { return m_22265_(); }

        public void combine(Builder other) { values.putAll(other.values); }
    }
}
