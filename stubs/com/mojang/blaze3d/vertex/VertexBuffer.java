// Stand-in for com.mojang.blaze3d.vertex.VertexBuffer: members the mod calls, written from its calls.
package com.mojang.blaze3d.vertex;

import net.minecraft.client.renderer.ShaderInstance;
import org.joml.Matrix4f;

/** A GPU vertex buffer: holds nothing here. */
public class VertexBuffer implements AutoCloseable {
    public VertexBuffer(Usage usage) {
    }

    public void m_85921_() {
    }

    public void bind() {
    }

    public static void m_85931_() {
    }

    public void m_231221_(BufferBuilder.RenderedBuffer buffer) {
    }

    public void upload(BufferBuilder.RenderedBuffer buffer) {
    }

    public void m_253207_(Matrix4f modelView, Matrix4f projection, ShaderInstance shader) {
    }

    @Override
    public void close() {
    }

    public enum Usage {
        STATIC, DYNAMIC
    }
}
