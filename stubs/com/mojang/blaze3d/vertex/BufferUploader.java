// Stand-in for com.mojang.blaze3d.vertex.BufferUploader: members the mod calls, written from its calls.
package com.mojang.blaze3d.vertex;

/** Uploads finished buffers to the GPU: nothing to do here. */
public class BufferUploader {
    public static void m_231202_(BufferBuilder.RenderedBuffer buffer) {
    }

}
