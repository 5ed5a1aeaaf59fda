// Stand-in for net.minecraft.core.particles.ParticleType: members the mod calls, written from its calls.
package net.minecraft.core.particles;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;

/** A kind of particle. */
public class ParticleType<T extends ParticleOptions> {
    private final boolean overrideLimiter;

    public ParticleType(boolean overrideLimiter) { this.overrideLimiter = overrideLimiter; }

    public boolean m_123742_() { return overrideLimiter; }
    public boolean getOverrideLimiter() { return m_123742_(); }

    @Override public String toString() {
        @SuppressWarnings({"unchecked", "rawtypes"})
        ResourceLocation id = ((MappedRegistry) MappedRegistry.of(Registries.PARTICLE_TYPE)).m_7981_(this);
        return id != null ? id.toString() : super.toString();
    }
}
