// Stand-in for net.minecraft.core.particles.ShriekParticleOption: members the mod calls, written from its calls.
package net.minecraft.core.particles;

/** Sculk shrieker particles after a delay. */
public class ShriekParticleOption implements ParticleOptions {
    private final int delay;
    public ShriekParticleOption(int delay) { this.delay = delay; }
    @Override public ParticleType<?> m_6012_() { return ParticleTypes.SHRIEK; }
    public int m_235954_() { return delay; }
    public int getDelay() { return delay; }
}
