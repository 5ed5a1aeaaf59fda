// Stand-in for net.minecraft.client.particle.ParticleEngine: members the mod calls, written from its calls.
package net.minecraft.client.particle;

import java.util.ArrayList;
import java.util.List;

/** Holds live particles and ticks them. */
public class ParticleEngine {
    private final List<Particle> particles = new ArrayList<>();

    public void m_107344_(Particle particle) {
        if (particle != null) {
            // Added at once; Minecraft queues new particles until the next tick.
            particles.add(particle);
        }
    }

    public void add(Particle particle) {
        m_107344_(particle);
    }

    public void m_107388_() {
        List<Particle> copy = new ArrayList<>(particles);
        for (Particle p : copy) {
            p.m_5989_();
        }
        particles.removeIf(p -> !p.m_107276_());
    }

    public void tick() {
        m_107388_();
    }

    public int count() {
        return particles.size();
    }

    /** Forge's registerSpriteSet factory: makes a provider from a sprite set. */
    @FunctionalInterface
    public interface SpriteParticleRegistration<T extends net.minecraft.core.particles.ParticleOptions> {
        ParticleProvider<T> create(SpriteSet sprites);
    }
}
