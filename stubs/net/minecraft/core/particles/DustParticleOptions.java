// Stand-in for net.minecraft.core.particles.DustParticleOptions: members the mod calls, written from its calls.
package net.minecraft.core.particles;

import org.joml.Vector3f;

/** Coloured dust particles. */
public class DustParticleOptions implements ParticleOptions {
    public static final Vector3f f_252490_ = new Vector3f(1.0F, 0.0F, 0.0F);
    public static final DustParticleOptions f_123656_ = new DustParticleOptions(f_252490_, 1.0F);
    public static final DustParticleOptions REDSTONE = f_123656_;
    protected final Vector3f color;
    protected final float scale;
    public DustParticleOptions(Vector3f color, float scale) { this.color = color; this.scale = Math.max(0.01F, Math.min(4.0F, scale)); }
    @Override public ParticleType<?> m_6012_() { return ParticleTypes.DUST; }
    public Vector3f m_252837_() { return color; }
    public Vector3f getColor() { return color; }
    public float m_175813_() { return scale; }
    public float getScale() { return scale; }
}
