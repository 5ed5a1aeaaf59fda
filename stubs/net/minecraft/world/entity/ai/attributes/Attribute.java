// Stand-in for net.minecraft.world.entity.ai.attributes.Attribute: members the mod calls, written from its calls.
package net.minecraft.world.entity.ai.attributes;

/** A named numeric property of a living entity, with a default value and an allowed range. */
public class Attribute {
    private final String descriptionId;
    private final double defaultValue;
    private final double minValue;
    private final double maxValue;
    private boolean syncable;

    protected Attribute(String descriptionId, double defaultValue) {
        this(descriptionId, defaultValue, -Double.MAX_VALUE, Double.MAX_VALUE);
    }

    public Attribute(String descriptionId, double defaultValue, double minValue, double maxValue) {
        this.descriptionId = descriptionId;
        this.defaultValue = defaultValue;
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    public double m_22082_() { return defaultValue; }
    public double getDefaultValue() { return m_22082_(); }

    public boolean m_22086_() { return syncable; }
    public Attribute m_22084_(boolean syncable) { this.syncable = syncable; return this; }

    /** Clamps a computed value into this attribute's range. */
    public double m_6740_(double value) {
        // Every attribute clamps here. Minecraft's base Attribute returns the value unchanged, and
        // only RangedAttribute clamps.
        if (Double.isNaN(value)) return minValue;
        return Math.max(minValue, Math.min(maxValue, value));
    }
    public double sanitizeValue(double value) { return m_6740_(value); }

    public String m_22087_() { return descriptionId; }
    public String getDescriptionId() { return m_22087_(); }

    public double getMinValue() { return minValue; }
    public double getMaxValue() { return maxValue; }

    @Override
    public String toString() { return "Attribute[" + descriptionId + "]"; }
}
