// Stand-in for com.mojang.blaze3d.vertex.BufferBuilder: members the mod calls, written from its calls.
package com.mojang.blaze3d.vertex;

/** A vertex sink that keeps nothing (nothing is drawn on this side). */
public class BufferBuilder implements VertexConsumer {
    private boolean building;
    private VertexFormat.Mode mode;
    private VertexFormat format;

    public BufferBuilder(int capacity) {
    }

    public void m_166779_(VertexFormat.Mode mode, VertexFormat format) {
        // Beginning while already building simply starts over here, where the game throws
        // IllegalStateException.
        this.mode = mode;
        this.format = format;
        this.building = true;
    }

    public void begin(VertexFormat.Mode mode, VertexFormat format) {
        m_166779_(mode, format);
    }

    public boolean building() {
        return building;
    }

    public RenderedBuffer m_231175_() {
        // Ending while not building still returns an empty buffer here, where the game throws
        // IllegalStateException.
        building = false;
        return new RenderedBuffer();
    }

    public RenderedBuffer end() {
        return m_231175_();
    }

    @Override
    public VertexConsumer m_5483_(double x, double y, double z) {
        return this;
    }

    @Override
    public VertexConsumer m_6122_(int red, int green, int blue, int alpha) {
        return this;
    }

    @Override
    public VertexConsumer m_7421_(float u, float v) {
        return this;
    }

    @Override
    public VertexConsumer m_7122_(int u, int v) {
        return this;
    }

    @Override
    public VertexConsumer m_7120_(int u, int v) {
        return this;
    }

    @Override
    public VertexConsumer m_5601_(float x, float y, float z) {
        return this;
    }

    @Override
    public void m_5752_() {
    }

    @Override
    public void m_7404_(int red, int green, int blue, int alpha) {
    }

    @Override
    public void m_141991_() {
    }

    public static class RenderedBuffer {
        public void m_231200_() {
        }

        public void release() {
        }
    }
}
