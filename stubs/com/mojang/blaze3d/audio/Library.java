// Stand-in for com.mojang.blaze3d.audio.Library: members the mod calls, written from its calls.
package com.mojang.blaze3d.audio;

/** The OpenAL library handle; only named by the mod's mixins. */
public class Library {
    public void init(String deviceName, boolean directionalAudio) {
    }

    public void cleanup() {
    }
}
