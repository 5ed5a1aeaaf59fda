// Stand-in for net.minecraft.client.resources.sounds.TickableSoundInstance: members the mod calls, written from its calls.
package net.minecraft.client.resources.sounds;

/** A sound that is ticked while it plays and can stop itself. */
public interface TickableSoundInstance extends SoundInstance {
    boolean m_7801_();

    void m_7788_();
}
