// Stand-in for net.minecraft.client.sounds.SoundManager: members the mod calls, written from its calls.
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.resources.sounds.TickableSoundInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;

/** Keeps the sounds that are "playing" (none is heard here); tickable ones are ticked. */
public class SoundManager {
    private final List<SoundInstance> playing = new ArrayList<>();

    public void m_120367_(SoundInstance sound) {
        if (sound != null && !playing.contains(sound)) {
            playing.add(sound);
        }
    }

    public void play(SoundInstance sound) {
        m_120367_(sound);
    }

    public void m_120399_(SoundInstance sound) {
        playing.remove(sound);
    }

    public void stop(SoundInstance sound) {
        m_120399_(sound);
    }

    public void m_120407_() {
        playing.clear();
    }

    public void stop() {
        m_120407_();
    }

    /** Stops every playing sound with that id (null: any id) in that source (null: any source). */
    public void m_120386_(ResourceLocation id, SoundSource source) {
        playing.removeIf(s -> (id == null || id.equals(s.m_7904_())) && (source == null || source == s.m_8070_()));
    }

    public boolean m_120403_(SoundInstance sound) {
        return playing.contains(sound);
    }

    public boolean isActive(SoundInstance sound) {
        return m_120403_(sound);
    }

    public void tick(boolean paused) {
        // The paused flag is ignored and sounds are ticked anyway; the real manager ticks tickable
        // sounds only while the game is not paused.
        for (SoundInstance s : new ArrayList<>(playing)) {
            if (s instanceof TickableSoundInstance t) {
                t.m_7788_();
                if (t.m_7801_()) {
                    playing.remove(s);
                }
            }
        }
    }
}
