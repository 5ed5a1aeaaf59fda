// Stand-in for net.minecraft.client.sounds.AudioStream: members the mod calls, written from its calls.
package net.minecraft.client.sounds;

/** A streamed audio source; only named by the mod's mixins. */
public interface AudioStream extends java.io.Closeable {
}
