// Stand-in for net.minecraft.client.resources.sounds.SimpleSoundInstance: members the mod calls, written from its calls.
package net.minecraft.client.resources.sounds;

import net.minecraft.core.Holder;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

/** A one-shot sound. */
public class SimpleSoundInstance extends AbstractSoundInstance {
    public SimpleSoundInstance(SoundEvent sound, SoundSource source, float volume, float pitch, RandomSource random,
            double x, double y, double z) {
        super(sound, source, random);
        this.f_119573_ = volume;
        this.volume = volume;
        this.f_119574_ = pitch;
        this.pitch = pitch;
        this.f_119575_ = x;
        this.x = x;
        this.f_119576_ = y;
        this.y = y;
        this.f_119577_ = z;
        this.z = z;
    }

    private static SimpleSoundInstance ui(SoundEvent sound, float pitch, float volume) {
        SimpleSoundInstance s = new SimpleSoundInstance(sound, SoundSource.MASTER, volume, pitch, RandomSource.m_216327_(), 0.0D, 0.0D, 0.0D);
        s.f_119582_ = true;
        s.f_119580_ = Attenuation.NONE;
        s.attenuation = Attenuation.NONE;
        return s;
    }

    public static SimpleSoundInstance m_119752_(SoundEvent sound, float pitch) {
        return ui(sound, pitch, 0.25F);
    }

    public static SimpleSoundInstance forUI(SoundEvent sound, float pitch) {
        return m_119752_(sound, pitch);
    }

    public static SimpleSoundInstance m_263171_(Holder<SoundEvent> sound, float pitch) {
        return ui(sound == null ? null : sound.m_203334_(), pitch, 0.25F);
    }

    public static SimpleSoundInstance forUI(Holder<SoundEvent> sound, float pitch) {
        return m_263171_(sound, pitch);
    }

    public static SimpleSoundInstance m_119755_(SoundEvent sound, float pitch, float volume) {
        return ui(sound, pitch, volume);
    }

    public static SimpleSoundInstance forUI(SoundEvent sound, float pitch, float volume) {
        return m_119755_(sound, pitch, volume);
    }
}
