// Stand-in for net.minecraft.world.entity.ai.attributes.AttributeInstance: members the mod calls, written from its calls.
package net.minecraft.world.entity.ai.attributes;

import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Consumer;

/** One attribute of one entity: a base value plus modifiers; the value is computed from both. */
public class AttributeInstance {
    private final Attribute attribute;
    private final Consumer<AttributeInstance> onDirty;
    private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();
    private final Set<UUID> permanent = new HashSet<>();
    private double baseValue;
    private double cachedValue;
    private boolean dirty = true;

    public AttributeInstance(Attribute attribute, Consumer<AttributeInstance> onDirty) {
        this.attribute = attribute;
        this.onDirty = onDirty;
        this.baseValue = attribute.m_22082_();
    }

    public AttributeInstance(Attribute attribute) {
        this(attribute, i -> { });
    }

    public Attribute m_22099_() { return attribute; }
    public Attribute getAttribute() { return attribute; }

    public double m_22115_() { return baseValue; }
    public double getBaseValue() { return baseValue; }

    public void m_22100_(double value) {
        if (value == baseValue) return;
        baseValue = value;
        setDirty();
    }
    public void setBaseValue(double value) { m_22100_(value); }

    /**
     * Returns a new mutable HashSet on each call, whereas the game returns an immutable copy that
     * throws when a caller adds to it.
     */
    public Set<AttributeModifier> m_22122_() { return new HashSet<>(modifiers.values()); }
    public Set<AttributeModifier> getModifiers() { return m_22122_(); }

    public Set<AttributeModifier> m_22104_(AttributeModifier.Operation op) {
        Set<AttributeModifier> out = new HashSet<>();
        for (AttributeModifier m : modifiers.values()) if (m.m_22217_() == op) out.add(m);
        return out;
    }

    public AttributeModifier m_22111_(UUID id) { return modifiers.get(id); }
    public AttributeModifier getModifier(UUID id) { return m_22111_(id); }

    public boolean m_22109_(AttributeModifier modifier) { return modifiers.containsKey(modifier.m_22209_()); }
    public boolean hasModifier(AttributeModifier modifier) { return m_22109_(modifier); }

    private void add(AttributeModifier modifier) {
        if (modifiers.putIfAbsent(modifier.m_22209_(), modifier) != null)
            throw new IllegalArgumentException("Modifier is already applied on this attribute!");
        setDirty();
    }

    /** Adds a modifier that is not saved with the entity. */
    public void m_22118_(AttributeModifier modifier) { add(modifier); }
    public void addTransientModifier(AttributeModifier modifier) { m_22118_(modifier); }

    /** Adds a modifier that is saved with the entity. */
    public void m_22125_(AttributeModifier modifier) {
        add(modifier);
        permanent.add(modifier.m_22209_());
    }
    public void addPermanentModifier(AttributeModifier modifier) { m_22125_(modifier); }

    public void m_22130_(AttributeModifier modifier) { m_22120_(modifier.m_22209_()); }
    public void removeModifier(AttributeModifier modifier) { m_22130_(modifier); }

    public void m_22120_(UUID id) {
        if (modifiers.remove(id) != null) {
            permanent.remove(id);
            setDirty();
        }
    }
    public void removeModifier(UUID id) { m_22120_(id); }

    public boolean m_22127_(UUID id) {
        boolean had = permanent.contains(id);
        if (had) m_22120_(id);
        return had;
    }
    public boolean removePermanentModifier(UUID id) { return m_22127_(id); }

    public void m_22132_() {
        if (!modifiers.isEmpty()) {
            modifiers.clear();
            permanent.clear();
            setDirty();
        }
    }
    public void removeModifiers() { m_22132_(); }

    public Collection<AttributeModifier> permanentModifiers() {
        Set<AttributeModifier> out = new HashSet<>();
        for (UUID id : permanent) out.add(modifiers.get(id));
        return out;
    }

    /** Copies base value and modifiers from another instance of the same attribute. */
    public void m_22102_(AttributeInstance other) {
        baseValue = other.baseValue;
        modifiers.clear();
        modifiers.putAll(other.modifiers);
        permanent.clear();
        permanent.addAll(other.permanent);
        setDirty();
    }
    public void replaceFrom(AttributeInstance other) { m_22102_(other); }

    protected void setDirty() {
        dirty = true;
        onDirty.accept(this);
    }

    /** base + additions, then each MULTIPLY_BASE adds (that sum * amount), then each MULTIPLY_TOTAL scales by (1 + amount). */
    public double m_22135_() {
        if (dirty) {
            double sum = baseValue;
            for (AttributeModifier m : m_22104_(AttributeModifier.Operation.ADDITION)) sum += m.m_22218_();
            double result = sum;
            for (AttributeModifier m : m_22104_(AttributeModifier.Operation.MULTIPLY_BASE)) result += sum * m.m_22218_();
            for (AttributeModifier m : m_22104_(AttributeModifier.Operation.MULTIPLY_TOTAL)) result *= 1.0 + m.m_22218_();
            cachedValue = attribute.m_6740_(result);
            dirty = false;
        }
        return cachedValue;
    }
    public double getValue() { return m_22135_(); }
}
