// Stand-in for net.minecraft.world.entity.ai.attributes.AttributeModifier: members the mod calls, written from its calls.
package net.minecraft.world.entity.ai.attributes;

import java.util.Objects;
import java.util.UUID;

/** An id'd change to an attribute: an amount applied with one of three operations. */
public class AttributeModifier {
    private final UUID id;
    private final String name;
    private final double amount;
    private final Operation operation;

    public AttributeModifier(UUID id, String name, double amount, Operation operation) {
        this.id = id;
        this.name = name;
        this.amount = amount;
        this.operation = operation;
    }

    public AttributeModifier(String name, double amount, Operation operation) {
        this(UUID.randomUUID(), name, amount, operation);
    }

    public UUID m_22209_() { return id; }
    public UUID getId() { return id; }
    public String m_22214_() { return name; }
    public String getName() { return name; }
    public Operation m_22217_() { return operation; }
    public Operation getOperation() { return operation; }
    public double m_22218_() { return amount; }
    public double getAmount() { return amount; }

    @Override
    public boolean equals(Object o) {
        return this == o || (o instanceof AttributeModifier m && Objects.equals(id, m.id));
    }

    @Override
    public int hashCode() { return id.hashCode(); }

    @Override
    public String toString() {
        // Prints the values without labels, whereas the game's text labels each one.
        return "AttributeModifier{" + amount + ", " + operation + ", " + name + ", " + id + "}";
    }

    public enum Operation {
        ADDITION,
        MULTIPLY_BASE,
        MULTIPLY_TOTAL;

        public int m_22235_() { return ordinal(); }
        public int toValue() { return ordinal(); }

        public static Operation m_22236_(int value) {
            if (value < 0 || value >= values().length) throw new IllegalArgumentException("No operation with value " + value);
            return values()[value];
        }
        public static Operation fromValue(int value) { return m_22236_(value); }
    }
}
