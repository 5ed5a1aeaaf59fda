// Stand-in for net.minecraft.world.level.block.SoundType: members the mod calls, written from its calls.
package net.minecraft.world.level.block;

import net.minecraft.sounds.SoundEvent;

/** Volume, pitch and the sounds of a block (the sounds are not played on the server stand-in). */
public class SoundType {
    /**
     * Every constant here has volume and pitch 1 and null sounds, while the game's sound types
     * carry their own sound events.
     */
    public static final SoundType f_56714_ = new SoundType(1.0F, 1.0F, null, null, null, null, null);
    public static final SoundType f_56724_ = new SoundType(1.0F, 1.0F, null, null, null, null, null);
    public static final SoundType f_56736_ = new SoundType(1.0F, 1.0F, null, null, null, null, null);
    public static final SoundType f_56740_ = new SoundType(1.0F, 1.0F, null, null, null, null, null);
    public static final SoundType f_56742_ = new SoundType(1.0F, 1.0F, null, null, null, null, null);
    public static final SoundType f_56743_ = new SoundType(1.0F, 1.0F, null, null, null, null, null);
    public static final SoundType f_56745_ = new SoundType(1.0F, 1.0F, null, null, null, null, null);
    public static final SoundType f_56753_ = new SoundType(1.0F, 1.0F, null, null, null, null, null);
    public static final SoundType f_154663_ = new SoundType(1.0F, 1.0F, null, null, null, null, null);
    public static final SoundType f_154668_ = new SoundType(1.0F, 1.0F, null, null, null, null, null);
    public static final SoundType f_154674_ = new SoundType(1.0F, 1.0F, null, null, null, null, null);
    public static final SoundType f_154669_ = new SoundType(1.0F, 1.0F, null, null, null, null, null);
    public static final SoundType f_154677_ = new SoundType(1.0F, 1.0F, null, null, null, null, null);
    public static final SoundType f_56725_ = new SoundType(1.0F, 1.0F, null, null, null, null, null);
    public static final SoundType f_56726_ = new SoundType(1.0F, 1.0F, null, null, null, null, null);
    public static final SoundType f_56746_ = new SoundType(1.0F, 1.0F, null, null, null, null, null);
    public static final SoundType f_56749_ = new SoundType(1.0F, 1.0F, null, null, null, null, null);
    public static final SoundType f_56750_ = new SoundType(1.0F, 1.0F, null, null, null, null, null);
    public static final SoundType f_56751_ = new SoundType(1.0F, 1.0F, null, null, null, null, null);

    private final float volume;
    private final float pitch;
    private final SoundEvent breakSound;
    private final SoundEvent stepSound;
    private final SoundEvent placeSound;
    private final SoundEvent hitSound;
    private final SoundEvent fallSound;

    public SoundType(float volume, float pitch, SoundEvent breakSound, SoundEvent stepSound, SoundEvent placeSound, SoundEvent hitSound, SoundEvent fallSound) {
        this.volume = volume;
        this.pitch = pitch;
        this.breakSound = breakSound;
        this.stepSound = stepSound;
        this.placeSound = placeSound;
        this.hitSound = hitSound;
        this.fallSound = fallSound;
    }

    public float m_56773_() {
        return volume;
    }

    public float getVolume() {
        return m_56773_();
    }

    public float m_56774_() {
        return pitch;
    }

    public float getPitch() {
        return m_56774_();
    }

    /**
     * This gives null for each constant above, where the game returns the block's sound event.
     */
    public SoundEvent m_56775_() {
        return breakSound;
    }

    public SoundEvent getBreakSound() {
        return m_56775_();
    }

    public SoundEvent getStepSound() {
        return stepSound;
    }

    public SoundEvent m_56777_() {
        return placeSound;
    }

    public SoundEvent getPlaceSound() {
        return m_56777_();
    }

    public SoundEvent getHitSound() {
        return hitSound;
    }

    public SoundEvent getFallSound() {
        return fallSound;
    }

}
