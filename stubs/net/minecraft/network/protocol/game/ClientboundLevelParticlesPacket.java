// Stand-in for net.minecraft.network.protocol.game.ClientboundLevelParticlesPacket: members the mod calls, written from its calls.
package net.minecraft.network.protocol.game;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.network.protocol.Packet;

/** Particles to show at a place. */
public class ClientboundLevelParticlesPacket implements Packet<ClientGamePacketListener> {
    private final ParticleOptions particle;
    private final boolean overrideLimiter;
    private final double x, y, z;
    private final float xDist, yDist, zDist, maxSpeed;
    private final int count;

    /**
     * The constructor only stores the fields, and write keeps the empty Packet default, whereas
     * the game's packet encodes each field into the buffer.
     */
    public ClientboundLevelParticlesPacket(ParticleOptions particle, boolean overrideLimiter, double x, double y, double z,
                                           float xDist, float yDist, float zDist, float maxSpeed, int count) {
        this.particle = particle; this.overrideLimiter = overrideLimiter; this.x = x; this.y = y; this.z = z;
        this.xDist = xDist; this.yDist = yDist; this.zDist = zDist; this.maxSpeed = maxSpeed; this.count = count;
    }

    public ParticleOptions m_132314_() { return particle; }
    public ParticleOptions getParticle() { return particle; }
    public boolean m_132304_() { return overrideLimiter; }
    public double m_132305_() { return x; }
    public double getX() { return x; }
    public double m_132306_() { return y; }
    public double getY() { return y; }
    public double m_132307_() { return z; }
    public double getZ() { return z; }
    public float m_132308_() { return xDist; }
    public float m_132309_() { return yDist; }
    public float m_132310_() { return zDist; }
    public float m_132311_() { return maxSpeed; }
    public int m_132312_() { return count; }
    public int getCount() { return count; }
}
