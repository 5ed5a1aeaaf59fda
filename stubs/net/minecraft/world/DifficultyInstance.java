// Stand-in for net.minecraft.world.DifficultyInstance (passed to Mob.finalizeSpawn): the local difficulty at a place.
package net.minecraft.world;

public class DifficultyInstance {
    private final float effective;

    public DifficultyInstance(float effective) { this.effective = effective; }

    public float m_19056_() { return effective; }
    public float getEffectiveDifficulty() { return m_19056_(); }
    public float m_19057_() { return Math.max(0.0F, Math.min(1.0F, (effective - 2.0F) / 2.0F)); }
    public float getSpecialMultiplier() { return m_19057_(); }
    public boolean m_19049_(float f) { return effective > f; }
}
