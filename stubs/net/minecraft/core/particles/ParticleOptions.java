// Stand-in for net.minecraft.core.particles.ParticleOptions: members the mod calls, written from its calls.
package net.minecraft.core.particles;

import net.minecraft.network.FriendlyByteBuf;

/** A particle type with its parameters. */
public interface ParticleOptions {
    ParticleType<?> m_6012_();
    default ParticleType<?> getType() { return m_6012_(); }
    /**
     * Writes nothing here; Minecraft's options write their data.
     */
    default void m_5942_(FriendlyByteBuf buf) {}
    default void writeToNetwork(FriendlyByteBuf buf) { m_5942_(buf); }
    default String m_5944_() { return String.valueOf(m_6012_()); }
    default String writeToString() { return m_5944_(); }
}
