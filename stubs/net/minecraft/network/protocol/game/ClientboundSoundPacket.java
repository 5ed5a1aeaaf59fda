// Stand-in for net.minecraft.network.protocol.game.ClientboundSoundPacket: members the mod calls, written from its calls.
package net.minecraft.network.protocol.game;

import net.minecraft.core.Holder;
import net.minecraft.network.protocol.Packet;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;

/** A sound played at a place. */
public class ClientboundSoundPacket implements Packet<ClientGamePacketListener> {
    private final Holder<SoundEvent> sound;
    private final SoundSource source;
    private final double x, y, z;
    private final float volume, pitch;
    private final long seed;

    public ClientboundSoundPacket(Holder<SoundEvent> sound, SoundSource source, double x, double y, double z, float volume, float pitch, long seed) {
        // Coordinates are kept exactly in this stub; the game stores each as an int count of
        // eighths of a block, so its getX truncates toward zero to 1/8.
        this.sound = sound; this.source = source; this.x = x; this.y = y; this.z = z; this.volume = volume; this.pitch = pitch; this.seed = seed;
    }

    public Holder<SoundEvent> m_263229_() { return sound; }
    public Holder<SoundEvent> getSound() { return sound; }
    public SoundSource m_133476_() { return source; }
    public SoundSource getSource() { return source; }
    public double m_133459_() { return x; }
    public double getX() { return x; }
    public double m_133460_() { return y; }
    public double getY() { return y; }
    public double m_133461_() { return z; }
    public double getZ() { return z; }
    public float m_133477_() { return volume; }
    public float getVolume() { return volume; }
    public float m_133478_() { return pitch; }
    public float getPitch() { return pitch; }
    public long m_237814_() { return seed; }
    public long getSeed() { return seed; }
}
