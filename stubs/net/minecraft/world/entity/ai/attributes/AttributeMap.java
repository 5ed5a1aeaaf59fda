// Stand-in for net.minecraft.world.entity.ai.attributes.AttributeMap: members the mod calls, written from its calls.
package net.minecraft.world.entity.ai.attributes;

import com.google.common.collect.Multimap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/** The attribute instances of one entity, created on demand from its type's supplier. */
public class AttributeMap {
    private final AttributeSupplier supplier;
    private final Map<Attribute, AttributeInstance> instances = new LinkedHashMap<>();
    private final Set<AttributeInstance> dirty = new HashSet<>();

    public AttributeMap(AttributeSupplier supplier) {
        // A null supplier becomes an empty one here, so lookups give null or throw as for a
        // missing attribute; the game stores the argument as given.
        this.supplier = supplier == null ? AttributeSupplier.m_22244_().m_22265_() : supplier;
    }

    private void onDirty(AttributeInstance instance) {
        if (instance.m_22099_().m_22086_()) dirty.add(instance);
    }

    /** The instance for an attribute, or null when the entity type does not have it. */
    public AttributeInstance m_22146_(Attribute attribute) {
        AttributeInstance inst = instances.get(attribute);
        if (inst == null && attribute != null) {
            inst = supplier.createInstance(this::onDirty, attribute);
            if (inst != null) instances.put(attribute, inst);
        }
        return inst;
    }
    public AttributeInstance getInstance(Attribute attribute) { return m_22146_(attribute); }

    public boolean m_22171_(Attribute attribute) {
        return instances.get(attribute) != null || supplier.m_22258_(attribute);
    }
    public boolean hasAttribute(Attribute attribute) { return m_22171_(attribute); }

    public boolean m_22154_(Attribute attribute, UUID id) {
        AttributeInstance inst = instances.get(attribute);
        // Without a created instance this answers false, whereas the game asks the supplier
        // whether its default instance holds the modifier.
        return inst != null ? inst.m_22111_(id) != null : false;
    }
    public boolean hasModifier(Attribute attribute, UUID id) { return m_22154_(attribute, id); }

    public double m_22181_(Attribute attribute) {
        AttributeInstance inst = instances.get(attribute);
        return inst != null ? inst.m_22135_() : supplier.m_22245_(attribute);
    }
    public double getValue(Attribute attribute) { return m_22181_(attribute); }

    public double m_22185_(Attribute attribute) {
        AttributeInstance inst = instances.get(attribute);
        return inst != null ? inst.m_22115_() : supplier.m_22250_(attribute);
    }
    public double getBaseValue(Attribute attribute) { return m_22185_(attribute); }

    public double m_22173_(Attribute attribute, UUID id) {
        AttributeInstance inst = instances.get(attribute);
        AttributeModifier m = inst != null ? inst.m_22111_(id) : null;
        // Throws when no instance exists yet, whereas the game reads the amount from the
        // supplier's default instance.
        if (m == null) throw new IllegalArgumentException("No modifier " + id + " on " + attribute.m_22087_());
        return m.m_22218_();
    }

    /** Adds each modifier (not saved) to its attribute, replacing one with the same id. */
    public void m_22178_(Multimap<Attribute, AttributeModifier> modifiers) {
        modifiers.forEach((attribute, modifier) -> {
            AttributeInstance inst = m_22146_(attribute);
            if (inst != null) {
                inst.m_22120_(modifier.m_22209_());
                inst.m_22118_(modifier);
            }
        });
    }
    public void addTransientAttributeModifiers(Multimap<Attribute, AttributeModifier> modifiers) { m_22178_(modifiers); }

    public void m_22161_(Multimap<Attribute, AttributeModifier> modifiers) {
        modifiers.asMap().forEach((attribute, mods) -> {
            AttributeInstance inst = instances.get(attribute);
            if (inst != null) for (AttributeModifier m : mods) inst.m_22130_(m);
        });
    }
    public void removeAttributeModifiers(Multimap<Attribute, AttributeModifier> modifiers) { m_22161_(modifiers); }

    /** Copies every instance's base value and modifiers from another map. */
    public void m_22159_(AttributeMap other) {
        for (AttributeInstance inst : other.instances.values()) {
            AttributeInstance mine = m_22146_(inst.m_22099_());
            if (mine != null) mine.m_22102_(inst);
        }
    }
    public void assignValues(AttributeMap other) { m_22159_(other); }

    /**
     * Returns a copy, so a caller clearing it leaves the dirty set full, whereas the game returns
     * its live set for the caller to clear.
     */
    public Collection<AttributeInstance> m_22145_() { return new ArrayList<>(dirty); }
    public Set<AttributeInstance> getDirtyAttributes() { return new HashSet<>(dirty); }

    public Collection<AttributeInstance> m_22170_() {
        Collection<AttributeInstance> out = new ArrayList<>();
        for (AttributeInstance i : instances.values()) if (i.m_22099_().m_22086_()) out.add(i);
        return out;
    }
    public Collection<AttributeInstance> getSyncableAttributes() { return m_22170_(); }

    /** Every instance created so far. */
    public Collection<AttributeInstance> instances() { return instances.values(); }
}
