// Stand-in for com.mojang.blaze3d.audio.SoundBuffer: members the mod calls, written from its calls.
package com.mojang.blaze3d.audio;

/** A decoded sound buffer; only named by the mod's mixins. */
public class SoundBuffer {
}
