// Stand-in for net.minecraft.client.resources.sounds.AbstractSoundInstance: members the mod calls, written from its calls.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

/** A sound instance with plain, writable playback state. */
public abstract class AbstractSoundInstance implements SoundInstance {
    protected final ResourceLocation f_119571_;
    protected final SoundSource f_119572_;
    /**
     * Each setting is held twice, and each getter below reads the prefixed field unless that field
     * still holds its default, else the plain one, so f_119573_ 1.0 with volume 0.5 gives 0.5.
     */
    protected float f_119573_ = 1.0F;
    protected float volume = 1.0F;
    protected float f_119574_ = 1.0F;
    protected float pitch = 1.0F;
    protected double f_119575_;
    protected double x;
    protected double f_119576_;
    protected double y;
    protected double f_119577_;
    protected double z;
    protected boolean f_119578_;
    protected boolean looping;
    protected int f_119579_;
    protected int delay;
    protected Attenuation f_119580_ = Attenuation.LINEAR;
    protected Attenuation attenuation = Attenuation.LINEAR;
    protected boolean f_119582_;
    protected RandomSource f_226575_;

    protected AbstractSoundInstance(SoundEvent sound, SoundSource source, RandomSource random) {
        this(sound == null ? (ResourceLocation) null : sound.m_11660_(), source, random);
    }

    protected AbstractSoundInstance(ResourceLocation location, SoundSource source, RandomSource random) {
        this.f_119571_ = location;
        this.f_119572_ = source;
        this.f_226575_ = random;
    }

    @Override
    public ResourceLocation m_7904_() {
        return f_119571_;
    }

    @Override
    public SoundSource m_8070_() {
        return f_119572_;
    }

    @Override
    public boolean m_7775_() {
        return f_119578_ || looping;
    }

    @Override
    public int m_7766_() {
        return f_119579_ != 0 ? f_119579_ : delay;
    }

    /**
     * This returns the raw stored volume, whereas the game scales it by a value sampled from the
     * resolved sound's volume.
     */
    @Override
    public float m_7769_() {
        return f_119573_ != 1.0F ? f_119573_ : volume;
    }

    @Override
    public float m_7783_() {
        return f_119574_ != 1.0F ? f_119574_ : pitch;
    }

    @Override
    public double m_7772_() {
        return f_119575_ != 0.0D ? f_119575_ : x;
    }

    @Override
    public double m_7780_() {
        return f_119576_ != 0.0D ? f_119576_ : y;
    }

    @Override
    public double m_7778_() {
        return f_119577_ != 0.0D ? f_119577_ : z;
    }

    @Override
    public Attenuation m_7438_() {
        return f_119580_ != Attenuation.LINEAR ? f_119580_ : attenuation;
    }

    @Override
    public boolean m_7784_() {
        return f_119582_;
    }
}
