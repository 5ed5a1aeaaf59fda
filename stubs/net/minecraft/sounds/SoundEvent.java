// Stand-in for net.minecraft.sounds.SoundEvent: members the mod calls, written from its calls.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

/** A sound by id, with its hearing range. */
public class SoundEvent {
    private final ResourceLocation location;
    private final float range;
    private final boolean fixedRange;

    protected SoundEvent(ResourceLocation location, float range, boolean fixedRange) {
        this.location = location; this.range = range; this.fixedRange = fixedRange;
    }

    public static SoundEvent m_262824_(ResourceLocation id) { return new SoundEvent(id, 16.0F, false); }
    public static SoundEvent createVariableRangeEvent(ResourceLocation id) { return m_262824_(id); }
    public static SoundEvent m_262856_(ResourceLocation id, float range) { return new SoundEvent(id, range, true); }
    public static SoundEvent createFixedRangeEvent(ResourceLocation id, float range) { return m_262856_(id, range); }

    public ResourceLocation m_11660_() { return location; }
    public ResourceLocation getLocation() { return m_11660_(); }
    /** Distance it is heard at, for a volume. */
    public float m_215668_(float volume) { return fixedRange ? range : (volume > 1.0F ? 16.0F * volume : 16.0F); }
    public float getRange(float volume) { return m_215668_(volume); }

    @Override public String toString() { return "SoundEvent[" + location + "]"; }
}
