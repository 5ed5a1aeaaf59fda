// Stand-in for com.mojang.blaze3d.audio.Channel: members the mod calls, written from its calls.
package com.mojang.blaze3d.audio;

import net.minecraft.client.sounds.AudioStream;

/** An OpenAL source; only named by the mod's mixins. */
public class Channel {
    private int f_83642_;

    /**
     * This stub plays nothing, unlike the game, which starts the OpenAL source.
     */
    public void play() {
    }

    public void setPitch(float pitch) {
    }

    public void setVolume(float volume) {
    }

    public void attachStaticBuffer(SoundBuffer buffer) {
    }

    public void attachBufferStream(AudioStream stream) {
    }

    public void updateStream() {
    }
}
