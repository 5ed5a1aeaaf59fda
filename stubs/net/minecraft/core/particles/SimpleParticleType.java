// Stand-in for net.minecraft.core.particles.SimpleParticleType: members the mod calls, written from its calls.
package net.minecraft.core.particles;

/** A particle type without parameters: it is its own options. */
public class SimpleParticleType extends ParticleType<SimpleParticleType> implements ParticleOptions {
    public SimpleParticleType(boolean overrideLimiter) { super(overrideLimiter); }
    @Override public SimpleParticleType m_6012_() { return this; }
    @Override public SimpleParticleType getType() { return this; }
}
